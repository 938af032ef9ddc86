/*
 * Gson type token for ArrayList<CarInfo>, so a JSON array can be deserialized into a typed list.
 */
package com.tordalia.app.f;

import com.tordalia.app.bean.CarInfo;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class CarInfoListToken extends TypeToken<ArrayList<CarInfo>> {
	final AppData outer;
	CarInfoListToken(AppData outer) { this.outer = outer;	}
}
