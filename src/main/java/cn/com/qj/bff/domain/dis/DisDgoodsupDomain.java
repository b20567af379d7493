/*
 * Holds five values for one goods supply record: an Integer id and four String codes. Each is
 * exposed through a plain getter and setter that store the value as given.
 */
package cn.com.qj.bff.domain.dis;

/** 商品供应信息 */
public class DisDgoodsupDomain {

	private Integer dgoodsupId;
	private String dgoodsupCode;
	/**
	 * Plain String with no format check; null and an empty string are both accepted and kept
	 * distinct.
	 */
	private String dgoodsCode;
	private String channelCode;
	private String tenantCode;

	public Integer getDgoodsupId() {
		return dgoodsupId;
	}

	public void setDgoodsupId(Integer dgoodsupId) {
		this.dgoodsupId = dgoodsupId;
	}

	public String getDgoodsupCode() {
		return dgoodsupCode;
	}

	public void setDgoodsupCode(String dgoodsupCode) {
		this.dgoodsupCode = dgoodsupCode;
	}

	public String getDgoodsCode() {
		return dgoodsCode;
	}

	public void setDgoodsCode(String dgoodsCode) {
		this.dgoodsCode = dgoodsCode;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
