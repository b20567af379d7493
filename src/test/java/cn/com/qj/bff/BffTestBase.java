/*
 * Base for integration tests that load the application's Spring MVC configuration, point its
 * gateway at a BackendStub started on a free port, and log a session in before each test.
 * startBackend sets gateway.url and export.path as system properties once per class; login seeds
 * one user per class and posts the login form to obtain the session. seed, records and json then
 * let tests write backend data, read it back through page queries, and call controllers with that
 * session.
 */
package cn.com.qj.bff;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

import backend.BackendStub;
import cn.com.qj.bff.common.send.HtmlIBaseService;
import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.core.util.PropertiesUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The app's real Spring config, the backend stand-in on a free port, Redis from .ci/run.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("file:src/main/webapp/WEB-INF/spring-mvc.xml")
public abstract class BffTestBase {

	/**
	 * Read once at class load; seed uses it as the default tenant for every record that names
	 * none.
	 */
	protected static final String TENANT = PropertiesUtil.getProperty("tenantCode");

	@Autowired
	protected WebApplicationContext wac;
	@Autowired
	protected HtmlIBaseService htmlIBaseService;

	protected MockMvc mvc;
	protected MockHttpSession session;
	/**
	 * Static so the user is seeded once per class even though login runs before every test;
	 * startBackend resets it at the start of each class.
	 */
	private static boolean userSaved;

	@BeforeClass
	public static void startBackend() throws Exception {
		// Started with port 0 and the port actually bound is read back, so the gateway URL always
		// names the live port.
		int port = BackendStub.start(0).getAddress().getPort();
		System.setProperty("gateway.url", "http://127.0.0.1:" + port + "/gateway");
		System.setProperty("export.path", "target/test-export");
		userSaved = false;
	}

	@Before
	public void login() throws Exception {
		// A fresh MockMvc per test over the shared web application context.
		mvc = MockMvcBuilders.webAppContextSetup(wac).build();
		if (!userSaved) {
			userSaved = true;
			// The seeded user's userPcode M1 is the member code the controller tests later expect
			// on saved sites.
			seed("um.user.saveUser", "umUserDomain", "{userName:'ann',userPwd:'secret',userCode:'U1',userPcode:'M1',"
				+ "employeeCode:'E1',companyCode:'M1',merberCompname:'Ann Co',tenantCode:'" + TENANT + "'}");
		}
		// Posting credentials without a session lets the controller create one; getSession(false)
		// returns it, or null if login created none, and json() attaches it to every later
		// request.
		session = (MockHttpSession) mvc.perform(post("/web/os/login/login.json").param("userName", "ann")
				.param("userPasswd", "secret")).andReturn().getRequest().getSession(false);
	}

	/** saves a record through the stand-in; answers its code */
	protected String seed(String code, String param, String json) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(code);
		JSONObject record = JSON.parseObject(json);
		// putIfAbsent keeps an explicit tenantCode, which TginfoConTest relies on when it seeds
		// products under a tenant of their own.
		record.putIfAbsent("tenantCode", TENANT);
		pmap.putParam(param, record.toJSONString());
		// The record goes as an already serialized JSON string via putParam; dataObj is cast to
		// String, so a non-string dataObj throws ClassCastException.
		return (String) htmlIBaseService.sendMesReBean(pmap).getDataObj();
	}

	/** reads the stand-in's records of an entity (page query) */
	protected JSONArray records(String code, String filterJson) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(code);
		pmap.putParam("map", filterJson);
		// filterJson is sent already serialized; the reply is parsed and its list array returned,
		// null when the reply has no list.
		return JSON.parseObject(htmlIBaseService.sendMesReJson(pmap)).getJSONArray("list");
	}

	protected JSONObject json(MockHttpServletRequestBuilder request) throws Exception {
		// Each request carries the logged-in session, and the body is decoded as UTF-8 so the
		// non-ASCII messages compare correctly; a blank body parses to null.
		return JSON.parseObject(mvc.perform(request.session(session)).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
	}
}
