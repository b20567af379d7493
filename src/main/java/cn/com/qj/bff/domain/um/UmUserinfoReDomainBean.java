/*
 * Holds an id plus four string codes, among them userinfoCompname and qualityQtypeCode, behind
 * straight get and set pairs; nothing is validated or defaulted, so callers must check for null
 * before using any field.
 */
package cn.com.qj.bff.domain.um;

public class UmUserinfoReDomainBean {

	private Integer userinfoId;
	private String userinfoCode;
	private String userinfoCompname;
	/**
	 * Stored and returned as a plain string; no lookup or check against any list of codes happens
	 * in this class.
	 */
	private String qualityQtypeCode;
	private String tenantCode;

	public Integer getUserinfoId() {
		return userinfoId;
	}

	public void setUserinfoId(Integer userinfoId) {
		this.userinfoId = userinfoId;
	}

	public String getUserinfoCode() {
		return userinfoCode;
	}

	public void setUserinfoCode(String userinfoCode) {
		this.userinfoCode = userinfoCode;
	}

	public String getUserinfoCompname() {
		return userinfoCompname;
	}

	public void setUserinfoCompname(String userinfoCompname) {
		this.userinfoCompname = userinfoCompname;
	}

	public String getQualityQtypeCode() {
		return qualityQtypeCode;
	}

	public void setQualityQtypeCode(String qualityQtypeCode) {
		this.qualityQtypeCode = qualityQtypeCode;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
