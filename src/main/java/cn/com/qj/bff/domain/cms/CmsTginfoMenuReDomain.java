/*
 * Plain bean with an Integer id, a tginfoMenuCode, a tginfoCode, a menuOpcode and a tenant code.
 * The tginfoCode field matches the code field name of CmsTginfoDomain, and tginfoMenuCode matches
 * the field of the same name in CmsConttitleReDomain, though nothing here enforces either.
 */
package cn.com.qj.bff.domain.cms;

public class CmsTginfoMenuReDomain {

	private Integer tginfoMenuId;
	private String tginfoMenuCode;
	private String tginfoCode;
	private String menuOpcode;
	private String tenantCode;

	public Integer getTginfoMenuId() {
		return tginfoMenuId;
	}

	public void setTginfoMenuId(Integer tginfoMenuId) {
		this.tginfoMenuId = tginfoMenuId;
	}

	public String getTginfoMenuCode() {
		return tginfoMenuCode;
	}

	public void setTginfoMenuCode(String tginfoMenuCode) {
		this.tginfoMenuCode = tginfoMenuCode;
	}

	public String getTginfoCode() {
		return tginfoCode;
	}

	public void setTginfoCode(String tginfoCode) {
		this.tginfoCode = tginfoCode;
	}

	public String getMenuOpcode() {
		return menuOpcode;
	}

	public void setMenuOpcode(String menuOpcode) {
		this.menuOpcode = menuOpcode;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
