/*
 * Base64Coder subclass that keeps the flag choices as booleans and hands each chunk to
 * android.util.Base64.
 */
package com.tordalia.app.util;

/** Base64 encoder state; the encoding itself is android.util.Base64's. */
class Encoder extends Base64Coder {
	public final boolean padding, breakLines, useCrlf;
	private final int flags;

	Encoder(int flags, byte[] output) {
		this.flags = flags;
		this.output = output;
		padding = (flags & android.util.Base64.NO_PADDING) == 0;
		breakLines = (flags & android.util.Base64.NO_WRAP) == 0;
		useCrlf = (flags & android.util.Base64.CRLF) != 0;
	}

	boolean process(byte[] input, int offset, int len, boolean finish) {
		byte[] b = android.util.Base64.encode(input, offset, len, flags);
		// output must have room from op onward, or arraycopy throws; for example, 3 input bytes
		// with NO_WRAP add 4 to op.
		System.arraycopy(b, 0, output, op, b.length);
		op += b.length;
		return true;
	}
}
