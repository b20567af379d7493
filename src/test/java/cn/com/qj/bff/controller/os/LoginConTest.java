package cn.com.qj.bff.controller.os;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

import cn.com.qj.bff.BffTestBase;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.alibaba.fastjson.JSONObject;

public class LoginConTest extends BffTestBase {

	@Test
	public void goodLoginGivesSessionThatNextRequestSees() throws Exception {
		// The session from the base class must already hold user U1 before any request is made
		// here.
		assertEquals("U1", ((cn.com.qj.bff.core.auth.UserSession) session.getAttribute(SpringmvcController.USER_SESSION)).getUserCode());
		JSONObject saved = json(post("/web/dis/channel/saveChannel.json").param("channelName", "North").param("channelSort", "1"));
		assertTrue(saved.getBooleanValue("success"));
		JSONObject page = json(get("/web/dis/channel/queryChannelPage.json"));
		// North is expected to be the first channel in the page, so no other channel may be stored
		// ahead of it.
		JSONObject north = page.getJSONArray("list").getJSONObject(0);
		assertEquals("North", north.getString("channelName"));
		JSONObject channel = json(get("/web/dis/channel/getChannel.json").param("channelId", north.getString("channelId")));
		assertEquals("North", channel.getString("channelName"));
		// With the same session but no channelId, getChannel must answer an empty body rather than
		// a record.
		assertEquals("", mvc.perform(get("/web/dis/channel/getChannel.json").session(session)).andReturn().getResponse().getContentAsString());
	}

	@Test
	public void loginGivesTheKnownSessionANewId() throws Exception {
		MockHttpSession known = new MockHttpSession();
		String id = known.getId();
		mvc.perform(post("/web/os/login/login.json").param("userName", "ann").param("userPasswd", "secret").session(known));
		// Login must change the session id of a session it was handed, while keeping that same
		// session object.
		assertNotEquals(id, known.getId());
		assertEquals("U1", ((cn.com.qj.bff.core.auth.UserSession) known.getAttribute(SpringmvcController.USER_SESSION)).getUserCode());
	}

	@Test
	public void wrongPasswordGivesNoSession() throws Exception {
		JSONObject answer = json(post("/web/os/login/login.json").param("userName", "ann").param("userPasswd", "wrong"));
		assertFalse(answer.getBooleanValue("success"));
		// A failed login must not create a session, so a request sent without one still has none
		// afterwards.
		assertNull(mvc.perform(post("/web/os/login/login.json").param("userName", "ann").param("userPasswd", "wrong"))
				.andReturn().getRequest().getSession(false));
	}

	@Test
	public void logoutEndsTheSession() throws Exception {
		assertTrue(json(post("/web/os/login/logout.json")).getBooleanValue("success"));
		// Logout has to invalidate the session object itself, not only remove the user from it.
		assertTrue(session.isInvalid());
	}
}
