/*
 * Plain bean with an Integer id, a contlist code, a conttitle code and a tenant code. The
 * conttitleCode field has the same name as the code field of CmsConttitleReDomain, and nothing
 * here checks either.
 */
package cn.com.qj.bff.domain.cms;

public class CmsContlistReDomain {

	private Integer contlistId;
	private String contlistCode;
	private String conttitleCode;
	private String tenantCode;

	public Integer getContlistId() {
		return contlistId;
	}

	public void setContlistId(Integer contlistId) {
		this.contlistId = contlistId;
	}

	public String getContlistCode() {
		return contlistCode;
	}

	public void setContlistCode(String contlistCode) {
		this.contlistCode = contlistCode;
	}

	public String getConttitleCode() {
		return conttitleCode;
	}

	public void setConttitleCode(String conttitleCode) {
		this.conttitleCode = conttitleCode;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
