/*
 * Serves JSON endpoints under /web/oc/empshopping that let a staff user manage a member's cart,
 * where memberBcode chooses the member. Most handlers check their required parameters, log under
 * the CODE prefix, and return either null or an error HtmlJsonReBean. Otherwise they hand off to
 * the inherited ShoppingComCon methods whose names end in Com. The SKU-code handlers and the
 * checkout-by-member handler first call queryShoppingPage and walk each cart's package list and
 * goods list to collect shoppingGoodsId values. The three replenish-order handlers share one
 * SupDisUtil map, "replenish-order-key", whose field is userPcode-tenantCode and whose value is a
 * comma-separated list of member codes.
 */
package cn.com.qj.bff.controller.order;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OcShoppingGoodsDomain;
import cn.com.qj.bff.domain.oc.OcShoppingGoodsReDomain;
import cn.com.qj.bff.domain.oc.OcShoppingReDomain;
import cn.com.qj.bff.domain.oc.OcShoppingpackgeDomain;

import com.alibaba.fastjson.JSON;
import com.yqbsoft.laser.service.esb.core.transformer.QueryResult;
import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 代客购物车服务
 */
@SuppressWarnings("all")
@Controller
@RequestMapping(value = "/web/oc/empshopping", name = "代客购物车服务")
public class EmpShoppingCon extends ShoppingComCon {
    /**
     * Prefix for log keys: each handler logs as CODE plus its own method name, e.g.
     * "oc.empshopping.con.getShopping".
     */
    private static String CODE = "oc.empshopping.con";

    /**
     * Supplies this controller's context name, "empshopping", through the hook it overrides from
     * ShoppingComCon.
     */
    @Override
    protected String getContext() {
        return "empshopping";
    }

    /**
     * 根据id获取实例
     * 
     * @param shoppingId
     * @return
     */
    @RequestMapping(value = "getShopping.json", name = "获取购物车服务信息")
    @ResponseBody
    public OcShoppingReDomain getShopping(String shoppingId) {
        // A blank id is rejected before any lookup, and the caller gets null rather than an error
        // bean.
        if (StringUtils.isBlank(shoppingId)) {
            logger.error(CODE + ".getShopping", "param is null");
            return null;
        }
        return getShoppingCom(shoppingId);
    }

    /**
     * 删除购物车服务
     *
     * @param shoppingId
     * @return
     */
    @RequestMapping(value = "deleteShopping.json", name = "删除购物车服务")
    @ResponseBody
    public HtmlJsonReBean deleteShopping(String shoppingId) {
        // Unlike getShopping, a blank id yields an error bean whose message is "null", so the
        // client still receives a result object.
        if (StringUtils.isBlank(shoppingId)) {
            logger.error(CODE + ".deleteShopping", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return deleteShoppingCom(shoppingId);
    }

    /**
     * Builds the query from the request parameters, then puts memberBcode, employeeCode and
     * tenantCode, which replace any same-named entries that were assembled from the request.
     */
    @RequestMapping(value = "wishLists.json", name = "渠道购物车数量")
    @ResponseBody
    public SupQueryResult<Integer> wishLists(HttpServletRequest request, String memberBcode) {
        // assemMapParam may give null, so an empty map is used instead and the puts below can run.
        Map<String, Object> param = assemMapParam(request);
        if (null == param) {
            param = new HashMap<>();
        }
        // Without a session there is no employee to scope the count to, so the handler returns
        // null.
        UserSession userSession=getUserSession(request);
        if (null==userSession) {
            return null;
        }
        // The session's employee code is used when present; otherwise getEmp derives one from the
        // session.
        String employeeCode=userSession.getEmployeeCode();
        if(StringUtils.isBlank(employeeCode)){
            employeeCode=getEmp(userSession);
        }
        // The tenant code comes from the request through the inherited getTenantCode, not from the
        // employee lookup above.
        String tenantCode = getTenantCode(request);
        param.put("memberBcode", memberBcode);
        param.put("employeeCode", employeeCode);
        param.put("tenantCode", tenantCode);
        if (null != param) {
            param.put("order", true);
        }
        // Returns the count result from the inherited wishListsCom unchanged.
        return wishListsCom(request, param);
    }

    /**
     * Assembles the same parameters as wishLists: the request map, the session employee code with
     * the getEmp fallback, the tenant code and the order flag. It differs only in delegating to
     * shoppingListCom.
     */
    @RequestMapping(value = "shoppingList.json", name = "购物车数量")
    @ResponseBody
    public SupQueryResult<Integer> shoppingList(HttpServletRequest request, String memberBcode) {
        Map<String, Object> param = assemMapParam(request);
        if (null == param) {
            param = new HashMap<>();
        }
        UserSession userSession=getUserSession(request);
        if (null==userSession) {
            return null;
        }
        String employeeCode=userSession.getEmployeeCode();
        if(StringUtils.isBlank(employeeCode)){
            employeeCode=getEmp(userSession);
        }
        String tenantCode = getTenantCode(request);
        param.put("memberBcode", memberBcode);
        param.put("employeeCode", employeeCode);
        param.put("tenantCode", tenantCode);
        if (null != param) {
            param.put("order", true);
        }
        return shoppingListCom(request, param);
    }

    /**
     * 分页查询购物车服务
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryShoppingPage.json", name = "查询购物车服务分页列表")
    @ResponseBody
    public SupQueryResult<OcShoppingReDomain> queryShoppingPage(HttpServletRequest request, String memberBcode) {
        // Called directly by clients and internally by the SKU-code and replenish handlers. A
        // blank memberBcode returns null before the map is touched, and those callers treat that
        // null as no cart.
        Map<String, Object> param = assemMapParam(request);
        if (StringUtils.isBlank(memberBcode)) {
            return null;
        }
        // The explicit memberBcode replaces any value assembled from the request and is also
        // passed separately to the inherited page query.
        param.put("memberBcode", memberBcode);
        return queryShoppingPageCom(request, param, memberBcode);
    }

    /**
     * 更新购物车商品的营销信息
     * 
     * @param shoppingGoodsId
     * @return
     */
    @RequestMapping(value = "updateShoppingGoodsPmInfo.json", name = "更新购物车商品的营销信息")
    @ResponseBody
    public HtmlJsonReBean updateShoppingGoodsPmInfo(HttpServletRequest request, String shoppingGoodsId, String promotionCode) {
        // Both the goods line and the promotion code are required; the error message says the
        // parameters cannot be empty.
        if (StringUtils.isBlank(shoppingGoodsId) || StringUtils.isBlank(promotionCode)) {
            logger.error(CODE + ".updateShoppingGoodsPmInfo", " param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数不能为空");
        }

        return updateShoppingGoodsPmInfoCom(request, shoppingGoodsId, promotionCode);
    }

    /**
     * 更新购物车商品的选中状态
     * 
     * @param shoppingGoodsIdStr
     * @return
     */
    @RequestMapping(value = "updateShoppingGoodsCheckState.json", name = "更新购物车商品的选中状态")
    @ResponseBody
    public HtmlJsonReBean updateShoppingGoodsCheckState(HttpServletRequest request, String shoppingGoodsIdStr, String shoppingCode,
            Integer checkState) {
        // No argument is checked here; all four values go to the inherited CRM variant exactly as
        // received.
        return updateShoppingGoodsCheckStateComCrm(request, shoppingGoodsIdStr, shoppingCode, checkState);
    }

    /**
     * 修改购物车数量
     * 
     * @param shoppingGoodsId
     * @return
     */
    @RequestMapping(value = "updateShoppingGoodsNum.json", name = "修改购物车数量")
    @ResponseBody
    public HtmlJsonReBean updateShoppingGoodsNum(HttpServletRequest request, Integer shoppingGoodsId, BigDecimal amount,
            BigDecimal goodWeight) {

        // Rejects a missing goods line, and also the case where neither amount nor goodWeight is
        // given. Either one alone is enough: amount=3 with goodWeight null passes.
        if (StringUtils.isBlank(shoppingGoodsId) || (null == amount && null == goodWeight)) {
            logger.error(CODE + ".updateShoppingGoodsNum", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return updateShoppingGoodsNumCom(request, shoppingGoodsId, amount, goodWeight);
    }

    /**
     * 更新购物车服务状态
     * 
     * @param shoppingId
     * @return
     */
    @RequestMapping(value = "updateShoppingState.json", name = "更新购物车服务状态")
    @ResponseBody
    public HtmlJsonReBean updateShoppingState(String shoppingId, Integer dataState, Integer oldDataState) {

        // Only the id is required; dataState and oldDataState may be null and are passed on as
        // given.
        if (StringUtils.isBlank(shoppingId)) {
            logger.error(CODE + ".updateShoppingState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return updateShoppingStateCom(shoppingId, dataState, oldDataState);
    }

    @RequestMapping(value = "addShoppingGoodsBySpec.json", name = "通过规格增加购物车SKU服务")
    @ResponseBody
    public HtmlJsonReBean addShoppingGoodsBySpec(HttpServletRequest request, String goodsCode, String specStr, String memberBcode) {
        // specStr and goodsCode are checked first and memberBcode second, and both failures give
        // the same "null" error bean.
        if (StringUtils.isBlank(specStr) || StringUtils.isBlank(goodsCode)) {
            logger.error(CODE + ".addShoppingGoodsBySpec", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        if (StringUtils.isBlank(memberBcode)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        return addShoppingGoodsBySpecCom(request, goodsCode, specStr, memberBcode);
    }

    /**
     * 增加购物车SKU服务
     * 
     * @param request
     * @param skuId
     * @param goodsNum
     * @param memberBcode
     * @return
     */
    @RequestMapping(value = "addShoppingGoodss.json", name = "增加购物车SKU服务")
    @ResponseBody
    public HtmlJsonReBean addShoppingGoodss(HttpServletRequest request, Integer skuId, String shoppingGoodsPm, BigDecimal goodsNum,
            BigDecimal goodsWeght, String memberBcode) {
        // Only memberBcode is checked; skuId and the quantities reach addShoppingGoodsCustCom
        // unchecked. addShoppingGoodsForCh makes the same call, while addShoppingGoods uses
        // addShoppingGoodsCom instead.
        if (StringUtils.isBlank(memberBcode)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return addShoppingGoodsCustCom(request, skuId, shoppingGoodsPm, goodsNum, goodsWeght, memberBcode);
    }

    /**
     * 增加购物车SKU服务
     * 
     * @param request
     * @param skuId
     * @param goodsNum
     * @param memberBcode
     * @return
     */
    @RequestMapping(value = "addShoppingGoods.json", name = "增加购物车SKU服务")
    @ResponseBody
    public HtmlJsonReBean addShoppingGoods(HttpServletRequest request, Integer skuId, String shoppingGoodsPm, BigDecimal goodsNum,
            BigDecimal goodsWeght, String memberBcode) {
        // Same check as addShoppingGoodss, but it delegates to addShoppingGoodsCom rather than the
        // Cust variant.
        if (StringUtils.isBlank(memberBcode)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return addShoppingGoodsCom(request, skuId, shoppingGoodsPm, goodsNum, goodsWeght, memberBcode);
    }

    /**
     * 增加购物车SKU服务
     * 
     * @param request
     * @param skuId
     * @param goodsNum
     * @param memberBcode
     * @return
     */
    @RequestMapping(value = "addShoppingGoodsForCh.json", name = "增加购物车SKU服务")
    @ResponseBody
    public HtmlJsonReBean addShoppingGoodsForCh(HttpServletRequest request, Integer skuId, String shoppingGoodsPm, BigDecimal goodsNum,
            BigDecimal goodsWeght, String memberBcode) {
        // Identical in body to addShoppingGoodss; both routes reach addShoppingGoodsCustCom.
        if (StringUtils.isBlank(memberBcode)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return addShoppingGoodsCustCom(request, skuId, shoppingGoodsPm, goodsNum, goodsWeght, memberBcode);
    }

    /**
     * 增加购物车(通过skucodelist,需要传类型)
     * 
     * @param goodsBeanStr
     * @param memberBcode
     * @return
     */
    @RequestMapping(value = "addShoppingGoodsCode.json", name = "通过SKUcode增加购物车SKU服务,可传类型")
    @ResponseBody
    public HtmlJsonReBean addShoppingGoodsCode(HttpServletRequest request, String goodsBeanStr, String memberBcode) {
        // Only memberBcode is checked, so a blank goodsBeanStr still reaches
        // addShoppingGoodsCodeCom. The error message names the missing field, unlike the other add
        // handlers.
        if (StringUtils.isBlank(memberBcode)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "memberBcode is null");
        }
        return addShoppingGoodsCodeCom(request, goodsBeanStr, memberBcode);
    }

    /**
     * 根据ID获取购物车商品服务
     * 
     * @param shoppingGoodsId
     * @return
     */
    @RequestMapping(value = "getShoppingGoods.json", name = "获取购物车商品服务信息")
    @ResponseBody
    public OcShoppingGoodsReDomain getShoppingGoods(String shoppingGoodsId) {
        // A blank id returns null, matching getShopping.
        if (StringUtils.isBlank(shoppingGoodsId)) {
            logger.error(CODE + ".getShoppingGoods", "param is null");
            return null;
        }
        return getShoppingGoodsCom(shoppingGoodsId);
    }

    /**
     * 删除购物车商品服务
     *
     * @param shoppingGoodsId
     * @return
     */
    @RequestMapping(value = "deleteShoppingGoods.json", name = "删除购物车商品服务")
    @ResponseBody
    public HtmlJsonReBean deleteShoppingGoods(HttpServletRequest request, String shoppingGoodsId) {
        if (StringUtils.isBlank(shoppingGoodsId)) {
            logger.error(CODE + ".deleteShoppingGoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return deleteShoppingGoodsCom(request, shoppingGoodsId);
    }

    /**
     * 批量删除购物车商品服务
     *
     * @param shoppingGoodsIdStr
     * @return
     */
    @RequestMapping(value = "deleteShoppingGoodsBatch.json", name = "批量删除购物车商品服务")
    @ResponseBody
    public HtmlJsonReBean deleteShoppingGoodsBatch(HttpServletRequest request, String shoppingGoodsIdStr) {
        if (StringUtils.isBlank(shoppingGoodsIdStr)) {
            logger.error(CODE + ".deleteShoppingGoodsBatch", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The batch delete takes its extra parameters from assemMapBuyParam, not assemMapParam,
        // and passes them along with the raw id string.
        Map<String, Object> param = assemMapBuyParam(request);
        return deleteShoppingGoodsBatchCom(shoppingGoodsIdStr, param);
    }

    /**
     * 批量修改购物车商品
     * 
     * @param goodsListStr
     * @return
     */
    @RequestMapping(value = "updateShoppingGoodsNumBatch.json", name = "批量修改")
    @ResponseBody
    public HtmlJsonReBean updateShoppingGoodsNumBatch(String goodsListStr) {
        // goodsListStr is passed on as the raw request string.
        if (StringUtils.isBlank(goodsListStr)) {
            logger.error(CODE + ".updateShoppingGoodsNumBatch", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return updateShoppingGoodsNumBatchCom(goodsListStr);
    }

    /**
     * 分页查询购物车商品服务
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryShoppingGoodsPage.json", name = "查询购物车商品服务分页列表")
    @ResponseBody
    public SupQueryResult<OcShoppingGoodsReDomain> queryShoppingGoodsPage(HttpServletRequest request) {
        // order and fuzzy are set only when assemMapParam returned a map; a null map goes to the
        // inherited query as it is.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return queryShoppingGoodsPageCom(request, param);
    }

    /**
     * 更新购物车商品服务状态
     * 
     * @param shoppingGoodsId
     * @return
     */
    @RequestMapping(value = "updateShoppingGoodsState.json", name = "更新购物车商品服务状态")
    @ResponseBody
    public HtmlJsonReBean updateShoppingGoodsState(String shoppingGoodsId, Integer dataState, Integer oldDataState) {

        // Only the id is required; both state values may be null.
        if (StringUtils.isBlank(shoppingGoodsId)) {
            logger.error(CODE + ".updateShoppingGoodsState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return updateShoppingGoodsStateCom(shoppingGoodsId, dataState, oldDataState);
    }

    /**
     * 购物车结算
     * 
     * @param shoppingGoodsIdStr
     * @return
     */
    @RequestMapping(value = "queryShoppingToContract.json", name = "购物车结算页面")
    @ResponseBody
    public List<OcShoppingReDomain> queryShoppingToContract(HttpServletRequest request, String shoppingGoodsIdStr, String memberBcode,
            String contractPmode) {
        // Both the goods id string and the member are required for the checkout view, while
        // contractPmode may be blank.
        if (StringUtils.isBlank(shoppingGoodsIdStr) || StringUtils.isBlank(memberBcode)) {
            logger.error(CODE + ".queryShoppingToContract", "param is null");
            return null;
        }
        return queryShoppingToContractCom(request, shoppingGoodsIdStr, memberBcode, contractPmode);
    }

    /**
     * 直接后提交采购清单
     * 
     * @param request
     * @param skuCode
     * @return
     */
    @RequestMapping(value = "queryToContractCode.json", name = "直接结算页面通过skuCode,传类型")
    @ResponseBody
    public List<OcShoppingReDomain> queryToContractCode(HttpServletRequest request, String skuCode, String shoppingGoodsPm,
            BigDecimal goodsNum, BigDecimal goodsWeght, String shoppingType, String contractNbillcode, String pricesetType,
            String memberBcode, String contractPmode) throws Exception {

        // Only skuCode and memberBcode are required; the remaining pricing, type and bill fields
        // go on as given, possibly null.
        if (StringUtils.isBlank(skuCode) || StringUtils.isBlank(memberBcode)) {
            logger.error(CODE + ".queryToContractCode", "param is null");
            return null;
        }
        return queryToContractCodeCom(request, skuCode, shoppingGoodsPm, goodsNum, goodsWeght, shoppingType, contractNbillcode,
                pricesetType, memberBcode, contractPmode);
    }

    /**
     * 直接后提交采购清单
     * 
     * @param request
     * @param goodsBeanStr
     * @return
     */
    @RequestMapping(value = "queryToContractCodeList.json", name = "直接结算页面通过skuCodeList,传类型")
    @ResponseBody
    public List<OcShoppingReDomain> queryToContractCodeList(HttpServletRequest request, String goodsBeanStr, String memberBcode,
            String contractPmode) throws Exception {

        // The goods bean string and the member are required; contractPmode is optional.
        if (StringUtils.isBlank(goodsBeanStr) || StringUtils.isBlank(memberBcode)) {
            logger.error(CODE + ".queryToContractCodeList", "param is null");
            return null;
        }
        return queryToContractCodeListCom(request, goodsBeanStr, memberBcode, contractPmode);
    }

    /**
     * 直接后提交采购清单
     * 
     * @param request
     * @param skuId
     * @return
     */
    @RequestMapping(value = "queryToContract.json", name = "直接结算页面")
    @ResponseBody
    public List<OcShoppingReDomain> queryToContract(HttpServletRequest request, Integer skuId, String shoppingGoodsPm, BigDecimal goodsNum,
            BigDecimal goodsWeght, String memberBcode, String contractPmode) throws Exception {

        // Returns null when skuId is null or when memberBcode is blank.
        if (null == skuId || StringUtils.isBlank(memberBcode)) {
            logger.error(CODE + ".queryToContract", "skuId is null");
            return null;
        }
        return queryToContractCom(request, skuId, shoppingGoodsPm, goodsNum, goodsWeght, memberBcode, contractPmode);
    }

    /**
     * 根据skuCode删除购物车商品
     * 
     * @return
     */
    @RequestMapping(value = "deleteShoppingGoodsBySkuCode.json", name = "删除购物车商品服务")
    @ResponseBody
    public HtmlJsonReBean deleteShoppingGoodsBySkuCode(HttpServletRequest request, String skuCode, String memberBcode) {
        if (StringUtils.isBlank(skuCode) || StringUtils.isBlank(memberBcode)) {
            logger.error(CODE + ".deleteShoppingGoodsBySkuCode", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Loads the member's carts through queryShoppingPage, and this handler reads them through
        // getList.
        SupQueryResult<OcShoppingReDomain> qlist = queryShoppingPage(request, memberBcode);
        // Stays empty if no goods line carries skuCode, and that empty id is then passed to
        // deleteShoppingGoodsCom.
        String shoppingGoodsId = "";
        if (null != qlist && !ListUtil.isEmpty(qlist.getList())) {
            for (OcShoppingReDomain ocShoppingReDomain : qlist.getList()) {
                if (ListUtil.isEmpty(ocShoppingReDomain.getShoppingpackageList())) {
                    continue;
                }
                for (OcShoppingpackgeDomain ocShoppingpackgeDomain : ocShoppingReDomain.getShoppingpackageList()) {
                    if (ListUtil.isEmpty(ocShoppingpackgeDomain.getShoppingGoodsList())) {
                        continue;
                    }
                    for (OcShoppingGoodsDomain ocShoppingGoodsDomain : ocShoppingpackgeDomain.getShoppingGoodsList()) {
                        if (skuCode.equals(ocShoppingGoodsDomain.getSkuCode())) {
                            shoppingGoodsId = ocShoppingGoodsDomain.getShoppingGoodsId().toString();
                            // break leaves only the innermost goods loop, so scanning continues in
                            // later packages and carts and a later line with the same skuCode
                            // replaces the id. Example: matches in cart 1 (id 7) and cart 2 (id 9)
                            // end with 9.
                            break;
                        }
                    }
                }
            }
        } else {
            // No carts were found for the member, so null is returned and nothing is deleted.
            return null;
        }

        return deleteShoppingGoodsCom(request, shoppingGoodsId);
    }

    /**
     * 立即加购
     * 
     * @param request
     * @param memberBcode
     * @param contractPmode
     * @return
     */
    @RequestMapping(value = "queryShoppingToContractByBcode.json", name = "立即加购")
    @ResponseBody
    public List<OcShoppingReDomain> queryShoppingToContractByBcode(HttpServletRequest request, String memberBcode, String contractPmode) {
        if (StringUtils.isBlank(memberBcode)) {
            logger.error(CODE + ".queryShoppingToContractByBcode", "param is null");
            return null;
        }
        String shoppingGoodsIdStr = "";
        SupQueryResult<OcShoppingReDomain> qlist = queryShoppingPage(request, memberBcode);
        if (null != qlist && !ListUtil.isEmpty(qlist.getList())) {
            // Collects every goods line in every package of every cart, in traversal order, and
            // not only the checked ones.
            List<Integer> shoppingGoodsIdList = new ArrayList<>();
            for (OcShoppingReDomain ocShoppingReDomain : qlist.getList()) {
                if (ListUtil.isEmpty(ocShoppingReDomain.getShoppingpackageList())) {
                    continue;
                }
                for (OcShoppingpackgeDomain ocShoppingpackgeDomain : ocShoppingReDomain.getShoppingpackageList()) {
                    if (ListUtil.isEmpty(ocShoppingpackgeDomain.getShoppingGoodsList())) {
                        continue;
                    }
                    for (OcShoppingGoodsDomain ocShoppingGoodsDomain : ocShoppingpackgeDomain.getShoppingGoodsList()) {
                        shoppingGoodsIdList.add(ocShoppingGoodsDomain.getShoppingGoodsId());
                    }
                }
            }
            // Serialises the ids as a JSON array, so ids 12, 15 and 20 become [12,15,20], the
            // string handed to queryShoppingToContractCom.
            shoppingGoodsIdStr = JsonUtil.buildNormalBinder().toJson(shoppingGoodsIdList);

            return queryShoppingToContractCom(request, shoppingGoodsIdStr, memberBcode, contractPmode);
        }
        // No carts were found for the member, so the handler returns null.
        return null;
    }

    /**
     * 根据skuCode修改购物车数量
     * 
     * @param skuCode
     * @return
     */
    @RequestMapping(value = "updateShoppingGoodsNumBySkuCode.json", name = "根据SKUCODE修改购物车数量")
    @ResponseBody
    public HtmlJsonReBean updateShoppingGoodsNumBySkuCode(HttpServletRequest request, String skuCode, BigDecimal amount,
            BigDecimal goodWeight, String memberBcode) {
        // memberBcode is not checked here. If it is blank, queryShoppingPage returns null and this
        // handler returns null below.
        if (StringUtils.isBlank(skuCode) || (null == amount && null == goodWeight)) {
            logger.error(CODE + ".updateShoppingGoodsNumBySkuCode", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        SupQueryResult<OcShoppingReDomain> qlist = queryShoppingPage(request, memberBcode);
        // Starts at 0, and that value is passed on unchanged when no goods line matches skuCode.
        Integer shoppingGoodsId = 0;
        if (null != qlist && !ListUtil.isEmpty(qlist.getList())) {
            for (OcShoppingReDomain ocShoppingReDomain : qlist.getList()) {
                if (ListUtil.isEmpty(ocShoppingReDomain.getShoppingpackageList())) {
                    continue;
                }
                for (OcShoppingpackgeDomain ocShoppingpackgeDomain : ocShoppingReDomain.getShoppingpackageList()) {
                    if (ListUtil.isEmpty(ocShoppingpackgeDomain.getShoppingGoodsList())) {
                        continue;
                    }
                    for (OcShoppingGoodsDomain ocShoppingGoodsDomain : ocShoppingpackgeDomain.getShoppingGoodsList()) {
                        if (skuCode.equals(ocShoppingGoodsDomain.getSkuCode())) {
                            shoppingGoodsId = ocShoppingGoodsDomain.getShoppingGoodsId();
                            // As in deleteShoppingGoodsBySkuCode, only the inner loop ends, so the
                            // last matching line across all carts wins.
                            break;
                        }
                    }
                }
            }
        } else {
            // No carts were found, so no quantity is updated and null is returned.
            return null;
        }
        return updateShoppingGoodsNumCom(request, shoppingGoodsId, amount, goodWeight);
    }

    @RequestMapping(value = "addReplenishOrder.json", name = "添加进货单")
    @ResponseBody
    public HtmlJsonReBean addReplenishOrder(HttpServletRequest request, String memberBcode) {
        if (StringUtils.isBlank(memberBcode)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "memberBCode is null");
        }
        logger.error("getusersession.get", JSON.toJSONString(getUserSession(request)));
        // The map field joins the user's userPcode and the tenant code with a hyphen, giving each
        // user one list per tenant. queryReplenishOrder and deleteReplenishOrder build the same
        // field.
        String field = getUserSession(request).getUserPcode() + "-" + getTenantCode(request);
        // Reads with getMap, while the query and delete handlers read with getRemotMap.
        String bCodes = SupDisUtil.getMap("replenish-order-key", field);

        // Appends the member only if it is not already listed. Stored "A,B" plus "C" gives
        // "A,B,C", and plus "B" keeps "A,B". With nothing stored, the value is just the new
        // member.
        if (StringUtils.isNotBlank(bCodes)) {
            if (!Arrays.asList(bCodes.split(",")).contains(memberBcode)) {
                memberBcode = bCodes.concat(",").concat(memberBcode);
            } else {
                memberBcode = bCodes;
            }
        }

        // The whole list is written back under the same key and field, replacing the previous
        // value.
        SupDisUtil.setMap("replenish-order-key", field, memberBcode);

        return new HtmlJsonReBean(true);
    }

    @RequestMapping(value = "queryReplenishOrder.json", name = "查询进货单列表")
    @ResponseBody
    public HtmlJsonReBean queryReplenishOrder(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        String field = getUserSession(request).getUserPcode() + "-" + getTenantCode(request);
        String bCodes = SupDisUtil.getRemotMap("replenish-order-key", field);
        
        logger.info("replenish-order-key","从缓存中查询进货单数据结果:"+bCodes);

        // A missing or blank list, including one emptied by deleteReplenishOrder, gives an error
        // bean rather than an empty result.
        if (StringUtils.isBlank(bCodes)) {
            logger.error("redis.key", "replenish-order-key===" + field);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未查询到进货单数据");
        }
        // Built empty and filled below with the merged rows; only rows and total are set.
        SupQueryResult<OcShoppingReDomain> qlist = new QueryResult();
        List<OcShoppingReDomain> list = new ArrayList<>();
        SupQueryResult<OcShoppingReDomain> result;
        // One address query map is reused for every row, and only addressCode changes between
        // lookups.
        Map<String, Object> addressParam = new HashMap<>();
        addressParam.put("tenantCode", getTenantCode(request));
        String[] split = bCodes.split(",");
        for (String memberBcode : split) {
            // Empty entries produced by the split are skipped.
            if (StringUtils.isBlank(memberBcode)) {
                continue;
            }
            // param is shared across iterations, so memberBcode is overwritten for each code
            // before its page query.
            param.put("memberBcode", memberBcode);
            result = queryShoppingPageCom(request, param, memberBcode);
            if (result != null && ListUtil.isNotEmpty(result.getRows())) {
                
                logger.info("查询进货单","从数据库中查询进货单数据条数:"+result.getRows().size());
                
                for (OcShoppingReDomain row : result.getRows()) {
                    // Each cart row gets the address whose code equals the row's memberBcode
                    // within the current tenant.
                    addressParam.put("addressCode", row.getMemberBcode());
                    row.setUmAddressReDomain(umAddressService.getAddressByCode(addressParam));
                }
                // Rows from all listed members are merged into one list, in the order the codes
                // are stored.
                list.addAll(result.getRows());
            }
        }

        qlist.setRows(list);

        // total is the merged row count: two members with 3 and 2 carts give 5, not the totals
        // reported by the individual page queries.
        qlist.setTotal(list.stream().count());

        return new HtmlJsonReBean(qlist);
    }

    @RequestMapping(value = "deleteReplenishOrder.json", name = "删除进货单")
    @ResponseBody
    public HtmlJsonReBean deleteReplenishOrder(HttpServletRequest request, String memberBcode) {
        String field = getUserSession(request).getUserPcode() + "-" + getTenantCode(request);
        String bCodes = SupDisUtil.getRemotMap("replenish-order-key", field);

        if (StringUtils.isBlank(bCodes)) {
            logger.error("redis.key", "replenish-order-key===" + field);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未查询到进货单数据");
        }

        // Copied into an ArrayList because the Arrays.asList view does not support remove.
        List<String> codes = new ArrayList<>(Arrays.asList(bCodes.split(",")));
        // Returns an error when the member is not in the stored list, including when memberBcode
        // is null.
        if (!codes.contains(memberBcode)) {
            logger.error("进货单不存在", "bCodes===" + bCodes + "------memberBcode===" + memberBcode);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "进货单不存在");
        }
        // List.remove(Object) drops only the first matching entry, and addReplenishOrder does not
        // append a code that is already present. Example: "A,B,C" minus "B" stores "A,C".
        codes.remove(memberBcode);

        // Removing the last code stores an empty string, which queryReplenishOrder then reports as
        // no data.
        SupDisUtil.setMap("replenish-order-key", field, String.join(",", codes));

        return new HtmlJsonReBean(true);
    }
}
