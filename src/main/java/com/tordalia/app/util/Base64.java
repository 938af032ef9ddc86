package com.tordalia.app.util;

import java.io.UnsupportedEncodingException;

/**
 * Utilities for encoding the Base64 representation of
 * binary data.
 */
public class Base64 {

	/**
	 * Static helpers only.
	 */
	private Base64() {
	}

	/**
	 * Base64-encode the given data and return a newly allocated
	 * String with the result.
	 *
	 * @param input  the data to encode
	 * @param flags  controls certain features of the encoded output.
	 */
	public static String encodeToString(byte[] input, int flags) {
		try {
			return new String(encodeBytes(input, flags), "US-ASCII");
		} catch (UnsupportedEncodingException e) {
			// US-ASCII is guaranteed to be available.
			throw new AssertionError(e);
		}
	}

	/**
	 * Base64-encode the given data and return a newly allocated
	 * byte[] with the result.
	 *
	 * @param input  the data to encode
	 * @param offset the position within the input array at which to
	 * start
	 * @param len    the number of bytes of input to encode
	 * @param flags  controls certain features of the encoded output.
	 */
	public static byte[] encode(byte[] input, int offset, int len, int flags) {
		Encoder encoder = new Encoder(flags, null);

		// 4 characters per full 3-byte group. A partial group adds 4 when padded, else 2 or 3; 5
		// bytes give 8 padded or 7 unpadded.
		int output_len = len / 3 * 4;
		if (encoder.padding) {
			output_len += (len % 3 > 0) ? 4 : 0;
		} else {
			switch (len % 3) {
			case 0: output_len += 0; break;
			case 1: output_len += 2; break;
			case 2: output_len += 3; break;
			}
		}
		if (encoder.breakLines && len > 0) {
			// one line terminator per 57 input bytes
			int lines = ((len - 1) / 57) + 1;
			output_len += lines * (encoder.useCrlf ? 2 : 1);
		}

		encoder.output = new byte[output_len];
		encoder.process(input, offset, len, true);

		// The buffer is sized exactly, so process must write every byte it was sized for.
		assert encoder.op == output_len;

		return encoder.output;
	}

	/**
	 * Base64-encode the given data and return a newly allocated
	 * byte[] with the result.
	 *
	 * @param input  the data to encode
	 * @param flags  controls certain features of the encoded output.
	 */
	public static byte[] encodeBytes(byte[] input, int flags) {
		return encode(input, 0, input.length, flags);
	}
}
