/*
 * Mutable bean for one channel goods definition. It holds identity, channel fields (id, code,
 * name, sort), two pairs of member code and name, a sync flag, the tenant, and three child lists
 * for scope, up-list and up-list file entries. It has only getters and setters, with no checks or
 * defaults. Each list is stored and returned as the same object, and any field may be null.
 */
package cn.com.qj.bff.domain.dis;

import java.util.List;

/** 渠道商品定义(发布设置) */
public class DisDgoodsDomain {

	private Integer dgoodsId;
	private String dgoodsCode;
	/**
	 * The channel is held both by numeric id and by code; the two are set independently and
	 * nothing keeps them consistent.
	 */
	private Integer channelId;
	private String channelCode;
	private String channelName;
	private String channelSort;
	/**
	 * memberCode/memberName and memberMcode/memberMname are separate pairs, each set on its own.
	 */
	private String memberCode;
	private String memberName;
	private String memberMcode;
	private String memberMname;
	/**
	 * The sync flag is kept as a String, so its values are whatever the caller stores.
	 */
	private String dgoodsSync;
	private String tenantCode;
	/**
	 * Child lists start as null rather than empty, so readers must check for null.
	 */
	private List<DisDgoodsScopelistDomain> disDgoodsScopelistDomainList;
	private List<DisDgoodsuplistDomain> disDgoodsuplistDomainList;
	private List<DisDgoodsuplistFileDomain> disDgoodsuplistFileDomainList;

	public Integer getDgoodsId() {
		return dgoodsId;
	}

	public void setDgoodsId(Integer dgoodsId) {
		this.dgoodsId = dgoodsId;
	}

	public String getDgoodsCode() {
		return dgoodsCode;
	}

	public void setDgoodsCode(String dgoodsCode) {
		this.dgoodsCode = dgoodsCode;
	}

	public Integer getChannelId() {
		return channelId;
	}

	public void setChannelId(Integer channelId) {
		this.channelId = channelId;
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

	public String getDgoodsSync() {
		return dgoodsSync;
	}

	public void setDgoodsSync(String dgoodsSync) {
		this.dgoodsSync = dgoodsSync;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public List<DisDgoodsScopelistDomain> getDisDgoodsScopelistDomainList() {
		return disDgoodsScopelistDomainList;
	}

	public void setDisDgoodsScopelistDomainList(List<DisDgoodsScopelistDomain> disDgoodsScopelistDomainList) {
		this.disDgoodsScopelistDomainList = disDgoodsScopelistDomainList;
	}

	public List<DisDgoodsuplistDomain> getDisDgoodsuplistDomainList() {
		return disDgoodsuplistDomainList;
	}

	public void setDisDgoodsuplistDomainList(List<DisDgoodsuplistDomain> disDgoodsuplistDomainList) {
		this.disDgoodsuplistDomainList = disDgoodsuplistDomainList;
	}

	public List<DisDgoodsuplistFileDomain> getDisDgoodsuplistFileDomainList() {
		return disDgoodsuplistFileDomainList;
	}

	public void setDisDgoodsuplistFileDomainList(List<DisDgoodsuplistFileDomain> disDgoodsuplistFileDomainList) {
		this.disDgoodsuplistFileDomainList = disDgoodsuplistFileDomainList;
	}
}
