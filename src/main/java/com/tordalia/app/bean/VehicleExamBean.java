/*
 * Reply bean for a vehicle check: five category lists, each row giving a value, a detail text and
 * a penalty description.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;
import java.util.ArrayList;

public class VehicleExamBean extends OFBaseBean {
	public Detail detail;

	public static class Detail {
		public ArrayList<VehicleExam> power, chassis, body, genericNetwork, other;
	}

	public static class VehicleExam {
		public String paramValue, detail, penaltyDesc;
	}
}
