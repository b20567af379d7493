/*
 * Wraps calls to remote services named "os.oauthserver.*" for session reload, login page lookup,
 * login checks, logout and third-party login. Each method builds a PostParamMap named after the
 * remote service and fills it with the caller's values. It then sends the map through the
 * htmlIBaseService inherited from SupperFacade and converts the reply to the return type. The two
 * methods with a Map in their names, and validateLoginByAll, send their values as one JSON map
 * under the key "map"; the others send each value as its own parameter. The class keeps no state
 * of its own between calls.
 */
package cn.com.qj.bff.service.os;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class OsOAuthLoginService extends SupperFacade {

	/**
	 * This is the only method that uses sendMesReBean, so the caller gets the reply wrapped as an
	 * HtmlJsonReBean rather than converted to a domain type.
	 */
	public HtmlJsonReBean reLoadUserSession(String oauthTokenToken, String key, String value , String appmanageIcode, String tenantCode) {
		PostParamMap<String, Object> pmap =new PostParamMap<String, Object>("os.oauthserver.reLoadUserSession");
		pmap.putParam("oauthTokenToken", oauthTokenToken);
		pmap.putParam("key", key);
		pmap.putParam("value", value);
		pmap.putParam("appmanageIcode", appmanageIcode);
		pmap.putParam("tenantCode", tenantCode);
		return htmlIBaseService.sendMesReBean(pmap);	
	}
	
	/**
	 * 获取loginRUl 和登陆页面
	 */
	public String getLoginPage(String uri,String browType,String clientId,String tenantCode) {
		PostParamMap<String, Object> pmap =new PostParamMap<String, Object>("os.oauthserver.getLoginPage");
		pmap.putParam("uri", uri);
		pmap.putParam("browType", browType);
		pmap.putParam("clientId", clientId);
		pmap.putParam("tenantCode", tenantCode);
		return htmlIBaseService.senReObject(pmap, String.class);
	}
	
	/**
	 * 验证是否是本地用户
	 */
	public UserSession validateLogin(String userName,String browType,String app_id , String tenantCode) {
		PostParamMap<String, Object> pmap =new PostParamMap<String, Object>("os.oauthserver.LoginWithName");
		pmap.putParam("userName", userName);
		pmap.putParam("browType", browType);
		// The app_id argument goes out under the name "proappCode", whereas the password variant
		// below sends its code as "appmanageIcode"; the remote services expect these names, so
		// keep each one as it is.
		pmap.putParam("proappCode", app_id);
		pmap.putParam("tenantCode", tenantCode);
		return htmlIBaseService.senReObject(pmap, UserSession.class);
	}
	
	
	/**
	 * 验证是用户名和密码
	 */
	public UserSession validateLogin(String userName,String userPasswd,String browType,String proappCode, String tenantCode) {
		PostParamMap<String, Object> pmap =new PostParamMap<String, Object>("os.oauthserver.validateLogin");
		pmap.putParam("userName", userName);
		pmap.putParam("userPasswd", userPasswd);
		pmap.putParam("browType", browType);
		// The proappCode argument is renamed to "appmanageIcode" here; the Map variant below keeps
		// the name "proappCode" inside its map.
		pmap.putParam("appmanageIcode", proappCode);
		pmap.putParam("tenantCode", tenantCode);
		return htmlIBaseService.senReObject(pmap, UserSession.class);
	}
	
	public UserSession validateLoginMap(String userName,String userPasswd,String browType,String proappCode, String tginfoCode, String tenantCode, String orgUsercode) {
		PostParamMap<String, Object> pmap =new PostParamMap<String, Object>("os.oauthserver.validateLoginMap");
		// All seven values, including null ones, go into a HashMap that is sent as a single JSON
		// parameter named "map", so the remote side reads them from that map and not from
		// top-level parameters.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userName", userName);
		map.put("userPasswd", userPasswd);
		map.put("browType", browType);
		map.put("proappCode", proappCode);
		map.put("tginfoCode", tginfoCode);
		map.put("tenantCode", tenantCode);
		map.put("orgUsercode", orgUsercode);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.senReObject(pmap, UserSession.class);
	}
	
	/**
	 * 退出登录
	 */
	public Map<String, Object> LoginOutMap(String oauthTokenToken, String browType, String proappCode, String tginfoCode, String tenantCode, String orgUsercode) {
		PostParamMap<String, Object> pmap =new PostParamMap<String, Object>("os.oauthserver.LoginOutMap");
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("oauthTokenToken", oauthTokenToken);
		map.put("browType", browType);
		map.put("proappCode", proappCode);
		map.put("tginfoCode", tginfoCode);
		map.put("tenantCode", tenantCode);
		map.put("orgUsercode", orgUsercode);
		pmap.putParamToJson("map", map);
		// 令牌不写入日志
		Map<String, Object> logMap = new HashMap<String, Object>(map);
		logMap.remove("oauthTokenToken");
		logger.info("os.oauthserver.LoginOutMap服务.", "参数"+JSONObject.toJSONString(logMap));	
		// The reply is converted to a raw Map and returned as Map<String, Object> through an
		// unchecked conversion.
		return htmlIBaseService.senReObject(pmap, Map.class);
	}
	
	/**
	 * 退出登录
	 */
	public Map<String, Object> LoginOut(String oauthTokenToken, String browType, String proappCode, String tenantCode) {
		PostParamMap<String, Object> pmap =new PostParamMap<String, Object>("os.oauthserver.LoginOut");
		pmap.putParam("oauthTokenToken", oauthTokenToken);
		pmap.putParam("browType", browType);
		// The proappCode argument goes out as "appmanageIcode", unlike LoginOutMap, which keeps
		// "proappCode" inside its JSON map.
		pmap.putParam("appmanageIcode", proappCode);
		pmap.putParam("tenantCode", tenantCode);
		return htmlIBaseService.senReObject(pmap, Map.class);
	}
	
	
	/**调用第三方登陆
	 */
	 public String login(String userName, String passWord, String browType, String app_id, String tenantCode) {
		PostParamMap<String, Object> pmap =new PostParamMap<String, Object>("os.oauthserver.Login");
		pmap.putParam("userName", userName);
		pmap.putParam("passWord", passWord);
		pmap.putParam("browType", browType);
		pmap.putParam("proappCode", app_id);
		pmap.putParam("tenantCode", tenantCode);
		// The reply is returned as a plain String, while the validateLogin methods return a
		// UserSession.
		return htmlIBaseService.senReObject(pmap, String.class);
	}
	 
    /**按参数集合验证登录
     */
    public UserSession validateLoginByAll(Map<String, String> map) {
       PostParamMap<String, Object> pmap =new PostParamMap<String, Object>("os.oauthserver.validateLoginByAll");
       // The caller's map is sent whole as JSON and no keys are checked here, so its keys must
       // match the names the remote service reads.
       pmap.putParamToJson("map", map);
       return htmlIBaseService.senReObject(pmap, UserSession.class);
   }
}
