/*
 * One road segment: its id, start and end times and places, and mileage, all strings.
 */
package com.tordalia.app.bean;

public class RoadSegItem {
	public String recUid, startTime, endTime, startLocation, endLocation, mileAge;
}
