/*
 * Bean with one id and five strings that pairs a groupCode with memberScode and memberSname, read
 * and written through plain accessors that store whatever they are given, null included.
 */
package cn.com.qj.bff.domain.um;

/** 分组成员 */
public class UmGroupListReDomain {

	private Integer groupListId;
	private String groupListCode;
	private String groupCode;
	/**
	 * These two fields keep the spellings memberScode and memberSname in their accessors, so any
	 * mapping by property name must use getMemberScode and getMemberSname exactly as written.
	 */
	private String memberScode;
	private String memberSname;
	private String tenantCode;

	public Integer getGroupListId() {
		return groupListId;
	}

	public void setGroupListId(Integer groupListId) {
		this.groupListId = groupListId;
	}

	public String getGroupListCode() {
		return groupListCode;
	}

	public void setGroupListCode(String groupListCode) {
		this.groupListCode = groupListCode;
	}

	public String getGroupCode() {
		return groupCode;
	}

	public void setGroupCode(String groupCode) {
		this.groupCode = groupCode;
	}

	public String getMemberScode() {
		return memberScode;
	}

	public void setMemberScode(String memberScode) {
		this.memberScode = memberScode;
	}

	public String getMemberSname() {
		return memberSname;
	}

	public void setMemberSname(String memberSname) {
		this.memberSname = memberSname;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
