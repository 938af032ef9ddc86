/*
 * The combined first-page response bundles three results: restLicense, the last exam, and today's
 * weather with a wash index. The same nested types are the detail of the separate single-result
 * responses, so changing a field here changes those too.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class FirstPageDataBean extends OFBaseBean {
	public Detail detail;

	/**
	 * Groups three separate sub-results. Any of them may be null if that part was not filled.
	 */
	public static class Detail {

		public GetVehicleRest getVehicleRest;

		public GetLastVehicleExamV1 getLastVehicleExamV1;

		public GetWeatherAndWashIndex getWeatherAndWashIndex;

	}

	public static class GetVehicleRest {
		public String restLicense;
	}

	public static class GetLastVehicleExamV1 {
		public String examResultType;
		public String examScore;
		public String note;
		public String carbonEmission;
	}

	public static class GetWeatherAndWashIndex {
		public Today today;
	}

	public static class Today {
		public String img;
		public String temp;
		public String washIndex;
	}
}
