/*
 * Holds an employee's id, code and name together with a userCode, memberCode and tenantCode. Each
 * sits in a private field with a plain getter and setter, and nothing is validated or derived.
 */
package cn.com.qj.bff.domain.org;

public class OrgEmployeeReDomain {

	private Integer employeeId;
	private String employeeCode;
	private String employeeName;
	/**
	 * userCode and memberCode are separate fields; setting one leaves the other untouched, and
	 * either can be null.
	 */
	private String userCode;
	private String memberCode;
	private String tenantCode;

	public Integer getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(Integer employeeId) {
		this.employeeId = employeeId;
	}

	public String getEmployeeCode() {
		return employeeCode;
	}

	public void setEmployeeCode(String employeeCode) {
		this.employeeCode = employeeCode;
	}

	public String getEmployeeName() {
		return employeeName;
	}

	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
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
