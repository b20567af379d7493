/*
 * Exercises the recharge handlers under /web/cp/recharge/ through MockMvc. Users, fund accounts,
 * pay channels and an exchange-rate flag are seeded once, then each test posts form parameters and
 * checks both the JSON reply and the stored recharge row, read back by opcode. The helpers chain
 * together: call builds a POST from alternating name/value strings, ok reduces its reply to the
 * success flag, rec fetches the first stored recharge matching a filter, and newRecharge seeds a
 * recharge for M1 and returns its id. The seeded rows are shared across tests, and each test keys
 * its own recharges by distinct opcodes.
 */
package cn.com.qj.bff.controller.cp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import cn.com.qj.bff.BffTestBase;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;

public class RechargeConTest extends BffTestBase {
	/**
	 * Prefix that handler names such as saveRecharge.json are appended to, by call and by the
	 * multipart and channel requests.
	 */
	private static final String P = "/web/cp/recharge/";
	/**
	 * Static because JUnit creates a new instance for each test method; it lets data() seed only
	 * before the first test of this class in the JVM.
	 */
	private static boolean seeded;

	@Before
	public void data() {
		if (seeded) return;
		seeded = true;
		// The two companies differ in qualityQtypeCode and in the leading digit of their code.
		// exchangeRate expects the rate to be applied for 1R4A and not for 2R4B.
		seed("um.user.saveUserinfo", "userinfoDomain", "{userinfoCode:'1R4A',userinfoCompname:'R4 Alpha',qualityQtypeCode:'1'}");
		seed("um.user.saveUserinfo", "userinfoDomain", "{userinfoCode:'2R4B',userinfoCompname:'R4 Beta',qualityQtypeCode:'0'}");
		seed("um.user.saveUserinfo", "userinfoDomain", "{userinfoCode:'M1',userinfoCompname:'Ann Co'}");
		// 1R4A gets accounts of types 101 and 103. batches expects the 101 outer number as
		// faccountId on blessing-point rows, and an integral recharge whose opcode is the 103
		// outer number.
		acct("1R4A", "101");
		acct("1R4A", "103");
		// M1 owns M01 and 101 accounts: onlineRecharge expects FA-M1-M01, while payChannels
		// expects channel R4ON (type 101) to carry FA-M1-101.
		acct("M1", "M01");
		acct("M1", "101");
		// R4ON has type 101 and R4BK an empty type, which payChannels checks. Code 03 has type 103
		// and must be absent from that list, yet integral recharges in batches use it.
		chan("R4ON", "101", "ACC");
		chan("R4BK", "", "BANK");
		chan("03", "103", "ACC");
		// Rate 6.5 under flag code exchangerate. exchangeRate expects it copied into partnerCode,
		// and a money of 10 shown as 10 × 6.5 = 65.
		seed("dd.falgSetting.saveFalgSetting", "falgSettingDomain", "{flagSettingCode:'exchangerate',flagSettingPro:'6.5'}");
	}

	/**
	 * Outer number is FA-<user>-<type>; for example acct("1R4A", "101") gives FA-1R4A-101, the
	 * value later asserted as faccountId.
	 */
	private void acct(String user, String type) {
		seed("vd.faccount.saveFaccount", "faccountDomain", "{userinfoCode:'" + user + "',faccountType:'" + type + "',faccountOuterNo:'FA-" + user + "-" + type + "'}");
	}

	/**
	 * Every channel gets pmode code qjbff and direction IN. offlineRecharge expects qjbff to be
	 * copied into the recharge's fchannelPmodeCode.
	 */
	private void chan(String code, String type, String actor) {
		seed("pte.ptfchannel.savePtfchannel", "ptfchannelDomain", "{fchannelCode:'" + code + "',fchannelName:'N" + code + "',fchannelType:'" + type
				+ "',dicActorCode:'" + actor + "',fchannelPmodeCode:'qjbff',fchannelDr:'IN'}");
	}

	/**
	 * Only the first row of the page query is returned, or null when nothing matches; tests use
	 * the null to assert deletion or refusal.
	 */
	private JSONObject rec(String filter) {
		JSONArray l = records("cp.recharge.queryRechargePage", filter);
		return l.isEmpty() ? null : l.getJSONObject(0);
	}

	/**
	 * Seeds with the given dataState without going through a handler, so review tests can start
	 * from state 0 or 1. The opcode must be unique because the id is read back by it.
	 */
	private String newRecharge(String op, int state) {
		seed("cp.recharge.saveRecharge", "cpRechargeDomain", "{rechargeOpcode:'" + op + "',userinfoCode:'M1',rechargeMoney:10,fchannelCode:'R4ON',dataState:" + state + "}");
		return rec("{rechargeOpcode:'" + op + "'}").getString("rechargeId");
	}

	/**
	 * kv is read in pairs as name, value; an odd length throws ArrayIndexOutOfBoundsException at
	 * kv[i + 1].
	 */
	private JSONObject call(String handler, String... kv) throws Exception {
		MockHttpServletRequestBuilder r = post(P + handler);
		for (int i = 0; i < kv.length; i += 2) r.param(kv[i], kv[i + 1]);
		return json(r);
	}

	/**
	 * fastjson's getBooleanValue gives false when success is absent, so a reply without the flag
	 * counts as a refusal.
	 */
	private boolean ok(String handler, String... kv) throws Exception {
		return call(handler, kv).getBooleanValue("success");
	}

	@Test
	public void rechargeRecords() throws Exception {
		// Saved through the handler on channel 03; every later step finds the row again by opcode
		// R4-OP1.
		assertTrue(ok("saveRecharge.json", "rechargeOpcode", "R4-OP1", "userinfoCode", "M1", "rechargeMoney", "10", "fchannelCode", "03"));
		String id = rec("{rechargeOpcode:'R4-OP1'}").getString("rechargeId");
		assertEquals("R4-OP1", call("getRecharge.json", "rechargeId", id).getString("rechargeOpcode"));
		assertEquals("M1", call("getRechargeForAt.json", "rechargeId", id).getString("userinfoCode"));
		assertTrue(ok("updateRecharge.json", "rechargeId", id, "rechargeRemark", "r1"));
		// updateBlessingPoint writes userbankName on the same row that updateRecharge gave a
		// remark; both are confirmed by re-reading.
		assertTrue(ok("updateBlessingPoint.json", "rechargeId", id, "userbankName", "b1"));
		JSONObject r = rec("{rechargeOpcode:'R4-OP1'}");
		assertEquals("r1", r.getString("rechargeRemark"));
		assertEquals("b1", r.getString("userbankName"));
		String[] pages = { "queryRechargePage", "queryBlessingPointPage", "queryBlessingPointDataStatePage", "queryRechargePageForAt",
				"queryJifenRechargePageForAt", "queryRechargePageForAtByMem" };
		// Each page handler must list R4-OP1 first when filtered by opcode and dataState 0. The
		// handler name is the assertion message, so a failure names the handler.
		for (String pg : pages)
			assertEquals(pg, "R4-OP1", call(pg + ".json", "rechargeOpcode", "R4-OP1", "dataState", "0").getJSONArray("list").getJSONObject(0).getString("rechargeOpcode"));
		// R4-OP2 is on channel R4ON rather than 03, and queryJifenRechargePageForAt finds nothing
		// for it, although it listed R4-OP1 above.
		newRecharge("R4-OP2", 0);
		assertEquals(0, call("queryJifenRechargePageForAt.json", "rechargeOpcode", "R4-OP2").getIntValue("total"));
		// oldDataState 0 is the state the row must currently hold. After the move to 5, the page
		// filtered on state 0 no longer finds it.
		assertTrue(ok("updateRechargeState.json", "rechargeId", id, "dataState", "5", "oldDataState", "0"));
		assertEquals(0, call("queryBlessingPointDataStatePage.json", "rechargeOpcode", "R4-OP1", "dataState", "0").getIntValue("total"));
		assertTrue(ok("deleteRecharge.json", "rechargeId", id));
		assertNull(rec("{rechargeOpcode:'R4-OP1'}"));
	}

	@Test
	public void offlineRecharge() throws Exception {
		// Fields not posted are filled by the handler: the company name, category 1, type 01, the
		// channel's pmode code, userCode U1 and a bank name. gmtCreate is posted as a bare day.
		assertTrue(ok("blessingPointRecharge.json", "userinfoCode", "1R4A", "fchannelCode", "R4ON", "rechargeMoney", "50", "rechargeOpcode", "R4-OFF1", "gmtCreate", "2024-05-06"));
		JSONObject r = rec("{rechargeOpcode:'R4-OFF1'}");
		assertEquals("R4 Alpha", r.getString("userinfoName"));
		assertEquals("1", r.getString("rechargeCategory"));
		assertEquals("01", r.getString("rechargeType"));
		assertEquals("qjbff", r.getString("fchannelPmodeCode"));
		assertEquals("U1", r.getString("userCode"));
		assertEquals("基本户", r.getString("userbankName"));
		// Compares epoch milliseconds, so the stored time must be midnight of the posted day in
		// the JVM's default time zone.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2024-05-06").getTime(), r.getLongValue("gmtCreate"));
		// The ForAt variant also accepts the other company and the bank channel R4BK, whose type
		// is empty.
		assertTrue(ok("blessingPointRechargeForAt.json", "userinfoCode", "2R4B", "fchannelCode", "R4BK", "rechargeMoney", "5", "rechargeOpcode", "R4-OFF2"));
		assertEquals("R4 Beta", rec("{rechargeOpcode:'R4-OFF2'}").getString("userinfoName"));
	}

	@Test
	public void offlineRechargeRefusals() throws Exception {
		// Refused in turn: no userinfoCode, no fchannelCode, an unknown channel, and an unknown
		// company with no seeded userinfo.
		assertFalse(ok("blessingPointRecharge.json", "fchannelCode", "R4ON", "rechargeMoney", "5"));
		assertFalse(ok("blessingPointRechargeForAt.json", "userinfoCode", "1R4A", "rechargeMoney", "5"));
		assertFalse(ok("blessingPointRecharge.json", "userinfoCode", "1R4A", "fchannelCode", "NOPE"));
		assertFalse(ok("blessingPointRecharge.json", "userinfoCode", "9R4X", "fchannelCode", "R4ON"));
	}

	@Test
	public void exchangeRate() throws Exception {
		assertTrue(ok("saveblessingPointRecharge.json", "userinfoCode", "1R4A", "fchannelCode", "R4ON", "rechargeMoney", "10", "rechargeOpcode", "R4-RATE"));
		assertEquals("6.5", rec("{rechargeOpcode:'R4-RATE'}").getString("partnerCode"));
		// The Rute page reports money multiplied by the stored rate: 10 × 6.5 = 65. compareTo
		// ignores scale, so 65.00 also passes.
		JSONObject row = call("queryBlessingPointDataStatePageRute.json", "rechargeOpcode", "R4-RATE", "dataState", "0").getJSONArray("list").getJSONObject(0);
		assertEquals(0, row.getBigDecimal("rechargeMoney").compareTo(new BigDecimal("65")));
		assertTrue(ok("saveblessingPointRecharge.json", "userinfoCode", "2R4B", "fchannelCode", "R4ON", "rechargeMoney", "10", "rechargeOpcode", "R4-NORATE"));
		assertNull(rec("{rechargeOpcode:'R4-NORATE'}").getString("partnerCode"));
	}

	@Test
	public void batches() throws Exception {
		// R4-USED already exists, so a batch row reusing that opcode is expected among the rows
		// handed back.
		newRecharge("R4-USED", 0);
		// used repeats a taken opcode and unknown names no company; each of the two blessing-point
		// batches below includes both.
		String used = "{rechargeOpcode:'R4-USED',userinfoName:'R4 Alpha'}", unknown = "{userinfoName:'Nobody R4',rechargeOpcode:'R4-X'}";
		JSONArray back = call("blessingPointRechargeBatch.json", "cpRechargeDomainStr", "[" + used + "," + unknown
				+ ",{userinfoName:'R4 Beta',fundType:'01',fchannelCode:'R4ON',rechargeOpcode:'R4-BB'},{userinfoName:'R4 Alpha',fundType:'01',fchannelCode:'R4ON',rechargeMoney:7,rechargeOpcode:'R4-B1'}]")
				.getJSONArray("dataObj");
		// Four rows in, three back: only R4-B1, which has money 7, is stored, while R4-BB without
		// money is not. dataObj therefore holds the rows that were not saved.
		assertEquals(3, back.size());
		// The company name R4 Alpha resolves to 1R4A, whose type-101 account becomes faccountId.
		assertEquals("FA-1R4A-101", rec("{rechargeOpcode:'R4-B1'}").getString("faccountId"));
		assertNull(rec("{rechargeOpcode:'R4-BB'}"));
		back = call("blessingPointRechargeForAtBatch.json", "paramStr", "[" + used + "," + unknown
				+ ",{userinfoName:'R4 Beta',fchannelCode:'R4ON'},{userinfoName:'R4 Alpha',fchannelCode:'NOPE',rechargeOpcode:'R4-B3'}"
				+ ",{userinfoName:'R4 Alpha',fchannelCode:'R4ON',rechargeMoney:8,rechargeOpcode:'R4-B2',gmtModified:'2024-05-06 00:00:00'}]").getJSONArray("dataObj");
		// Five rows in, four back. Only R4-B2 is stored; the row with channel NOPE and the row
		// without opcode or money come back with used and unknown.
		assertEquals(4, back.size());
		JSONObject r = rec("{rechargeOpcode:'R4-B2'}");
		assertEquals("FA-1R4A-101", r.getString("faccountId"));
		// gmtModified is posted, but the test only requires gmtCreate to be set.
		assertTrue(r.getLongValue("gmtCreate") > 0);
		// Rows name the company by userinfoName or userinfoCode. Only the 1R4A row with money 3 is
		// stored, so success is false and two rows come back.
		JSONObject a = call("integralRechargeForAtBatch.json", "paramStr", "[{userinfoName:'R4 Beta'},{userinfoCode:'1R4A',rechargeMoney:3},{userinfoCode:'9R4Z'}]");
		assertFalse(a.getBooleanValue("success"));
		assertEquals(2, a.getJSONArray("dataObj").size());
		// The stored integral recharge uses 1R4A's 103 account outer number as its opcode and is
		// placed on channel 03.
		r = rec("{rechargeOpcode:'FA-1R4A-103'}");
		assertEquals("03", r.getString("fchannelCode"));
		assertEquals("积分账户", r.getString("userbankName"));
		// A batch in which no row saves, or an empty array, is reported as failure.
		assertFalse(ok("integralRechargeForAtBatch.json", "paramStr", "[{userinfoName:'R4 Beta'}]"));
		assertFalse(ok("blessingPointRechargeBatch.json", "cpRechargeDomainStr", "[]"));
	}

	@Test
	public void checkOpcode() throws Exception {
		newRecharge("R4-CHK", 0);
		// A taken opcode answers success with no dataObj, a free one answers dataObj "true", and
		// an empty opcode is refused.
		JSONObject a = call("checkRechargeOpcode.json", "rechargeOpcode", "R4-CHK");
		assertTrue(a.getBooleanValue("success"));
		assertNull(a.get("dataObj"));
		assertEquals("true", call("checkRechargeOpcode.json", "rechargeOpcode", "R4-FREE").getString("dataObj"));
		assertFalse(ok("checkRechargeOpcode.json", "rechargeOpcode", ""));
	}

	@Test
	public void reviewFlow() throws Exception {
		// Cache entry keyed by tenant and app code 003; its proappEnvDomain is what the approval
		// step copies into the row's wap_url.
		SupDisUtil.setMap("TmProappEnv-tenant-ProappCode", TENANT + "-003", "{proappEnvDomain:'http://r4.site'}");
		String id = newRecharge("R4-REV1", 0);
		// submissionExamine moves 0 to 1, and examineBlessingPointSuccess moves 1 to 2, recording
		// the reviewer U1 and the memo.
		assertTrue(ok("submissionExamine.json", "rechargeId", id));
		assertTrue(ok("examineBlessingPointSuccess.json", "rechargeId", id, "memo", "fine"));
		JSONObject r = rec("{rechargeOpcode:'R4-REV1'}");
		assertEquals(2, r.getIntValue("dataState"));
		assertEquals("U1", r.getString("rechargeUcode"));
		assertEquals("fine", r.getString("memo"));
		assertEquals("http://r4.site", r.getString("wap_url"));
		// checkBlessingPoint then takes the approved row from 2 to 3.
		assertTrue(ok("checkBlessingPoint.json", "rechargeId", id));
		assertEquals(3, rec("{rechargeOpcode:'R4-REV1'}").getIntValue("dataState"));
		// Seeded directly at 1, the state submissionExamine leaves, so the fail step can set -1.
		id = newRecharge("R4-REV2", 1);
		assertTrue(ok("examineBlessingPointFail.json", "rechargeId", id, "memo", "bad"));
		assertEquals(-1, rec("{rechargeOpcode:'R4-REV2'}").getIntValue("dataState"));
		// The ForAt review steps accept a row still at 0, moving it straight to 2 or to -1.
		id = newRecharge("R4-REV3", 0);
		assertTrue(ok("examineBlessingPointSuccessForAt.json", "rechargeId", id));
		assertEquals(2, rec("{rechargeOpcode:'R4-REV3'}").getIntValue("dataState"));
		id = newRecharge("R4-REV4", 0);
		assertTrue(ok("examineBlessingPointFailForAt.json", "rechargeId", id, "memo", "no"));
		assertEquals(-1, rec("{rechargeOpcode:'R4-REV4'}").getIntValue("dataState"));
	}

	@Test
	public void reviewStepFromWrongStateRefused() throws Exception {
		String id = newRecharge("R4-WRONG", 0);
		// check and examine are refused at state 0, and a second submit is refused at 1; the row
		// stays at 1.
		assertFalse(ok("checkBlessingPoint.json", "rechargeId", id));
		assertFalse(ok("examineBlessingPointSuccess.json", "rechargeId", id));
		assertTrue(ok("submissionExamine.json", "rechargeId", id));
		assertFalse(ok("submissionExamine.json", "rechargeId", id));
		assertEquals(1, rec("{rechargeOpcode:'R4-WRONG'}").getIntValue("dataState"));
	}

	@Test
	public void uploadFile() throws Exception {
		// The multipart part must be named file. fileSort is stored on the file record, found
		// through the fileCode the reply returns.
		JSONObject f = json(multipart(P + "uploadRechargeFile.json").file(new MockMultipartFile("file", "r4.png", "image/png", new byte[] { 1, 2 }))
				.param("fileSort", "R4SORT"));
		assertEquals("r4.png", f.getString("fileName"));
		assertTrue(f.getString("fileUrl").endsWith("/r4.png"));
		assertEquals("R4SORT", records("fm.file.queryFilePage", "{fileCode:'" + f.getString("fileCode") + "'}").getJSONObject(0).getString("fileSort"));
	}

	@Test
	public void payChannels() throws Exception {
		// Posted with the session, and the reply is a bare JSON array rather than a success
		// wrapper, hence the direct parse.
		JSONArray l = JSONArray.parseArray(mvc.perform(post(P + "queryChannel.json").session(session)).andReturn().getResponse().getContentAsString());
		JSONObject on = null, bank = null;
		for (Object o : l) {
			JSONObject c = (JSONObject) o;
			if ("R4ON".equals(c.get("fchannelCode"))) on = c;
			if ("R4BK".equals(c.get("fchannelCode"))) bank = c;
			// Channel 03, of type 103, must never be listed.
			assertFalse("03".equals(c.get("fchannelCode")));
		}
		// R4ON's type 101 is matched to M1's 101 account. R4BK has an empty type and gets no outer
		// number.
		assertEquals("FA-M1-101", on.getString("faccountOuterNo"));
		assertEquals("BANK", bank.getString("dicActorCode"));
		assertNull(bank.get("faccountOuterNo"));
	}

	@Test
	public void onlineRecharge() throws Exception {
		// No user is posted, yet the row belongs to M1 and is paid into M1's M01 account. It is
		// found by the ptradeSeqno in dataObj.
		JSONObject d = call("balanceRechargeOnline.json", "fchannelCode", "R4ON", "rechargeMoney", "20").getJSONObject("dataObj");
		assertEquals("FA-M1-M01", d.getString("faccountId"));
		JSONObject r = rec("{ptradeSeqno:'" + d.getString("ptradeSeqno") + "'}");
		assertEquals("M1", r.getString("userinfoCode"));
		assertEquals("0", r.getString("rechargeMode"));
		assertEquals(0, r.getBigDecimal("rechargeMoney").compareTo(new BigDecimal("20")));
		// An empty amount and a zero amount are both refused.
		assertFalse(ok("balanceRechargeOnline.json", "fchannelCode", "R4ON", "rechargeMoney", ""));
		assertFalse(ok("balanceRechargeOnline.json", "fchannelCode", "R4ON", "rechargeMoney", "0"));
	}
}
