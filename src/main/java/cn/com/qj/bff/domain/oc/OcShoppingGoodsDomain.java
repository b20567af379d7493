/*
 * Holds one line of a shopping record: the SKU and goods it names, a quantity and weight, a unit
 * price, a free String and two state fields. These lines are gathered in
 * OcShoppingpackgeDomain.shoppingGoodsList. shoppingCode has the same name as the code field of
 * OcShoppingDomain, though nothing here checks that they match. Every field is set and read
 * through a direct accessor with no checks.
 */
package cn.com.qj.bff.domain.oc;

import java.math.BigDecimal;

public class OcShoppingGoodsDomain {

	private Integer shoppingGoodsId;
	private String shoppingGoodsCode;
	private String shoppingCode;
	/**
	 * skuId, skuCode and skuName share names and types with fields of RsSkuReDomain, but nothing
	 * here links the two classes, so the values can disagree.
	 */
	private Integer skuId;
	private String skuCode;
	private String skuName;
	/**
	 * goodsCode and goodsName are set independently; changing one leaves the other as it was.
	 */
	private String goodsCode;
	private String goodsName;
	private String memberCode;
	/**
	 * goodsNum and goodsWeight are BigDecimal, so fractional amounts such as 2.5 are allowed. No
	 * line total is computed here: goodsNum 3 and pricesetNprice 9.90 give 29.70 only if a caller
	 * multiplies them.
	 */
	private BigDecimal goodsNum;
	private BigDecimal goodsWeight;
	private BigDecimal pricesetNprice;
	/**
	 * shoppingGoodsPm is a free String stored as given.
	 */
	private String shoppingGoodsPm;
	/**
	 * checkState and dataState are boxed Integers, so each is null until set, and unboxing a null
	 * one throws NullPointerException.
	 */
	private Integer checkState;
	private String tenantCode;
	private Integer dataState;

	public Integer getShoppingGoodsId() {
		return shoppingGoodsId;
	}

	public void setShoppingGoodsId(Integer shoppingGoodsId) {
		this.shoppingGoodsId = shoppingGoodsId;
	}

	public String getShoppingGoodsCode() {
		return shoppingGoodsCode;
	}

	public void setShoppingGoodsCode(String shoppingGoodsCode) {
		this.shoppingGoodsCode = shoppingGoodsCode;
	}

	public String getShoppingCode() {
		return shoppingCode;
	}

	public void setShoppingCode(String shoppingCode) {
		this.shoppingCode = shoppingCode;
	}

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

	public BigDecimal getGoodsNum() {
		return goodsNum;
	}

	public void setGoodsNum(BigDecimal goodsNum) {
		this.goodsNum = goodsNum;
	}

	public BigDecimal getGoodsWeight() {
		return goodsWeight;
	}

	public void setGoodsWeight(BigDecimal goodsWeight) {
		this.goodsWeight = goodsWeight;
	}

	public BigDecimal getPricesetNprice() {
		return pricesetNprice;
	}

	public void setPricesetNprice(BigDecimal pricesetNprice) {
		this.pricesetNprice = pricesetNprice;
	}

	public String getShoppingGoodsPm() {
		return shoppingGoodsPm;
	}

	public void setShoppingGoodsPm(String shoppingGoodsPm) {
		this.shoppingGoodsPm = shoppingGoodsPm;
	}

	public Integer getCheckState() {
		return checkState;
	}

	public void setCheckState(Integer checkState) {
		this.checkState = checkState;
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
