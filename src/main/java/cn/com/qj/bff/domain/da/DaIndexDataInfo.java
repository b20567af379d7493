/*
 * Holds the company dashboard figures: two BigDecimal sums and five Long counts. Each field is
 * typed like the result of the da task of the same name, so those Callable results can be set
 * directly.
 */
package cn.com.qj.bff.domain.da;

import java.math.BigDecimal;

public class DaIndexDataInfo {

	/**
	 * The money tasks return ZERO rather than null for a missing session, just as the count tasks
	 * return 0L.
	 */
	private BigDecimal companyMoney;
	private BigDecimal orderMoney;
	private Long orderNum;
	private Long employeeNum;
	private Long transferaNum;
	private Long giftSendNum;
	private Long cardpNum;

	public BigDecimal getCompanyMoney() {
		return companyMoney;
	}

	public void setCompanyMoney(BigDecimal companyMoney) {
		this.companyMoney = companyMoney;
	}

	public BigDecimal getOrderMoney() {
		return orderMoney;
	}

	public void setOrderMoney(BigDecimal orderMoney) {
		this.orderMoney = orderMoney;
	}

	public Long getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(Long orderNum) {
		this.orderNum = orderNum;
	}

	public Long getEmployeeNum() {
		return employeeNum;
	}

	public void setEmployeeNum(Long employeeNum) {
		this.employeeNum = employeeNum;
	}

	public Long getTransferaNum() {
		return transferaNum;
	}

	public void setTransferaNum(Long transferaNum) {
		this.transferaNum = transferaNum;
	}

	public Long getGiftSendNum() {
		return giftSendNum;
	}

	public void setGiftSendNum(Long giftSendNum) {
		this.giftSendNum = giftSendNum;
	}

	public Long getCardpNum() {
		return cardpNum;
	}

	public void setCardpNum(Long cardpNum) {
		this.cardpNum = cardpNum;
	}
}
