/*
 * Shared base for Spring MVC controllers that derives per-request context. Tenant, product, oauth
 * environment and site codes come from PropertiesUtil whatever the request, while the member code
 * comes from the UserSession stored in the HTTP session under USER_SESSION. The map builders start
 * from the request parameters, add tenantCode and may add memberCode; getNowChannel chains the
 * member code into a SupDisUtil cache lookup. Subclasses must supply getContext.
 */
package cn.com.qj.bff.springmvc;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import cn.com.qj.bff.common.bean.DisChannel;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.util.HtmlUtil;
import cn.com.qj.bff.core.util.PropertiesUtil;
import cn.com.qj.bff.core.util.SupperLogUtil;

import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;

/**
 * 控制器基类：请求参数、登录用户、站点配置
 */
public abstract class SpringmvcController {

	/**
	 * Session attribute key under which getUserSession expects the logged-in UserSession.
	 */
	public static final String USER_SESSION = "userSession";

	/**
	 * getClass() is the runtime subclass, so each controller gets a logger for its own class
	 * rather than for this base.
	 */
	protected SupperLogUtil logger = new SupperLogUtil(getClass());

	protected abstract String getContext();

	public String getTenantCode(HttpServletRequest request) {
		// The request argument is ignored here and every request gets the same configured value;
		// these methods are public and non-final, so a subclass can override them to vary per
		// request.
		return PropertiesUtil.getProperty("tenantCode");
	}

	public String getProappCode(HttpServletRequest request) {
		return PropertiesUtil.getProperty("proappCode");
	}

	public String getOauthEnvCode(HttpServletRequest request) {
		return PropertiesUtil.getProperty("oauthEnvCode");
	}

	public String getTginfoCode(HttpServletRequest request) {
		return PropertiesUtil.getProperty("tginfoCode");
	}

	public UserSession getUserSession(HttpServletRequest request) {
		// getSession(false) creates no session for callers without one, so an unauthenticated
		// request yields null instead of a fresh empty session.
		HttpSession session = request.getSession(false);
		return null == session ? null : (UserSession) session.getAttribute(USER_SESSION);
	}

	public String getMerchantCode(HttpServletRequest request) {
		UserSession userSession = getUserSession(request);
		// Null when there is no session or no user; the member code used by the map builders and
		// channel lookup is the user's userPcode.
		return null == userSession ? null : userSession.getUserPcode();
	}

	public String getClientIp(HttpServletRequest request) {
		String ip = request.getHeader("X-Forwarded-For");
		// Without the header the socket peer address is used; with it only the text before the
		// first comma is kept, trimmed, so "a, b" gives "a".
		return null == ip ? request.getRemoteAddr() : ip.split(",")[0].trim();
	}

	/**
	 * 请求参数（每个取一个值）加租户
	 */
	public Map<String, Object> assemMapParam(HttpServletRequest request) {
		Map<String, Object> param = HtmlUtil.tranMap(request.getParameterMap());
		// tenantCode is put after copying the parameters, so it replaces any tenantCode the client
		// sent.
		param.put("tenantCode", getTenantCode(request));
		return param;
	}

	/**
	 * makeMapParam and getQueryMapParams both return exactly what assemMapParam builds.
	 */
	public Map<String, Object> makeMapParam(HttpServletRequest request) {
		return assemMapParam(request);
	}

	public Map<String, Object> getQueryMapParams(HttpServletRequest request) {
		return assemMapParam(request);
	}

	public Map<String, Object> getMemberCodeQueryMapParams(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		// Put after the parameter copy, so the session's userPcode replaces any memberCode the
		// client sent.
		param.put("memberCode", getMerchantCode(request));
		return param;
	}

	public Map<String, Object> getBusMemberCodeQueryMapParams(HttpServletRequest request) {
		return getMemberCodeQueryMapParams(request);
	}

	public Map<String, Object> getQueryMapParam(String keys, Object... values) {
		Map<String, Object> param = new HashMap<String, Object>();
		// Keys are split on commas and paired with values by index: "a,b" with (1, 2) gives {a=1,
		// b=2}; extra values are ignored, and fewer values than keys throws
		// ArrayIndexOutOfBoundsException.
		String[] keyArr = keys.split(",");
		for (int i = 0; i < keyArr.length; i++) {
			param.put(keyArr[i], values[i]);
		}
		return param;
	}

	/**
	 * 会员的渠道（缓存 DisChannel-memberCode，渠道类别0）
	 */
	public DisChannel getChannelByMemRe(String memberCode, HttpServletRequest request) {
		// With member M1 and tenant T the field looked up is M1-0-T; a null memberCode still
		// builds the field null-0-T.
		return SupDisUtil.getMapJson("DisChannel-memberCode",
				memberCode + "-0-" + getTenantCode(request), DisChannel.class);
	}

	public String getNowChannel(HttpServletRequest request) {
		DisChannel disChannel = getChannelByMemRe(getMerchantCode(request), request);
		// Null when the cache holds no channel for the current member.
		return null == disChannel ? null : disChannel.getChannelCode();
	}
}
