/*
 * Integration tests for the site controller under /web/cms/tginfo/: each test seeds data through
 * the backend, posts form parameters with the logged-in session, and checks the JSON reply and the
 * stored records. R is a per-run suffix that keeps names and codes distinct across runs against
 * the same store, APPS prevents seeding a product twice, and channel() writes the DisChannel cache
 * entries that channel-dependent saves look up. Tests cover upload, three save variants with their
 * duplicate checks, reads, updates, state changes, delete, content lists and cache loading.
 */
package cn.com.qj.bff.controller.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

import java.util.Base64;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import cn.com.qj.bff.BffTestBase;
import cn.com.qj.bff.common.bean.DisChannel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;

public class TginfoConTest extends BffTestBase {
	/**
	 * R is System.nanoTime in base 36, so each JVM run gets a fresh suffix for names, members and
	 * domains.
	 */
	static final String R = Long.toString(System.nanoTime(), 36), U = "/web/cms/tginfo/", CH = "DisChannel-memberCode";
	/**
	 * Static and shared by all tests in a run; Set.add returns false for a code already seeded,
	 * which skips the second seed.
	 */
	static final Set<String> APPS = new HashSet<String>();

	private void app(String code, String env) {
		if (APPS.add(code))
			seed("tm.proapp.saveProapp", "tmProappDomain", "{proappCode:'" + code + "',oauthEnvCode:'" + env + "',tenantCode:'00000000'}");
	}

	private JSONObject site(String json) {
		// Looks the new site up by the code seed returns, yielding the stored record rather than
		// the save reply.
		return rec(seed("cms.tginfo.saveTginfo", "cmsTginfoDomain", json));
	}

	private JSONObject rec(String code) {
		JSONArray l = records("cms.tginfo.queryTginfoPage", "{tginfoCode:'" + code + "'}");
		// Null when no site matches; otherwise only the first match is returned.
		return l.isEmpty() ? null : l.getJSONObject(0);
	}

	private JSONObject post(String path, String... kv) throws Exception {
		MockHttpServletRequestBuilder b = MockMvcRequestBuilders.post(U + path);
		// kv alternates names and values; an odd count throws ArrayIndexOutOfBoundsException on
		// the last name.
		for (int i = 0; i < kv.length; i += 2)
			b.param(kv[i], kv[i + 1]);
		return json(b);
	}

	private boolean ok(String path, String... kv) throws Exception {
		// getBooleanValue reads a missing success field as false.
		return post(path, kv).getBooleanValue("success");
	}

	private String msg(String path, String... kv) throws Exception {
		return post(path, kv).getString("msg");
	}

	private boolean has(JSONObject page, String s) {
		// Plain substring match on the serialized list, so a name contained in another name also
		// matches.
		return page.getJSONArray("list").toJSONString().contains(s);
	}

	private void channel(String member, String sort, String code) {
		// The field member-sort-tenant is what SpringmvcController.getChannelByMemRe reads when
		// the sort is 0; the by-channel save test writes sort 5 instead.
		SupDisUtil.setMap(CH, member + "-" + sort + "-" + TENANT, "{\"channelCode\":\"" + code + "\"}");
	}

	@Test
	public void uploadPicStoresFile() throws Exception {
		JSONObject f = json(multipart(U + "uploadPic.json").file(new MockMultipartFile("file", "p.png", "image/png", "PNG".getBytes()))
				.param("fileSort", "img"));
		assertEquals("p.png", f.getString("fileName"));
		assertTrue(f.getString("fileUrl").contains(f.getString("fileCode")));
		JSONObject s = records("fm.file.queryFilePage", "{fileCode:'" + f.getString("fileCode") + "'}").getJSONObject(0);
		assertEquals("img", s.getString("fileSort"));
		// The backend keeps the uploaded bytes as Base64 text under the fileSort that was posted.
		assertEquals(Base64.getEncoder().encodeToString("PNG".getBytes()), s.getString("fileContent"));
		// A request without a file part gets a reply that parses to null.
		assertNull(json(multipart(U + "uploadPic.json").param("fileSort", "img")));
	}

	@Test
	public void saveTginfoFillsProappAndUserRefusesSameName() throws Exception {
		app("P1", "envP1");
		// Only name and product are posted; the stored site gains the product's oauthEnvCode and
		// member code, parent member and member name from the logged-in user.
		JSONObject a = post("saveTginfo.json", "tginfoName", "s" + R, "proappCode", "P1");
		assertTrue(a.getBooleanValue("success"));
		JSONObject s = rec(a.getString("dataObj"));
		assertEquals("envP1", s.getString("oauthEnvCode"));
		assertEquals("M1", s.getString("memberCode"));
		assertEquals("M1", s.getString("memberMcode"));
		assertEquals("Ann Co", s.getString("memberName"));
		// Posting the same name and product again is refused with the duplicate-site message.
		assertEquals("该分公司站点已存在，无法重复添加，请刷新页面", msg("saveTginfo.json", "tginfoName", "s" + R, "proappCode", "P1"));
	}

	@Test
	public void saveTginfoByChannelNeedsChannel() throws Exception {
		app("P1", "envP1");
		String m = "c" + R;
		String[] p = { "tginfoName", m, "proappCode", "P1", "memberCode", m };
		// Without a sort-5 channel cached for the member the save is refused; once channel()
		// writes one, the saved site carries that channelCode while memberMcode still comes from
		// the session user.
		assertEquals("渠道信息异常", msg("saveTginfoByChannel.json", p));
		channel(m, "5", "C5" + R);
		JSONObject a = post("saveTginfoByChannel.json", p);
		assertTrue(a.getBooleanValue("success"));
		JSONObject s = rec(a.getString("dataObj"));
		assertEquals("C5" + R, s.getString("channelCode"));
		assertEquals(m, s.getString("memberCode"));
		assertEquals("M1", s.getString("memberMcode"));
	}

	@Test
	public void saveCmsTginfoChecksNameDomainType() throws Exception {
		app("003", "qjbff");
		String m = "x" + R, url = m + ".com";
		// Existing site whose domain the final assertion reuses without a member code.
		site("{tginfoName:'o" + R + "',tginfoCompanyurl:'o" + R + ".com'}"); // url known
		String[] p = { "tginfoName", m, "proappCode", "003", "memberCode", m, "tginfoCompanyurl", url, "tginfoUrl2", "{\"a\":\"1\"}" };
		// Refused first because the member has no sort-0 channel in the cache yet.
		assertEquals("渠道信息错误，请检查公司渠道信息!", msg("saveCmsTginfo.json", p));
		channel(m, "0", "C0" + R);
		JSONObject a = post("saveCmsTginfo.json", p);
		assertTrue(a.getBooleanValue("success"));
		JSONObject s = rec(a.getString("dataObj"));
		JSONObject u = JSON.parseObject(s.getString("tginfoUrl2"));
		// The stored tginfoUrl2 keeps the posted key a and gains titleshow false;
		// tginfoExchangeurl is copied from tginfoCompanyurl.
		assertEquals("false", u.getString("titleshow"));
		assertEquals("1", u.getString("a"));
		assertEquals("C0" + R, s.getString("channelCode"));
		assertEquals(url, s.getString("tginfoExchangeurl"));
		assertEquals("qjbff", s.getString("oauthEnvCode"));
		// Each repost changes p[1] (name), p[7] (domain) or p[5] (member) to reach the next
		// refusal message in turn; only the last pair uses a fresh member and so reaches the
		// domain check.
		assertEquals("站点名称已存在，无法添加", msg("saveCmsTginfo.json", p));
		p[1] = "y" + R;
		assertEquals("成员端已存在，无法添加", msg("saveCmsTginfo.json", p));
		p[7] = "y" + R + ".com";
		assertEquals("站点类型已存在，无法添加", msg("saveCmsTginfo.json", p));
		p[5] = "z" + R;
		p[7] = url;
		assertEquals("站点域名已存在，无法添加", msg("saveCmsTginfo.json", p));
		assertEquals("站点域名已存在，无法添加", msg("saveCmsTginfo.json", "tginfoName", "q" + R, "proappCode", "003", "tginfoCompanyurl", "o" + R + ".com"));
	}

	@Test
	public void readsSites() throws Exception {
		// Reuses the M1 sort-0 channel if the cache already holds one, otherwise writes a fresh
		// one, so the site's channelCode and the cache agree.
		DisChannel c = SupDisUtil.getMapJson(CH, "M1-0-" + TENANT, DisChannel.class);
		String n = "r" + R, ch = c == null ? "CR" + R : c.getChannelCode();
		if (c == null)
			channel("M1", "0", ch);
		String id = site("{tginfoName:'" + n + "',memberCode:'M1',memberMcode:'M1',goodsClass:'B2B',proappCode:'003',oauthEnvCode:'qjbff',"
				+ "channelCode:'" + ch + "'}").getString("tginfoId");
		assertEquals(n, post("getTginfo.json", "tginfoId", id).getString("tginfoName"));
		assertEquals(n, post("getTginfoForSc.json", "tginfoId", id).getString("tginfoName"));
		// Looked up by member code alone; passes only when this site is the one the controller
		// returns for M1.
		assertEquals(n, post("getTginfoForTOCom.json", "memberCode", "M1").getString("tginfoName"));
		assertEquals(1, post("queryTginfoPage.json", "tginfoName", n).getIntValue("total"));
		assertEquals(1, post("queryTginfoPageForSc.json", "tginfoName", n).getIntValue("total"));
		assertTrue(has(post("queryTginfoPageForPm.json"), n));
		assertTrue(has(post("queryTginfoPageForRen.json"), n));
		// goodsClass B2C excludes this B2B site from the list.
		assertFalse(has(post("queryTginfoPageForRen.json", "goodsClass", "B2C"), n));
		assertTrue(has(post("queryTginfoByUpcode.json"), n));
	}

	@Test
	public void updateTginfoNeedsOneProapp() throws Exception {
		app("P1", "envP1");
		JSONObject s = site("{tginfoName:'u" + R + "',proappCode:'P1'}");
		String id = s.getString("tginfoId");
		// A known product refreshes oauthEnvCode from that product; an unknown proappCode is
		// refused with the product-code error.
		assertTrue(ok("updateTginfo.json", "tginfoId", id, "tginfoName", "u2" + R, "proappCode", "P1"));
		s = rec(s.getString("tginfoCode"));
		assertEquals("u2" + R, s.getString("tginfoName"));
		assertEquals("envP1", s.getString("oauthEnvCode"));
		assertEquals("产品code错误.", msg("updateTginfo.json", "tginfoId", id, "proappCode", "none"));
	}

	@Test
	public void updateTginfoPlusMergesUrl2AndChecks() throws Exception {
		JSONObject s = site("{tginfoName:'v" + R + "',tginfoCompanyurl:'v" + R + ".com',tginfoUrl2:'{\"a\":\"1\"}'}");
		site("{tginfoName:'w" + R + "',tginfoCompanyurl:'w" + R + ".com',memberCode:'M1'}");
		String id = s.getString("tginfoId");
		// The posted tginfoUrl2 is merged into the stored one, so both key a and key b survive.
		assertTrue(ok("updateTginfoPlus.json", "tginfoId", id, "tginfoUrl2", "{\"b\":\"2\"}"));
		JSONObject u = JSON.parseObject(rec(s.getString("tginfoCode")).getString("tginfoUrl2"));
		assertEquals("1", u.getString("a"));
		assertEquals("2", u.getString("b"));
		// Taking another site's domain or name is refused, each with its own message.
		assertEquals("站点域名已存在，无法添加", msg("updateTginfoPlus.json", "tginfoId", id, "tginfoCompanyurl", "w" + R + ".com"));
		assertEquals("站点名称已存在，无法更新", msg("updateTginfoPlus.json", "tginfoId", id, "tginfoName", "w" + R));
	}

	@Test
	public void statesAndDeleteRefusedWithMenus() throws Exception {
		JSONObject s = site("{tginfoName:'d" + R + "'}");
		String id = s.getString("tginfoId"), code = s.getString("tginfoCode");
		// disable sets dataState 1 and enable sets 0; enabling an already enabled site fails, and
		// updateTginfoState then moves 0 to 2.
		assertTrue(ok("disableTginfoState.json", "tginfoId", id));
		assertEquals(1, rec(code).getIntValue("dataState"));
		assertTrue(ok("enableTginfoState.json", "tginfoId", id));
		assertEquals(0, rec(code).getIntValue("dataState"));
		assertFalse(ok("enableTginfoState.json", "tginfoId", id));
		assertTrue(ok("updateTginfoState.json", "tginfoId", id, "dataState", "2", "oldDataState", "0"));
		assertEquals(2, rec(code).getIntValue("dataState"));
		// A menu bound to the site blocks deletion and the record stays; a site without menus is
		// deleted and no longer found.
		seed("cms.tginfoMenu.saveTginfoMenu", "cmsTginfoMenuDomain", "{tginfoCode:'" + code + "'}");
		assertEquals("站点已绑定栏目,无法删除", msg("deleteTginfo.json", "tginfoId", id));
		assertTrue(rec(code) != null);
		s = site("{tginfoName:'e" + R + "'}");
		assertTrue(ok("deleteTginfo.json", "tginfoId", s.getString("tginfoId")));
		assertNull(rec(s.getString("tginfoCode")));
	}

	@Test
	public void contentListsOfPointMenus() throws Exception {
		String n = "k" + R, point = null;
		// Fixed code qjsite rather than an R-suffixed one; both content-list endpoints are
		// expected to list content under it.
		site("{tginfoName:'" + n + "',tginfoCode:'qjsite',memberCode:'M1'}");
		for (String op : new String[] { "point", "other" }) {
			String menu = seed("cms.tginfoMenu.saveTginfoMenu", "cmsTginfoMenuDomain", "{tginfoCode:'qjsite',menuOpcode:'" + op + "'}");
			String title = seed("cms.conttitle.saveConttitle", "cmsConttitleDomain", "{tginfoMenuCode:'" + menu + "'}");
			String cl = seed("cms.contlist.saveContlist", "cmsContlistDomain", "{conttitleCode:'" + title + "'}");
			// point keeps the content list seeded under the menu with menuOpcode point, created on
			// the first loop pass.
			point = point == null ? cl : point;
		}
		for (JSONObject a : new JSONObject[] { post("queryCmsContlist.json", "tginfoName", n), post("queryCmsContlistByRet.json") }) {
			// Both endpoints must return exactly one entry, the point one, so content under the
			// other menu is left out.
			assertEquals(1, a.getIntValue("total"));
			assertEquals(point, a.getJSONArray("list").getJSONObject(0).getString("contlistCode"));
		}
	}

	@Test
	public void loadcacheWritesSites() throws Exception {
		String code = site("{tginfoName:'l" + R + "'}").getString("tginfoCode");
		assertTrue(ok("loadcache.json"));
		// The cache field is code-tenant under CmsTginfo-tginfoCode, and its stored text must
		// contain the site name.
		assertTrue(SupDisUtil.getMap("CmsTginfo-tginfoCode", code + "-" + TENANT).contains("l" + R));
	}
}
