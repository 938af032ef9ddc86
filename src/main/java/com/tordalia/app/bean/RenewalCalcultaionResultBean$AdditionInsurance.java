package com.tordalia.app.bean;

/**
 * Optional insurance items. The two nested metas are null when not filled.
 */
public class RenewalCalcultaionResultBean$AdditionInsurance {

	/** 自燃损失险 */
	public String combustion;
	/** 发动机特别损失险 */
	public String engineSpecialLoss;
	/** 涉水损失险 */
	public String wadingLoss;
	public RenewalCalcultaionResultBean$ArrayMeta bodyScratch;
	public RenewalCalcultaionResultBean$ArrayMeta riskOfBreakage;
	/** 不计免赔率 */
	public String stopLoss;
}
