/*
 * Turns an HTTP reply into text. An error status becomes an exception, a missing body gives null,
 * and a gzip body is unwrapped before it is read.
 */
package com.tordalia.app.net;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.GzipDecompressingEntity;
import org.apache.http.util.EntityUtils;

/** Reads the body as UTF-8 text, inflating it when the server sent it gzip-encoded. */
class GzipResponse implements ResponseHandler<String> {

	@Override
	public String handleResponse(HttpResponse response) throws IOException {
		StatusLine status = response.getStatusLine();
		HttpEntity entity = response.getEntity();
		// Any 3xx, 4xx or 5xx status throws, and the body is consumed first so the connection is
		// released.
		if (status.getStatusCode() >= 300) {
			EntityUtils.consume(entity);
			throw new HttpResponseException(status.getStatusCode(), status.getReasonPhrase());
		}
		if (entity == null) {
			return null;
		}
		Header encoding = entity.getContentEncoding();
		// contains also matches an encoding value that merely includes "gzip".
		if (encoding != null && encoding.getValue().contains("gzip")) {
			entity = new GzipDecompressingEntity(entity);
		}
		// UTF-8 is only the fallback; a charset named in the Content-Type takes precedence.
		return EntityUtils.toString(entity, "UTF-8");
	}
}
