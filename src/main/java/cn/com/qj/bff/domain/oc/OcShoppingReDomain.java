/*
 * Extends OcShoppingDomain with a list of OcShoppingpackgeDomain groups, a goods count, a money
 * total, contractPmode and an address object from the um package.
 */
package cn.com.qj.bff.domain.oc;

import cn.com.qj.bff.domain.um.UmAddressReDomain;
import java.math.BigDecimal;
import java.util.List;

public class OcShoppingReDomain extends OcShoppingDomain {

	/**
	 * Unlike the list inside OcShoppingpackgeDomain, this field starts null, so a new instance
	 * returns null here rather than an empty list.
	 */
	private List<OcShoppingpackgeDomain> shoppingpackageList;
	/**
	 * goodsNum and goodsMoney are stored values, not sums over shoppingpackageList. They change
	 * only through their setters, so they can differ from the list contents.
	 */
	private BigDecimal goodsNum;
	private BigDecimal goodsMoney;
	private String contractPmode;
	private UmAddressReDomain umAddressReDomain;

	public List<OcShoppingpackgeDomain> getShoppingpackageList() {
		return shoppingpackageList;
	}

	public void setShoppingpackageList(List<OcShoppingpackgeDomain> shoppingpackageList) {
		this.shoppingpackageList = shoppingpackageList;
	}

	public BigDecimal getGoodsNum() {
		return goodsNum;
	}

	public void setGoodsNum(BigDecimal goodsNum) {
		this.goodsNum = goodsNum;
	}

	public BigDecimal getGoodsMoney() {
		return goodsMoney;
	}

	public void setGoodsMoney(BigDecimal goodsMoney) {
		this.goodsMoney = goodsMoney;
	}

	public String getContractPmode() {
		return contractPmode;
	}

	public void setContractPmode(String contractPmode) {
		this.contractPmode = contractPmode;
	}

	public UmAddressReDomain getUmAddressReDomain() {
		return umAddressReDomain;
	}

	public void setUmAddressReDomain(UmAddressReDomain umAddressReDomain) {
		this.umAddressReDomain = umAddressReDomain;
	}
}
