/*
 * Checked exception that always pairs a reason with its underlying cause.
 */
package com.tordalia.client.exception;

public class WrappedException extends Exception {
	public WrappedException(String reason, Throwable cause) {
		super(reason, cause);
	}
}
