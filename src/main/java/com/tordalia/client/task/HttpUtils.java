/*
 * Helpers for the offline file upload: they derive a file's extension, describe the file as a JSON
 * header, read its bytes, frame header and bytes into one packet, and POST that packet over HTTP.
 * The packet is a two-byte big-endian header length, then the UTF-8 JSON, then the raw file bytes.
 */
package com.tordalia.client.task;


import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtils {

	/**
	 * Takes the subtype of the MIME type guessed from the file name, so a name mapped to
	 * "audio/mpeg" yields "mpeg"; an unknown name, or a type without exactly one slash, falls back
	 * to "png".
	 */
	public static String guessExtension(File file) {
		String str = file.getName();
		String mimeType = URLConnection.guessContentTypeFromName(str);
		if (mimeType == null) {
			return "png";
		}
		String[] contentType = mimeType.split("/");
		if (contentType.length == 2) {
			return contentType[1];
		}
		return "png";
	}

	public static String buildFileInfo(String name, String type, String from, String to, long size) {
		return buildFileInfo(name, type, from, to, size, false);
	}

	public static String buildFileInfo(String name, String type, String from, String to, long size, boolean isAlbumPhoto) {
		JSONObject root = new JSONObject();
		try {
			root.put("name", name);
			root.put("type", type);
			root.put("size", size);
			root.put("from", from);
			root.put("to", to);
			// The flag is stored as the string "true" or "false", while size stays a JSON number.
			root.put("isAlbumPhoto", String.valueOf(isAlbumPhoto));
		} catch (JSONException e) {
			// On failure, the fields put so far are still returned.
			e.printStackTrace();
		}

		return root.toString();
	}

	/**
	 * Returns null on an I/O failure; the entity is buffered before the client closes.
	 */
	public static HttpResponse postBytes(String webUrl, byte[] bytes) {
		org.apache.http.impl.client.DefaultHttpClient client = new org.apache.http.impl.client.DefaultHttpClient();
		HttpProtocolParams.setUserAgent(client.getParams(), "CHAT_AGENT");

		HttpResponse response = null;
		try {
			HttpProtocolParams.setContentCharset(client.getParams(), "UTF-8");
			HttpPost httPost = new HttpPost(webUrl);
			ByteArrayEntity byteArrayEntity = new ByteArrayEntity(bytes);
			httPost.setEntity(byteArrayEntity);
			response = client.execute(httPost);
			// Buffering lets callers read the body after the finally block shuts the connection
			// manager down.
			response.setEntity(new org.apache.http.entity.BufferedHttpEntity(response.getEntity()));
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return response;
	}

	// convert a int into 2 bytes array
	private static byte[] encodeLength(int value) {
		// High byte first; only the low 16 bits survive, so 300 gives 0x01 0x2C and 65536 gives
		// 0x00 0x00.
		return new byte[] { (byte) ((value >> 8) & 0xFF),
				(byte) (value & 0xFF) };
	}

	/**
	 * Returns null for a null or missing file or on a read error; otherwise it reads in 1 KB
	 * chunks until the end of the stream.
	 */
	public static byte[] readFileBytes(File file) {
		byte[] fileBytes = null;
		if (file != null && file.exists()) {
			FileInputStream fis;
			try {
				fis = new FileInputStream(file);
				ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
				byte[] b = new byte[1024];

				int n;
				while ((n = fis.read(b)) != -1) {
					bos.write(b, 0, n);
				}

				fis.close();

				fileBytes = bos.toByteArray();

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return fileBytes;
	}

	public static byte[] buildPacket(String jsonStr, byte[] extra) {

		byte[] jsonBytes = null;
		byte[] packetBytes = null;

		try {
			jsonBytes = jsonStr.getBytes("utf-8");

			byte[] lengthBytes = encodeLength(jsonBytes.length);

			// For a 120-byte JSON header and a 5000-byte file, the packet is 2 + 120 + 5000 = 5122
			// bytes; extra must be non-null.
			int total = lengthBytes.length + jsonBytes.length + extra.length;

			ByteArrayBuffer buffer = new ByteArrayBuffer(total);
			// step 1 length
			buffer.append(lengthBytes, 0, lengthBytes.length);
			// step 2 json string
			buffer.append(jsonBytes, 0, jsonBytes.length);
			// step3 extra bytes
			buffer.append(extra, 0, extra.length);

			packetBytes = buffer.toByteArray();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return packetBytes;
	}
}
