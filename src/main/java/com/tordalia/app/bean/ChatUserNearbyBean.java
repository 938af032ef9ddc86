/*
 * The response listing nearby users. Each user turns its vCard text into a Card on first request.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;
import com.tordalia.client.iqprovider.Card;
import java.util.ArrayList;

public class ChatUserNearbyBean extends OFBaseBean {
	public Detail detail;

	public static class Detail {
		public ArrayList<User> users;
	}

	public static class User {
		public String userName;
		public String distance;
		/** the user's vCard XML */
		public String vcard;
		transient Card card;

		/**
		 * Parses once and then returns the cached Card. Being transient, the Card stays out of
		 * serialization. If create returns null, every call parses again.
		 */
		public Card getCard() {
			if (card == null)
				card = Card.create(vcard);
			return card;
		}
	}
}
