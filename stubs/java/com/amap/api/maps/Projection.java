// Stand-in for AMap's Projection (not served): the region the map shows.
package com.amap.api.maps;

import com.amap.api.maps.model.VisibleRegion;

public final class Projection {
	final VisibleRegion region;

	Projection(VisibleRegion region) {
		this.region = region;
	}

	public VisibleRegion getVisibleRegion() {
		return region;
	}
}
