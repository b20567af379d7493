/*
 * Mutable bean for one recharge record: identity and codes, type, mode and category, amount,
 * account and bank details, channel codes, partner and app codes, user, memo, timestamps, tenant
 * and a data state. It has no logic beyond plain getters and setters, so every value is stored and
 * returned as given. Any field may be null.
 */
package cn.com.qj.bff.domain.cp;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

import org.springframework.format.annotation.DateTimeFormat;

public class CpRechargeDomain {

	private Integer rechargeId;
	private String rechargeCode;
	private String rechargeOpcode;
	private String rechargeType;
	private String rechargeMode;
	private String rechargeCategory;
	/**
	 * BigDecimal keeps the amount exact in decimal, with no binary rounding.
	 */
	private BigDecimal rechargeMoney;
	private String rechargeRemark;
	private String userinfoCode;
	private String userinfoName;
	private String fundType;
	private String faccountId;
	private String userbankNo;
	private String userbankName;
	private String bankcodeName;
	private String fchannelCode;
	private String fchannelPmodeCode;
	private String fchannelClassifyCode;
	private String partnerCode;
	private String appmanageIcode;
	private String userCode;
	private String userName;
	private String memo;
	/**
	 * Free-form extra values. The getter and setter hand over the same map object, so changes made
	 * through either show in the bean.
	 */
	private Map<String, Object> map;
	/**
	 * In Spring data binding a text value is parsed with the full date-time pattern first and then
	 * with the date-only pattern, which gives midnight of that day.
	 */
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss", fallbackPatterns = "yyyy-MM-dd")
	private Date gmtCreate;
	/**
	 * Has no format annotation, so binding from text relies on the default conversion.
	 */
	private Date gmtModified;
	private String tenantCode;
	/**
	 * Integer state flag, null when not set.
	 */
	private Integer dataState;

	public Integer getRechargeId() {
		return rechargeId;
	}

	public void setRechargeId(Integer rechargeId) {
		this.rechargeId = rechargeId;
	}

	public String getRechargeCode() {
		return rechargeCode;
	}

	public void setRechargeCode(String rechargeCode) {
		this.rechargeCode = rechargeCode;
	}

	public String getRechargeOpcode() {
		return rechargeOpcode;
	}

	public void setRechargeOpcode(String rechargeOpcode) {
		this.rechargeOpcode = rechargeOpcode;
	}

	public String getRechargeType() {
		return rechargeType;
	}

	public void setRechargeType(String rechargeType) {
		this.rechargeType = rechargeType;
	}

	public String getRechargeMode() {
		return rechargeMode;
	}

	public void setRechargeMode(String rechargeMode) {
		this.rechargeMode = rechargeMode;
	}

	public String getRechargeCategory() {
		return rechargeCategory;
	}

	public void setRechargeCategory(String rechargeCategory) {
		this.rechargeCategory = rechargeCategory;
	}

	public BigDecimal getRechargeMoney() {
		return rechargeMoney;
	}

	public void setRechargeMoney(BigDecimal rechargeMoney) {
		this.rechargeMoney = rechargeMoney;
	}

	public String getRechargeRemark() {
		return rechargeRemark;
	}

	public void setRechargeRemark(String rechargeRemark) {
		this.rechargeRemark = rechargeRemark;
	}

	public String getUserinfoCode() {
		return userinfoCode;
	}

	public void setUserinfoCode(String userinfoCode) {
		this.userinfoCode = userinfoCode;
	}

	public String getUserinfoName() {
		return userinfoName;
	}

	public void setUserinfoName(String userinfoName) {
		this.userinfoName = userinfoName;
	}

	public String getFundType() {
		return fundType;
	}

	public void setFundType(String fundType) {
		this.fundType = fundType;
	}

	public String getFaccountId() {
		return faccountId;
	}

	public void setFaccountId(String faccountId) {
		this.faccountId = faccountId;
	}

	public String getUserbankNo() {
		return userbankNo;
	}

	public void setUserbankNo(String userbankNo) {
		this.userbankNo = userbankNo;
	}

	public String getUserbankName() {
		return userbankName;
	}

	public void setUserbankName(String userbankName) {
		this.userbankName = userbankName;
	}

	public String getBankcodeName() {
		return bankcodeName;
	}

	public void setBankcodeName(String bankcodeName) {
		this.bankcodeName = bankcodeName;
	}

	public String getFchannelCode() {
		return fchannelCode;
	}

	public void setFchannelCode(String fchannelCode) {
		this.fchannelCode = fchannelCode;
	}

	public String getFchannelPmodeCode() {
		return fchannelPmodeCode;
	}

	public void setFchannelPmodeCode(String fchannelPmodeCode) {
		this.fchannelPmodeCode = fchannelPmodeCode;
	}

	public String getFchannelClassifyCode() {
		return fchannelClassifyCode;
	}

	public void setFchannelClassifyCode(String fchannelClassifyCode) {
		this.fchannelClassifyCode = fchannelClassifyCode;
	}

	public String getPartnerCode() {
		return partnerCode;
	}

	public void setPartnerCode(String partnerCode) {
		this.partnerCode = partnerCode;
	}

	public String getAppmanageIcode() {
		return appmanageIcode;
	}

	public void setAppmanageIcode(String appmanageIcode) {
		this.appmanageIcode = appmanageIcode;
	}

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

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public Map<String, Object> getMap() {
		return map;
	}

	public void setMap(Map<String, Object> map) {
		this.map = map;
	}

	/**
	 * Date is mutable and is returned as stored, so changing the returned object changes this
	 * bean.
	 */
	public Date getGmtCreate() {
		return gmtCreate;
	}

	public void setGmtCreate(Date gmtCreate) {
		this.gmtCreate = gmtCreate;
	}

	public Date getGmtModified() {
		return gmtModified;
	}

	public void setGmtModified(Date gmtModified) {
		this.gmtModified = gmtModified;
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
