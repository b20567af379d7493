/* Stand-in for the laser framework's SupDisUtil (the Redis cache shared with the backend): Redis hashes through Jedis,
   host and port from the redis.host / redis.port system properties or bff.properties. */
package com.yqbsoft.laser.service.suppercore.cache.dis;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import com.alibaba.fastjson.JSON;

import redis.clients.jedis.JedisPooled;

public class SupDisUtil {

	private static JedisPooled jedis;

	private static synchronized JedisPooled jedis() {
		if (null == jedis) {
			Properties props = new Properties();
			try (InputStream in = SupDisUtil.class.getResourceAsStream("/bff.properties")) {
				if (null != in) {
					props.load(in);
				}
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			jedis = new JedisPooled(System.getProperty("redis.host", props.getProperty("redis.host", "127.0.0.1")),
					Integer.parseInt(System.getProperty("redis.port", props.getProperty("redis.port", "6379"))));
		}
		return jedis;
	}

	public static String getMap(String key, String field) {
		return jedis().hget(key, field);
	}

	public static String getRemotMap(String key, String field) {
		return getMap(key, field);
	}

	public static void setMap(String key, String field, String value) {
		jedis().hset(key, field, value);
	}

	public static Map<String, String> getMapAll(String key) {
		return jedis().hgetAll(key);
	}

	public static <T> T getMapJson(String key, String field, Class<T> clazz) {
		String json = getMap(key, field);
		return null == json ? null : JSON.parseObject(json, clazz);
	}

	public static <T> List<T> getMapListJson(String key, String field, Class<T> clazz) {
		String json = getMap(key, field);
		return null == json ? null : JSON.parseArray(json, clazz);
	}
}
