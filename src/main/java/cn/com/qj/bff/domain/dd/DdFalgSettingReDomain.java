/*
 * Plain bean with an Integer id, a flag setting code, a pro string and a tenant code. The id
 * accessors are spelled falgSettingId while the others use flagSetting, and bean or JSON mapping
 * goes by those exact names.
 */
package cn.com.qj.bff.domain.dd;

public class DdFalgSettingReDomain {

	private Integer falgSettingId;
	private String flagSettingCode;
	private String flagSettingPro;
	private String tenantCode;

	public Integer getFalgSettingId() {
		return falgSettingId;
	}

	public void setFalgSettingId(Integer falgSettingId) {
		this.falgSettingId = falgSettingId;
	}

	public String getFlagSettingCode() {
		return flagSettingCode;
	}

	public void setFlagSettingCode(String flagSettingCode) {
		this.flagSettingCode = flagSettingCode;
	}

	public String getFlagSettingPro() {
		return flagSettingPro;
	}

	public void setFlagSettingPro(String flagSettingPro) {
		this.flagSettingPro = flagSettingPro;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
