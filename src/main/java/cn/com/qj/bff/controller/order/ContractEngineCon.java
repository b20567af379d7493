/*
 * Exposes HTTP endpoints that move orders through their processing steps, read a member's balance
 * account and change order states in bulk. Every endpoint takes the tenant and the user from the
 * request session. Single-order endpoints pass the request parameters, plus the user code and
 * name, to the contract engine service. The two batch shipping endpoints work in two passes: the
 * first checks every order and returns the failing codes before any step is taken, and the second
 * looks up each order's package and advances the order. The bulk-state endpoints pick orders by a
 * query on their current state, then either advance each one or overwrite its state.
 */
package cn.com.qj.bff.controller.order;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OcContractReDomain;
import cn.com.qj.bff.domain.oc.OcPackageReDomain;
import cn.com.qj.bff.domain.vd.VdFaccountInfo;
import cn.com.qj.bff.domain.wl.WlExpressReDomain;
import cn.com.qj.bff.service.oc.OcContractEngineService;
import cn.com.qj.bff.service.oc.OcContractService;
import cn.com.qj.bff.service.pay.PayService;
import cn.com.qj.bff.service.wl.WlExpressService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.MapUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 订单引擎Con
 */
@Controller
@RequestMapping(value = "/web/oc/contractEngine", name = "订单引擎服务")
public class ContractEngineCon extends SpringmvcController {
    /**
     * Prefix for the logger keys used by every endpoint's error messages, such as CODE +
     * ".sendContractNext".
     */
    private static String CODE = "oc.contractEngine.con";


    @Override
    protected String getContext() {
        // Context name that this controller reports to its SpringmvcController base.
        return "contractEngine";
    }
    @Autowired
    private OcContractEngineService ocContractEngineService;
    @Autowired
    private OcContractService ocContractService;
    @Autowired
    private WlExpressService wlExpressService;
    @Autowired
    PayService payService;

    @RequestMapping(value = "getVd.json", name = "查询余额")
    @ResponseBody
    public VdFaccountInfo getVd(HttpServletRequest request) {
        // The session must exist here; its user pcode is dereferenced on the next line without a
        // null check.
        UserSession userSession = getUserSession(request);
        String memberCode=userSession.getUserPcode();
        //101 201
        String type =memberCode.substring(0,1);
        String faccountType="101";
        if("2".equals(type)){
            faccountType="201";
        }
        // The pay service returns accounts keyed by account type, so the same faccountType string
        // is used again below as the lookup key.
        Map<String, VdFaccountInfo> faccountMap=payService.getVd(memberCode,getTenantCode(request),faccountType);
        // Returns null, not an empty object, when the member has no account of either kind.
        // Callers get an empty JSON body in that case.
        if(MapUtil.isEmpty(faccountMap)){
            return null;
        }
        return faccountMap.get(faccountType);
    }

    @RequestMapping(value = "sendContractPayByVd.json", name = "订单扣余额")
    @ResponseBody
    public HtmlJsonReBean sendContractPayByVd(HttpServletRequest request, String contractBillcode) {
        //入参验证
        if (StringUtils.isEmpty(contractBillcode)) {
            // Rejects the call before any session or service access when no order code is given.
            this.logger.error(CODE + ".sendContractNext", "contractBillcode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        String tenantCode = this.getTenantCode(request);
        Map<String, Object> map = this.getQueryMapParams(request);

        //将用户信息设置进map里
        UserSession userSession = this.getUserSession(request);
        map.put("userCode", userSession.getUserCode());
        map.put("userName", userSession.getUserName());

        // This marker is the only thing that sets this endpoint apart from sendContractNext; the
        // engine receives the same call with type=payByVd added to the parameters.
        map.put("type","payByVd");
        //把tenantCode和contractBillcode从map中去除
        map.remove("tenantCode");
        // tenantCode and contractBillcode travel as separate arguments to the engine, so they are
        // stripped from the extra-parameter map to avoid sending them twice.
        map.remove("contractBillcode");
        return ocContractEngineService.sendContractNext(contractBillcode, tenantCode, map);
    }

    /**
     * 订单下一步
     *
     * @param request         HttpServletRequest
     * @param contractBillcode 订单号
     * @return HtmlJsonReBean
     */
    @RequestMapping(value = "sendContractNext.json", name = "订单下一步")
    @ResponseBody
    public HtmlJsonReBean sendContractNext(HttpServletRequest request, String contractBillcode) {
        //入参验证
        if (StringUtils.isEmpty(contractBillcode)) {
            this.logger.error(CODE + ".sendContractNext", "contractBillcode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        String tenantCode = this.getTenantCode(request);
        Map<String, Object> map = this.getQueryMapParams(request);
        //将用户信息设置进map里
        UserSession userSession = this.getUserSession(request);
        map.put("userCode", userSession.getUserCode());
        map.put("userName", userSession.getUserName());
        //把tenantCode和contractBillcode从map中去除
        map.remove("tenantCode");
        map.remove("contractBillcode");
        // Returns the engine's result bean unchanged, so success or error codes come straight from
        // the contract engine service.
        return ocContractEngineService.sendContractNext(contractBillcode, tenantCode, map);
    }

    @RequestMapping(value = "sendContractNextBuiMat.json", name = "订单下一步(全渠道建材)")
    @ResponseBody
    public HtmlJsonReBean sendContractNextBuiMat(HttpServletRequest request, String contractBillcode) {
        //入参验证
        if (StringUtils.isEmpty(contractBillcode)) {
            this.logger.error(CODE + ".sendContractNextBuiMat", "contractBillcode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        String tenantCode = this.getTenantCode(request);
        Map<String, Object> map = this.getQueryMapParams(request);

        //将用户信息设置进map里
        UserSession userSession = this.getUserSession(request);
        map.put("userCode", userSession.getUserCode());
        map.put("userName", userSession.getUserName());
        //把tenantCode和contractBillcode从map中去除
        map.remove("tenantCode");
        map.remove("contractBillcode");
        // Identical in flow to sendContractNext; only the route and the log key differ.
        return ocContractEngineService.sendContractNext(contractBillcode, tenantCode, map);
    }

    @RequestMapping(value = "sendContractNextBySg.json", name = "订单下一步(一键发货)")
    @ResponseBody
    public HtmlJsonReBean sendContractNextBySg(HttpServletRequest request, String contractBillcode) {
        //入参验证
        if (StringUtils.isEmpty(contractBillcode)) {
            this.logger.error(CODE + ".sendContractNextBySg", "contractBillcode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        String tenantCode = this.getTenantCode(request);
        Map<String, Object> map = this.getQueryMapParams(request);

        //将用户信息设置进map里
        UserSession userSession = this.getUserSession(request);
        map.put("userCode", userSession.getUserCode());
        map.put("userName", userSession.getUserName());
        //把tenantCode和contractBillcode从map中去除
        map.remove("tenantCode");
        map.remove("contractBillcode");
        // Same flow again, reached through the one-click shipping route.
        return ocContractEngineService.sendContractNext(contractBillcode, tenantCode, map);
    }

    @RequestMapping(value = "sendContractNextBatchBySg.json", name = "订单下一步批量(一键发货)")
    @ResponseBody
    public HtmlJsonReBean sendContractNextBatchBySg(HttpServletRequest request, String contractBillcodeStr) {
        //入参验证
        if (StringUtils.isEmpty(contractBillcodeStr)) {
            this.logger.error(CODE + ".sendContractNextBatchBySg", "contractBillcodeStr is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        //批量订单号 expressCode expressName
        String tenantCode = this.getTenantCode(request);
        // contractBillcodeStr is a JSON array of objects, each expected to hold contractBillcode,
        // expressCode and expressName. For example,
        // [{"contractBillcode":"C1","expressCode":"SF","expressName":"x"}] yields one map.
        List<Map<String, Object>> paramMaps = JsonUtil.buildNonDefaultBinder().getJsonToListByMap(contractBillcodeStr, Object.class);
        if (ListUtil.isEmpty(paramMaps)) {
            this.logger.error(CODE + ".paramMaps", "paramMaps is null" + contractBillcodeStr);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "paramMaps");
        }
        UserSession userSession = this.getUserSession(request);

        // Shared query map reused for every order in both passes. It carries tenantCode and the
        // session's user pcode as memberCcode, so order and package lookups are filtered by both.
        Map<String, Object> map = new HashMap<>();
        map.put("tenantCode", tenantCode);
        map.put("memberCcode",userSession.getUserPcode());
        List<Map<String, Object>> list = new ArrayList<>();
        // Express lookup filter; dataState 1 and tenantCode stay fixed while expressCode and
        // expressName are overwritten for each entry.
        Map<String, Object> param = new HashMap<>(4);
        param.put("dataState", 1);
        param.put("tenantCode", tenantCode);
        String contractBillcode="";
        List<String>errorContractBillcode = new ArrayList<>();
        for (Map<String, Object> paramMap : paramMaps) {
            contractBillcode=Objects.toString(paramMap.get("contractBillcode"), null);
            // Entries without an order code are not validated or advanced. They are added to the
            // result list returned on success.
            if (StringUtils.isEmpty(contractBillcode)) {
                list.add(paramMap);
                continue;
            }
            //判断物流公司
            param.put("expressCode",paramMap.get("expressCode"));
            param.put("expressName",paramMap.get("expressName"));
            // An entry fails validation when its express code and name match no express record
            // with dataState 1. In that case the order itself is not looked up.
            SupQueryResult<WlExpressReDomain> expressPage=wlExpressService.queryExpressPage(param);
            if (null == expressPage || ListUtil.isEmpty(expressPage.getList())) {
                errorContractBillcode.add(contractBillcode);
            } else {
                map.put("contractBillcode", contractBillcode);
                SupQueryResult<OcContractReDomain>ocContractReDomainSupQueryResult= ocContractService.queryContractPage(map);
                if(ocContractReDomainSupQueryResult==null ||ListUtil.isEmpty(ocContractReDomainSupQueryResult.getList())){//判断订单是否存在
                    errorContractBillcode.add(contractBillcode);
                } else if(ListUtil.isNotEmpty(ocContractReDomainSupQueryResult.getList()) && ocContractReDomainSupQueryResult.getList().get(0).getDataState()!=2){//判断订单状态
                    errorContractBillcode.add(contractBillcode);
                }
            }
        }
        // Validation is all-or-nothing: if any order failed, the whole list of failing codes is
        // returned and no order is advanced.
        if (ListUtil.isNotEmpty(errorContractBillcode)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "error",errorContractBillcode);
        }

        // Second pass, reached only when every order passed validation. The whole JSON list is
        // iterated again and the validity checks are not repeated.
        for (Map<String, Object> paramMap : paramMaps) {
            contractBillcode=Objects.toString(paramMap.get("contractBillcode"), null);
            if (StringUtils.isEmpty(contractBillcode)) {
                continue;
            }
            //查询包裹号
            map.put("contractBillcode", contractBillcode);
            // Re-puts tenantCode (already present); contractBillcode is overwritten on each pass,
            // so the map always refers to the current order.
            map.put("tenantCode",tenantCode);
            SupQueryResult<OcPackageReDomain> ocPackageReDomainSupQueryResult=ocContractService.queryPackagePage(map);
            // Orders with no package are skipped without being advanced and are returned in the
            // success list, together with entries that had no code.
            if (ListUtil.isEmpty(ocPackageReDomainSupQueryResult.getList())) {
                list.add(paramMap);
                continue;
            }else {
                // Only the first package returned is used. Its code and id are added to the
                // entry's own map, which becomes the engine's parameter map, so expressCode and
                // expressName from the request travel with it.
                paramMap.put("packageCode",ocPackageReDomainSupQueryResult.getList().get(0).getPackageCode());
                paramMap.put("packageId",ocPackageReDomainSupQueryResult.getList().get(0).getPackageId());
                paramMap.put("userCode", userSession.getUserCode());
                paramMap.put("userName", userSession.getUserName());
                //把tenantCode和contractBillcode从map中去除
                paramMap.remove("tenantCode");
                paramMap.remove("contractBillcode");
                // A failure here does not stop the loop or undo earlier orders; the remaining
                // orders are still sent, and the failing codes are collected.
                if (!ocContractEngineService.sendContractNext(contractBillcode, tenantCode, paramMap).isSuccess()) {
                    errorContractBillcode.add(contractBillcode);
                }
            }
        }
        if (ListUtil.isNotEmpty(errorContractBillcode)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "error",errorContractBillcode);
        }
        // On success the payload is the list of entries that were not advanced: those without an
        // order code and those without a package.
        return new HtmlJsonReBean(list);
    }

    @RequestMapping(value = "sendContractNextBatchBySgGYS.json", name = "订单下一步批量(一键发货)")
    @ResponseBody
    public HtmlJsonReBean sendContractNextBatchBySgGYS(HttpServletRequest request, String contractBillcodeStr) {
        //入参验证
        if (StringUtils.isEmpty(contractBillcodeStr)) {
            this.logger.error(CODE + ".sendContractNextBatchBySg", "contractBillcodeStr is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        //批量订单号 expressCode expressName
        String tenantCode = this.getTenantCode(request);
        // Same JSON array format as the one-click batch above, but the express code and name are
        // not checked against express records here.
        List<Map<String, Object>> paramMaps = JsonUtil.buildNonDefaultBinder().getJsonToListByMap(contractBillcodeStr, Object.class);
        if (ListUtil.isEmpty(paramMaps)) {
            this.logger.error(CODE + ".paramMaps", "paramMaps is null" + contractBillcodeStr);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "paramMaps");
        }

        // Unlike the previous endpoint, the query map carries no memberCcode. Ownership is instead
        // checked by comparing the order's memberCcode with the session's user pcode.
        Map<String, Object> map = new HashMap<>();
        List<Map<String, Object>> list = new ArrayList<>();
        UserSession userSession = this.getUserSession(request);
        String contractBillcode="";
        List<String>errorContractBillcode = new ArrayList<>();
        for (Map<String, Object> paramMap : paramMaps) {
            contractBillcode=Objects.toString(paramMap.get("contractBillcode"), null);
            if (StringUtils.isEmpty(contractBillcode)) {
                list.add(paramMap);
                continue;
            }
            map.put("contractBillcode", contractBillcode);
            map.put("tenantCode",tenantCode);
            SupQueryResult<OcContractReDomain>ocContractReDomainSupQueryResult= ocContractService.queryContractPage(map);
            if(ocContractReDomainSupQueryResult==null ||ListUtil.isEmpty(ocContractReDomainSupQueryResult.getList())){//判断订单是否存在
                errorContractBillcode.add(contractBillcode);
            } else if(ListUtil.isNotEmpty(ocContractReDomainSupQueryResult.getList())){
                // The state and ownership checks are independent, so an order that is in the wrong
                // state and also belongs to another supplier appears twice in the error list.
                if(ocContractReDomainSupQueryResult.getList().get(0).getDataState()!=2){//判断订单状态
                    errorContractBillcode.add(contractBillcode);
                }
                // The comparison calls equals on the session's user pcode, so it requires a
                // non-null pcode. An order whose memberCcode is null counts as not owned.
                if(!userSession.getUserPcode().equals(ocContractReDomainSupQueryResult.getList().get(0).getMemberCcode()) ){//判断订单是否属于此供应商
                    errorContractBillcode.add(contractBillcode);
                }
            }
        }
        // As above, any validation failure aborts the batch before any order is advanced.
        if (ListUtil.isNotEmpty(errorContractBillcode)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "error",errorContractBillcode);
        }
        for (Map<String, Object> paramMap : paramMaps) {
            contractBillcode=Objects.toString(paramMap.get("contractBillcode"), null);
             if (StringUtils.isEmpty(contractBillcode)) {
                continue;
            }
            //查询包裹号
            map.put("contractBillcode", contractBillcode);
            map.put("tenantCode",tenantCode);
            SupQueryResult<OcPackageReDomain> ocPackageReDomainSupQueryResult=ocContractService.queryPackagePage(map);
            // Orders without a package are listed in the success payload instead of being
            // advanced.
            if (ListUtil.isEmpty(ocPackageReDomainSupQueryResult.getList())) {
                 list.add(paramMap);
                continue;
            }else {
                 paramMap.put("packageCode",ocPackageReDomainSupQueryResult.getList().get(0).getPackageCode());
                paramMap.put("packageId",ocPackageReDomainSupQueryResult.getList().get(0).getPackageId());
                paramMap.put("userCode", userSession.getUserCode());
                paramMap.put("userName", userSession.getUserName());
                //把tenantCode和contractBillcode从map中去除
                paramMap.remove("tenantCode");
                paramMap.remove("contractBillcode");
                // Collects per-order engine failures; orders already advanced earlier in this loop
                // are not undone by this method.
                if (!ocContractEngineService.sendContractNext(contractBillcode, tenantCode, paramMap).isSuccess()) {
                    errorContractBillcode.add(contractBillcode);
                }
            }
        }
        if (ListUtil.isNotEmpty(errorContractBillcode)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "error",errorContractBillcode);
        }
        return new HtmlJsonReBean(list);
    }

    /**
     * 批量订单节点状态下一步
     * @param request HttpServletRequest
     * @param contractBillcodes 逗号分隔的订单号
     * @param currentDataState 订单当前状态
     * @return HtmlJsonReBean
     */
    @RequestMapping(value = "sendBatchContractNext.json", name = "批量订单下一步")
    @ResponseBody
    public HtmlJsonReBean sendBatchContractNext(HttpServletRequest request, String contractBillcodes,String currentDataState) {
        //入参验证
        if (StringUtils.isEmpty(contractBillcodes) || StringUtils.isEmpty(currentDataState)) {
            this.logger.error(CODE + ".sendBatchContractNext", "contractBillcodes is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        String tenantCode = this.getTenantCode(request);
        Map<String, Object> map = this.getQueryMapParams(request);
        //将用户信息设置进map里
        UserSession userSession = this.getUserSession(request);
        map.put("userCode", userSession.getUserCode());
        map.put("userName", userSession.getUserName());
        //把tenantCode和contractBillcode从map中去除
        map.remove("tenantCode");
        map.remove("contractBillcode");
        // Validation pass: every comma-separated code must resolve to an order whose state equals
        // currentDataState. The first failure returns at once, and no order is advanced.
        for(String contractBillcode:getCodeList(contractBillcodes)){
            Map<String,Object>param=new HashMap<>();
            param.put("contractBillcode",contractBillcode);
            param.put("tenantCode",tenantCode);
            OcContractReDomain contractByCode = ocContractService.getContractByCode(param);
            if(null==contractByCode){
                this.logger.error(CODE + ".sendBatchContractNext"+".contractByCode", contractByCode);
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单号有误");
            }else{
                // currentDataState is parsed with Integer.valueOf, so a non-numeric value throws
                // NumberFormatException instead of returning an error bean.
                if(Integer.valueOf(currentDataState)!=contractByCode.getDataState()){
                    this.logger.error(CODE + ".sendBatchContractNext"+".dataState", contractByCode.getDataState());
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单状态有误");
                }
            }
        }
        List<String> errorContractBillcode = new ArrayList<>();
        // Advancing pass. The codes are split again, and each one goes through
        // ocContractService.sendContractNext, not the engine service. All orders share the same
        // parameter map.
        for(String contractBillcode:getCodeList(contractBillcodes)){
            if (!ocContractService.sendContractNext(contractBillcode, tenantCode, map).isSuccess()) {
                errorContractBillcode.add(contractBillcode);
            }
        }
        // A failure for one order does not stop the rest; all failing codes are returned together.
        if (ListUtil.isNotEmpty(errorContractBillcode)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "error",errorContractBillcode);
        }
        return new HtmlJsonReBean();
    }

    /**
     * 根据状态更改订单状态（批量）
     * @param request HttpServletRequest
     * @param contractBillcodeStr 订单号
     * @param currentDataState 订单当前状态
     * @return HtmlJsonReBean
     */
    @RequestMapping(value = "sendDataStateBatchContractNext.json", name = "批量更改订单节点状态下一步")
    @ResponseBody
    public HtmlJsonReBean sendDataStateBatchContractNext(HttpServletRequest request, String contractBillcodeStr,String currentDataState) {
        //入参验证
        if (StringUtils.isEmpty(currentDataState)) {
            this.logger.error(CODE + ".sendDataStateBatchContractNext", "contractBillcodes is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Order filters come from the request through assemMapParam. The order and fuzzy flags are
        // added to that query.
        Map<String,Object> param=assemMapParam(request);
        if(null!=param){
            param.put("order",true);
            param.put("fuzzy",true);
        }
        String tenantCode = this.getTenantCode(request);
        Map<String, Object> map =new HashMap<>();
        //将用户信息设置进map里
        UserSession userSession = this.getUserSession(request);
        map.put("userCode", userSession.getUserCode());
        map.put("userName", userSession.getUserName());
        // Because tenantCode is removed again two lines below, the map passed to each step ends up
        // holding only userCode and userName.
        map.put("tenantCode", tenantCode);
        //把tenantCode和contractBillcode从map中去除
        map.remove("tenantCode");
        map.remove("contractBillcode");
        param.put("tenantCode", tenantCode);
        // Selects orders by the current state given by the caller, within the tenant. Every order
        // in the returned page is advanced, so the request filters decide how many orders move.
        param.put("dataState", currentDataState);
        SupQueryResult<OcContractReDomain>ocContractReDomainSupQueryResult=ocContractService.queryContractPage(param);
        // An empty result is reported as a wrong-state error, even when the filters match nothing
        // for other reasons.
        if(ListUtil.isEmpty(ocContractReDomainSupQueryResult.getList())){
            this.logger.error(CODE + "sendDataStateBatchContractNext", currentDataState);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单状态有误");
        }else{
            List<String> errorContractBillcode = new ArrayList<>();
            // Each matching order is advanced on its own. Failures are collected, not thrown, so
            // later orders are still attempted.
            for(OcContractReDomain ocContractReDomain:ocContractReDomainSupQueryResult.getList()){
                if (!ocContractService.sendContractNext(ocContractReDomain.getContractBillcode(), tenantCode, map).isSuccess()) {
                    errorContractBillcode.add(ocContractReDomain.getContractBillcode());
                }
            }
            if (ListUtil.isNotEmpty(errorContractBillcode)) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "error",errorContractBillcode);
            }
        }
        return new HtmlJsonReBean();
    }

    /**
     * Splits on commas without trimming. For example, "A1,,B2" gives ["A1", "", "B2"] and "A1,B2,"
     * gives ["A1", "B2"], since String.split drops trailing empty pieces. "A1, B2" keeps the
     * leading space in " B2".
     */
    protected List<String> getCodeList(String codesStr) {
        String[] codeStr = codesStr.split(",");
        List<String> codeList = new ArrayList<>();
        for (String code : codeStr) {
            codeList.add(code);
        }
        return codeList;
    }


    /**
     * 批量将订单从原状态改为新状态
     * @param request HttpServletRequest
     * @param contractBillcodeStr 订单号
     * @param dataState 新状态
     * @param oldDataState 原状态
     * @param type 类型,不为空时写入订单的goodsClass
     * @return HtmlJsonReBean
     */
    @RequestMapping(value = "sendDataStateBatch.json", name = "批量更改订单节点状态")
    @ResponseBody
    public HtmlJsonReBean sendDataStateBatch(HttpServletRequest request, String contractBillcodeStr, String dataState,String oldDataState,String type) {
        //入参验证
        if (StringUtils.isEmpty(oldDataState)||StringUtils.isEmpty(dataState)) {
            this.logger.error(CODE + ".sendDataStateBatch", "contractBillcodes is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        String tenantCode = this.getTenantCode(request);
        Map<String, Object> map = new HashMap<>();
        // Filters built from the request; contractBillcodeStr is added later as the
        // contractBillcode filter, and because the fuzzy flag is set it is used as a match
        // pattern, not a list.
        Map<String,Object> param=assemMapParam(request);
        if(null!=param){
            param.put("order",true);
            param.put("fuzzy",true);
        }
        //将用户信息设置进map里
        UserSession userSession = this.getUserSession(request);
        map.put("userCode", userSession.getUserCode());
        map.put("userName", userSession.getUserName());
        //把tenantCode和contractBillcode从map中去除
        map.remove("tenantCode");
        map.remove("contractBillcode");
        param.put("tenantCode", tenantCode);
        // Only orders currently in oldDataState are selected, so orders already moved to dataState
        // are not touched again by a repeated call.
        param.put("dataState", oldDataState);
        param.put("contractBillcode", contractBillcodeStr);
        SupQueryResult<OcContractReDomain>ocContractReDomainSupQueryResult=ocContractService.queryContractPage(param);
        if(ListUtil.isEmpty(ocContractReDomainSupQueryResult.getList())){
            this.logger.error(CODE + "sendDataStateBatch","oldDataState"+oldDataState+"dataState"+ dataState);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单状态有误");
        }else{
            for(OcContractReDomain ocContractReDomain:ocContractReDomainSupQueryResult.getList()){
                // Writes the new state directly, passing the order's state as read by the query as
                // the expected old state. dataState is parsed with Integer.valueOf and throws on
                // non-numeric input.
                ocContractService.updateContractStateExtend(ocContractReDomain.getContractId(),Integer.valueOf(dataState),ocContractReDomain.getDataState());
                // When type is given, each order's goodsClass is set to it. updateContractBatch is
                // called once per order with a one-element list.
                if(StringUtils.isNotBlank(type)){
                    List<Map<String, Object>> list = new ArrayList<>();
                    Map<String,Object> goodsClassMap=new HashMap<>();
                    goodsClassMap.put("contractBillcode",ocContractReDomain.getContractBillcode());
                    goodsClassMap.put("goodsClass",type);
                    list.add(goodsClassMap);
                    ocContractService.updateContractBatch(list);
                }
            }
        }
        // Returns success without checking the update calls; an update failure can only surface as
        // an exception.
        return new HtmlJsonReBean();
    }



}
