/*
 * A single-result weather response. detail.today may be null even when detail is set.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class GetWeatherAndWashIndexBean extends OFBaseBean {
	public FirstPageDataBean.GetWeatherAndWashIndex detail;
}
