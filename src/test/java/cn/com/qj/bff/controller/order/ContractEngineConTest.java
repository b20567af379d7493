/*
 * Exercises the contract-engine endpoints under U through MockMvc, one order state change per
 * test. Each test seeds contracts, accounts or packages with seed. It drives an endpoint through
 * call or json and reads the stored contract back with stored and state to check its dataState and
 * the nextParams kept on it. Codes share a CE prefix plus a per-test letter, so tests that share
 * the store don't touch each other's rows. loginAs swaps the shared session so later calls act as
 * another user.
 */
package cn.com.qj.bff.controller.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

import cn.com.qj.bff.BffTestBase;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class ContractEngineConTest extends BffTestBase {
	static final String U = "/web/oc/contractEngine/";

	/**
	 * Seeds one contract with the given state and supplier (memberCcode); the buyer memberCode is
	 * CEM plus the third character of the code, so order("CED1", ...) gives memberCode CEMD, which
	 * is what sendDataStateBatchContractNext later filters on.
	 */
	private void order(String code, int state, String supplier) {
		seed("oc.contract.saveContract", "ocContractDomain", "{contractBillcode:'" + code + "',dataState:" + state
				+ ",memberCode:'CEM" + code.charAt(2) + "',memberCcode:'" + supplier + "'}");
	}

	/**
	 * Returns the first stored record with this bill code; codes are unique per test, so that is
	 * the contract the test seeded.
	 */
	private JSONObject stored(String code) {
		return records("oc.contract.queryContractPage", "{contractBillcode:'" + code + "'}").getJSONObject(0);
	}

	private int state(String code) {
		return stored(code).getIntValue("dataState");
	}

	/**
	 * Posts to U + job + ".json" with kv read as name/value pairs, so kv must have an even length
	 * or the loop reads past its end.
	 */
	private JSONObject call(String job, String... kv) throws Exception {
		org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder r = post(U + job + ".json");
		for (int i = 0; i < kv.length; i += 2) r.param(kv[i], kv[i + 1]);
		return json(r);
	}

	@Test
	public void getVdGivesTheMembersBalanceAccount() throws Exception {
		seed("vd.faccount.saveFaccount", "vdFaccountDomain", "{userinfoCode:'M1',faccountType:'101',faccountAmount:12.5}");
		seed("vd.faccount.saveFaccount", "vdFaccountDomain", "{userinfoCode:'M1',faccountType:'201',faccountAmount:3}");
		seed("vd.faccount.saveFaccount", "vdFaccountDomain", "{userinfoCode:'2CE',faccountType:'201',faccountAmount:7}");
		// Before any loginAs, the session from the base class is expected to see the type 101
		// account holding 12.5.
		JSONObject vd = json(get(U + "getVd.json"));
		assertEquals("101", vd.getString("faccountType"));
		assertEquals(12.5, vd.getDoubleValue("faccountAmount"), 0);
		// After logging in as a user whose userPcode is 2CE, getVd answers with 2CE's own type 201
		// account of 7.
		loginAs("ce2", "UCE2", "2CE");
		vd = json(get(U + "getVd.json"));
		assertEquals("201", vd.getString("faccountType"));
		assertEquals(7, vd.getIntValue("faccountAmount"));
	}

	/**
	 * Seeds a user and logs in through the login endpoint; getSession(false) takes the session
	 * that login created, and storing it in the shared session field makes later requests run as
	 * this user.
	 */
	private void loginAs(String name, String userCode, String memberCode) throws Exception {
		seed("um.user.saveUser", "umUserDomain", "{userName:'" + name + "',userPwd:'p',userCode:'" + userCode + "',userPcode:'" + memberCode + "'}");
		session = (MockHttpSession) mvc.perform(post("/web/os/login/login.json").param("userName", name)
				.param("userPasswd", "p")).andReturn().getRequest().getSession(false);
	}

	@Test
	public void payByVdTakesTheOrderMoneyOffTheBalanceOrRefuses() throws Exception {
		seed("vd.faccount.saveFaccount", "vdFaccountDomain", "{userinfoCode:'1PV',faccountType:'101',faccountAmount:10}");
		seed("oc.contract.saveContract", "ocContractDomain", "{contractBillcode:'CEP1',dataState:1,contractMoney:6}");
		seed("oc.contract.saveContract", "ocContractDomain", "{contractBillcode:'CEP2',dataState:1,contractMoney:25}");
		loginAs("cepv", "UPV", "1PV");
		// Balance 10 and order money 6: paying moves CEP1 from state 1 to 2, records the payer's
		// userCode in nextParams and leaves 10 - 6 = 4.
		assertTrue(call("sendContractPayByVd", "contractBillcode", "CEP1").getBooleanValue("success"));
		assertEquals(2, state("CEP1"));
		assertEquals("UPV", stored("CEP1").getJSONObject("nextParams").getString("userCode"));
		assertEquals(4, json(get(U + "getVd.json")).getIntValue("faccountAmount"));
		// CEP2 costs 25, more than the 4 left, so it is refused and both its state and the balance
		// stay unchanged.
		assertFalse(call("sendContractPayByVd", "contractBillcode", "CEP2").getBooleanValue("success"));
		assertEquals(1, state("CEP2"));
		assertEquals(4, json(get(U + "getVd.json")).getIntValue("faccountAmount"));
	}

	@Test
	public void nextStepMovesOneOrderAndRefusesFinishedUnknownOrEmpty() throws Exception {
		order("CEA1", 1, "M1");
		order("CEA5", 5, "M1");
		assertTrue(call("sendContractNext", "contractBillcode", "CEA1", "remark", "r1").getBooleanValue("success"));
		assertEquals(2, state("CEA1"));
		assertEquals("r1", stored("CEA1").getJSONObject("nextParams").getString("remark"));
		// Each of these next-step variants refuses an order that is finished (state 5), unknown
		// (CEAX) or named by an empty code.
		assertFalse(call("sendContractNextBySg", "contractBillcode", "CEA5").getBooleanValue("success"));
		assertEquals(5, state("CEA5"));
		assertFalse(call("sendContractNextBuiMat", "contractBillcode", "CEAX").getBooleanValue("success"));
		assertFalse(call("sendContractNext", "contractBillcode", "").getBooleanValue("success"));
	}

	/**
	 * Builds the contractBillcodeStr JSON array for the batch-ship calls. Codes starting with CEBX
	 * get express NOEX, which is never seeded, while the rest get the seeded CEEX. String.valueOf
	 * turns a null code into "null" for the prefix check, so a null entry gets CEEX and a null
	 * bill code.
	 */
	private String ship(String... codes) {
		JSONArray a = new JSONArray();
		for (String c : codes) {
			JSONObject m = new JSONObject();
			m.put("contractBillcode", c);
			m.put("expressCode", String.valueOf(c).startsWith("CEBX") ? "NOEX" : "CEEX");
			m.put("expressName", "CE Express");
			a.add(m);
		}
		return a.toJSONString();
	}

	@Test
	public void batchShipMovesOrdersWithPackageAndAnswersTheRest() throws Exception {
		seed("wl.express.saveExpress", "wlExpressDomain", "{expressCode:'CEEX',expressName:'CE Express',dataState:1}");
		order("CEB1", 2, "M1");
		order("CEB2", 2, "M1");
		order("CEB3", 1, "M1");
		order("CEBX4", 2, "M1");
		String pkg = seed("oc.contract.savePackage", "ocPackageDomain", "{contractBillcode:'CEB1'}");
		// CEB3 is still in state 1 and CEBX4 names an unknown express, so the whole batch is
		// refused. dataObj lists just those two codes and valid CEB1 is not moved.
		JSONObject bad = call("sendContractNextBatchBySg", "contractBillcodeStr", ship("CEB1", "CEB3", "CEBX4"));
		assertFalse(bad.getBooleanValue("success"));
		assertEquals("[\"CEB3\",\"CEBX4\"]", bad.getString("dataObj"));
		assertEquals(2, state("CEB1"));
		// With only CEB1 and CEB2 plus a null entry, the batch succeeds and answers two entries,
		// the null entry not among them. CEB1, which has a package, moves to 3 with that package's
		// code and id in nextParams. CEB2, which has none, stays at 2.
		JSONObject ok = call("sendContractNextBatchBySg", "contractBillcodeStr", ship("CEB1", "CEB2", null));
		assertTrue(ok.getBooleanValue("success"));
		assertEquals("CEB2", ok.getJSONArray("dataObj").getJSONObject(1).getString("contractBillcode"));
		assertEquals(2, ok.getJSONArray("dataObj").size());
		JSONObject c = stored("CEB1");
		assertEquals(3, c.getIntValue("dataState"));
		c = c.getJSONObject("nextParams");
		assertEquals(pkg, c.getString("packageCode"));
		assertEquals(records("oc.contract.queryPackagePage", "{packageCode:'" + pkg + "'}").getJSONObject(0).get("packageId"), c.get("packageId"));
		assertEquals(2, state("CEB2"));
	}

	@Test
	public void supplierBatchShipRefusesOtherSuppliersOrders() throws Exception {
		order("CEG1", 2, "M1");
		order("CEG2", 2, "OTHER");
		seed("oc.contract.savePackage", "ocPackageDomain", "{contractBillcode:'CEG1'}");
		// The supplier variant lists CEG2, supplied by OTHER rather than M1, and leaves CEG1
		// unmoved until it is sent alone.
		JSONObject bad = call("sendContractNextBatchBySgGYS", "contractBillcodeStr", ship("CEG1", "CEG2"));
		assertEquals("[\"CEG2\"]", bad.getString("dataObj"));
		assertEquals(2, state("CEG1"));
		assertTrue(call("sendContractNextBatchBySgGYS", "contractBillcodeStr", ship("CEG1")).getBooleanValue("success"));
		assertEquals(3, state("CEG1"));
		seed("oc.contract.saveContract", "ocContractDomain", "{contractBillcode:'CEG3',dataState:2,memberCcode:'M1',contractMoney:1000}");
		seed("oc.contract.savePackage", "ocPackageDomain", "{contractBillcode:'CEG3'}");
		// An entry typed payByVd on a contract worth 1000 is refused and listed in dataObj.
		bad = call("sendContractNextBatchBySgGYS", "contractBillcodeStr", "[{contractBillcode:'CEG3',expressCode:'CEEX',type:'payByVd'}]");
		assertEquals("[\"CEG3\"]", bad.getString("dataObj"));
	}

	@Test
	public void batchNextMovesListedOrdersOnlyWhenAllInTheState() throws Exception {
		order("CEC1", 3, "M1");
		order("CEC2", 3, "M1");
		order("CEC3", 1, "M1");
		// CEC3 is in state 1, not the requested 3, so nothing moves; the batch is all or nothing.
		assertFalse(call("sendBatchContractNext", "contractBillcodes", "CEC1,CEC3", "currentDataState", "3")
				.getBooleanValue("success"));
		assertEquals(3, state("CEC1"));
		assertTrue(call("sendBatchContractNext", "contractBillcodes", "CEC1,CEC2", "currentDataState", "3")
				.getBooleanValue("success"));
		assertEquals(4, state("CEC1"));
		assertEquals(4, state("CEC2"));
		// A duplicated code is named only once in the answer.
		assertEquals("[\"CEC1\"]", call("sendBatchContractNext", "contractBillcodes", "CEC1,CEC1", "currentDataState", "4").getString("dataObj"));
		assertFalse(call("sendBatchContractNext", "contractBillcodes", "CEC2").getBooleanValue("success"));
		order("CED1", 1, "M1");
		order("CED2", 1, "M1");
		order("CED3", 3, "M1");
		// Selects by state and buyer instead of codes: CED1 and CED2 (state 1, buyer CEMD) move to
		// 2 while CED3 in state 3 is left alone; when no order matches, the call is refused.
		assertTrue(call("sendDataStateBatchContractNext", "currentDataState", "1", "memberCode", "CEMD")
				.getBooleanValue("success"));
		assertEquals(2, state("CED1"));
		assertEquals(2, state("CED2"));
		assertEquals(3, state("CED3"));
		assertFalse(call("sendDataStateBatchContractNext", "currentDataState", "4", "memberCode", "CEMD")
				.getBooleanValue("success"));
	}

	@Test
	public void dataStateBatchSetsStateAndGoodsClass() throws Exception {
		order("CEE1", 2, "M1");
		order("CEE2", 2, "M1");
		order("CEE3", 3, "M1");
		// Only orders in oldDataState 2 are changed: CEE1 and CEE2 go to 4 and get goodsClass from
		// type, while CEE3 in state 3 is skipped without failing the call.
		assertTrue(call("sendDataStateBatch", "contractBillcodeStr", "CEE1,CEE2,CEE3", "oldDataState", "2",
				"dataState", "4", "type", "GC").getBooleanValue("success"));
		assertEquals("GC", stored("CEE1").getString("goodsClass"));
		assertEquals(4, state("CEE2"));
		assertEquals(3, state("CEE3"));
		// A batch in which no order is in oldDataState is refused, and so is an empty target
		// dataState; CEE3 keeps state 3 after both.
		assertFalse(call("sendDataStateBatch", "contractBillcodeStr", "CEE3", "oldDataState", "2", "dataState", "4")
				.getBooleanValue("success"));
		assertFalse(call("sendDataStateBatch", "contractBillcodeStr", "CEE3", "oldDataState", "3", "dataState", "")
				.getBooleanValue("success"));
		assertEquals(3, state("CEE3"));
	}
}
