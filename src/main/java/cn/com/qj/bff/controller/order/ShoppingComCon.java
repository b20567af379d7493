/*
 * Shared cart logic for the controllers that extend this class, turning request data into queries
 * and updates on OcShoppingService and SKU lookups on RsSkuService. Carts are found by customer,
 * current employee and tenant through cartParam, and all their goods are fetched in one query by
 * goodsOf. pack then groups those goods into packages keyed by memberCode and totals quantity and
 * money on the cart. Adding goods reuses the first matching cart or creates one, then merges lines
 * with the same SKU code. Batch updates and deletes run through each, which stops at the first
 * failed result and leaves earlier changes in place. Checkout works either on saved cart goods or
 * on an unsaved cart built straight from SKUs.
 */
package cn.com.qj.bff.controller.order;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OcShoppingDomain;
import cn.com.qj.bff.domain.oc.OcShoppingGoodsDomain;
import cn.com.qj.bff.domain.oc.OcShoppingGoodsReDomain;
import cn.com.qj.bff.domain.oc.OcShoppingReDomain;
import cn.com.qj.bff.domain.oc.OcShoppingpackgeDomain;
import cn.com.qj.bff.domain.oc.WhGoodsBean;
import cn.com.qj.bff.domain.org.OrgEmployeeReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.service.oc.OcShoppingService;
import cn.com.qj.bff.service.org.OrgEmployeeService;
import cn.com.qj.bff.service.rs.RsSkuService;
import cn.com.qj.bff.service.um.UmAddressService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.alibaba.fastjson.JSONObject;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 购物车公共处理：购物车（Shopping）按客户（memberBcode）、员工和租户一个，商品（ShoppingGoods）按卖家分包展示
 */
public abstract class ShoppingComCon extends SpringmvcController {

	@Autowired
	protected UmAddressService umAddressService;
	@Autowired
	private OcShoppingService ocShoppingService;
	@Autowired
	private RsSkuService rsSkuService;
	@Autowired
	private OrgEmployeeService orgEmployeeService;

	/** 会话的员工代码，为空时取用户的员工档案 */
	public String getEmp(UserSession userSession) {
		if (StringUtils.isNotBlank(userSession.getEmployeeCode())) {
			return userSession.getEmployeeCode();
		}
		// When the user has several employee records, the first one the page query returns is
		// used.
		List<OrgEmployeeReDomain> list = orgEmployeeService.queryEmployeePage(
				getQueryMapParam("userCode,tenantCode", userSession.getUserCode(), userSession.getTenantCode())).getList();
		// With no employee record the result is null.
		return list.isEmpty() ? null : list.get(0).getEmployeeCode();
	}

	/** 请求参数加当前员工 */
	public Map<String, Object> assemMapBuyParam(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		// emp gives null when there is no user session, so the key is still put, with a null
		// value.
		param.put("employeeCode", emp(request));
		return param;
	}

	protected OcShoppingReDomain getShoppingCom(String shoppingId) {
		// Integer.valueOf throws NumberFormatException for an id that is not numeric.
		OcShoppingReDomain cart = ocShoppingService.getShopping(Integer.valueOf(shoppingId));
		// An unknown cart gives null; otherwise the cart is returned with its goods grouped into
		// packages and its totals set by pack.
		return null == cart ? null : pack(cart, goodsOf(Collections.singletonList(cart), null));
	}

	/** 删除购物车及其商品 */
	protected HtmlJsonReBean deleteShoppingCom(String shoppingId) {
		OcShoppingReDomain cart = ocShoppingService.getShopping(Integer.valueOf(shoppingId));
		if (null == cart) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "no shopping " + shoppingId);
		}
		// Goods are deleted first, and the cart only after every goods deletion succeeded. On a
		// failure the cart and its remaining goods stay, and the failed result is returned.
		HtmlJsonReBean re = deleteGoods(goodsOf(Collections.singletonList(cart), null));
		return re.isSuccess() ? ocShoppingService.deleteShopping(cart.getShoppingId()) : re;
	}

	/** 商品行数 */
	protected SupQueryResult<Integer> wishListsCom(HttpServletRequest request, Map<String, Object> param) {
		// Counts goods lines across all matching carts; count puts the number both in the
		// one-element list and in the total.
		return count(cartGoods(param, null).size());
	}

	/** 商品总数量 */
	protected SupQueryResult<Integer> shoppingListCom(HttpServletRequest request, Map<String, Object> param) {
		BigDecimal num = BigDecimal.ZERO;
		for (OcShoppingGoodsReDomain goods : cartGoods(param, null)) {
			// add skips null quantities. num starts at zero, so it is never null.
			num = add(num, goods.getGoodsNum());
		}
		// intValue drops the fraction, e.g. 1.5 plus 2 gives 3.5, reported as 3.
		return count(num.intValue());
	}

	protected SupQueryResult<OcShoppingReDomain> queryShoppingPageCom(HttpServletRequest request, Map<String, Object> param,
			String memberBcode) {
		// These two puts overwrite any values the caller already had in param, and the caller's
		// map is changed.
		param.put("memberBcode", memberBcode);
		param.put("employeeCode", emp(request));
		// No id filter is given, so every cart comes back with all of its goods packed.
		return carts(param, null);
	}

	protected HtmlJsonReBean updateShoppingGoodsPmInfoCom(HttpServletRequest request, String shoppingGoodsId, String promotionCode) {
		OcShoppingGoodsDomain goods = new OcShoppingGoodsDomain();
		goods.setShoppingGoodsId(Integer.valueOf(shoppingGoodsId));
		goods.setShoppingGoodsPm(promotionCode);
		return ocShoppingService.updateShoppingGoods(goods);
	}

	/** 选中状态：所给商品（逗号分隔），未给时整个购物车 */
	protected HtmlJsonReBean updateShoppingGoodsCheckStateComCrm(HttpServletRequest request, String shoppingGoodsIdStr,
			String shoppingCode, Integer checkState) {
		// At least one of the two filters is required before any query is sent.
		if (StringUtils.isBlank(shoppingGoodsIdStr) && StringUtils.isBlank(shoppingCode)) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "shoppingGoodsIdStr and shoppingCode are null");
		}
		// ids turns "[1, 2]" into "1,2". Each matching line gets a new object carrying only its id
		// and checkState. No match returns the default success bean.
		return each(ocShoppingService.queryShoppingGoodsPage(getQueryMapParam("shoppingGoodsId,shoppingCode,tenantCode",
				ids(shoppingGoodsIdStr), shoppingCode, getTenantCode(request))).getList(), old -> {
			OcShoppingGoodsDomain goods = new OcShoppingGoodsDomain();
			goods.setShoppingGoodsId(old.getShoppingGoodsId());
			goods.setCheckState(checkState);
			return ocShoppingService.updateShoppingGoods(goods);
		});
	}

	protected HtmlJsonReBean updateShoppingGoodsNumCom(HttpServletRequest request, Integer shoppingGoodsId, BigDecimal amount,
			BigDecimal goodWeight) {
		// Sets absolute values, not increments. request is never read, which is why the batch
		// update passes null.
		OcShoppingGoodsDomain goods = new OcShoppingGoodsDomain();
		goods.setShoppingGoodsId(shoppingGoodsId);
		goods.setGoodsNum(amount);
		goods.setGoodsWeight(goodWeight);
		return ocShoppingService.updateShoppingGoods(goods);
	}

	protected HtmlJsonReBean updateShoppingStateCom(String shoppingId, Integer dataState, Integer oldDataState) {
		return ocShoppingService.updateShoppingState(Integer.valueOf(shoppingId), dataState, oldDataState);
	}

	protected HtmlJsonReBean addShoppingGoodsBySpecCom(HttpServletRequest request, String goodsCode, String specStr, String memberBcode) {
		// A blank code or spec, or an SKU that cannot be found, gives a null line, which addGoods
		// rejects with "sku not found"; the quantity defaults to 1.
		return addGoods(request, memberBcode,
				Collections.singletonList(goods(findSku(request, "goodsCode,skuSpec", goodsCode, specStr), null, null, null)));
	}

	protected HtmlJsonReBean addShoppingGoodsCustCom(HttpServletRequest request, Integer skuId, String shoppingGoodsPm,
			BigDecimal goodsNum, BigDecimal goodsWeght, String memberBcode) {
		return addShoppingGoodsCom(request, skuId, shoppingGoodsPm, goodsNum, goodsWeght, memberBcode);
	}

	protected HtmlJsonReBean addShoppingGoodsCom(HttpServletRequest request, Integer skuId, String shoppingGoodsPm, BigDecimal goodsNum,
			BigDecimal goodsWeght, String memberBcode) {
		// A null SKU becomes a null line and is rejected by addGoods before any cart is created.
		return addGoods(request, memberBcode,
				Collections.singletonList(goods(rsSkuService.getSku(skuId), goodsNum, goodsWeght, shoppingGoodsPm)));
	}

	protected HtmlJsonReBean addShoppingGoodsCodeCom(HttpServletRequest request, String goodsBeanStr, String memberBcode) {
		// Checked before parsing, so an empty input never reaches the JSON binder.
		if (StringUtils.isBlank(goodsBeanStr)) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "goodsBeanStr is null");
		}
		// One unknown SKU in the list fails the whole batch before anything is saved.
		return addGoods(request, memberBcode, beanGoods(request, goodsBeanStr));
	}

	protected OcShoppingGoodsReDomain getShoppingGoodsCom(String shoppingGoodsId) {
		return ocShoppingService.getShoppingGoods(Integer.valueOf(shoppingGoodsId));
	}

	protected HtmlJsonReBean deleteShoppingGoodsCom(HttpServletRequest request, String shoppingGoodsId) {
		if (StringUtils.isBlank(shoppingGoodsId)) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "goods not in the cart");
		}
		// A non-numeric id throws NumberFormatException here.
		return ocShoppingService.deleteShoppingGoods(Integer.valueOf(shoppingGoodsId));
	}

	/** 删除所给商品中属于 param 所指购物车的 */
	protected HtmlJsonReBean deleteShoppingGoodsBatchCom(String shoppingGoodsIdStr, Map<String, Object> param) {
		// The ids are sent together with the codes of the carts that match param, so only goods in
		// those carts can be deleted. No matching cart means nothing is deleted and success is
		// returned.
		return deleteGoods(cartGoods(param, shoppingGoodsIdStr));
	}

	/** JSON 列表：shoppingGoodsId, goodsNum, goodsWeight */
	protected HtmlJsonReBean updateShoppingGoodsNumBatchCom(String goodsListStr) {
		// Updates that ran before the first failure stay applied.
		return each(JsonUtil.buildNormalBinder().getJsonToList(goodsListStr, OcShoppingGoodsDomain.class),
				goods -> updateShoppingGoodsNumCom(null, goods.getShoppingGoodsId(), goods.getGoodsNum(), goods.getGoodsWeight()));
	}

	protected SupQueryResult<OcShoppingGoodsReDomain> queryShoppingGoodsPageCom(HttpServletRequest request, Map<String, Object> param) {
		return ocShoppingService.queryShoppingGoodsPage(param);
	}

	protected HtmlJsonReBean updateShoppingGoodsStateCom(String shoppingGoodsId, Integer dataState, Integer oldDataState) {
		return ocShoppingService.updateShoppingGoodsState(Integer.valueOf(shoppingGoodsId), dataState, oldDataState);
	}

	/** 结算页：客户购物车中所选商品（逗号分隔或 JSON 数组） */
	protected List<OcShoppingReDomain> queryShoppingToContractCom(HttpServletRequest request, String shoppingGoodsIdStr,
			String memberBcode, String contractPmode) {
		// Without ids all goods of the customer's carts are included. Carts left with no selected
		// goods are dropped by checkout.
		return checkout(carts(cartParam(request, memberBcode), shoppingGoodsIdStr).getList(), contractPmode);
	}

	protected List<OcShoppingReDomain> queryToContractCodeCom(HttpServletRequest request, String skuCode, String shoppingGoodsPm,
			BigDecimal goodsNum, BigDecimal goodsWeght, String shoppingType, String contractNbillcode, String pricesetType,
			String memberBcode, String contractPmode) throws Exception {
		// A blank code or an unknown SKU gives an empty list, not an error.
		return toContract(request, memberBcode, contractPmode,
				Collections.singletonList(goods(findSku(request, "skuCode", skuCode), goodsNum, goodsWeght, shoppingGoodsPm)));
	}

	protected List<OcShoppingReDomain> queryToContractCodeListCom(HttpServletRequest request, String goodsBeanStr, String memberBcode,
			String contractPmode) throws Exception {
		// Any entry with an unknown SKU makes the whole result empty.
		return toContract(request, memberBcode, contractPmode, beanGoods(request, goodsBeanStr));
	}

	protected List<OcShoppingReDomain> queryToContractCom(HttpServletRequest request, Integer skuId, String shoppingGoodsPm,
			BigDecimal goodsNum, BigDecimal goodsWeght, String memberBcode, String contractPmode) throws Exception {
		return toContract(request, memberBcode, contractPmode,
				Collections.singletonList(goods(rsSkuService.getSku(skuId), goodsNum, goodsWeght, shoppingGoodsPm)));
	}

	/** 找到或新建客户的购物车，加入商品；同一SKU已在车中则累加数量和重量 */
	private HtmlJsonReBean addGoods(HttpServletRequest request, String memberBcode, List<OcShoppingGoodsDomain> goodsList) {
		// Checked first, so no cart is created when any SKU is missing.
		if (goodsList.contains(null)) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "sku not found");
		}
		// Only the first cart that matches customer, employee and tenant is used.
		Map<String, Object> param = cartParam(request, memberBcode);
		List<OcShoppingReDomain> carts = ocShoppingService.queryShoppingPage(param).getList();
		HtmlJsonReBean re = new HtmlJsonReBean();
		if (carts.isEmpty()) {
			// The new cart is built from the same condition map, so it carries memberBcode,
			// employeeCode and tenantCode.
			if (!(re = ocShoppingService.saveShopping(new JSONObject(param).toJavaObject(OcShoppingDomain.class))).isSuccess()) {
				return re;
			}
		}
		// For a new cart the code is read from the save result's data object, so saveShopping must
		// return the new code there.
		String shoppingCode = carts.isEmpty() ? (String) re.getDataObj() : carts.get(0).getShoppingCode();
		re = each(goodsList, goods -> {
			// An existing line matches on cart code, SKU code and tenant.
			List<OcShoppingGoodsReDomain> same = ocShoppingService.queryShoppingGoodsPage(getQueryMapParam("shoppingCode,skuCode,tenantCode",
					shoppingCode, goods.getSkuCode(), param.get("tenantCode"))).getList();
			if (!same.isEmpty()) {
				// Quantity and weight are summed, e.g. 2 in the cart plus 3 added gives 5; a null
				// on either side keeps the other value. The promotion and check state of the
				// existing line are left as they were.
				return updateShoppingGoodsNumCom(request, same.get(0).getShoppingGoodsId(), add(same.get(0).getGoodsNum(), goods.getGoodsNum()),
						add(same.get(0).getGoodsWeight(), goods.getGoodsWeight()));
			}
			// New lines get the cart code and tenant here because the SKU copy does not give them
			// this cart's values.
			goods.setShoppingCode(shoppingCode);
			goods.setTenantCode((String) param.get("tenantCode"));
			return ocShoppingService.saveShoppingGoods(goods);
		});
		// Success returns the cart code as data. On failure, lines saved before it remain.
		return re.isSuccess() ? new HtmlJsonReBean(shoppingCode) : re;
	}

	/** SKU 加数量成购物车商品（未给数量为1，未给重量按SKU单重）；无SKU为 null */
	private static OcShoppingGoodsDomain goods(RsSkuReDomain sku, BigDecimal goodsNum, BigDecimal goodsWeight, String shoppingGoodsPm) {
		if (null == sku) {
			return null;
		}
		OcShoppingGoodsDomain goods = new OcShoppingGoodsDomain();
		// Fills the new line from the SKU's properties before quantity, weight, promotion and
		// check state are set.
		BeanUtils.copyAllPropertys(goods, sku);
		goods.setGoodsNum(null == goodsNum ? BigDecimal.ONE : goodsNum);
		// A given weight wins. Otherwise it is the SKU unit weight times the quantity, e.g. 0.5 ×
		// 4 = 2.0; with no SKU weight it stays null.
		goods.setGoodsWeight(null != goodsWeight || null == sku.getGoodsWeight() ? goodsWeight : sku.getGoodsWeight().multiply(goods.getGoodsNum()));
		goods.setShoppingGoodsPm(shoppingGoodsPm);
		// New lines start in the checked state 1.
		goods.setCheckState(1);
		return goods;
	}

	/** goodsBeanStr：WhGoodsBean 的 JSON 列表（skuEocode, goodsNum） */
	private List<OcShoppingGoodsDomain> beanGoods(HttpServletRequest request, String goodsBeanStr) {
		List<OcShoppingGoodsDomain> list = new ArrayList<OcShoppingGoodsDomain>();
		for (WhGoodsBean bean : JsonUtil.buildNormalBinder().getJsonToList(goodsBeanStr, WhGoodsBean.class)) {
			// A missing count passes null, so goods() uses 1. An unknown SKU adds a null entry,
			// which callers check with contains(null). Weight and promotion are always null here,
			// so the weight is taken from the SKU.
			list.add(goods(findSku(request, "skuCode", bean.getSkuEocode()),
					null == bean.getGoodsNum() ? null : new BigDecimal(bean.getGoodsNum()), null, null));
		}
		return list;
	}

	/** 按所给字段（不可为空）找本租户的SKU */
	private RsSkuReDomain findSku(HttpServletRequest request, String keys, Object... values) {
		for (Object value : values) {
			// Any blank value stops the lookup before a query is sent.
			if (StringUtils.isBlank(value)) {
				return null;
			}
		}
		// The comma-separated keys pair with the values in order.
		Map<String, Object> map = getQueryMapParam(keys, values);
		map.put("tenantCode", getTenantCode(request));
		List<RsSkuReDomain> list = rsSkuService.querySkuPage(map).getList();
		// If several SKUs match, the first one returned is used.
		return list.isEmpty() ? null : list.get(0);
	}

	/** 直接结算：由商品组成的一个（不保存的）购物车 */
	private List<OcShoppingReDomain> toContract(HttpServletRequest request, String memberBcode, String contractPmode,
			List<OcShoppingGoodsDomain> goodsList) {
		// A missing SKU gives an empty result rather than an error.
		if (goodsList.contains(null)) {
			return new ArrayList<OcShoppingReDomain>();
		}
		// The cart is never saved, so it has no id or code of its own.
		OcShoppingReDomain cart = new JSONObject(cartParam(request, memberBcode)).toJavaObject(OcShoppingReDomain.class);
		// Wrapped in an ArrayList because checkout removes from the list, which the singleton list
		// does not support.
		return checkout(new ArrayList<OcShoppingReDomain>(Collections.singletonList(pack(cart, goodsList))), contractPmode);
	}

	/** 结算的购物车：去掉没有商品的，带上支付方式 */
	private static List<OcShoppingReDomain> checkout(List<OcShoppingReDomain> carts, String contractPmode) {
		// Every cart must have passed through pack so its package list is set.
		carts.removeIf(cart -> cart.getShoppingpackageList().isEmpty());
		for (OcShoppingReDomain cart : carts) {
			// All carts get the same payment mode.
			cart.setContractPmode(contractPmode);
		}
		return carts;
	}

	/** 匹配 param 的购物车，各带其商品（给了 shoppingGoodsIdStr 时只带这些） */
	private SupQueryResult<OcShoppingReDomain> carts(Map<String, Object> param, String shoppingGoodsIdStr) {
		SupQueryResult<OcShoppingReDomain> result = ocShoppingService.queryShoppingPage(param);
		// One goods query covers all the carts, and the goods are split per cart in memory below.
		List<OcShoppingGoodsReDomain> goodsList = goodsOf(result.getList(), shoppingGoodsIdStr);
		for (OcShoppingReDomain cart : result.getList()) {
			// equals is called on the cart's code, so every cart needs a non-null shoppingCode.
			pack(cart, goodsList.stream().filter(goods -> cart.getShoppingCode().equals(goods.getShoppingCode()))
					.collect(Collectors.toList()));
		}
		return result;
	}

	/** 匹配 param 的购物车的商品（给了 shoppingGoodsIdStr 时只取这些） */
	private List<OcShoppingGoodsReDomain> cartGoods(Map<String, Object> param, String shoppingGoodsIdStr) {
		return goodsOf(ocShoppingService.queryShoppingPage(param).getList(), shoppingGoodsIdStr);
	}

	/** 这些购物车的商品（给了 shoppingGoodsIdStr 时只取这些） */
	private List<OcShoppingGoodsReDomain> goodsOf(List<OcShoppingReDomain> carts, String shoppingGoodsIdStr) {
		// An empty cart list returns an empty list without a query.
		if (carts.isEmpty()) {
			return new ArrayList<OcShoppingGoodsReDomain>();
		}
		// Cart codes are joined as "A,B". The tenant is taken from the first cart, so all carts
		// are expected to share it.
		return ocShoppingService.queryShoppingGoodsPage(getQueryMapParam("shoppingCode,shoppingGoodsId,tenantCode",
				carts.stream().map(OcShoppingDomain::getShoppingCode).collect(Collectors.joining(",")), ids(shoppingGoodsIdStr),
				carts.get(0).getTenantCode())).getList();
	}

	/** 商品按卖家（memberCode）分包，并合计数量和金额 */
	private static OcShoppingReDomain pack(OcShoppingReDomain cart, List<? extends OcShoppingGoodsDomain> goodsList) {
		// LinkedHashMap keeps packages in the order their memberCode first appears.
		Map<String, OcShoppingpackgeDomain> packages = new LinkedHashMap<String, OcShoppingpackgeDomain>();
		BigDecimal num = BigDecimal.ZERO;
		BigDecimal money = BigDecimal.ZERO;
		for (OcShoppingGoodsDomain goods : goodsList) {
			// String.valueOf maps a null memberCode to the key "null", so all such goods share one
			// package.
			OcShoppingpackgeDomain shoppingpackge = packages.computeIfAbsent(String.valueOf(goods.getMemberCode()), code -> new OcShoppingpackgeDomain());
			shoppingpackge.setMemberCode(goods.getMemberCode());
			shoppingpackge.getShoppingGoodsList().add(goods);
			num = add(num, goods.getGoodsNum());
			// Lines missing price or quantity are left out of the money, e.g. 2 × 10.00 + 3 × 5.00
			// = 35.00.
			money = null == goods.getPricesetNprice() || null == goods.getGoodsNum() ? money
					: money.add(goods.getPricesetNprice().multiply(goods.getGoodsNum()));
		}
		// Replaces any packages and totals the cart had before.
		cart.setShoppingpackageList(new ArrayList<OcShoppingpackgeDomain>(packages.values()));
		cart.setGoodsNum(num);
		cart.setGoodsMoney(money);
		return cart;
	}

	private HtmlJsonReBean deleteGoods(List<? extends OcShoppingGoodsDomain> goodsList) {
		// Deletes by line id and stops at the first failure; earlier deletions remain.
		return each(goodsList, goods -> ocShoppingService.deleteShoppingGoods(goods.getShoppingGoodsId()));
	}

	/** 逐个处理，遇到失败即停，回答最后的结果 */
	private static <T> HtmlJsonReBean each(List<T> list, Function<? super T, HtmlJsonReBean> op) {
		// An empty list returns this default success bean.
		HtmlJsonReBean re = new HtmlJsonReBean();
		for (T t : list) {
			if (!(re = op.apply(t)).isSuccess()) {
				break;
			}
		}
		return re;
	}

	/** 客户、当前员工和租户的购物车条件 */
	private Map<String, Object> cartParam(HttpServletRequest request, String memberBcode) {
		// employeeCode is null when there is no session or no employee record.
		return getQueryMapParam("memberBcode,employeeCode,tenantCode", memberBcode, emp(request), getTenantCode(request));
	}

	private String emp(HttpServletRequest request) {
		UserSession userSession = getUserSession(request);
		// Without a logged-in session there is no employee.
		return null == userSession ? null : getEmp(userSession);
	}

	/** "1,2" 或 "[1,2]" 成逗号列表 */
	private static String ids(String shoppingGoodsIdStr) {
		// Removes brackets, quotes and whitespace, e.g. "[\"1\", \"2\"]" becomes "1,2". null
		// passes through unchanged.
		return null == shoppingGoodsIdStr ? null : shoppingGoodsIdStr.replaceAll("[\\[\\]\"\\s]", "");
	}

	private static BigDecimal add(BigDecimal a, BigDecimal b) {
		// Null-tolerant sum: a null side yields the other side, and two nulls yield null.
		return null == a ? b : null == b ? a : a.add(b);
	}

	private static SupQueryResult<Integer> count(int n) {
		SupQueryResult<Integer> result = new SupQueryResult<Integer>();
		// Three lines, for example, give the list [3] and a total of 3.
		result.getList().add(n);
		result.setTotal(n);
		return result;
	}
}
