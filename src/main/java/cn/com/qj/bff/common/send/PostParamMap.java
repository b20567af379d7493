/*
 * HashMap of form parameters that also carries the backend call code, fixed at construction, which
 * HtmlIBaseService sends as method.
 */
package cn.com.qj.bff.common.send;

import java.util.HashMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

/**
 * 调用后台服务的接口代码和参数
 */
public class PostParamMap<K, V> extends HashMap<K, V> {

	private static final long serialVersionUID = 1L;

	private final String apiCode;

	public PostParamMap(String apiCode) {
		this.apiCode = apiCode;
	}

	public String getApiCode() {
		return apiCode;
	}

	public void putParam(K key, V value) {
		put(key, value);
	}

	/**
	 * 参数转JSON（空属性也写出，后台按字段名识别）
	 */
	@SuppressWarnings("unchecked")
	public void putParamToJson(K key, Object value) {
		// Stores the JSON text, not the object, so a nested value travels as one form field.
		put(key, (V) JSON.toJSONString(value, SerializerFeature.WriteMapNullValue));
	}
}
