/*
 * Carries eight fields: an Integer id and seven Strings for code, name, type, fchannelDr,
 * fchannelPmodeCode, dicActorCode and tenantCode. Each has a getter that returns the field and a
 * setter that assigns it, with no checks.
 */
package cn.com.qj.bff.domain.pte;

public class PtePtfchannelReDomain {

	private Integer ptfchannelId;
	/**
	 * These field names lack the pt prefix that ptfchannelId has, so the accessors are
	 * getFchannelCode and setFchannelCode, not getPtfchannelCode.
	 */
	private String fchannelCode;
	private String fchannelName;
	private String fchannelType;
	/**
	 * fchannelDr, fchannelPmodeCode and dicActorCode are kept as opaque Strings; no parsing or
	 * lookup happens here.
	 */
	private String fchannelDr;
	private String fchannelPmodeCode;
	private String dicActorCode;
	private String tenantCode;

	public Integer getPtfchannelId() {
		return ptfchannelId;
	}

	public void setPtfchannelId(Integer ptfchannelId) {
		this.ptfchannelId = ptfchannelId;
	}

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

	public String getFchannelDr() {
		return fchannelDr;
	}

	public void setFchannelDr(String fchannelDr) {
		this.fchannelDr = fchannelDr;
	}

	public String getFchannelPmodeCode() {
		return fchannelPmodeCode;
	}

	public void setFchannelPmodeCode(String fchannelPmodeCode) {
		this.fchannelPmodeCode = fchannelPmodeCode;
	}

	public String getDicActorCode() {
		return dicActorCode;
	}

	public void setDicActorCode(String dicActorCode) {
		this.dicActorCode = dicActorCode;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
