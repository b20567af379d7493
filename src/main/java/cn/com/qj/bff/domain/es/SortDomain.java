/*
 * One sort instruction: the field to sort by and its order, both stored as plain strings.
 */
package cn.com.qj.bff.domain.es;

public class SortDomain {

	private String sortField;
	private String order;

	public String getSortField() {
		return sortField;
	}

	public void setSortField(String sortField) {
		this.sortField = sortField;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}
}
