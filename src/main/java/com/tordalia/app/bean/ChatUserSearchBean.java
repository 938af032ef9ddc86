/*
 * A search response whose users subclass the nearby-user type, so they share its fields and its
 * lazy card parsing.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;
import java.util.ArrayList;

public class ChatUserSearchBean extends OFBaseBean {
	public Detail detail;

	public static class Detail {
		public ArrayList<User> users;
	}

	public static class User extends ChatUserNearbyBean.User {
	}
}
