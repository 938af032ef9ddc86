package com.tordalia.app.bean;

/**
 * Basic vehicle properties. All values are strings, including the dates and the displacement.
 */
public class VehiclePropertyBean$BasicProperty {

	public String idName;
	public String licensePlateNo;
	public String vehicleId;
	public String serviceType;
	public String brandName;
	public String brandId;
	public String productName;
	public String ownerName;
	public String productId;
	public String ownerTelephone;
	public String vehicleType;
	public String styleName;
	public String styleId;
	public String color;
	public String produceTime;
	public String registAgency;
	public String registTime;
	public String fuelType;
	public String emissionStd;
	public String engineDisplacement;
	public String transmissionType;
	public String displayDistance;
}
