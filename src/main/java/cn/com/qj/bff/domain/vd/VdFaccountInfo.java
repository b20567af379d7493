/*
 * Mutable record of one account: id, code, a userinfoCode, a type string, an outer number, a
 * BigDecimal amount and a tenant code. Accessors store the references as given, with no rounding
 * or range checks.
 */
package cn.com.qj.bff.domain.vd;

import java.math.BigDecimal;

public class VdFaccountInfo {

	private Integer faccountId;
	private String faccountCode;
	private String userinfoCode;
	private String faccountType;
	private String faccountOuterNo;
	/**
	 * BigDecimal keeps exact decimal values; compare amounts with compareTo, because equals also
	 * compares scale, so 10.0 and 10.00 are unequal under equals. The amount is null until set.
	 */
	private BigDecimal faccountAmount;
	private String tenantCode;

	public Integer getFaccountId() {
		return faccountId;
	}

	public void setFaccountId(Integer faccountId) {
		this.faccountId = faccountId;
	}

	public String getFaccountCode() {
		return faccountCode;
	}

	public void setFaccountCode(String faccountCode) {
		this.faccountCode = faccountCode;
	}

	public String getUserinfoCode() {
		return userinfoCode;
	}

	public void setUserinfoCode(String userinfoCode) {
		this.userinfoCode = userinfoCode;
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

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
