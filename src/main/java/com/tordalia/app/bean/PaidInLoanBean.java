/*
 * The response for a loan cost calculation, with the loan figures and fees as strings plus two
 * nested schedule objects. EqualInstalment and DecreaseInstalment declare no fields here, so they
 * carry no values.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class PaidInLoanBean extends OFBaseBean {
	public Detail detail;

	/**
	 * Loan calculation results kept as strings. Amounts must be parsed before they are compared or
	 * summed.
	 */
	public static class Detail {

		/** 贷款额(开始计算时填充 */
		public String loanCost;
		/** 首次支出 */
		public String firstCost;
		/** 总利息/元 */
		public String allInterest;
		/** 每月还款/元 */
		public String costPerMonth;
		/** 等额本息贷款的商业保险 */
		public String commerInsurance;
		/** 等额本息贷款的车船税 */
		public String purchaseTax;
		/** 贷款总额/元，本金+利息 */
		public String loanAndInterest;
		/** 贷款月数/月 */
		public String loanMonths;
		/** 等额本息总额/元 */
		public String equaAllCost;
		/** 等额本息贷款车牌号及车牌架等杂费 */
		public String lpnoFee;
		/** 等额本息贷款的交强险 */
		public String compulInsurance;
		/** 等额本金的还款数额和利息 */
		public EqualInstalment equalInstalment;
		/** 递减还款数额和利息 */
		public DecreaseInstalment decreaseInstalment;

	}

	public static class EqualInstalment {
	}

	public static class DecreaseInstalment {
	}
}
