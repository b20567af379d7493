/*
 * Search result holding the matching source documents, each as a field map, plus a count.
 */
package cn.com.qj.bff.domain.es;

import java.util.List;
import java.util.Map;

/** 搜索结果 */
public class ReturnBean {

	private List<Map<String, Object>> sourcelist;
	/**
	 * Stored apart from sourcelist, so it need not equal the list size.
	 */
	private long count;

	public List<Map<String, Object>> getSourcelist() {
		return sourcelist;
	}

	public void setSourcelist(List<Map<String, Object>> sourcelist) {
		this.sourcelist = sourcelist;
	}

	public long getCount() {
		return count;
	}

	public void setCount(long count) {
		this.count = count;
	}
}
