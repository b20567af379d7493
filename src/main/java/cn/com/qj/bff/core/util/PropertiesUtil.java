/*
 * Site settings, loaded once at class initialization.
 */
package cn.com.qj.bff.core.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 站点配置：bff.properties，同名系统属性优先
 */
public class PropertiesUtil {

	private static final Properties PROPS = new Properties();

	static {
		try (InputStream in = PropertiesUtil.class.getResourceAsStream("/bff.properties")) {
			PROPS.load(in);
		} catch (IOException e) {
			throw new IllegalStateException("bff.properties", e);
		}
	}

	public static String getProperty(String key) {
		// Looked up on each call, so a system property set later still wins; null when neither
		// source has the key.
		return System.getProperty(key, PROPS.getProperty(key));
	}
}
