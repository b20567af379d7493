/*
 * Plain bean with an Integer id, a cardp code, a member code and a tenant code. It has only
 * accessors, so these names are the keys any bean or JSON mapping matches.
 */
package cn.com.qj.bff.domain.cd;

public class CdCardpReDomain {

	private Integer cardpId;
	private String cardpCode;
	private String memberCode;
	private String tenantCode;

	public Integer getCardpId() {
		return cardpId;
	}

	public void setCardpId(Integer cardpId) {
		this.cardpId = cardpId;
	}

	public String getCardpCode() {
		return cardpCode;
	}

	public void setCardpCode(String cardpCode) {
		this.cardpCode = cardpCode;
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
