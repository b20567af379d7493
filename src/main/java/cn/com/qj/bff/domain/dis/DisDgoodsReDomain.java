/*
 * Response form of a channel goods definition that adds a data state and three child lists of
 * response types. These lists are separate from the parent's lists of plain domains with the same
 * meanings, so setting one does not fill the other. They start as null.
 */
package cn.com.qj.bff.domain.dis;

import java.util.List;

public class DisDgoodsReDomain extends DisDgoodsDomain {

	/**
	 * Integer state flag, null when not set.
	 */
	private Integer dataState;
	private List<DisDgoodsuplistReDomain> disDgoodsuplistReDomains;
	private List<DisDgoodsuplistFileReDomain> disDgoodsuplistFileReDomains;
	private List<DisDgoodsScopelistReDomain> disDgoodsScopelistReDomains;

	public Integer getDataState() {
		return dataState;
	}

	public void setDataState(Integer dataState) {
		this.dataState = dataState;
	}

	public List<DisDgoodsuplistReDomain> getDisDgoodsuplistReDomains() {
		return disDgoodsuplistReDomains;
	}

	public void setDisDgoodsuplistReDomains(List<DisDgoodsuplistReDomain> disDgoodsuplistReDomains) {
		this.disDgoodsuplistReDomains = disDgoodsuplistReDomains;
	}

	public List<DisDgoodsuplistFileReDomain> getDisDgoodsuplistFileReDomains() {
		return disDgoodsuplistFileReDomains;
	}

	public void setDisDgoodsuplistFileReDomains(List<DisDgoodsuplistFileReDomain> disDgoodsuplistFileReDomains) {
		this.disDgoodsuplistFileReDomains = disDgoodsuplistFileReDomains;
	}

	public List<DisDgoodsScopelistReDomain> getDisDgoodsScopelistReDomains() {
		return disDgoodsScopelistReDomains;
	}

	public void setDisDgoodsScopelistReDomains(List<DisDgoodsScopelistReDomain> disDgoodsScopelistReDomains) {
		this.disDgoodsScopelistReDomains = disDgoodsScopelistReDomains;
	}
}
