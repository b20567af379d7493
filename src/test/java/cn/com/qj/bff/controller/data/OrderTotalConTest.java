/*
 * Drives the order-total handlers under /web/da/orderTotal/ with MockMvc and checks results
 * against rows read through the page query Q. It covers create, read, update and state changes,
 * the company and supplier views, Excel export to files, and the company dashboard figures. order
 * seeds a row and returns its code, stored reads the first row for a code, body returns raw reply
 * text for session-bound posts, and codes pulls order codes from a page reply. Exported workbooks
 * are read from target/test-export by report name, so an export call must run before sheet reads
 * that report.
 */
package cn.com.qj.bff.controller.data;

import static org.junit.Assert.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Test;

import cn.com.qj.bff.BffTestBase;
import cn.com.qj.bff.domain.da.ExcelExportTemplate;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class OrderTotalConTest extends BffTestBase {

	/**
	 * Q is the stored page query used to verify what the handlers wrote.
	 */
	private static final String P = "/web/da/orderTotal/", Q = "da.daordertotal.queryOrderTotalPage";

	private String order(String json) {
		return seed("da.daordertotal.saveOrderTotal", "daOrderTotalDomain", json);
	}

	/**
	 * getJSONObject(0) on an empty array throws IndexOutOfBoundsException, so this helper is only
	 * for codes known to exist.
	 */
	private JSONObject stored(String code) {
		return records(Q, "{orderTotalCode:'" + code + "'}").getJSONObject(0);
	}

	/**
	 * Returns the reply text unparsed, which lets tests assert an empty body; the request carries
	 * the session.
	 */
	private String body(String url, String... kv) throws Exception {
		org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder r = post(P + url).session(session);
		for (int i = 0; i < kv.length; i += 2) r.param(kv[i], kv[i + 1]);
		return mvc.perform(r).andReturn().getResponse().getContentAsString();
	}

	private List<String> codes(JSONObject page) {
		List<String> l = new ArrayList<String>();
		for (Object o : page.getJSONArray("list")) l.add(((JSONObject) o).getString("orderTotalCode"));
		return l;
	}

	@Test
	public void recordsAndPages() throws Exception {
		// The save handler answers the new order's code in dataObj and stamps the test tenant on
		// the row.
		JSONObject saved = json(post(P + "saveOrderTotal.json").param("goodsName", "oRec").param("mschannelCode", "M1")
				.param("memberCode", "S9").param("orderTotalMoney", "12.50"));
		assertTrue(saved.getBooleanValue("success"));
		String code = saved.getString("dataObj");
		JSONObject rec = stored(code);
		assertEquals(TENANT, rec.getString("tenantCode"));
		String id = rec.getString("orderTotalId");
		// other swaps the saved row's values: channel C9 with member M1. By-company then lists
		// only the saved row (channel M1), and by-supplier lists only other.
		String other = order("{goodsName:'oRec',mschannelCode:'C9',memberCode:'M1'}");
		assertEquals("oRec", json(get(P + "getOrderTotal.json").param("DaOrderTotalId", id)).getString("goodsName"));
		assertTrue(json(post(P + "updateOrderTotal.json").param("orderTotalId", id).param("goodsName", "oRec")
				.param("userName", "Bo")).getBooleanValue("success"));
		assertEquals("Bo", stored(code).getString("userName"));
		assertTrue(json(post(P + "updateOrderTotalState.json").param("DaOrderTotalId", id).param("dataState", "1")
				.param("oldDataState", "0")).getBooleanValue("success"));
		assertEquals(1, stored(code).getIntValue("dataState"));
		// Refused because the row is now at 1, not at the posted oldDataState 0.
		assertFalse(json(post(P + "updateOrderTotalState.json").param("DaOrderTotalId", id).param("dataState", "2")
				.param("oldDataState", "0")).getBooleanValue("success"));
		// The plain page applies no company or supplier filter, so it sees both oRec rows.
		assertEquals(2, json(get(P + "queryOrderTotalPage.json").param("goodsName", "oRec")).getIntValue("total"));
		JSONObject byCompany = json(get(P + "queryOrderTotalPageByCompany.json").param("goodsName", "oRec"));
		assertEquals(1, byCompany.getIntValue("total"));
		assertEquals(code, codes(byCompany).get(0));
		assertEquals(other, codes(json(get(P + "queryOrderTotalPageBySupplier.json").param("goodsName", "oRec"))).get(0));
		assertTrue(json(post(P + "deleteOrderTotal.json").param("DaOrderTotalId", id)).getBooleanValue("success"));
		assertTrue(records(Q, "{orderTotalCode:'" + code + "'}").isEmpty());
	}

	@Test
	public void missingIdRefused() throws Exception {
		// Without an id, get writes an empty body, while delete and the state update report
		// failure.
		assertEquals("", body("getOrderTotal.json"));
		assertFalse(json(post(P + "deleteOrderTotal.json")).getBooleanValue("success"));
		assertFalse(json(post(P + "updateOrderTotalState.json").param("dataState", "1")).getBooleanValue("success"));
	}

	@Test
	public void exportWritesReport() throws Exception {
		// dataOcstate 2, type 08 and gmtCreate must reappear in the export as text labels and a
		// formatted time.
		order("{goodsName:'oExp',mschannelCode:'M1',mschannelName:'Ann Co',contractBillcode:'OB1',dataOcstate:2,gmtCreate:'2024-03-01 10:20:30',"
				+ "orderTotalType:'08',orderTotalNum:3,orderTotalMoney:30}");
		// This row has no gmtCreate, yet the supplier report still shows a formatted time for it.
		order("{goodsName:'oExp',mschannelCode:'C9',contractBillcode:'OB2',dataOcstate:-1,orderTotalType:'00'}");
		// With exportFlag the handler writes the workbook under the template's report name and
		// answers an empty body.
		assertEquals("", body("queryOrderTotalPageByCompany.json", "exportFlag", "true", "excelTemplate", "gs",
				"goodsName", "oExp"));
		List<List<String>> rows = sheet("企业客户对账报表");
		// The header must equal the gs template's head values in order; the by-company filter
		// leaves one data row.
		assertEquals(new ArrayList<String>(ExcelExportTemplate.covertReportGsHeadExcelParam().values()), rows.get(0));
		assertEquals(2, rows.size());
		assertTrue(rows.get(1).containsAll(Arrays.asList("OB1", "2024-03-01 10:20:30", "M1", "Ann Co", "oExp", "3", "30", "礼包订单", "已支付")));
		// Template gys on the plain page covers both oExp rows, giving a header plus two rows.
		body("queryOrderTotalPage.json", "exportFlag", "true", "excelTemplate", "gys", "goodsName", "oExp");
		rows = sheet("供应商对账报表");
		assertEquals("供应商编码", rows.get(0).get(2));
		assertEquals(3, rows.size());
		assertTrue(rows.get(2).containsAll(Arrays.asList("OB2", "普通订单", "已取消")));
		assertTrue(rows.get(2).get(1).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")); // stamped on save
	}

	/**
	 * Every cell is read with getStringCellValue, so the export must write text cells; POI throws
	 * IllegalStateException on a numeric cell.
	 */
	private List<List<String>> sheet(String name) throws Exception {
		List<List<String>> out = new ArrayList<List<String>>();
		try (HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(new File("target/test-export", name + ".xls")))) {
			Sheet s = wb.getSheetAt(0);
			// POI's row iterator visits only rows that exist in the sheet, so rows.size() counts
			// written rows.
			for (Row r : s) {
				List<String> l = new ArrayList<String>();
				r.forEach(c -> l.add(c.getStringCellValue()));
				out.add(l);
			}
		}
		return out;
	}

	@Test
	public void dashboardFigures() throws Exception {
		// m limits the recount to member M1 in this tenant, the same scope the dashboard is
		// expected to use.
		String m = "{memberCode:'M1',tenantCode:'" + TENANT + "'}";
		seed("oc.contract.saveContract", "ocContractDomain", "{memberCode:'M1',contractMoney:10.5}");
		seed("oc.contract.saveContract", "ocContractDomain", "{memberCode:'M1',contractMoney:4}");
		seed("oc.contract.saveContract", "ocContractDomain", "{memberCode:'X9',contractMoney:99}");
		seed("vd.faccount.saveFaccount", "vdFaccountDomain", "{userinfoCode:'M1',faccountType:'101',faccountAmount:300}");
		seed("vd.faccount.saveFaccount", "vdFaccountDomain", "{userinfoCode:'M1',faccountType:'201',faccountAmount:7}");
		// For each of the four kinds, one X9 row and i + 1 M1 rows are seeded: 1 employee up to 4
		// cards.
		String[] n = { "org.employee.saveEmployee", "ta.transfera.saveTransfera", "gt.giftSend.saveGiftSend", "cd.cardp.saveCardp" };
		for (int i = 0; i < n.length; i++)
			for (int k = 0; k <= i + 1; k++) seed(n[i], "d", k == 0 ? "{memberCode:'X9'}" : "{memberCode:'M1'}");
		order("{mschannelCode:'M1',goodsName:'oDash'}");
		JSONObject d = json(get(P + "queryCompanyIndexData.json"));
		BigDecimal money = BigDecimal.ZERO;
		for (Object o : records("oc.contract.queryContractPage", m)) money = money.add(((JSONObject) o).getBigDecimal("contractMoney"));
		assertEquals(0, money.compareTo(d.getBigDecimal("orderMoney")));
		// At least 10.5 + 4 = 14.5, because rows seeded by other tests may also match M1.
		assertTrue(money.compareTo(new BigDecimal("14.5")) >= 0);
		BigDecimal fund = BigDecimal.ZERO;
		// Only type-101 balances count as company money, so the 201 account's 7 is left out.
		for (Object o : records("vd.faccount.queryFaccountPage", "{userinfoCode:'M1',faccountType:'101'}"))
			fund = fund.add(((JSONObject) o).getBigDecimal("faccountAmount"));
		assertEquals(0, fund.compareTo(d.getBigDecimal("companyMoney")));
		assertEquals(records(Q, "{mschannelCode:'M1'}").size(), d.getIntValue("orderNum"));
		String[] f = { "employeeNum", "transferaNum", "giftSendNum", "cardpNum" };
		String[] q = { "org.employee.queryEmployeePage", "ta.transfera.queryTransferaPage", "gt.giftSend.queryGiftSendPage", "cd.cardp.queryCardpPage" };
		for (int i = 0; i < f.length; i++) {
			JSONArray r = records(q[i], m);
			assertEquals(f[i], r.size(), d.getIntValue(f[i]));
			// r.size() > i confirms that the i + 1 rows seeded above are among those counted.
			assertTrue(f[i], r.size() > i);
		}
	}
}
