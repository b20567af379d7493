/*
 * Holds one SKU: id, code, name, spec, goodsCode and goodsName, a memberCode, a BigDecimal price
 * and weight, and tenantCode. Several field names match those in OcShoppingGoodsDomain, but
 * nothing here converts one class into the other.
 */
package cn.com.qj.bff.domain.rs;

import java.math.BigDecimal;

public class RsSkuReDomain {

	/**
	 * Boxed Integer, so it is null on a new instance.
	 */
	private Integer skuId;
	private String skuCode;
	private String skuName;
	/**
	 * skuSpec is a free String, and no structure is parsed from it.
	 */
	private String skuSpec;
	private String goodsCode;
	private String goodsName;
	private String memberCode;
	/**
	 * Price and weight are BigDecimal and null until set, so arithmetic on them needs a null check
	 * first; calling multiply on a null field throws NullPointerException.
	 */
	private BigDecimal pricesetNprice;
	private BigDecimal goodsWeight;
	private String tenantCode;

	public Integer getSkuId() {
		return skuId;
	}

	public void setSkuId(Integer skuId) {
		this.skuId = skuId;
	}

	public String getSkuCode() {
		return skuCode;
	}

	public void setSkuCode(String skuCode) {
		this.skuCode = skuCode;
	}

	public String getSkuName() {
		return skuName;
	}

	public void setSkuName(String skuName) {
		this.skuName = skuName;
	}

	public String getSkuSpec() {
		return skuSpec;
	}

	public void setSkuSpec(String skuSpec) {
		this.skuSpec = skuSpec;
	}

	public String getGoodsCode() {
		return goodsCode;
	}

	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public BigDecimal getPricesetNprice() {
		return pricesetNprice;
	}

	public void setPricesetNprice(BigDecimal pricesetNprice) {
		this.pricesetNprice = pricesetNprice;
	}

	public BigDecimal getGoodsWeight() {
		return goodsWeight;
	}

	public void setGoodsWeight(BigDecimal goodsWeight) {
		this.goodsWeight = goodsWeight;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
