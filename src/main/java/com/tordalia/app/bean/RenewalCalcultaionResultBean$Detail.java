package com.tordalia.app.bean;

/**
 * Holds the renewal quote, grouped into tax, compulsory, base, additional and non-compensation
 * parts. Each group may be null.
 */
public class RenewalCalcultaionResultBean$Detail {

	/** 车船税 */
	public RenewalCalcultaionResultBean$ArrayMeta vehicleShipTax;

	/** 交强险 */
	public String compulInsurance;

	public RenewalCalcultaionResultBean$BaseInsurance baseInsurance;

	public RenewalCalcultaionResultBean$AdditionInsurance additionInsurance;

	public RenewalCalcultaionResultBean$NonCompensationInsurance nonCompensationInsurance;

}
