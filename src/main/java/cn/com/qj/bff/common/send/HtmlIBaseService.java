/*
 * Sends one named backend call to the gateway and turns the reply text into Java objects. Every
 * public method goes through sendMesReJson, which builds a form body led by method=<call code>,
 * posts it to the URL read from gateway.url, and returns the whole reply as a string. The other
 * methods differ only in how they parse that string. No state is kept between calls, and an I/O
 * failure surfaces as an IllegalStateException naming the call code.
 */
package cn.com.qj.bff.common.send;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.core.util.PropertiesUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

/**
 * 按接口代码把参数以UTF-8表单POST到网关（gateway.url），读取JSON应答
 */
@Service
public class HtmlIBaseService {

	/**
	 * When the reply parses to null, callers still get a bean, carrying ERRORCODE and "no answer".
	 */
	public HtmlJsonReBean sendMesReBean(PostParamMap<String, Object> pmap) {
		HtmlJsonReBean reBean = JSON.parseObject(sendMesReJson(pmap), HtmlJsonReBean.class);
		return null == reBean ? new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "no answer") : reBean;
	}

	/**
	 * Returns null when the reply parses to null. Otherwise the list is set only when one parses,
	 * and a missing total reads as 0.
	 */
	public <T> SupQueryResult<T> sendReSupObject(PostParamMap<String, Object> pmap, Class<T> clazz) {
		JSONObject json = JSON.parseObject(sendMesReJson(pmap));
		if (null == json) {
			return null;
		}
		SupQueryResult<T> result = new SupQueryResult<T>();
		List<T> list = JSON.parseArray(json.getString("list"), clazz);
		if (null != list) {
			result.setList(list);
		}
		result.setTotal(json.getLongValue("total"));
		return result;
	}

	public <T> List<T> sendReList(PostParamMap<String, Object> pmap, Class<T> clazz) {
		return JSON.parseArray(sendMesReJson(pmap), clazz);
	}

	public <T> T senReObject(PostParamMap<String, Object> pmap, Class<T> clazz) {
		return JSON.parseObject(sendMesReJson(pmap), clazz);
	}

	public String sendMesReJson(PostParamMap<String, Object> pmap) {
		// For example, code a.b with {x=1, y=null} gives method=a.b&x=1, because null values are
		// left out.
		StringBuilder form = new StringBuilder("method=").append(encode(pmap.getApiCode()));
		for (Map.Entry<String, Object> entry : pmap.entrySet()) {
			if (null != entry.getValue()) {
				form.append('&').append(encode(entry.getKey())).append('=').append(encode(String.valueOf(entry.getValue())));
			}
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(PropertiesUtil.getProperty("gateway.url")).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			// The body is written and closed before getInputStream, which sends the request and
			// waits for the reply.
			try (OutputStream out = conn.getOutputStream()) {
				out.write(form.toString().getBytes(StandardCharsets.UTF_8));
			}
			try (InputStream in = conn.getInputStream()) {
				ByteArrayOutputStream buf = new ByteArrayOutputStream();
				byte[] b = new byte[8192];
				for (int n; (n = in.read(b)) > 0;) {
					buf.write(b, 0, n);
				}
				// Decoding once at the end keeps multi-byte UTF-8 characters whole when they
				// straddle two reads.
				return new String(buf.toByteArray(), StandardCharsets.UTF_8);
			}
		} catch (IOException e) {
			throw new IllegalStateException(pmap.getApiCode() + " failed", e);
		}
	}

	private static String encode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
