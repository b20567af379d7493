/*
 * Holds four values for one gift send record, an Integer id and three String codes, each set and
 * read without checks or conversion.
 */
package cn.com.qj.bff.domain.gt;

public class GtGiftSendReDomain {

	/**
	 * Boxed Integer, so a new instance reports null here, not 0.
	 */
	private Integer giftSendId;
	private String giftSendCode;
	private String memberCode;
	private String tenantCode;

	public Integer getGiftSendId() {
		return giftSendId;
	}

	public void setGiftSendId(Integer giftSendId) {
		this.giftSendId = giftSendId;
	}

	public String getGiftSendCode() {
		return giftSendCode;
	}

	public void setGiftSendCode(String giftSendCode) {
		this.giftSendCode = giftSendCode;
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
