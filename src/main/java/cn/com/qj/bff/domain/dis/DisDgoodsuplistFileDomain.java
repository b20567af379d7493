/*
 * Pairs a channelCode and skuNo with one URL String, plus an id, a code and tenantCode. Its
 * setters store values unchanged, and its getters return them unchanged.
 */
package cn.com.qj.bff.domain.dis;

/** 渠道商品图片,按渠道和SKU */
public class DisDgoodsuplistFileDomain {

	/**
	 * Boxed Integer, so it is null until set.
	 */
	private Integer dgoodsuplistFileId;
	private String dgoodsuplistFileCode;
	private String channelCode;
	private String skuNo;
	/**
	 * The URL is kept as a plain String and is not parsed or checked here, so a malformed or
	 * relative value passes through as given.
	 */
	private String dgoodsuplistFileUrl;
	private String tenantCode;

	public Integer getDgoodsuplistFileId() {
		return dgoodsuplistFileId;
	}

	public void setDgoodsuplistFileId(Integer dgoodsuplistFileId) {
		this.dgoodsuplistFileId = dgoodsuplistFileId;
	}

	public String getDgoodsuplistFileCode() {
		return dgoodsuplistFileCode;
	}

	public void setDgoodsuplistFileCode(String dgoodsuplistFileCode) {
		this.dgoodsuplistFileCode = dgoodsuplistFileCode;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public String getSkuNo() {
		return skuNo;
	}

	public void setSkuNo(String skuNo) {
		this.skuNo = skuNo;
	}

	public String getDgoodsuplistFileUrl() {
		return dgoodsuplistFileUrl;
	}

	public void setDgoodsuplistFileUrl(String dgoodsuplistFileUrl) {
		this.dgoodsuplistFileUrl = dgoodsuplistFileUrl;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
