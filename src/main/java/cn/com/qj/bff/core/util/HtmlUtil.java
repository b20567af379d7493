/*
 * Flattens multi-valued request parameters to one value per name.
 */
package cn.com.qj.bff.core.util;

import java.util.HashMap;
import java.util.Map;

public class HtmlUtil {

	/**
	 * 请求参数转为单值Map
	 */
	public static Map<String, Object> tranMap(Map<String, String[]> parameterMap) {
		Map<String, Object> map = new HashMap<String, Object>();
		for (Map.Entry<String, String[]> entry : parameterMap.entrySet()) {
			String[] values = entry.getValue();
			// Keeps only the first value, so a=[x, y] becomes a=x; a null or empty array maps to
			// null.
			map.put(entry.getKey(), null == values || values.length == 0 ? null : values[0]);
		}
		return map;
	}
}
