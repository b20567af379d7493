/*
 * Plain bean with an Integer id, a conttitle code, a tginfoMenuCode and a tenant code. The
 * tginfoMenuCode field shares its name with the code field of CmsTginfoMenuReDomain, but nothing
 * here enforces a match.
 */
package cn.com.qj.bff.domain.cms;

public class CmsConttitleReDomain {

	private Integer conttitleId;
	private String conttitleCode;
	private String tginfoMenuCode;
	private String tenantCode;

	public Integer getConttitleId() {
		return conttitleId;
	}

	public void setConttitleId(Integer conttitleId) {
		this.conttitleId = conttitleId;
	}

	public String getConttitleCode() {
		return conttitleCode;
	}

	public void setConttitleCode(String conttitleCode) {
		this.conttitleCode = conttitleCode;
	}

	public String getTginfoMenuCode() {
		return tginfoMenuCode;
	}

	public void setTginfoMenuCode(String tginfoMenuCode) {
		this.tginfoMenuCode = tginfoMenuCode;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
