package com.tordalia.app.bean;

/**
 * Holds one message row. The type and time stay as raw strings.
 */
public class MsgListPageBean$MsgItem {
	public String msgType;
	public String time;
	public String objId;
	public String msg;

}
