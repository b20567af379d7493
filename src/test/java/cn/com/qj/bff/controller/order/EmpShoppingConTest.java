/*
 * Drives the employee shopping-cart endpoints under /web/oc/empshopping/ through MockMvc, acting
 * for a customer given as memberBcode. Two SKUs are seeded once through a static flag. The cart
 * helper seeds a known cart, and the tests check what the endpoints add, list, change, delete and
 * price, reading back through records. The SKUs ESC-S1 (price 10, weight 2) and ESC-S2 (price 5,
 * weight 1) belong to different members ESC-M1 and ESC-M2, so a cart with both splits into two
 * packages. The last test also reads the replenish list that the endpoints keep in a distributed
 * map through SupDisUtil.
 */
package cn.com.qj.bff.controller.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import cn.com.qj.bff.BffTestBase;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;

public class EmpShoppingConTest extends BffTestBase {

	/**
	 * Static, so the SKUs are seeded by the first test that runs and then reused by the rest of
	 * the class instead of being seeded again for each test.
	 */
	private static boolean skus;

	@Before
	public void skus() {
		if (!skus) {
			skus = true;
			seed("rs.sku.saveSku", "rsSkuDomain", "{skuCode:'ESC-S1',skuName:'Tea',goodsCode:'ESC-G',skuSpec:'red',memberCode:'ESC-M1',"
					+ "pricesetNprice:10,goodsWeight:2}");
			seed("rs.sku.saveSku", "rsSkuDomain", "{skuCode:'ESC-S2',skuName:'Cup',goodsCode:'ESC-G',skuSpec:'blue',memberCode:'ESC-M2',"
					+ "pricesetNprice:5,goodsWeight:1}");
		}
	}

	/**
	 * Posts with the current session and returns the raw body, so obj and arr can parse it as an
	 * object or an array depending on the endpoint.
	 */
	private String call(String handler, String... kv) throws Exception {
		MockHttpServletRequestBuilder r = post("/web/oc/empshopping/" + handler + ".json");
		for (int i = 0; i < kv.length; i += 2) r.param(kv[i], kv[i + 1]);
		return mvc.perform(r.session(session)).andReturn().getResponse().getContentAsString();
	}

	private JSONObject obj(String handler, String... kv) throws Exception {
		return JSON.parseObject(call(handler, kv));
	}

	private JSONArray arr(String handler, String... kv) throws Exception {
		return JSON.parseArray(call(handler, kv));
	}

	private String skuId(String code) {
		return records("rs.sku.querySkuPage", "{skuCode:'" + code + "'}").getJSONObject(0).getString("skuId");
	}

	/** cart of customer c: ESC-S1 x2 (price 10), ESC-S2 x3 (price 5) */
	private String cart(String c, String emp) {
		// Stored money is 2 x 10 + 3 x 5 = 35 over 2 + 3 = 5 items, across two lines from two
		// members.
		String sc = seed("oc.shopping.saveShopping", "ocShoppingDomain", "{memberBcode:'" + c + "',employeeCode:'" + emp + "'}");
		seed("oc.shopping.saveShoppingGoods", "ocShoppingGoodsDomain", "{shoppingCode:'" + sc
				+ "',skuCode:'ESC-S1',goodsNum:2,pricesetNprice:10,memberCode:'ESC-M1',checkState:1}");
		seed("oc.shopping.saveShoppingGoods", "ocShoppingGoodsDomain", "{shoppingCode:'" + sc
				+ "',skuCode:'ESC-S2',goodsNum:3,pricesetNprice:5,memberCode:'ESC-M2',checkState:1}");
		return sc;
	}

	private JSONArray goods(String sc) {
		return records("oc.shopping.queryShoppingGoodsPage", "{shoppingCode:'" + sc + "'}");
	}

	private JSONObject shopping(String sc) {
		return records("oc.shopping.queryShoppingPage", "{shoppingCode:'" + sc + "'}").getJSONObject(0);
	}

	@Test
	public void addsBySkuSpecAndCodesAndSameSkuRaisesAmount() throws Exception {
		// Adding for a new customer creates the cart, returns its shopping code in dataObj and
		// stamps it with the logged-in employee's code E1.
		JSONObject added = obj("addShoppingGoods", "skuId", skuId("ESC-S1"), "goodsNum", "2", "memberBcode", "ESC-CADD");
		assertTrue(added.getBooleanValue("success"));
		String sc = added.getString("dataObj");
		assertEquals("E1", shopping(sc).getString("employeeCode"));
		assertTrue(obj("addShoppingGoodsForCh", "skuId", skuId("ESC-S1"), "memberBcode", "ESC-CADD").getBooleanValue("success"));
		assertTrue(obj("addShoppingGoodsBySpec", "goodsCode", "ESC-G", "specStr", "blue", "memberBcode", "ESC-CADD").getBooleanValue("success"));
		// These four adds leave two lines: ESC-S1 goes 2 + 1 = 3 (weight 3 x 2 = 6, price 10) and
		// ESC-S2 goes 1 by spec plus 4 by code = 5, so a repeated SKU raises the existing line
		// instead of adding a new one.
		assertTrue(obj("addShoppingGoodsCode", "goodsBeanStr", "[{skuEocode:'ESC-S2',goodsNum:4}]", "memberBcode", "ESC-CADD")
				.getBooleanValue("success"));
		JSONArray goods = goods(sc);
		assertEquals(2, goods.size());
		assertEquals("ESC-S1", goods.getJSONObject(0).getString("skuCode"));
		assertEquals(3, goods.getJSONObject(0).getIntValue("goodsNum"));
		assertEquals(6, goods.getJSONObject(0).getIntValue("goodsWeight"));
		assertEquals(5, goods.getJSONObject(1).getIntValue("goodsNum"));
		assertEquals(10, goods.getJSONObject(0).getIntValue("pricesetNprice"));
	}

	@Test
	public void addWithoutCustomerOrSkuIsRefused() throws Exception {
		// Counts E1's carts first, so the final assertion proves that none of the refused adds
		// created a cart.
		int carts = records("oc.shopping.queryShoppingPage", "{employeeCode:'E1'}").size();
		assertFalse(obj("addShoppingGoods", "skuId", skuId("ESC-S1")).getBooleanValue("success"));
		assertFalse(obj("addShoppingGoods", "memberBcode", "ESC-CNO").getBooleanValue("success"));
		assertFalse(obj("addShoppingGoodss", "skuId", skuId("ESC-S1"), "memberBcode", "").getBooleanValue("success"));
		assertFalse(obj("addShoppingGoodsCode", "goodsBeanStr", "[{skuEocode:'ESC-S1',goodsNum:1}]").getBooleanValue("success"));
		// No SKU of goods ESC-G has spec green, so this add is refused.
		assertFalse(obj("addShoppingGoodsBySpec", "goodsCode", "ESC-G", "specStr", "green", "memberBcode", "ESC-CNO").getBooleanValue("success"));
		assertEquals(carts, records("oc.shopping.queryShoppingPage", "{employeeCode:'E1'}").size());
	}

	@Test
	public void looksShowPackagesAndCounts() throws Exception {
		String sc = cart("ESC-CLOOK", "E1");
		JSONObject page = obj("queryShoppingPage", "memberBcode", "ESC-CLOOK");
		assertEquals(1, page.getIntValue("total"));
		JSONObject c = page.getJSONArray("list").getJSONObject(0);
		// One package per SKU member; the second holds ESC-S2.
		assertEquals(2, c.getJSONArray("shoppingpackageList").size());
		assertEquals("ESC-S2", c.getJSONArray("shoppingpackageList").getJSONObject(1).getJSONArray("shoppingGoodsList")
				.getJSONObject(0).getString("skuCode"));
		assertEquals(35, c.getIntValue("goodsMoney"));
		JSONObject one = obj("getShopping", "shoppingId", shopping(sc).getString("shoppingId"));
		assertEquals(5, one.getIntValue("goodsNum"));
		String g1 = goods(sc).getJSONObject(0).getString("shoppingGoodsId");
		assertEquals("ESC-S1", obj("getShoppingGoods", "shoppingGoodsId", g1).getString("skuCode"));
		assertEquals(2, obj("queryShoppingGoodsPage", "shoppingCode", sc).getIntValue("total"));
		// wishLists counts the two lines, while shoppingList counts 5, the same as the summed
		// goodsNum.
		assertEquals(2, obj("wishLists", "memberBcode", "ESC-CLOOK").getIntValue("total"));
		assertEquals(5, obj("shoppingList", "memberBcode", "ESC-CLOOK").getIntValue("total"));
		// employee code from the user's employee record
		seed("um.user.saveUser", "umUserDomain", "{userName:'escbob',userPwd:'pw',userCode:'ESC-U2',userPcode:'M1'}");
		seed("org.employee.saveEmployee", "orgEmployeeDomain", "{userCode:'ESC-U2',employeeCode:'ESC-E2'}");
		// A second cart for the same customer under ESC-E2; after logging in as escbob, queries
		// are expected to return that employee's cart and not E1's.
		cart("ESC-CLOOK", "ESC-E2");
		session = (MockHttpSession) mvc.perform(post("/web/os/login/login.json").param("userName", "escbob").param("userPasswd", "pw"))
				.andReturn().getRequest().getSession(false);
		assertEquals(5, obj("shoppingList", "memberBcode", "ESC-CLOOK").getIntValue("total"));
		assertEquals("ESC-E2", obj("queryShoppingPage", "memberBcode", "ESC-CLOOK").getJSONArray("list").getJSONObject(0)
				.getString("employeeCode"));
	}

	@Test
	public void changesAndDeletesGoodsAndCart() throws Exception {
		String sc = cart("ESC-CCHG", "E1");
		seed("oc.shopping.saveShoppingGoods", "ocShoppingGoodsDomain", "{shoppingCode:'" + sc + "',skuCode:'ESC-S3',goodsNum:1}");
		JSONArray g = goods(sc);
		// g1 and g2 are taken as the ESC-S1 and ESC-S2 lines, following the order in which cart
		// seeded them.
		String g1 = g.getJSONObject(0).getString("shoppingGoodsId"), g2 = g.getJSONObject(1).getString("shoppingGoodsId");
		assertTrue(obj("updateShoppingGoodsNum", "shoppingGoodsId", g1, "amount", "7").getBooleanValue("success"));
		assertEquals(7, goods(sc).getJSONObject(0).getIntValue("goodsNum"));
		assertTrue(obj("updateShoppingGoodsNumBySkuCode", "skuCode", "ESC-S2", "goodWeight", "9", "memberBcode", "ESC-CCHG")
				.getBooleanValue("success"));
		assertEquals(9, goods(sc).getJSONObject(1).getIntValue("goodsWeight"));
		assertTrue(obj("updateShoppingGoodsNumBatch", "goodsListStr", "[{shoppingGoodsId:" + g1 + ",goodsNum:4}]").getBooleanValue("success"));
		assertTrue(obj("updateShoppingGoodsCheckState", "shoppingGoodsIdStr", g1 + "," + g2, "checkState", "0").getBooleanValue("success"));
		assertTrue(obj("updateShoppingGoodsPmInfo", "shoppingGoodsId", g1, "promotionCode", "PM1").getBooleanValue("success"));
		assertTrue(obj("updateShoppingGoodsState", "shoppingGoodsId", g2, "dataState", "1", "oldDataState", "0").getBooleanValue("success"));
		String sid = shopping(sc).getString("shoppingId");
		assertTrue(obj("updateShoppingState", "shoppingId", sid, "dataState", "1", "oldDataState", "0").getBooleanValue("success"));
		// The cart is already in state 1 after the previous call, so a change that expects
		// oldDataState 0 is refused.
		assertFalse(obj("updateShoppingState", "shoppingId", sid, "dataState", "2", "oldDataState", "0").getBooleanValue("success"));
		g = goods(sc);
		// The last write to g1 wins: goodsNum 7 then 4 by the batch call, checkState 0, and the
		// promotion code stored as shoppingGoodsPm.
		assertEquals("4,0,PM1", g.getJSONObject(0).getString("goodsNum") + "," + g.getJSONObject(0).getString("checkState") + ","
				+ g.getJSONObject(0).getString("shoppingGoodsPm"));
		assertEquals("0,1", g.getJSONObject(1).getString("checkState") + "," + g.getJSONObject(1).getString("dataState"));
		assertEquals(1, shopping(sc).getIntValue("dataState"));
		assertTrue(obj("deleteShoppingGoods", "shoppingGoodsId", g1).getBooleanValue("success"));
		// Once both seeded lines are deleted, only the ESC-S3 line remains, and it is then removed
		// by SKU code.
		assertTrue(obj("deleteShoppingGoodsBatch", "shoppingGoodsIdStr", g2, "memberBcode", "ESC-CCHG").getBooleanValue("success"));
		assertEquals("ESC-S3", goods(sc).getJSONObject(0).getString("skuCode"));
		assertTrue(obj("deleteShoppingGoodsBySkuCode", "skuCode", "ESC-S3", "memberBcode", "ESC-CCHG").getBooleanValue("success"));
		assertEquals(0, goods(sc).size());
		assertTrue(obj("deleteShopping", "shoppingId", sid).getBooleanValue("success"));
		assertEquals(0, records("oc.shopping.queryShoppingPage", "{memberBcode:'ESC-CCHG'}").size());
	}

	@Test
	public void checkoutViewsOrderNothing() throws Exception {
		String sc = cart("ESC-CBUY", "E1");
		String g1 = goods(sc).getJSONObject(0).getString("shoppingGoodsId");
		JSONArray chosen = arr("queryShoppingToContract", "shoppingGoodsIdStr", g1, "memberBcode", "ESC-CBUY", "contractPmode", "1");
		assertEquals(1, chosen.size());
		// Only g1 is chosen: 2 items x 10 = 20, with contractPmode 1 passed through.
		assertEquals("2,20,1", money(chosen.getJSONObject(0)));
		assertEquals("5,35", money(arr("queryShoppingToContractByBcode", "memberBcode", "ESC-CBUY").getJSONObject(0)));
		// ESC-S2 x 4 at price 5 gives 4,20; the code lookup without goodsNum prices one ESC-S1 at
		// 10.
		assertEquals("4,20", money(arr("queryToContract", "skuId", skuId("ESC-S2"), "goodsNum", "4", "memberBcode", "ESC-CBUY").getJSONObject(0)));
		assertEquals("1,10", money(arr("queryToContractCode", "skuCode", "ESC-S1", "memberBcode", "ESC-CBUY").getJSONObject(0)));
		JSONObject list = arr("queryToContractCodeList", "goodsBeanStr", "[{skuEocode:'ESC-S1',goodsNum:2},{skuEocode:'ESC-S2',goodsNum:1}]",
				"memberBcode", "ESC-CBUY").getJSONObject(0);
		// 2 x 10 + 1 x 5 = 25 over 3 items, split into two packages by member.
		assertEquals("3,25", money(list));
		assertEquals(2, list.getJSONArray("shoppingpackageList").size());
		assertEquals(1, records("oc.shopping.queryShoppingPage", "{memberBcode:'ESC-CBUY'}").size());
		assertEquals(2, goods(sc).size());
	}

	/**
	 * Formats goodsNum,goodsMoney, adding contractPmode only when the answer carries one, e.g.
	 * "2,20,1" or "5,35".
	 */
	private static String money(JSONObject cart) {
		return cart.getIntValue("goodsNum") + "," + cart.getIntValue("goodsMoney")
				+ (cart.getString("contractPmode") == null ? "" : "," + cart.getString("contractPmode"));
	}

	@Test
	public void replenishOrdersKeptInRedis() throws Exception {
		cart("ESC-CREP", "E1");
		seed("um.address.saveAddress", "umAddressDomain", "{addressCode:'ESC-CREP',addressDetail:'1 Tea Road'}");
		// Adding a replenish order without a customer is refused.
		assertFalse(obj("addReplenishOrder").getBooleanValue("success"));
		assertTrue(obj("addReplenishOrder", "memberBcode", "ESC-CREP").getBooleanValue("success"));
		// The list is kept in the hash replenish-order-key under a field built from the user's
		// member code M1 and the tenant.
		String field = "M1-" + TENANT;
		assertTrue(SupDisUtil.getMap("replenish-order-key", field).contains("ESC-CREP"));
		assertTrue(obj("addReplenishOrder", "memberBcode", "ESC-C").getBooleanValue("success"));
		// The stored value is compared wrapped in commas because ESC-C is a prefix of ESC-CREP, so
		// a plain contains would already match.
		assertTrue(("," + SupDisUtil.getMap("replenish-order-key", field) + ",").contains(",ESC-C,"));
		assertTrue(obj("deleteReplenishOrder", "memberBcode", "ESC-C").getBooleanValue("success"));
		assertTrue(("," + SupDisUtil.getMap("replenish-order-key", field) + ",").contains(",ESC-CREP,"));
		assertFalse(obj("deleteReplenishOrder").getBooleanValue("success"));
		JSONObject mine = null;
		// Rows come from every test that used this field, so the ESC-CREP row is searched for by
		// its memberBcode.
		for (Object o : obj("queryReplenishOrder").getJSONObject("dataObj").getJSONArray("rows"))
			if ("ESC-CREP".equals(((JSONObject) o).getString("memberBcode"))) mine = (JSONObject) o;
		// The row joins the address whose addressCode equals the customer code, and its goodsNum
		// of 5 comes from that customer's cart.
		assertEquals("1 Tea Road", mine.getJSONObject("umAddressReDomain").getString("addressDetail"));
		assertEquals(5, mine.getIntValue("goodsNum"));
		assertTrue(obj("deleteReplenishOrder", "memberBcode", "ESC-CREP").getBooleanValue("success"));
		assertFalse(SupDisUtil.getMap("replenish-order-key", field).contains("ESC-CREP"));
		// Deleting a customer who is no longer listed is refused.
		assertFalse(obj("deleteReplenishOrder", "memberBcode", "ESC-CREP").getBooleanValue("success"));
	}
}
