/*
 * Plain bean for an order-total record with only accessors and no checks. The column keys in the
 * da ExcelExportTemplate are its property names, so the two must change together.
 */
package cn.com.qj.bff.domain.da;

import java.math.BigDecimal;
import java.util.Date;

public class DaOrderTotalDomain {

	private Integer orderTotalId;
	private String orderTotalCode;
	private String tenantCode;
	/**
	 * Not exported; the reports show dataOcstate as order status, so the two states stay separate
	 * fields.
	 */
	private Integer dataState;
	/**
	 * With memberName, forms the supplier code and name columns of the supplier report.
	 */
	private String memberCode;
	private String memberName;
	/**
	 * The company filter that orderNumThread counts on. With mschannelName it forms the enterprise
	 * columns, and the personal report shows mschannelName as the owning enterprise.
	 */
	private String mschannelCode;
	private String mschannelName;
	/**
	 * Customer name column of the personal report.
	 */
	private String userName;
	private String contractBillcode;
	private String goodsName;
	private String orderTotalType;
	/**
	 * Exported as the order status column; nothing here maps the number to text.
	 */
	private Integer dataOcstate;
	/**
	 * BigDecimal keeps money exact; exported as the amount column.
	 */
	private BigDecimal orderTotalMoney;
	/**
	 * Exported as the quantity column.
	 */
	private Integer orderTotalNum;
	/**
	 * Exported as the order time column, right after the order number.
	 */
	private Date gmtCreate;

	public Integer getOrderTotalId() {
		return orderTotalId;
	}

	public void setOrderTotalId(Integer orderTotalId) {
		this.orderTotalId = orderTotalId;
	}

	public String getOrderTotalCode() {
		return orderTotalCode;
	}

	public void setOrderTotalCode(String orderTotalCode) {
		this.orderTotalCode = orderTotalCode;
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

	public String getMschannelCode() {
		return mschannelCode;
	}

	public void setMschannelCode(String mschannelCode) {
		this.mschannelCode = mschannelCode;
	}

	public String getMschannelName() {
		return mschannelName;
	}

	public void setMschannelName(String mschannelName) {
		this.mschannelName = mschannelName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getContractBillcode() {
		return contractBillcode;
	}

	public void setContractBillcode(String contractBillcode) {
		this.contractBillcode = contractBillcode;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getOrderTotalType() {
		return orderTotalType;
	}

	public void setOrderTotalType(String orderTotalType) {
		this.orderTotalType = orderTotalType;
	}

	public Integer getDataOcstate() {
		return dataOcstate;
	}

	public void setDataOcstate(Integer dataOcstate) {
		this.dataOcstate = dataOcstate;
	}

	public BigDecimal getOrderTotalMoney() {
		return orderTotalMoney;
	}

	public void setOrderTotalMoney(BigDecimal orderTotalMoney) {
		this.orderTotalMoney = orderTotalMoney;
	}

	public Integer getOrderTotalNum() {
		return orderTotalNum;
	}

	public void setOrderTotalNum(Integer orderTotalNum) {
		this.orderTotalNum = orderTotalNum;
	}

	public Date getGmtCreate() {
		return gmtCreate;
	}

	public void setGmtCreate(Date gmtCreate) {
		this.gmtCreate = gmtCreate;
	}
}
