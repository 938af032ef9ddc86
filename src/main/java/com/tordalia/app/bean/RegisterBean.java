/*
 * A registration response: detail holds the new objId and userId and a nested Register carrying
 * the vin.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class RegisterBean extends OFBaseBean {
	public Detail detail;

	/**
	 * Holds the registration result together with the ids it produced.
	 */
	public static class Detail {

		public Register register;
		public String objId;
		public String userId;
	}

	public static class Register {
		public String vin;
	}
}
