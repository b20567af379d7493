/*
 * Bean of id, code, name and tenant code for one express entry, exposed through direct getters and
 * setters that neither validate nor default, so any unset field, the boxed id included, reads
 * null.
 */
package cn.com.qj.bff.domain.wl;

public class WlExpressReDomain {

	private Integer expressId;
	private String expressCode;
	private String expressName;
	private String tenantCode;

	public Integer getExpressId() {
		return expressId;
	}

	public void setExpressId(Integer expressId) {
		this.expressId = expressId;
	}

	public String getExpressCode() {
		return expressCode;
	}

	public void setExpressCode(String expressCode) {
		this.expressCode = expressCode;
	}

	public String getExpressName() {
		return expressName;
	}

	public void setExpressName(String expressName) {
		this.expressName = expressName;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
