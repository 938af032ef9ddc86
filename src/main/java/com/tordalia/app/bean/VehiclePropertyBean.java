/*
 * Reply bean for a vehicle's properties, split in detail into basic, sales and insurance parts.
 * Every value is a string, including flags such as payByLoan and isCurrent.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class VehiclePropertyBean extends OFBaseBean {
	public Detail detail;

	/**
	 * Basic vehicle properties. All values are strings, including the dates and the displacement.
	 */
	public static class BasicProperty {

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

	/**
	 * Each part is a separate object, and any of them is null when the reply does not fill it.
	 */
	public static class Detail {
		public BasicProperty basicProperty;
		public SalesProperty salesProperty;
		public InsurProperty insurProperty;
	}

	/**
	 * Sale details: dealer, staff, phones, sale time, loan flag and contract number.
	 */
	public static class SalesProperty {
		public String salerVendor, salerPhone, salerStaff, salerStaffPhone, saleTime, payByLoan, saleContractNo;
	}

	/**
	 * Current insurance policy: number, period, note, and the staff and vendor contacts.
	 */
	public static class InsurProperty {
		public String isCurrent, policyNo, policyDetail, startTime, dueTime, note, serviceStaff, serviceStaffPhone, vendorPhone,
			insuranceVendor;
	}
}
