/*
 * Holds a goods resource: identity numbers, naming and classification, a picture String, a brand,
 * category tree fields, a member code and name, a quantity and three prices. All seventeen fields
 * are private and reached through getters and setters that assign and return without checks.
 */
package cn.com.qj.bff.domain.rs;

import java.math.BigDecimal;

/** 商品资源 */
public class RsResourceGoodsReDomain {

	private Integer goodsId;
	/**
	 * goodsNo and goodsShowno are separate Strings, and neither is generated from the other or
	 * from goodsId.
	 */
	private String goodsNo;
	private String goodsName;
	private String goodsShowno;
	private String goodsClass;
	private String goodsType;
	private String dataPic;
	private String brandName;
	/**
	 * classtreeCode, classtreeName and classtreeFullName are set separately. The full name is not
	 * built from the name, so changing classtreeName leaves classtreeFullName as it was.
	 */
	private String classtreeCode;
	private String classtreeName;
	private String classtreeFullName;
	/**
	 * memberCcode pairs with memberCname, and the same pair appears with matching types in
	 * DisDgoodsScopelistDomain.
	 */
	private String memberCcode;
	private String memberCname;
	/**
	 * goodsNum is BigDecimal, so a quantity can be fractional; like the prices, it is null by
	 * default, not zero.
	 */
	private BigDecimal goodsNum;
	/**
	 * The three prices are independent: pricesetNprice 100.00 and pricesetMakeprice 80.00 are
	 * stored as given, and no margin or discount is derived here. Compare them with compareTo,
	 * since equals also checks scale.
	 */
	private BigDecimal pricesetNprice;
	private BigDecimal pricesetMakeprice;
	private BigDecimal pricesetAsprice;

	public Integer getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(Integer goodsId) {
		this.goodsId = goodsId;
	}

	public String getGoodsNo() {
		return goodsNo;
	}

	public void setGoodsNo(String goodsNo) {
		this.goodsNo = goodsNo;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsShowno() {
		return goodsShowno;
	}

	public void setGoodsShowno(String goodsShowno) {
		this.goodsShowno = goodsShowno;
	}

	public String getGoodsClass() {
		return goodsClass;
	}

	public void setGoodsClass(String goodsClass) {
		this.goodsClass = goodsClass;
	}

	public String getGoodsType() {
		return goodsType;
	}

	public void setGoodsType(String goodsType) {
		this.goodsType = goodsType;
	}

	public String getDataPic() {
		return dataPic;
	}

	public void setDataPic(String dataPic) {
		this.dataPic = dataPic;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getClasstreeCode() {
		return classtreeCode;
	}

	public void setClasstreeCode(String classtreeCode) {
		this.classtreeCode = classtreeCode;
	}

	public String getClasstreeName() {
		return classtreeName;
	}

	public void setClasstreeName(String classtreeName) {
		this.classtreeName = classtreeName;
	}

	public String getClasstreeFullName() {
		return classtreeFullName;
	}

	public void setClasstreeFullName(String classtreeFullName) {
		this.classtreeFullName = classtreeFullName;
	}

	public String getMemberCcode() {
		return memberCcode;
	}

	public void setMemberCcode(String memberCcode) {
		this.memberCcode = memberCcode;
	}

	public String getMemberCname() {
		return memberCname;
	}

	public void setMemberCname(String memberCname) {
		this.memberCname = memberCname;
	}

	public BigDecimal getGoodsNum() {
		return goodsNum;
	}

	public void setGoodsNum(BigDecimal goodsNum) {
		this.goodsNum = goodsNum;
	}

	public BigDecimal getPricesetNprice() {
		return pricesetNprice;
	}

	public void setPricesetNprice(BigDecimal pricesetNprice) {
		this.pricesetNprice = pricesetNprice;
	}

	public BigDecimal getPricesetMakeprice() {
		return pricesetMakeprice;
	}

	public void setPricesetMakeprice(BigDecimal pricesetMakeprice) {
		this.pricesetMakeprice = pricesetMakeprice;
	}

	public BigDecimal getPricesetAsprice() {
		return pricesetAsprice;
	}

	public void setPricesetAsprice(BigDecimal pricesetAsprice) {
		this.pricesetAsprice = pricesetAsprice;
	}
}
