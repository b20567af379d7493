/*
 * Plain bean pairing a payment channel's code, name and type with one account's id, type, outer
 * number and amount. It has only getters and setters, so its property names are what any bean or
 * JSON mapping matches.
 */
package cn.com.qj.bff.controller.cp;

import java.math.BigDecimal;

/** 充值渠道: 支付渠道与其账户 */
public class PayChannel {

	private String fchannelCode;
	private String fchannelName;
	private String fchannelType;
	private String dicActorCode;
	/**
	 * Integer, so an unset id stays null rather than 0.
	 */
	private Integer faccountId;
	private String faccountType;
	private String faccountOuterNo;
	/**
	 * BigDecimal keeps the amount exact. It stays null until set, so any sum over it must skip
	 * nulls.
	 */
	private BigDecimal faccountAmount;

	public String getFchannelCode() {
		return fchannelCode;
	}

	public void setFchannelCode(String fchannelCode) {
		this.fchannelCode = fchannelCode;
	}

	public String getFchannelName() {
		return fchannelName;
	}

	public void setFchannelName(String fchannelName) {
		this.fchannelName = fchannelName;
	}

	public String getFchannelType() {
		return fchannelType;
	}

	public void setFchannelType(String fchannelType) {
		this.fchannelType = fchannelType;
	}

	public String getDicActorCode() {
		return dicActorCode;
	}

	public void setDicActorCode(String dicActorCode) {
		this.dicActorCode = dicActorCode;
	}

	public Integer getFaccountId() {
		return faccountId;
	}

	public void setFaccountId(Integer faccountId) {
		this.faccountId = faccountId;
	}

	public String getFaccountType() {
		return faccountType;
	}

	public void setFaccountType(String faccountType) {
		this.faccountType = faccountType;
	}

	public String getFaccountOuterNo() {
		return faccountOuterNo;
	}

	public void setFaccountOuterNo(String faccountOuterNo) {
		this.faccountOuterNo = faccountOuterNo;
	}

	public BigDecimal getFaccountAmount() {
		return faccountAmount;
	}

	public void setFaccountAmount(BigDecimal faccountAmount) {
		this.faccountAmount = faccountAmount;
	}
}
