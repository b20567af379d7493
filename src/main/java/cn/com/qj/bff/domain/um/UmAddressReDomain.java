/*
 * Flat record of one address entry: an id and code, three address strings, and member and tenant
 * codes. Getters and setters pass values straight through with no trimming or format checks, so
 * the phone string, for example, is kept exactly as given, spaces and all.
 */
package cn.com.qj.bff.domain.um;

public class UmAddressReDomain {

	/**
	 * Boxed, so an address that has not been given an id reads as null, not 0.
	 */
	private Integer addressId;
	private String addressCode;
	private String addressMember;
	private String addressPhone;
	private String addressDetail;
	private String memberCode;
	private String tenantCode;

	public Integer getAddressId() {
		return addressId;
	}

	public void setAddressId(Integer addressId) {
		this.addressId = addressId;
	}

	public String getAddressCode() {
		return addressCode;
	}

	public void setAddressCode(String addressCode) {
		this.addressCode = addressCode;
	}

	public String getAddressMember() {
		return addressMember;
	}

	public void setAddressMember(String addressMember) {
		this.addressMember = addressMember;
	}

	public String getAddressPhone() {
		return addressPhone;
	}

	public void setAddressPhone(String addressPhone) {
		this.addressPhone = addressPhone;
	}

	public String getAddressDetail() {
		return addressDetail;
	}

	public void setAddressDetail(String addressDetail) {
		this.addressDetail = addressDetail;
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
