/*
 * Reply bean that declares nothing beyond OFBaseBean, so only the base fields come back.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class VehicleReportDangerBean extends OFBaseBean {
}
