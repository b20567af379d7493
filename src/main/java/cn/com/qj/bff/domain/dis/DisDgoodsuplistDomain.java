/*
 * Stores seven values through paired getters and setters that copy nothing and check nothing. The
 * id is a boxed Integer and the price a BigDecimal.
 */
package cn.com.qj.bff.domain.dis;

import java.math.BigDecimal;

/** 渠道商品显示信息(名称,价格),按渠道和SKU */
public class DisDgoodsuplistDomain {

	private Integer dgoodsuplistId;
	private String dgoodsuplistCode;
	private String channelCode;
	/**
	 * skuNo and channelCode are independent fields. Nothing here stops two instances from holding
	 * the same pair, so any uniqueness rests with whoever stores them.
	 */
	private String skuNo;
	private String dgoodsuplistName;
	/**
	 * Exact decimal: new BigDecimal("9.90") keeps two places, and equals calls it unequal to 9.9,
	 * while compareTo treats them as the same price.
	 */
	private BigDecimal dgoodsuplistPrice;
	private String tenantCode;

	public Integer getDgoodsuplistId() {
		return dgoodsuplistId;
	}

	public void setDgoodsuplistId(Integer dgoodsuplistId) {
		this.dgoodsuplistId = dgoodsuplistId;
	}

	public String getDgoodsuplistCode() {
		return dgoodsuplistCode;
	}

	public void setDgoodsuplistCode(String dgoodsuplistCode) {
		this.dgoodsuplistCode = dgoodsuplistCode;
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

	public String getDgoodsuplistName() {
		return dgoodsuplistName;
	}

	public void setDgoodsuplistName(String dgoodsuplistName) {
		this.dgoodsuplistName = dgoodsuplistName;
	}

	public BigDecimal getDgoodsuplistPrice() {
		return dgoodsuplistPrice;
	}

	public void setDgoodsuplistPrice(BigDecimal dgoodsuplistPrice) {
		this.dgoodsuplistPrice = dgoodsuplistPrice;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
