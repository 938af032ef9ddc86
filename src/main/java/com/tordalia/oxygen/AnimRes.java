/*
 * Four int constants named for sliding in from, or out to, the top or bottom.
 */
package com.tordalia.oxygen;

public final class AnimRes
{
	public static final int slide_in_from_bottom = 2130968581;

	public static final int slide_in_from_top = 2130968582;

	public static final int slide_out_to_bottom = 2130968583;

	public static final int slide_out_to_top = 2130968584;

}
