/*
 * Abstract base holding a public output byte array and a write-position int.
 */
package com.tordalia.app.util;

abstract class Base64Coder {

	public int op;
	public byte[] output;

}
