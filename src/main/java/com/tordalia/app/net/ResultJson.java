/*
 * Envelope of every reply: result code, note, detail object and paging numbers.
 */
package com.tordalia.app.net;

import org.json.JSONObject;

public class ResultJson {
	public int result;
	public String resultNote;
	public JSONObject detail;
	public int pages;
	public int pageNo;
}
