/*
 * Extends DisDgoodsupDomain with one extra field, dataState, a boxed Integer that is null until
 * set.
 */
package cn.com.qj.bff.domain.dis;

public class DisDgoodsupReDomain extends DisDgoodsupDomain {

	private Integer dataState;

	public Integer getDataState() {
		return dataState;
	}

	public void setDataState(Integer dataState) {
		this.dataState = dataState;
	}
}
