/*
 * City row; the constructor ignores its dialog argument and leaves every field unset.
 */
package com.tordalia.app.ui.dialog;

/**
 * One city of CityDialog's list, as CityListHandler fills it.
 */
public class CityData {
	public String section, cityId, cityName, provinceId;
	public int groupIndex;

	CityData(CityDialog dialog) {
	}
}
