/*
 * Runs one JUnit test against the Spring-injected OsOAuthLoginService, calling each sign-in,
 * session and sign-out method in turn and checking the sessions, maps, tokens and page address it
 * returns. The assertions expect a user ann with password secret, user code U1 and pcode M1 under
 * TENANT. The session from the name-only sign-in supplies the token that the later calls reuse, so
 * the steps must run in this order.
 */
package cn.com.qj.bff.service.os;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import cn.com.qj.bff.BffTestBase;
import cn.com.qj.bff.core.auth.UserSession;

public class OsOAuthLoginServiceTest extends BffTestBase {

	@Autowired
	private OsOAuthLoginService service;

	@Test
	public void everyCallReachesTheSignInStandIn() {
		assertNull(service.validateLogin("ann", "wrong", "web", "003", TENANT));
		UserSession byName = service.validateLogin("ann", "web", "003", TENANT);
		assertEquals("M1", byName.getUserPcode());
		assertEquals("U1", service.validateLoginMap("ann", "secret", "web", "003", "site", TENANT, null).getUserCode());
		Map<String, String> all = new HashMap<String, String>();
		all.put("userName", "ann");
		all.put("userPasswd", "secret");
		assertEquals("U1", service.validateLoginByAll(all).getUserCode());

		assertTrue(service.reLoadUserSession(byName.getTicketTokenid(), "theme", "dark", "003", TENANT).isSuccess());
		assertFalse(service.reLoadUserSession("nope", "theme", "dark", "003", TENANT).isSuccess());
		// The first sign-out of this token has to end it: the map call below expects loginOut to
		// be false for the same token.
		Map<String, Object> out = service.LoginOut(byName.getTicketTokenid(), "web", "003", TENANT);
		assertEquals(byName.getTicketTokenid(), out.get("oauthTokenToken"));
		assertEquals(Boolean.FALSE, service.LoginOutMap(byName.getTicketTokenid(), "web", "003", "site", TENANT, null).get("loginOut"));

		String token = service.login("ann", "secret", "web", "003", TENANT);
		assertNotNull(token);
		assertNull(service.login("ann", "wrong", "web", "003", TENANT));
		assertTrue(service.getLoginPage("/home", "web", "client7", TENANT).contains("client7"));
	}
}
