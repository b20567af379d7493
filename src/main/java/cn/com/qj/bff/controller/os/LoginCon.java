/*
 * Web endpoints for username and password login and for logout. login checks the credentials
 * through OsOAuthLoginService for the "web" channel, app and tenant, stores the returned
 * UserSession in the HTTP session and then changes the session id. logout ends the ticket with the
 * same service and invalidates the session.
 */
package cn.com.qj.bff.controller.os;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.service.os.OsOAuthLoginService;
import cn.com.qj.bff.springmvc.SpringmvcController;

@Controller
@RequestMapping(value = "/web/os/login", name = "登录")
public class LoginCon extends SpringmvcController {

	/**
	 * Prefix for this controller's log entries.
	 */
	private static String CODE = "os.login.con";

	@Autowired
	private OsOAuthLoginService osOAuthLoginService;

	@Override
	protected String getContext() {
		return "login";
	}

	@RequestMapping(value = "login.json", name = "用户名密码登录")
	@ResponseBody
	public HtmlJsonReBean login(HttpServletRequest request, String userName, String userPasswd) {
		UserSession userSession = osOAuthLoginService.validateLogin(userName, userPasswd, "web", getProappCode(request), getTenantCode(request));
		// A null session means the check failed. The reply does not say which field was wrong.
		if (null == userSession) {
			logger.error(CODE + ".login", "login failed: " + userName);
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "用户名或密码错误");
		}
		request.getSession().setAttribute(USER_SESSION, userSession);
		// The session keeps its attributes but gets a new id, so the id used before login no
		// longer refers to it.
		request.changeSessionId();
		return new HtmlJsonReBean(userSession);
	}

	@RequestMapping(value = "logout.json", name = "退出登录")
	@ResponseBody
	public HtmlJsonReBean logout(HttpServletRequest request) {
		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未登录");
		}
		// The ticket token from the stored session ends the login with the service before the
		// local session is dropped.
		osOAuthLoginService.LoginOut(userSession.getTicketTokenid(), "web", getProappCode(request), getTenantCode(request));
		request.getSession().invalidate();
		return new HtmlJsonReBean();
	}
}
