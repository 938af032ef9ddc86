/*
 * The response for an insurance renewal quote. Single items are strings, while items with several
 * options are ArrayMeta, a two-dimensional string table. NonCompensationInsurance declares no
 * fields.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class RenewalCalcultaionResultBean extends OFBaseBean {
	public Detail detail;

	/**
	 * Optional insurance items. The two nested metas are null when not filled.
	 */
	public static class AdditionInsurance {

		/** 自燃损失险 */
		public String combustion;
		/** 发动机特别损失险 */
		public String engineSpecialLoss;
		/** 涉水损失险 */
		public String wadingLoss;
		public ArrayMeta bodyScratch;
		public ArrayMeta riskOfBreakage;
		/** 不计免赔率 */
		public String stopLoss;
	}

	/**
	 * Holds the renewal quote, grouped into tax, compulsory, base, additional and non-compensation
	 * parts. Each group may be null.
	 */
	public static class Detail {

		/** 车船税 */
		public ArrayMeta vehicleShipTax;

		/** 交强险 */
		public String compulInsurance;

		public BaseInsurance baseInsurance;

		public AdditionInsurance additionInsurance;

		public NonCompensationInsurance nonCompensationInsurance;

	}

	public static class ArrayMeta {
		/**
		 * Rows and columns have no fixed meaning in this class. The array, any row or any cell may
		 * be null, and rows may differ in length.
		 */
		public String[][] value;
	}

	public static class BaseInsurance {
		public ArrayMeta thirdPartyLiability, driverSeatRisk, passengerSeatRisk;
		public String vehicleLoss, againstTheft;
	}

	public static class NonCompensationInsurance {
	}
}
