/*
 * Holds one proappEnv record as a mutable bean: code, name, domain, display, version, tenant and
 * member strings plus an Integer id and order. It extends BaseDomain and implements Serializable,
 * and every instance field is private and reached only through a getter/setter pair that stores or
 * returns the value unchanged. Most fields carry @ColumnName labels; the rest carry none.
 */
package cn.com.qj.bff.domain.tm;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class TmProappEnvBean extends BaseDomain implements Serializable{

    /**
     * Keep this fixed serial version id unchanged when editing fields, or previously serialized
     * instances will fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = -301781023993007950L;

    private Integer proappEnvId;
	
	
	@ColumnName("代码")
	private String proappEnvCode;
	
	
	@ColumnName("产品代码")
	private String proappCode;
	
	@ColumnName("渠道代码")
	private String channelCode;
	
	
	@ColumnName("类型")
	private String proappEnvType;
	
	
	@ColumnName("应用名称")
	private String proappEnvName;
	
	
	@ColumnName("APP描述第三方对接时用到")
	private String proappEnvDes;
	
	@ColumnName("context")
	private String proappEnvContext;
	
	
	@ColumnName("主域名")
	private String proappEnvDomain;
	
	
	@ColumnName("域名1")
	private String proappEnvDomain1;
	
	
	@ColumnName("域名2")
	private String proappEnvDomain2;
	
	
	private String proappEnvIndexr;
	
    private String proappEnvFoot;

    private String proappEnvIndex;

	
	@ColumnName("显示样式")
	private String proappEnvLayout;
	
	
	@ColumnName("主题色调")
	private String proappEnvTheme;
	
	
	@ColumnName("logo")
	private String proappEnvLogo;
	
	
	@ColumnName("应用图标")
	private String proappEnvIconUrl;
	
	
	/**
	 * The label lists three numbered opening modes, but the field is a free String, so nothing
	 * here restricts it to those values or checks its format.
	 */
	@ColumnName("应用开通方式（1.直接分配,2.免费开通,3.付费）")
	private String proappEnvOpentype;
	
	
	/**
	 * Boxed Integer, so an unset order is null rather than zero; sorting or comparing code must
	 * handle that.
	 */
	@ColumnName("顺序")
	private Integer proappEnvOrder;
	
	
	@ColumnName("应用描述")
	private String proappRemark;
	
	
	@ColumnName("最新版本号")
	private String proappEnvNewver;
	
	
	@ColumnName("安全版本号")
	private String proappEnvVer;
	
	
	@ColumnName("租户ID")
	private String tenantCode;
	
	
	@ColumnName("应用开通配置")
	private String proappEnvOpenconf;
	
	
	@ColumnName("首页compent")
	private String proappEnvIndexc;
	
	
	/**
	 * The label names language codes held in one comma-separated String; this class stores it as
	 * given and neither splits nor validates it.
	 */
	@ColumnName("语言包zh,ch")
	private String proappEnvInter;

	
	private String appmanageIcode;

	private String goodsClass;

	/**
	 * Member fields are plain Strings with no labels; their getters and setters at the end of the
	 * class return and store them unchanged.
	 */
	private String memberCode;
	private String memberName;
	private String memberMcode;
	private String memberMname;
	/**
	 * Accessor pairs do not follow the field order, so look a member up by name; every setter
	 * assigns its argument as is, including null, with no validation.
	 */
	public String getProappEnvIndexc() {
		return proappEnvIndexc;
	}

	public void setProappEnvIndexc(String proappEnvIndexc) {
		this.proappEnvIndexc = proappEnvIndexc;
	}

	/**
	 * The id setter accepts null and stores it; nothing here assigns a default.
	 */
	public Integer getProappEnvId() {
		return proappEnvId;
	}

	public void setProappEnvId(Integer proappEnvId) {
		this.proappEnvId = proappEnvId;
	}

	public String getProappEnvCode() {
		return proappEnvCode;
	}

	public void setProappEnvCode(String proappEnvCode) {
		this.proappEnvCode = proappEnvCode;
	}

	public String getProappCode() {
		return proappCode;
	}

	public void setProappCode(String proappCode) {
		this.proappCode = proappCode;
	}

	public String getProappEnvType() {
		return proappEnvType;
	}

	public void setProappEnvType(String proappEnvType) {
		this.proappEnvType = proappEnvType;
	}

	public String getProappEnvName() {
		return proappEnvName;
	}

	public void setProappEnvName(String proappEnvName) {
		this.proappEnvName = proappEnvName;
	}

	public String getProappEnvContext() {
		return proappEnvContext;
	}

	public void setProappEnvContext(String proappEnvContext) {
		this.proappEnvContext = proappEnvContext;
	}

	public String getProappEnvDomain() {
		return proappEnvDomain;
	}

	public void setProappEnvDomain(String proappEnvDomain) {
		this.proappEnvDomain = proappEnvDomain;
	}

	public String getProappEnvDomain1() {
		return proappEnvDomain1;
	}

	public void setProappEnvDomain1(String proappEnvDomain1) {
		this.proappEnvDomain1 = proappEnvDomain1;
	}

	public String getProappEnvDomain2() {
		return proappEnvDomain2;
	}

	public void setProappEnvDomain2(String proappEnvDomain2) {
		this.proappEnvDomain2 = proappEnvDomain2;
	}

	public String getProappEnvIndexr() {
		return proappEnvIndexr;
	}

	public void setProappEnvIndexr(String proappEnvIndexr) {
		this.proappEnvIndexr = proappEnvIndexr;
	}

	public String getProappEnvFoot() {
		return proappEnvFoot;
	}

	public void setProappEnvFoot(String proappEnvFoot) {
		this.proappEnvFoot = proappEnvFoot;
	}

	public String getProappEnvIndex() {
		return proappEnvIndex;
	}

	public void setProappEnvIndex(String proappEnvIndex) {
		this.proappEnvIndex = proappEnvIndex;
	}

	public String getProappEnvLogo() {
		return proappEnvLogo;
	}

	public void setProappEnvLogo(String proappEnvLogo) {
		this.proappEnvLogo = proappEnvLogo;
	}

	public String getProappEnvIconUrl() {
		return proappEnvIconUrl;
	}

	public void setProappEnvIconUrl(String proappEnvIconUrl) {
		this.proappEnvIconUrl = proappEnvIconUrl;
	}

	public String getProappEnvOpentype() {
		return proappEnvOpentype;
	}

	public void setProappEnvOpentype(String proappEnvOpentype) {
		this.proappEnvOpentype = proappEnvOpentype;
	}

	/**
	 * Returns the boxed order value, possibly null; callers that unbox it to int risk a
	 * NullPointerException.
	 */
	public Integer getProappEnvOrder() {
		return proappEnvOrder;
	}

	public void setProappEnvOrder(Integer proappEnvOrder) {
		this.proappEnvOrder = proappEnvOrder;
	}

	public String getProappRemark() {
		return proappRemark;
	}

	public void setProappRemark(String proappRemark) {
		this.proappRemark = proappRemark;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	/**
	 * Returns the configuration text exactly as stored; any parsing of its contents happens
	 * outside this class.
	 */
	public String getProappEnvOpenconf() {
		return proappEnvOpenconf;
	}

	public void setProappEnvOpenconf(String proappEnvOpenconf) {
		this.proappEnvOpenconf = proappEnvOpenconf;
	}
	
	
	public String getProappEnvDes() {
		return proappEnvDes;
	}

	public void setProappEnvDes(String proappEnvDes) {
		this.proappEnvDes = proappEnvDes;
	}

	public String getProappEnvLayout() {
		return proappEnvLayout;
	}

	public void setProappEnvLayout(String proappEnvLayout) {
		this.proappEnvLayout = proappEnvLayout;
	}

	public String getProappEnvTheme() {
		return proappEnvTheme;
	}

	public void setProappEnvTheme(String proappEnvTheme) {
		this.proappEnvTheme = proappEnvTheme;
	}

	public String getProappEnvNewver() {
		return proappEnvNewver;
	}

	public void setProappEnvNewver(String proappEnvNewver) {
		this.proappEnvNewver = proappEnvNewver;
	}

	public String getProappEnvVer() {
		return proappEnvVer;
	}

	public void setProappEnvVer(String proappEnvVer) {
		this.proappEnvVer = proappEnvVer;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public String getProappEnvInter() {
		return proappEnvInter;
	}

	public void setProappEnvInter(String proappEnvInter) {
		this.proappEnvInter = proappEnvInter;
	}

	/**
	 * The appmanageIcode, goodsClass and member accessors that follow sit after those of the
	 * labelled fields and behave the same way: plain store and return.
	 */
	public String getAppmanageIcode() {
		return appmanageIcode;
	}

	public void setAppmanageIcode(String appmanageIcode) {
		this.appmanageIcode = appmanageIcode;
	}

	public String getGoodsClass() {
		return goodsClass;
	}

	public void setGoodsClass(String goodsClass) {
		this.goodsClass = goodsClass;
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
}
