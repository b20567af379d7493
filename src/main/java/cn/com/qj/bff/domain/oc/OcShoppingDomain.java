/*
 * Holds the header of one shopping record: id, code, memberBcode, employeeCode, tenantCode and
 * dataState, each behind a plain getter and setter. OcShoppingReDomain extends it with package
 * lists and totals.
 */
package cn.com.qj.bff.domain.oc;

public class OcShoppingDomain {

	private Integer shoppingId;
	private String shoppingCode;
	/**
	 * memberBcode is kept as given, and no check ties it to employeeCode.
	 */
	private String memberBcode;
	private String employeeCode;
	private String tenantCode;
	/**
	 * Null until set; the class attaches no meaning to particular numbers.
	 */
	private Integer dataState;

	public Integer getShoppingId() {
		return shoppingId;
	}

	public void setShoppingId(Integer shoppingId) {
		this.shoppingId = shoppingId;
	}

	public String getShoppingCode() {
		return shoppingCode;
	}

	public void setShoppingCode(String shoppingCode) {
		this.shoppingCode = shoppingCode;
	}

	public String getMemberBcode() {
		return memberBcode;
	}

	public void setMemberBcode(String memberBcode) {
		this.memberBcode = memberBcode;
	}

	public String getEmployeeCode() {
		return employeeCode;
	}

	public void setEmployeeCode(String employeeCode) {
		this.employeeCode = employeeCode;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public Integer getDataState() {
		return dataState;
	}

	public void setDataState(Integer dataState) {
		this.dataState = dataState;
	}
}
