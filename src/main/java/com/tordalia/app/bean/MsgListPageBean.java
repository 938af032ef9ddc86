/*
 * The response for a page of messages. detail wraps msgList, and each row points at an object
 * through objId.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;
import java.util.ArrayList;

public class MsgListPageBean extends OFBaseBean {
	public Detail detail;

	/**
	 * Holds one message row. The type and time stay as raw strings.
	 */
	public static class MsgItem {
		public String msgType;
		public String time;
		public String objId;
		public String msg;

	}

	public static class Detail {
		public ArrayList<MsgItem> msgList;
	}
}
