/*
 * Reads the common reply envelope into a ResultJson.
 */
package com.tordalia.app.net;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultJsonHelp {

	/** Null when the text is not a JSON object. */
	public static ResultJson unpackResult(String text) {
		try {
			JSONObject o = new JSONObject(text);
			ResultJson r = new ResultJson();
			// The opt getters do not throw on missing keys: result, pages and pageNo then give 0,
			// resultNote gives "" and detail gives null.
			r.result = o.optInt("result");
			r.resultNote = o.optString("resultNote");
			r.detail = o.optJSONObject("detail");
			r.pages = o.optInt("pages");
			r.pageNo = o.optInt("pageNo");
			return r;
		} catch (JSONException | NullPointerException e) {
			return null;
		}
	}
}
