/*
 * Plain carrier for an id and three string codes; each accessor reads or writes its own field
 * directly, with no validation or defaulting, so a field nobody set stays null, and the boxed id
 * can be null too.
 */
package cn.com.qj.bff.domain.tm;

public class TmProappReDomain {

	private Integer proappId;
	private String proappCode;
	private String oauthEnvCode;
	private String tenantCode;

	public Integer getProappId() {
		return proappId;
	}

	public void setProappId(Integer proappId) {
		this.proappId = proappId;
	}

	public String getProappCode() {
		return proappCode;
	}

	public void setProappCode(String proappCode) {
		this.proappCode = proappCode;
	}

	public String getOauthEnvCode() {
		return oauthEnvCode;
	}

	public void setOauthEnvCode(String oauthEnvCode) {
		this.oauthEnvCode = oauthEnvCode;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
