/*
 * Covers the channel goods-definition handlers under /web/dis/dgoods/: definitions per channel,
 * scope lists in single, group and batch form, Excel and zip exports, display settings, cache
 * loading, and a search over scope lists. It also makes direct calls on the autowired
 * DisDgoodsService. dgoods seeds a channel and saves its definition through the handler, returning
 * the code later steps filter by. p builds a POST from name/value pairs, ok asserts success, body
 * and arr read replies with the session, and one and scopes read stored rows. me logs in as user
 * dcu, creating that user on first use, for handlers that take the member from the session.
 */
package cn.com.qj.bff.controller.dis;

import static org.junit.Assert.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipFile;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.util.StreamUtils;

import cn.com.qj.bff.BffTestBase;
import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.domain.dis.*;
import cn.com.qj.bff.service.dis.DisDgoodsService;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;

public class DgoodsConTest extends BffTestBase {

	@Autowired
	private DisDgoodsService service;

	/**
	 * kv is read in pairs as name, value; no session is attached here, only in body.
	 */
	private MockHttpServletRequestBuilder p(String h, String... kv) {
		MockHttpServletRequestBuilder b = post("/web/dis/dgoods/" + h + ".json");
		for (int i = 0; i < kv.length; i += 2) b.param(kv[i], kv[i + 1]);
		return b;
	}

	private JSONObject ok(String h, String... kv) throws Exception {
		JSONObject r = json(p(h, kv));
		// The whole reply is the failure message, so a refused call shows its msg.
		assertTrue(r.toJSONString(), r.getBooleanValue("success"));
		return r;
	}

	private String body(MockHttpServletRequestBuilder b) throws Exception {
		return mvc.perform(b.session(session)).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
	}

	private JSONArray arr(MockHttpServletRequestBuilder b) throws Exception {
		return JSON.parseArray(body(b));
	}

	private JSONObject one(String code, String f) {
		return records(code, f).getJSONObject(0);
	}

	/** channel + its goods definition (saved by the handler); answers the dgoodsCode */
	private String dgoods(String c, String more) throws Exception {
		// more is spliced in as extra JSON pairs. A repeated key resolves to the later value, so
		// dgoods("DC3", "channelSort:'2',…") stores sort 2, as scopeLists expects.
		seed("dis.channel.saveChannel", "disChannelDomain", "{channelCode:'" + c + "',channelName:'N" + c + "',channelSort:'1',memberName:'MN'," + more + "}");
		return ok("saveDgoods", "channelId", one("dis.channel.queryChannelPage", "{channelCode:'" + c + "'}").getString("channelId")).getString("dataObj");
	}

	private JSONArray scopes(String f) {
		return records("dis.dgoods.queryDgoodsScopelistPage", f);
	}

	private void me() throws Exception {
		// Creates dcu only when absent, since several tests call me.
		if (records("um.user.queryUserPage", "{userName:'dcu'}").isEmpty())
			seed("um.user.saveUser", "umUserDomain", "{userName:'dcu',userPwd:'p',userCode:'DCU',userPcode:'DCM'}");
		session = (MockHttpSession) mvc.perform(post("/web/os/login/login.json").param("userName", "dcu").param("userPasswd", "p")).andReturn().getRequest().getSession(false);
	}

	@Test
	public void goodsDefinitionOfChannel() throws Exception {
		String code = dgoods("DC1", "memberCode:'DCM1'");
		// A second save for the same channel answers the repeated-click message instead of
		// creating a definition.
		JSONObject again = json(p("saveDgoodsSale", "channelId", one("dis.channel.queryChannelPage", "{channelCode:'DC1'}").getString("channelId")));
		assertEquals("操作已成功， 请勿频繁点击！", again.getString("msg"));
		JSONObject d = json(p("getDgoodsByChannelId", "channelCode", "DC1"));
		assertEquals(code, d.getString("dgoodsCode"));
		assertEquals("DCM1", d.getString("memberCode"));
		assertEquals("1", d.getString("channelSort"));
		assertEquals(TENANT, d.getString("tenantCode"));
		assertEquals(code, json(p("getDgoodsByChaIdBySer", "channelCode", "DC1", "tenantCode", TENANT)).getString("dgoodsCode"));
		// Without a channel code this handler's reply parses to null.
		assertNull(json(p("getByChannelIdFromZx")));
		String id = d.getString("dgoodsId");
		// saveDgoodsStore given an existing dgoodsId updates that row, here setting dgoodsSync to
		// 2.
		ok("saveDgoodsStore", "dgoodsId", id, "dgoodsSync", "2");
		ok("updateDgoods", "dgoodsId", id, "memberName", "Z");
		d = json(p("getDgoods", "dgoodsId", id));
		assertEquals("2", d.getString("dgoodsSync"));
		assertEquals("Z", d.getString("memberName"));
		assertEquals(1, json(p("queryDgoodsPage", "channelCode", "DC1")).getIntValue("total"));
		ok("updateDgoodsState", "dgoodsId", id, "dataState", "1", "oldDataState", "0");
		// The same change repeated is refused, because the row is already at 1 rather than
		// oldDataState 0.
		assertFalse(json(p("updateDgoodsState", "dgoodsId", id, "dataState", "1", "oldDataState", "0")).getBooleanValue("success"));
		ok("deleteDgoods", "dgoodsId", id);
		assertTrue(records("dis.dgoods.queryDgoodsPage", "{channelCode:'DC1'}").isEmpty());
	}

	@Test
	public void scopeLists() throws Exception {
		String d2 = dgoods("DC2", "memberCode:'DCM2'"), d3 = dgoods("DC3", "channelSort:'2',channelType:'T'");
		// Rows locate their channel by code or by name (NDC3 is the name dgoods gives DC3) and
		// take its definition code, member, sort and type.
		ok("saveDgoodsScopeList", "paramStr", "[{channelCode:'DC2',dgoodsScopelistValue:'K1'},{channelName:'NDC3',dgoodsScopelistValue:'K2',dgoodsScopeCode:'DCS'}]");
		JSONArray l = arr(p("queryByDgoodsCode", "dgoodsCode", d2));
		assertEquals("K1:DCM2", l.getJSONObject(0).getString("dgoodsScopelistValue") + ":" + l.getJSONObject(0).getString("memberCode"));
		assertEquals(1, arr(p("queryByDgCodeFromZxBySer", "dgoodsCode", d2)).size());
		JSONObject k2 = one("dis.dgoods.queryDgoodsScopelistPage", "{dgoodsScopelistValue:'K2'}");
		assertEquals("DC3:" + d3 + ":2:T", k2.getString("channelCode") + ":" + k2.getString("dgoodsCode") + ":" + k2.getString("channelSort") + ":" + k2.getString("channelType"));
		// A row naming an unknown channel is refused, and an unparsable paramStr yields the text
		// null as msg.
		assertFalse(json(p("saveDgoodsScopeListBySer", "paramStr", "[{channelCode:'DCX'}]")).getBooleanValue("success"));
		assertEquals("null", json(p("saveDgoodsScopeList", "paramStr", "not-json")).getString("msg"));
		// Group DCG lists DC2 and DC3. The group save writes K3 for each listed channel, checked
		// here on DC3.
		seed("um.group.saveGroupList", "umGroupListDomain", "{groupCode:'DCG',memberScode:'DC2',memberSname:'a'}");
		seed("um.group.saveGroupList", "umGroupListDomain", "{groupCode:'DCG',memberScode:'DC3',memberSname:'b'}");
		ok("saveDgoodsScopeListGroup", "paramStr", "[{dgoodsScopelistValue:'K3'}]", "groupCode", "DCG");
		assertEquals(d3, one("dis.dgoods.queryDgoodsScopelistPage", "{dgoodsScopelistValue:'K3',channelCode:'DC3'}").getString("dgoodsCode"));
		// A group whose only member, DCX, has no channel is refused.
		seed("um.group.saveGroupList", "umGroupListDomain", "{groupCode:'DCH',memberScode:'DCX',memberSname:'x'}");
		assertFalse(json(p("saveDgoodsScopeListGroup", "paramStr", "[{dgoodsScopelistValue:'K4'}]", "groupCode", "DCH")).getBooleanValue("success"));
		String id = one("dis.dgoods.queryDgoodsScopelistPage", "{dgoodsScopelistValue:'K1'}").getString("dgoodsScopelistId");
		ok("updateDgoodsScopelist", "dgoodsScopelistId", id, "dgoodsScopelistValuen", "Tea");
		assertEquals("Tea", json(p("getDgoodsScopelist", "dgoodsScopelistId", id)).getString("dgoodsScopelistValuen"));
		// d2 now holds K1 and K3.
		assertEquals(2, json(p("queryDgoodsScopelistPage", "dgoodsCode", d2)).getIntValue("total"));
		ok("deleteDgoodsScopelist", "dgoodsScopelistId", id);
		// Removes K2 by its scope code DCS, leaving only K3 under each definition.
		ok("deleteDgoodsScopelistByScopeCode", "dgoodsScopeCode", "DCS");
		// Two codes joined with a comma match rows of either definition.
		assertEquals(2, scopes("{dgoodsCode:'" + d2 + "," + d3 + "'}").size());
		// The batch delete takes the ids as one comma-joined string.
		ok("deleteBatchDgoodsScopelist", "dgoodsScopelistIdList", scopes("{dgoodsCode:'" + d2 + "'}").getJSONObject(0).getString("dgoodsScopelistId") + ","
				+ scopes("{dgoodsCode:'" + d3 + "'}").getJSONObject(0).getString("dgoodsScopelistId"));
		assertTrue(scopes("{dgoodsCode:'" + d2 + "," + d3 + "'}").isEmpty());
	}

	@Test
	public void exportScopeLists() throws Exception {
		seed("dis.dgoods.saveDgoodsScopelist", "d", "{dgoodsCode:'DCE',channelName:'East',dgoodsScopelistValue:'E1',pricesetNprice:9.5}");
		// The second row is stopped, so the export's state column should show a different label
		// from the first row.
		seed("dis.dgoods.saveDgoodsScopelist", "d", "{dgoodsCode:'DCE',channelName:'East',dgoodsScopelistValue:'E2',dataState:-1}");
		// With exportFlag the handler writes the workbook to target/test-export and the reply is
		// ignored.
		body(p("queryDgoodsScopelistPage", "exportFlag", "true", "dgoodsCode", "DCE"));
		try (HSSFWorkbook w = new HSSFWorkbook(new FileInputStream("target/test-export/渠道商品信息.xls"))) {
			Row h = w.getSheetAt(0).getRow(0), r = w.getSheetAt(0).getRow(1);
			// Column 0 holds the channel name, 2 the scope value, 6 the price and 8 the state
			// label.
			assertEquals("渠道名称|状态", h.getCell(0) + "|" + h.getCell(8));
			assertEquals("East|E1|9.5|启用", r.getCell(0) + "|" + r.getCell(2) + "|" + r.getCell(6) + "|" + r.getCell(8));
			assertEquals("停用", w.getSheetAt(0).getRow(2).getCell(8).toString());
		}
	}

	@Test
	public void displaySettings() throws Exception {
		String d = dgoods("DC4", "memberCode:'DCM4'");
		String ups = ",disDgoodsuplistDomainList:[{channelCode:'DC4',skuNo:'S4',dgoodsuplistName:'U'},{channelCode:'DC4',skuNo:'S5'}]";
		String rel = "{channelCode:'DC4',disDgoodsScopelistDomainList:[{channelCode:'DC4',dgoodsScopelistType:'skuNo',dgoodsScopelistValue:'S4'}]" + ups;
		// Without a file list the save is refused, and the definition's dgoodsSync stays unset.
		assertEquals("参数不完整", json(p("saveDgoodsConfRel", "paramStr", rel + "}")).getString("msg"));
		assertNull(one("dis.dgoods.queryDgoodsPage", "{dgoodsCode:'" + d + "'}").getString("dgoodsSync"));
		// Unparsable input gets a different refusal message from incomplete input.
		assertEquals("转换失败", json(p("saveDgoodsConfRel", "paramStr", "not-json")).getString("msg"));
		// The Str variant with a file list succeeds and sets the definition's dgoodsSync to 1.
		ok("saveDgoodsConfRelStr", "paramStr", rel + ",disDgoodsuplistFileDomainList:[{channelCode:'DC4',skuNo:'S4',dgoodsuplistFileUrl:'a.jpg'}]}");
		assertEquals("1", one("dis.dgoods.queryDgoodsPage", "{dgoodsCode:'" + d + "'}").getString("dgoodsSync"));
		JSONObject q = json(p("queryDgoodsConfRelToDistributor", "channelCode", "DC4", "skuNo", "S4"));
		assertEquals(d, q.getString("dgoodsCode"));
		// Of the two uplist rows only S4's matches skuNo S4; the scope row carries the channel's
		// member DCM4.
		assertEquals(1, q.getJSONArray("disDgoodsuplistReDomains").size());
		assertEquals("U", q.getJSONArray("disDgoodsuplistReDomains").getJSONObject(0).getString("dgoodsuplistName"));
		assertEquals("a.jpg", q.getJSONArray("disDgoodsuplistFileReDomains").getJSONObject(0).getString("dgoodsuplistFileUrl"));
		assertEquals("DCM4", q.getJSONArray("disDgoodsScopelistReDomains").getJSONObject(0).getString("memberCode"));
		// Without a skuNo this handler's reply parses to null.
		assertNull(json(p("queryDgoodsConfRel", "channelCode", "DC4")));
	}

	@Test
	public void scopeListsOfMerchant() throws Exception {
		// Here the channel's memberCcode is DCM, and the by-member lookups below find M5 through
		// that value.
		String d = dgoods("DC5", "memberCcode:'DCM'");
		seed("dis.dgoods.saveDgoodsScopelist", "d", "{dgoodsCode:'" + d + "',dgoodsScopelistValue:'M5'}");
		assertEquals("M5", arr(p("queryDgoScolisByCodeFromRepRel", "memberCode", "DCM", "tenantCode", TENANT)).getJSONObject(0).getString("dgoodsScopelistValue"));
		// Without tenantCode the reply parses to null.
		assertNull(json(p("queryDgoScolisByCodeFromRepRel", "memberCode", "DCM")));
		// dcu's userPcode DCM lets the parameterless variant find the same scope value.
		me();
		assertEquals("M5", arr(p("queryDgoScolisByCode")).getJSONObject(0).getString("dgoodsScopelistValue"));
	}

	@Test
	public void imageZip() throws Exception {
		File img = File.createTempFile("dcimg", ".jpg");
		// Arbitrary bytes, compared byte for byte after the round trip through the zip.
		byte[] png = { (byte) 0x89, 80, (byte) 0xff, 0 };
		Files.write(img.toPath(), png);
		// One goods record lists the picture twice under sku DS6 and 100 more list it once each,
		// so 2 + 100 = 102 entries.
		seed("cmc.disGoods.saveSendGoods", "d", "{memberCode:'DCM6',skus:'[{\"sku_id\":\"DS6\"}]',picture:'" + img.toURI() + "," + img.toURI() + "'}");
		for (int i = 0; i < 100; i++)
			seed("cmc.disGoods.saveSendGoods", "d", "{memberCode:'DCM6',skus:'[{\"sku_id\":\"DZ" + i + "\"}]',picture:'" + img.toURI() + "'}");
		ok("queryExportImageZip", "memberCode", "DCM6");
		try (ZipFile z = new ZipFile("target/test-export/图片压缩.zip")) {
			assertEquals(102, z.size());
			// Entries are named by sku folder and picture position, so the first DS6 picture is
			// DS6/1.jpg.
			assertArrayEquals(png, StreamUtils.copyToByteArray(z.getInputStream(z.getEntry("DS6/1.jpg"))));
		}
	}

	@Test
	public void loadCache() throws Exception {
		String d = dgoods("DC7", "memberCode:'DCM7'");
		// seed returns the scope row's code, which later appears as a key in the cached scope map.
		String s = seed("dis.dgoods.saveDgoodsScopelist", "d", "{dgoodsCode:'" + d + "',dgoodsScopelistValue:'C7'}");
		ok("queryDgoodLoadCache");
		// The definition is cached under channel-tenant and its scope list under definition code
		// and tenant.
		assertEquals(d, SupDisUtil.getMapJson("DisDgoods-channelCode", "DC7-" + TENANT, DisDgoodsReDomain.class).getDgoodsCode());
		assertEquals("C7", SupDisUtil.getMapListJson("DisDgoodsScopelist-DgoodsCode", d + "-" + TENANT, DisDgoodsScopelistReDomain.class).get(0).getDgoodsScopelistValue());
		assertTrue(SupDisUtil.getMapAll("DisDgoodsScopelist-DgoodsCode-" + d + "-" + TENANT).containsKey(s));
	}

	@Test
	public void searchScopeListsOfUsersChannel() throws Exception {
		dgoods("DC8", "memberCode:'DCM',channelSort:'0'");
		// Reloads the channel cache after seeding DC8 and before the scope save.
		htmlIBaseService.sendMesReBean(new PostParamMap<String, Object>("dis.channel.queryChannelLoadCache"));
		ok("saveDgoodsScopeList", "paramStr", "[{channelCode:'DC8',dgoodsScopelistValue:'S8',dgoodsScopelistValuen:'Red Tea'},{channelCode:'DC8',dgoodsScopelistValue:'S9',dgoodsScopelistValuen:'Green'}]");
		// Search documents: S8 and S9 in DC8, and S8 in DCX.
		for (String doc : new String[] { "DC8',skuNo:'S8',goodsName:'Red Tea", "DC8',skuNo:'S9',goodsName:'Green", "DCX',skuNo:'S8',goodsName:'Red Tea" })
			seed("es.searchengine.saveSearchDoc", "d", "{bizType:'sku',channelCode:'" + doc + "'}");
		me();
		JSONObject all = json(p("queryCsDgoodsScopelistPage"));
		// User dcu sees two rows, and the goodsName filter narrows them to the S8 row whose id
		// matches the stored scope row.
		assertEquals(2, all.getIntValue("total"));
		JSONObject tea = json(p("queryCsDgoodsScopelistPage", "goodsName", "Red Tea"));
		assertEquals(1, tea.getIntValue("total"));
		assertEquals(one("dis.dgoods.queryDgoodsScopelistPage", "{dgoodsScopelistValue:'S8'}").get("dgoodsScopelistId"), tea.getJSONArray("list").getJSONObject(0).get("dgoodsScopelistId"));
	}

	@Test
	public void unusedServiceCallsReachTheStandIn() {
		// Calls the service directly, without MockMvc: up records go through save, batch save,
		// update, state changes by id and by code, a page query and deletes.
		assertTrue(service.saveDgoodsup(JSON.parseObject("{dgoodsupCode:'DCU1',tenantCode:'" + TENANT + "'}", DisDgoodsupDomain.class)).isSuccess());
		assertTrue(service.saveDgoodsupBatch(JSON.parseArray("[{dgoodsupCode:'DCU2',tenantCode:'" + TENANT + "'}]", DisDgoodsupDomain.class)).isSuccess());
		Integer id = service.getDgoodsupByCode(TENANT, "DCU1").getDgoodsupId();
		DisDgoodsupDomain up = new DisDgoodsupDomain();
		up.setDgoodsupId(id);
		up.setChannelCode("DC9");
		assertTrue(service.updateDgoodsup(up).isSuccess());
		assertEquals("DC9", service.getDgoodsup(id).getChannelCode());
		assertTrue(service.updateDgoodsupState(id, 1, 0).isSuccess());
		assertTrue(service.updateDgoodsupStateByCode(TENANT, "DCU1", 2, 1).isSuccess());
		// Confirms that the by-code change from 1 to 2 followed the earlier change from 0 to 1.
		assertEquals(2, service.queryDgoodsupPage(JSON.parseObject("{dgoodsupCode:'DCU1'}")).getList().get(0).getDataState().intValue());
		assertTrue(service.deleteDgoodsup(id).isSuccess());
		assertTrue(service.deleteDgoodsupByCode(TENANT, "DCU2").isSuccess());
		assertTrue(service.queryDgoodsupPage(JSON.parseObject("{dgoodsupCode:'DCU1,DCU2'}")).getList().isEmpty());
		// Definitions and scope lists are then created and changed by code; getDgoodsByCode
		// returns null once the definition is deleted.
		assertTrue(service.saveDgoodsBatch(JSON.parseArray("[{dgoodsCode:'DCD9',tenantCode:'" + TENANT + "'}]", DisDgoodsDomain.class)).isSuccess());
		assertTrue(service.updateDgoodsStateByCode(TENANT, "DCD9", 1, 0).isSuccess());
		assertEquals(1, service.getDgoodsByCode(TENANT, "DCD9").getDataState().intValue());
		assertTrue(service.deleteDgoodsByCode(TENANT, "DCD9").isSuccess());
		assertNull(service.getDgoodsByCode(TENANT, "DCD9"));
		assertTrue(service.saveDgoodsScopelist(JSON.parseObject("{dgoodsScopelistCode:'DCS9',tenantCode:'" + TENANT + "'}", DisDgoodsScopelistDomain.class)).isSuccess());
		int sid = service.getDgoodsScopelistByCode(TENANT, "DCS9").getDgoodsScopelistId();
		assertTrue(service.updateDgoodsScopelistState(sid, 1, 0).isSuccess());
		// Refused because the row is at 1, not at the given oldDataState 0; the retry with 1
		// succeeds.
		assertFalse(service.updateDgoodsScopelistStateByCode(TENANT, "DCS9", 2, 0).isSuccess());
		assertTrue(service.updateDgoodsScopelistStateByCode(TENANT, "DCS9", 2, 1).isSuccess());
		assertTrue(service.deleteDgoodsScopelistByCode(TENANT, "DCS9").isSuccess());
		assertNull(service.getDgoodsScopelist(sid));
	}
}
