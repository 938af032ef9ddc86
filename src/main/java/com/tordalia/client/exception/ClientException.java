/*
 * Checked exception carrying a detail message and, optionally, the underlying cause.
 */
package com.tordalia.client.exception;

public class ClientException extends Exception {
	public ClientException(String detailMessage) {
		super(detailMessage);
	}

	public ClientException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
}
