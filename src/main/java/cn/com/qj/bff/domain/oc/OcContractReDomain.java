/*
 * Holds a contract summary: identifiers, a dataState, two member codes, a BigDecimal money amount
 * and goodsClass. The class only stores values; setters assign and getters return the same
 * reference, with no validation.
 */
package cn.com.qj.bff.domain.oc;

import java.math.BigDecimal;

public class OcContractReDomain {

	private Integer contractId;
	private String contractBillcode;
	private String tenantCode;
	/**
	 * Boxed Integer, so null is distinct from every state number, and unboxing a null here throws
	 * NullPointerException.
	 */
	private Integer dataState;
	private String memberCode;
	/**
	 * memberCode and memberCcode are two separate codes, and neither is derived from the other.
	 */
	private String memberCcode;
	/**
	 * BigDecimal avoids binary rounding: new BigDecimal("0.1").add(new BigDecimal("0.2")) gives
	 * exactly 0.3, unlike double arithmetic.
	 */
	private BigDecimal contractMoney;
	private String goodsClass;

	public Integer getContractId() {
		return contractId;
	}

	public void setContractId(Integer contractId) {
		this.contractId = contractId;
	}

	public String getContractBillcode() {
		return contractBillcode;
	}

	public void setContractBillcode(String contractBillcode) {
		this.contractBillcode = contractBillcode;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public Integer getDataState() {
		return dataState;
	}

	public void setDataState(Integer dataState) {
		this.dataState = dataState;
	}

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public String getMemberCcode() {
		return memberCcode;
	}

	public void setMemberCcode(String memberCcode) {
		this.memberCcode = memberCcode;
	}

	public BigDecimal getContractMoney() {
		return contractMoney;
	}

	public void setContractMoney(BigDecimal contractMoney) {
		this.contractMoney = contractMoney;
	}

	public String getGoodsClass() {
		return goodsClass;
	}

	public void setGoodsClass(String goodsClass) {
		this.goodsClass = goodsClass;
	}
}
