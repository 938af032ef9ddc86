/*
 * The payload is a single nearby user and reuses ChatUserNearbyBean.User.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class ChatMapUserNearbyBean extends OFBaseBean {
	public ChatUserNearbyBean.User detail;
}
