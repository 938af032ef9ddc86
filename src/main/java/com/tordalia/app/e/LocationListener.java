/*
 * Callback that receives the new address text when it changes.
 */
package com.tordalia.app.e;

public interface LocationListener {
	
	public void onAddressChanged(String address);
}
