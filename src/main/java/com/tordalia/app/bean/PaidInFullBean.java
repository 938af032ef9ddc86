/*
 * The response for a full-payment cost calculation: five cost strings, including allCost.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class PaidInFullBean extends OFBaseBean {
	public Detail detail;

	public static class Detail {
		public String purchaseTax, lpnoFee, compulInsurance, commerInsurance, allCost;
	}
}
