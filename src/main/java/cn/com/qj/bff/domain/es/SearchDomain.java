/*
 * Bundles the inputs of one search request: bizType and tenantCode, a list of AccurateQueryDomain
 * conditions, two free-form maps and a SortDomain. Every accessor stores or returns references
 * directly, so the list and maps stay shared with the caller.
 */
package cn.com.qj.bff.domain.es;

import java.util.List;
import java.util.Map;

/** 搜索条件 */
public class SearchDomain {

	private String bizType;
	private String tenantCode;
	private List<AccurateQueryDomain> accurateQueryList;
	/**
	 * Map<String, Object> with no fixed keys in this class; values of any type are accepted, and
	 * nothing checks key names.
	 */
	private Map<String, Object> boolMap;
	private SortDomain sortDomain;
	/**
	 * Has the same untyped shape as boolMap; a null map and an empty map are each kept as given.
	 */
	private Map<String, Object> pageMap;

	public String getBizType() {
		return bizType;
	}

	public void setBizType(String bizType) {
		this.bizType = bizType;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public List<AccurateQueryDomain> getAccurateQueryList() {
		return accurateQueryList;
	}

	public void setAccurateQueryList(List<AccurateQueryDomain> accurateQueryList) {
		this.accurateQueryList = accurateQueryList;
	}

	public Map<String, Object> getBoolMap() {
		return boolMap;
	}

	public void setBoolMap(Map<String, Object> boolMap) {
		this.boolMap = boolMap;
	}

	public SortDomain getSortDomain() {
		return sortDomain;
	}

	public void setSortDomain(SortDomain sortDomain) {
		this.sortDomain = sortDomain;
	}

	public Map<String, Object> getPageMap() {
		return pageMap;
	}

	public void setPageMap(Map<String, Object> pageMap) {
		this.pageMap = pageMap;
	}
}
