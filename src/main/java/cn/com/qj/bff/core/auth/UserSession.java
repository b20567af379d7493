/*
 * Plain holder for the logged-in user: user, parent, company, employee and tenant codes, a user
 * name and member company name, an open id and a token id, with no logic of its own.
 */
package cn.com.qj.bff.core.auth;

/**
 * 登录用户（userPcode为所属会员/商户代码）
 */
public class UserSession {

	private String userCode;
	private String userName;
	/**
	 * Read as the company code by the da count and sum tasks; companyMoneyThread also picks the
	 * account type from its first character.
	 */
	private String userPcode;
	private String merberCompname;
	private String companyCode;
	private String openId;
	private String employeeCode;
	/**
	 * The da tasks take the tenant code as a separate argument rather than reading it here.
	 */
	private String tenantCode;
	private String ticketTokenid;

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPcode() {
		return userPcode;
	}

	public void setUserPcode(String userPcode) {
		this.userPcode = userPcode;
	}

	public String getMerberCompname() {
		return merberCompname;
	}

	public void setMerberCompname(String merberCompname) {
		this.merberCompname = merberCompname;
	}

	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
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

	public String getTicketTokenid() {
		return ticketTokenid;
	}

	public void setTicketTokenid(String ticketTokenid) {
		this.ticketTokenid = ticketTokenid;
	}
}
