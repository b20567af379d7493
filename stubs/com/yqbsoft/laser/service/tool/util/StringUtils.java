/* Stand-in for the laser framework's StringUtils (blank checks on any value), handing on to commons-lang. */
package com.yqbsoft.laser.service.tool.util;

public class StringUtils {

	public static boolean isBlank(Object value) {
		return null == value || org.apache.commons.lang.StringUtils.isBlank(String.valueOf(value));
	}

	public static boolean isNotBlank(String value) {
		return !isBlank(value);
	}

	public static boolean isEmpty(String value) {
		return org.apache.commons.lang.StringUtils.isEmpty(value);
	}
}
