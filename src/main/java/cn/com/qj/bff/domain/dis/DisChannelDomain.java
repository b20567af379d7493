/*
 * Plain bean for a channel with only accessors. It holds an id, code, name, sort, type, member
 * code and name pairs plus memberCcode, an app code, a goods class, a tenant and a state. Apart
 * from memberCcode, its member, app, goods class, tenant and state fields have the same names as
 * in CmsTginfoDomain.
 */
package cn.com.qj.bff.domain.dis;

/** 渠道定义 */
public class DisChannelDomain {

	/**
	 * Integer, so an unset id stays null rather than 0.
	 */
	private Integer channelId;
	private String channelCode;
	private String channelName;
	/**
	 * Held as a String, so any ordering on it is textual unless converted; for example, 10 sorts
	 * before 9.
	 */
	private String channelSort;
	private String channelType;
	/**
	 * Plain and M-prefixed member code and name pairs as in CmsTginfoDomain. The memberCcode field
	 * has no name field beside it, and nothing here ties codes to names.
	 */
	private String memberCode;
	private String memberName;
	private String memberMcode;
	private String memberMname;
	private String memberCcode;
	private String proappCode;
	private String goodsClass;
	private String tenantCode;
	/**
	 * Integer state, null when unset; its values are not interpreted here.
	 */
	private Integer dataState;

	public Integer getChannelId() {
		return channelId;
	}

	public void setChannelId(Integer channelId) {
		this.channelId = channelId;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public String getChannelSort() {
		return channelSort;
	}

	public void setChannelSort(String channelSort) {
		this.channelSort = channelSort;
	}

	public String getChannelType() {
		return channelType;
	}

	public void setChannelType(String channelType) {
		this.channelType = channelType;
	}

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getMemberMcode() {
		return memberMcode;
	}

	public void setMemberMcode(String memberMcode) {
		this.memberMcode = memberMcode;
	}

	public String getMemberMname() {
		return memberMname;
	}

	public void setMemberMname(String memberMname) {
		this.memberMname = memberMname;
	}

	public String getMemberCcode() {
		return memberCcode;
	}

	public void setMemberCcode(String memberCcode) {
		this.memberCcode = memberCcode;
	}

	public String getProappCode() {
		return proappCode;
	}

	public void setProappCode(String proappCode) {
		this.proappCode = proappCode;
	}

	public String getGoodsClass() {
		return goodsClass;
	}

	public void setGoodsClass(String goodsClass) {
		this.goodsClass = goodsClass;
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
