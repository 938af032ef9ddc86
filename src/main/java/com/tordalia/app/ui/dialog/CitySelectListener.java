/*
 * Callback that receives the CityData row picked in CityDialog.
 */
package com.tordalia.app.ui.dialog;

public interface CitySelectListener {
	void onCitySelected(CityData data);
}
