/*
 * Mutable data holder of one boxed id and three string codes, with a getter and setter per field
 * and no checks, so every field reads null until set and each setter accepts any value, null
 * included.
 */
package cn.com.qj.bff.domain.ta;

public class TaTransferaReDomain {

	private Integer transferaId;
	private String transferaCode;
	private String memberCode;
	private String tenantCode;

	public Integer getTransferaId() {
		return transferaId;
	}

	public void setTransferaId(Integer transferaId) {
		this.transferaId = transferaId;
	}

	public String getTransferaCode() {
		return transferaCode;
	}

	public void setTransferaCode(String transferaCode) {
		this.transferaCode = transferaCode;
	}

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
