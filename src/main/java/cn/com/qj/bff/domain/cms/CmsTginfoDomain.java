/*
 * Plain bean for a tginfo record with codes, a name, three URL strings, two member code and name
 * pairs, app, oauth and channel codes, a goods class, a tenant and a state. CmsTginfoReDomain
 * extends it without adding anything. It has only accessors, so its property names are what bean
 * or JSON mapping matches.
 */
package cn.com.qj.bff.domain.cms;

public class CmsTginfoDomain {

	/**
	 * Integer, so an unset id stays null rather than 0.
	 */
	private Integer tginfoId;
	private String tginfoCode;
	private String tginfoName;
	/**
	 * The three URLs are plain strings; nothing here checks their format or that they are set.
	 */
	private String tginfoCompanyurl;
	private String tginfoExchangeurl;
	private String tginfoUrl2;
	/**
	 * Plain and M-prefixed member code and name pairs, the same field names DisChannelDomain uses;
	 * nothing here ties a code to its name.
	 */
	private String memberCode;
	private String memberName;
	private String memberMcode;
	private String memberMname;
	private String proappCode;
	private String oauthEnvCode;
	/**
	 * Has the same name as DisChannelDomain's code field, but no link between them is enforced.
	 */
	private String channelCode;
	private String goodsClass;
	private String tenantCode;
	/**
	 * Integer state, null when unset; its values are not interpreted here.
	 */
	private Integer dataState;

	public Integer getTginfoId() {
		return tginfoId;
	}

	public void setTginfoId(Integer tginfoId) {
		this.tginfoId = tginfoId;
	}

	public String getTginfoCode() {
		return tginfoCode;
	}

	public void setTginfoCode(String tginfoCode) {
		this.tginfoCode = tginfoCode;
	}

	public String getTginfoName() {
		return tginfoName;
	}

	public void setTginfoName(String tginfoName) {
		this.tginfoName = tginfoName;
	}

	public String getTginfoCompanyurl() {
		return tginfoCompanyurl;
	}

	public void setTginfoCompanyurl(String tginfoCompanyurl) {
		this.tginfoCompanyurl = tginfoCompanyurl;
	}

	public String getTginfoExchangeurl() {
		return tginfoExchangeurl;
	}

	public void setTginfoExchangeurl(String tginfoExchangeurl) {
		this.tginfoExchangeurl = tginfoExchangeurl;
	}

	public String getTginfoUrl2() {
		return tginfoUrl2;
	}

	public void setTginfoUrl2(String tginfoUrl2) {
		this.tginfoUrl2 = tginfoUrl2;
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

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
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
