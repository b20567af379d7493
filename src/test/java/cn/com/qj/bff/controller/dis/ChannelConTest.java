/*
 * Tests the distribution-channel handlers under /web/dis/channel/ while logged in as user cc,
 * whose userPcode is CCM1. A one-time setup seeds two users, a company, sales channel CCCH1 with
 * goods definition CCDG1, and one scope value. Before each test the session is replaced by a fresh
 * login. call and raw post session-bound requests, names joins channel names from a list or page
 * reply, ok and refused assert the success flag and message, and load asks the base class's
 * service to run a cache-loading service by code.
 */
package cn.com.qj.bff.controller.dis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.nio.charset.StandardCharsets;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import cn.com.qj.bff.BffTestBase;
import cn.com.qj.bff.common.send.PostParamMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;

public class ChannelConTest extends BffTestBase {
	/**
	 * CHQ is the stored channel page query used to check what handlers wrote.
	 */
	static final String P = "/web/dis/channel/", CH = "CCCH1", DG = "CCDG1", CHQ = "dis.channel.queryChannelPage";
	/**
	 * Static so the shared rows are seeded once even though JUnit creates an instance per test.
	 */
	static boolean ready;

	@Before
	public void cc() throws Exception {
		if (!ready) {
			ready = true;
			seed("um.user.saveUser", "umUserDomain", "{userName:'cc',userPwd:'p',userCode:'CCU1',userPcode:'CCM1'}");
			seed("um.user.saveUser", "umUserDomain", "{userName:'cc2',userPwd:'p',userCode:'CCU2',userPcode:'CCM2'}");
			seed("um.user.saveUserinfo", "umUserinfoDomain", "{userinfoCode:'CCM1',userinfoCompname:'CC Co'}");
			ch("{channelCode:'" + CH + "',channelName:'CCSale',channelSort:'0',memberCode:'CCM1',memberMcode:'CCM1'}");
			seed("dis.dgoods.saveDgoods", "disDgoodsDomain", "{dgoodsCode:'" + DG + "',channelCode:'" + CH + "',channelName:'CCSale',memberCode:'CCM1'}");
			scope("CCMS1");
		}
		// The login runs before every test, so a test that switches to cc2 does not carry that
		// session into the next one.
		login("cc");
	}

	void login(String u) throws Exception {
		// getSession(false) returns the session the login request created, or null if it created
		// none.
		session = (MockHttpSession) mvc.perform(post("/web/os/login/login.json").param("userName", u).param("userPasswd", "p"))
				.andReturn().getRequest().getSession(false);
	}

	JSONObject ch(String json) {
		// The value seed returns is taken as the channel code, and the stored row is read back so
		// callers get its channelId.
		return records(CHQ, "{channelCode:'" + seed("dis.channel.saveChannel", "disChannelDomain", json) + "'}").getJSONObject(0);
	}

	void scope(String v) {
		seed("dis.dgoods.saveDgoodsScopelist", "disDgoodsScopelistDomain", "{dgoodsCode:'" + DG + "',dgoodsScopelistValue:'" + v + "'}");
	}

	void load(String code) {
		// Sends a message naming the service code through the base class's htmlIBaseService; tests
		// use it to rebuild caches.
		htmlIBaseService.sendMesReBean(new PostParamMap<String, Object>(code));
	}

	JSONObject call(String h, String... kv) throws Exception {
		return JSON.parseObject(raw(h, kv));
	}

	String raw(String h, String... kv) throws Exception {
		MockHttpServletRequestBuilder b = post(P + h + ".json").session(session);
		for (int i = 0; i < kv.length; i += 2) b.param(kv[i], kv[i + 1]);
		// Decoded as UTF-8 so the Chinese refusal messages compare correctly.
		return mvc.perform(b).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
	}

	String names(String h, String... kv) throws Exception {
		String s = raw(h, kv);
		// Some handlers answer a bare array and others a page object with list; the first
		// character tells them apart.
		JSONArray a = s.startsWith("[") ? JSON.parseArray(s) : JSON.parseObject(s).getJSONArray("list");
		return a.stream().map(o -> ((JSONObject) o).getString("channelName")).collect(Collectors.joining(","));
	}

	void ok(JSONObject r) {
		assertTrue(r.toJSONString(), r.getBooleanValue("success"));
	}

	void refused(JSONObject r, String msg) {
		assertFalse(r.getBooleanValue("success"));
		assertEquals(msg, r.getString("msg"));
	}

	@Test
	public void updateRefusesTakenNameAndDeleteRemoves() throws Exception {
		String a = ch("{channelName:'CC-A'}").getString("channelId");
		String b = ch("{channelName:'CC-B'}").getString("channelId");
		// The taken-name check applies to both updateChannel and updateChannelFromZx, with the
		// same message.
		refused(call("updateChannel", "channelId", a, "channelName", "CC-B"), "渠道名称已存在， 请重新填写");
		refused(call("updateChannelFromZx", "channelId", a, "channelName", "CC-B"), "渠道名称已存在， 请重新填写");
		// Renaming a channel to its own name is accepted.
		ok(call("updateChannelSale", "channelId", a, "channelName", "CC-A"));
		ok(call("updateChaFromZxBySer", "channelId", a, "channelName", "CC-A2", "channelType", "2"));
		JSONObject r = records(CHQ, "{channelId:" + a + "}").getJSONObject(0);
		assertEquals("CC-A2", r.getString("channelName"));
		assertEquals("2", r.getString("channelType"));
		ok(call("deleteChannel", "channelId", b));
		// After deletion, getChannel writes an empty body.
		assertEquals("", raw("getChannel", "channelId", b));
	}

	@Test
	public void stateEnableAndStop() throws Exception {
		String id = ch("{channelName:'CC-S',memberCode:'CCS'}").getString("channelId"), f = "{channelId:" + id + "}";
		// updateChannelState stops the channel; enableChannelStore returns it to 0, and
		// disconChaFromZxBySer sets -1 again.
		ok(call("updateChannelState", "channelId", id, "dataState", "-1", "oldDataState", "0"));
		ok(call("enableChannelStore", "channelId", id));
		assertEquals(0, records(CHQ, f).getJSONObject(0).getIntValue("dataState"));
		ok(call("disconChaFromZxBySer", "channelId", id));
		assertEquals(-1, records(CHQ, f).getJSONObject(0).getIntValue("dataState"));
		// disconChannel is refused on a channel that is already at -1, while enableChannelSale
		// accepts it.
		assertFalse(call("disconChannel", "channelId", id).getBooleanValue("success"));
		ok(call("enableChannelSale", "channelId", id));
	}

	@Test
	public void listsSetSortOrType() throws Exception {
		// Four channels of member CCL differ only in sort and type; each query's expected name
		// list shows which rows it selects. For example, queryChannelThirdParty returns both
		// type-2 channels, L2 and L8.
		ch("{channelName:'L0',memberCode:'CCL',channelSort:'0',channelType:'1',goodsClass:'B2B'}");
		ch("{channelName:'L9',memberCode:'CCL',channelSort:'9',channelType:'0',goodsClass:'B2C'}");
		ch("{channelName:'L2',memberCode:'CCL',channelSort:'2',channelType:'2'}");
		ch("{channelName:'L8',memberCode:'CCL',channelSort:'8',channelType:'2'}");
		assertEquals("L0", names("queryChannelPageSale", "memberCode", "CCL"));
		assertEquals("L0", names("queryChannelFromConfigPageStore", "memberCode", "CCL"));
		assertEquals("L2", names("queryChannelPageFromZx", "memberCode", "CCL"));
		assertEquals("L2,L8", names("queryChannelThirdParty", "memberCode", "CCL"));
		assertEquals("L8", names("querySaleChannelStr", "memberCode", "CCL"));
		assertEquals("L2", names("queryChaFromZxBySer", "memberCode", "CCL"));
		assertEquals("L0,L9,L2,L8", names("queryChannelBySer", "memberCode", "CCL"));
		assertEquals("L0", names("queryChannelPageBySSStr", "memberCode", "CCL"));
		assertEquals("L0,L2", names("querySaleChannel", "memberCode", "CCL"));
		// Without memberCode the results come from the session company CCM1, whose only channel is
		// CCSale, so L0 is absent despite its sort 0.
		assertEquals("CCSale", names("querySaleChannelPage", "channelSort", "0"));
		assertEquals("CCSale", names("queryChannelPageByMemberMoce"));
		ch("{channelCode:'CCN',channelName:'North',channelSort:'1'}");
		// The name filter matches part of North, while code filter CC matches nothing even though
		// CCN starts with it.
		assertEquals("North", names("queryChannelPage", "channelName", "Nor"));
		assertEquals("", names("queryChannelPage", "channelCode", "CC"));
	}

	@Test
	public void dealerChannels() throws Exception {
		ok(call("saveDealerChannel", "disChannelDomainJson", "{channelCode:'CCD1',channelName:'CC-D'}"));
		JSONObject r = records(CHQ, "{channelCode:'CCD1'}").getJSONObject(0);
		// The handler fills type 3 and sort 3, and takes member code, name and parent fields from
		// the logged-in user cc and its company.
		assertEquals("3/3/CCM1/cc/CCM1/CC Co", r.getString("channelType") + "/" + r.getString("channelSort") + "/" + r.getString("memberCode")
				+ "/" + r.getString("memberName") + "/" + r.getString("memberMcode") + "/" + r.getString("memberMname"));
		ok(call("updateDealerChannel", "disChannelDomainJson", "{channelId:" + r.get("channelId") + ",channelName:'CC-D2'}"));
		assertEquals("CC-D2", names("queryDealerChannelPage", "channelCode", "CCD1"));
		assertEquals("CC-D2", names("querySaveDealerChannelPage", "memberCode", "CCM1"));
		ok(call("deleteDealerChannelByCode", "channelCode", "CCD1"));
		assertTrue(records(CHQ, "{channelCode:'CCD1'}").isEmpty());
	}

	@Test
	public void channelCacheLoad() throws Exception {
		// Preset to {} so the assertion proves that queryCompanyLoadCache rewrote the entry; the
		// key joins member, 0 and tenant.
		SupDisUtil.setMap("DisChannel-memberCode", "CCM1-0-" + TENANT, "{}");
		ok(call("queryCompanyLoadCache"));
		assertEquals(CH, JSON.parseObject(SupDisUtil.getMap("DisChannel-memberCode", "CCM1-0-" + TENANT)).getString("channelCode"));
	}

	@Test
	public void syncGoodsChecksCacheAndRefusesRepeat() throws Exception {
		// A preset sync-cache entry and a saveDgoodsTime flag of 60 are needed before the sync
		// handler runs.
		SupDisUtil.setMap("sendSaveDgoodsUpdatecache", TENANT + "-" + CH, "{}");
		SupDisUtil.setMap("DdFalgSetting-key", TENANT + "-saveDgoodsTime-saveDgoodsTime", "60");
		load("dis.dgoods.queryDgoodLoadCache");
		// Adding scope CCX after the goods cache is loaded leaves the cache stale, so the sync is
		// refused until the cache is reloaded.
		scope("CCX");
		refused(call("sendSaveDgoodsUpdate", "channelCode", CH), "渠道商品缓存异常，请联系管理员刷新缓存后再重试!");
		load("dis.dgoods.queryDgoodLoadCache");
		ok(call("sendSaveDgoodsUpdate", "channelCode", CH));
		// A second sync straight after a successful one is refused as a repeat.
		refused(call("sendSaveDgoodsUpdate", "channelCode", CH), "商品同步中,请勿重复点击");
		ok(call("saveChannelEx", "channelCode", CH));
		// The two syncs that succeeded, the send and saveChannelEx, leave two update records for
		// CCCH1.
		assertEquals(2, records("dis.channel.queryDgoodsUpdatePage", "{channelCode:'" + CH + "'}").size());
	}

	@Test
	public void mscOfChannelGoodsAndUrl() throws Exception {
		seed("msc.mschannel.saveMschannel", "mscMschannelDomain", "{mschannelCode:'CCMS1',mschannelName:'Fresh'}");
		seed("msc.mschannel.saveMschannel", "mscMschannelDomain", "{mschannelCode:'CCMS2',mschannelName:'Other'}");
		load("dis.channel.queryChannelLoadCache");
		load("dis.dgoods.queryDgoodLoadCache");
		// Only CCMS1 is returned, the value seeded as CCDG1's scope in setup; CCMS2 has no scope
		// row.
		JSONArray a = JSON.parseArray(raw("getMscByDisChaCode"));
		assertEquals(1, a.size());
		assertEquals("CCMS1", a.getJSONObject(0).getString("mschannelCode"));
		// The URL is a relative authorize path carrying channel code, name, member and tenant.
		assertEquals("/oauth/authorize?channelCode=CCCH1&channelName=CCSale&memberCode=CCM1&tenantCode=" + TENANT,
				call("getUrl", "channelCode", CH, "memberCode", "CCM1").getString("dataObj"));
	}

	@Test
	public void goodsBecomeScopeLists() throws Exception {
		seed("rs.resourceGoods.saveResourceGoods", "rsResourceGoodsDomain", "{goodsId:9901,goodsNo:'CCG1',goodsName:'Apple',pricesetNprice:5}");
		seed("rs.resourceGoods.saveResourceGoods", "rsResourceGoodsDomain", "{goodsId:9902,goodsNo:'CCG2',goodsName:'Pear'}");
		load("dis.channel.queryChannelLoadCache");
		// Posted goods ids become goodsNo scope rows. Resubmitting 9901 neither duplicates it nor
		// removes 9902, so two rows remain.
		ok(call("saveOrUpdateDgoodsScopelistBatch", "paramJson", "[9901,9902]"));
		ok(call("saveOrUpdateDgoodsScopelistBatch", "paramJson", "[9901]"));
		JSONArray s = records("dis.dgoods.queryDgoodsScopelistPage", "{dgoodsCode:'" + DG + "',dgoodsScopelistType:'goodsNo'}");
		assertEquals(2, s.size());
		assertEquals("CCG1/Apple/CCCH1/5", s.getJSONObject(0).getString("dgoodsScopelistValue") + "/" + s.getJSONObject(0).getString("dgoodsScopelistValuen")
				+ "/" + s.getJSONObject(0).getString("channelCode") + "/" + s.getJSONObject(0).getString("pricesetNprice"));
		// An unknown goods id is refused; user cc2's member CCM2 owns no channel, so that user is
		// refused as well.
		refused(call("saveOrUpdateDgoodsScopelistBatch", "paramJson", "[9999]"), "未查询到商品信息");
		login("cc2");
		refused(call("saveOrUpdateDgoodsScopelistBatch", "paramJson", "[9901]"), "未查询到渠道信息");
	}
}
