// Stand-in for AMap's UiSettings (not served): keeps what the code sets.
package com.amap.api.maps;

public final class UiSettings {
	public boolean zoomControls = true;

	public void setZoomControlsEnabled(boolean enabled) {
		zoomControls = enabled;
	}
}
