/* Stand-in for the laser framework's JsonUtil (JSON binders), handing on to fastjson.
   toJson of a String returns it unchanged: callers pass JSON text they already hold; dates as yyyy-MM-dd HH:mm:ss.
   Unreadable JSON gives null. */
package com.yqbsoft.laser.service.tool.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;

public class JsonUtil {

	private static final JsonUtil BINDER = new JsonUtil();

	public static JsonUtil buildNormalBinder() {
		return BINDER;
	}

	public static JsonUtil buildNonNullBinder() {
		return BINDER;
	}

	public static JsonUtil buildNonDefaultBinder() {
		return BINDER;
	}

	public String toJson(Object object) {
		return object instanceof String ? (String) object : JSON.toJSONStringWithDateFormat(object, "yyyy-MM-dd HH:mm:ss");
	}

	public <T> T getJsonToObject(String json, Class<T> clazz) {
		try {
			return JSON.parseObject(json, clazz);
		} catch (JSONException e) {
			return null;
		}
	}

	public <T> List<T> getJsonToList(String json, Class<T> clazz) {
		try {
			return JSON.parseArray(json, clazz);
		} catch (JSONException e) {
			return null;
		}
	}

	public <V> List<Map<String, V>> getJsonToListByMap(String json, Class<V> clazz) {
		List<Map<String, V>> list = JSON.parseObject(json, new TypeReference<List<Map<String, V>>>(clazz) {
		});
		return null == list ? new ArrayList<Map<String, V>>() : list;
	}

	public <K, V> Map<K, V> getJsonToMap(String json, Class<K> keyClass, Class<V> valueClass) {
		return JSON.parseObject(json, new TypeReference<Map<K, V>>(keyClass, valueClass) {
		}, Feature.OrderedField);
	}
}
