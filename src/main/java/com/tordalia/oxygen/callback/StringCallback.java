/*
 * Callback interface that hands one String result to its implementer.
 */
package com.tordalia.oxygen.callback;

public interface StringCallback {

	public void onResult(String result);
}
