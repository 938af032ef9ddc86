package com.tordalia.app.bean;

/**
 * Groups three separate sub-results. Any of them may be null if that part was not filled.
 */
public class FirstPageDataBean$Detail {

	public FirstPageDataBean$GetVehicleRest getVehicleRest;

	public FirstPageDataBean$GetLastVehicleExamV1 getLastVehicleExamV1;

	public FirstPageDataBean$GetWeatherAndWashIndex getWeatherAndWashIndex;

}
