/* Stand-in for the laser framework's SupQueryResult (page answer of the laser services): list and rows are one list. */
package com.yqbsoft.laser.service.suppercore.transformer;

import java.util.ArrayList;
import java.util.List;

public class SupQueryResult<T> {

	private List<T> list = new ArrayList<T>();
	private long total;
	private Object pageTools;

	public List<T> getList() {
		return list;
	}

	public void setList(List<T> list) {
		this.list = list;
	}

	public List<T> getRows() {
		return list;
	}

	public void setRows(List<T> rows) {
		this.list = rows;
	}

	public long getTotal() {
		return total;
	}

	public void setTotal(long total) {
		this.total = total;
	}

	public Object getPageTools() {
		return pageTools;
	}

	public void setPageTools(Object pageTools) {
		this.pageTools = pageTools;
	}
}
