/*
 * A single-result response that reuses FirstPageDataBean's type holding restLicense.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class GetVehicleRestBean extends OFBaseBean {
	public FirstPageDataBean.GetVehicleRest detail;
}
