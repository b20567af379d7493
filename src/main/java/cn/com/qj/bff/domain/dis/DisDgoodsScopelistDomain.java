/*
 * Carries one row of channel goods scope detail as a mutable bean with thirty-five private fields.
 * Each field has one public getter and one public setter that return or store the value unchanged.
 * No method validates, trims, copies or derives anything, so any value, null included, comes back
 * exactly as it went in. Money and limit fields use BigDecimal, while codes, names and
 * descriptions are Strings.
 */
package cn.com.qj.bff.domain.dis;

import java.math.BigDecimal;

/** 渠道商品范围明细(上下架) */
public class DisDgoodsScopelistDomain {

	/**
	 * Boxed Integer, so it is null on a new instance; unboxing it into an int before a setter call
	 * throws NullPointerException.
	 */
	private Integer dgoodsScopelistId;
	private String dgoodsScopelistCode;
	/**
	 * Shares its name and type with dgoodsCode in DisDgoodsupDomain, but nothing in these classes
	 * links or checks the two values.
	 */
	private String dgoodsCode;
	private String dgoodsScopeCode;
	/**
	 * The four channel fields are independent Strings, so setting channelCode does not fill
	 * channelName, channelSort or channelType; a caller must set each one it needs.
	 */
	private String channelCode;
	private String channelName;
	/**
	 * Because channelSort is a String, any comparison on it is by text: under String.compareTo,
	 * "10" orders before "9".
	 */
	private String channelSort;
	private String channelType;
	private String tenantCode;
	/**
	 * memberCode, memberMcode and memberCcode each pair with the name field just below them. Each
	 * pair is set separately, so a code can sit next to a null or outdated name.
	 */
	private String memberCode;
	private String memberName;
	private String memberMcode;
	private String memberMname;
	private String memberCcode;
	private String memberCname;
	private String dgoodsScopelistDes;
	/**
	 * Term, type and the value fields that follow are plain Strings with no parsing; a
	 * numeric-looking value stays text here.
	 */
	private String dgoodsScopelistTerm;
	private String dgoodsScopelistType;
	/**
	 * dgoodsScopelistValue, dgoodsScopelistValuen, dgoodsScopelistValuename and
	 * dgoodsScopelistValueno are four separate fields, and none is computed from another.
	 */
	private String dgoodsScopelistValue;
	private String dgoodsScopelistValuen;
	private String dgoodsScopelistValuename;
	private String dgoodsScopelistValueno;
	/**
	 * The picture field is an unchecked String, so an empty or malformed value is kept as given.
	 */
	private String dgoodsScopelistPicurl;
	/**
	 * BigDecimal keeps exact decimal digits. Its equals treats 5.0 and 5.00 as different, while
	 * compareTo returns 0 for them, so use compareTo for limit checks.
	 */
	private BigDecimal dgoodsScopelistMax;
	/**
	 * dpriceConfPrice and dpriceConfMprice are stored independently, and neither is bounded by the
	 * other here.
	 */
	private BigDecimal dpriceConfPrice;
	private BigDecimal dpriceConfMprice;
	private String goodsNo;
	private String goodsClass;
	private String goodsType;
	private String classtreeCode;
	private String classtreeName;
	/**
	 * The four preset prices are stored as given; none is derived from another or from any
	 * quantity in this class, and each is null until set.
	 */
	private BigDecimal pricesetNprice;
	private BigDecimal pricesetNprice1;
	private BigDecimal pricesetAllprice;
	private BigDecimal pricesetChannenprice;

	public Integer getDgoodsScopelistId() {
		return dgoodsScopelistId;
	}

	public void setDgoodsScopelistId(Integer dgoodsScopelistId) {
		this.dgoodsScopelistId = dgoodsScopelistId;
	}

	public String getDgoodsScopelistCode() {
		return dgoodsScopelistCode;
	}

	public void setDgoodsScopelistCode(String dgoodsScopelistCode) {
		this.dgoodsScopelistCode = dgoodsScopelistCode;
	}

	public String getDgoodsCode() {
		return dgoodsCode;
	}

	public void setDgoodsCode(String dgoodsCode) {
		this.dgoodsCode = dgoodsCode;
	}

	public String getDgoodsScopeCode() {
		return dgoodsScopeCode;
	}

	public void setDgoodsScopeCode(String dgoodsScopeCode) {
		this.dgoodsScopeCode = dgoodsScopeCode;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public String getChannelSort() {
		return channelSort;
	}

	public void setChannelSort(String channelSort) {
		this.channelSort = channelSort;
	}

	public String getChannelType() {
		return channelType;
	}

	public void setChannelType(String channelType) {
		this.channelType = channelType;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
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

	public String getDgoodsScopelistDes() {
		return dgoodsScopelistDes;
	}

	public void setDgoodsScopelistDes(String dgoodsScopelistDes) {
		this.dgoodsScopelistDes = dgoodsScopelistDes;
	}

	public String getDgoodsScopelistTerm() {
		return dgoodsScopelistTerm;
	}

	public void setDgoodsScopelistTerm(String dgoodsScopelistTerm) {
		this.dgoodsScopelistTerm = dgoodsScopelistTerm;
	}

	public String getDgoodsScopelistType() {
		return dgoodsScopelistType;
	}

	public void setDgoodsScopelistType(String dgoodsScopelistType) {
		this.dgoodsScopelistType = dgoodsScopelistType;
	}

	public String getDgoodsScopelistValue() {
		return dgoodsScopelistValue;
	}

	public void setDgoodsScopelistValue(String dgoodsScopelistValue) {
		this.dgoodsScopelistValue = dgoodsScopelistValue;
	}

	public String getDgoodsScopelistValuen() {
		return dgoodsScopelistValuen;
	}

	public void setDgoodsScopelistValuen(String dgoodsScopelistValuen) {
		this.dgoodsScopelistValuen = dgoodsScopelistValuen;
	}

	public String getDgoodsScopelistValuename() {
		return dgoodsScopelistValuename;
	}

	public void setDgoodsScopelistValuename(String dgoodsScopelistValuename) {
		this.dgoodsScopelistValuename = dgoodsScopelistValuename;
	}

	public String getDgoodsScopelistValueno() {
		return dgoodsScopelistValueno;
	}

	public void setDgoodsScopelistValueno(String dgoodsScopelistValueno) {
		this.dgoodsScopelistValueno = dgoodsScopelistValueno;
	}

	public String getDgoodsScopelistPicurl() {
		return dgoodsScopelistPicurl;
	}

	public void setDgoodsScopelistPicurl(String dgoodsScopelistPicurl) {
		this.dgoodsScopelistPicurl = dgoodsScopelistPicurl;
	}

	/**
	 * Returns the stored reference. BigDecimal is immutable, so a caller holding it cannot change
	 * this object's value.
	 */
	public BigDecimal getDgoodsScopelistMax() {
		return dgoodsScopelistMax;
	}

	public void setDgoodsScopelistMax(BigDecimal dgoodsScopelistMax) {
		this.dgoodsScopelistMax = dgoodsScopelistMax;
	}

	public BigDecimal getDpriceConfPrice() {
		return dpriceConfPrice;
	}

	public void setDpriceConfPrice(BigDecimal dpriceConfPrice) {
		this.dpriceConfPrice = dpriceConfPrice;
	}

	public BigDecimal getDpriceConfMprice() {
		return dpriceConfMprice;
	}

	public void setDpriceConfMprice(BigDecimal dpriceConfMprice) {
		this.dpriceConfMprice = dpriceConfMprice;
	}

	public String getGoodsNo() {
		return goodsNo;
	}

	public void setGoodsNo(String goodsNo) {
		this.goodsNo = goodsNo;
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

	public BigDecimal getPricesetNprice() {
		return pricesetNprice;
	}

	public void setPricesetNprice(BigDecimal pricesetNprice) {
		this.pricesetNprice = pricesetNprice;
	}

	public BigDecimal getPricesetNprice1() {
		return pricesetNprice1;
	}

	public void setPricesetNprice1(BigDecimal pricesetNprice1) {
		this.pricesetNprice1 = pricesetNprice1;
	}

	public BigDecimal getPricesetAllprice() {
		return pricesetAllprice;
	}

	public void setPricesetAllprice(BigDecimal pricesetAllprice) {
		this.pricesetAllprice = pricesetAllprice;
	}

	public BigDecimal getPricesetChannenprice() {
		return pricesetChannenprice;
	}

	public void setPricesetChannenprice(BigDecimal pricesetChannenprice) {
		this.pricesetChannenprice = pricesetChannenprice;
	}
}
