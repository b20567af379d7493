/*
 * Exposes JSON endpoints for order summary records: create, read, update, delete, state change,
 * three paged queries, and a dashboard summary. Create and update stamp the caller's tenant code
 * before delegating to DaOrderTotalService. The three paged queries differ only in whether they
 * filter by the session user's pcode as mschannelCode or memberCode, and all of them go through
 * queryOrderTotalPageCon. That method either returns a page from the service or, when exportFlag
 * is true, starts an Excel export through the inherited exportComExcel; makeExcelData, overriding
 * a base-class hook, turns query JSON into rows with readable state and type labels. The dashboard
 * endpoint runs seven counting and summing tasks in parallel and gathers their results into one
 * DaIndexDataInfo.
 */
package cn.com.qj.bff.controller.data;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.da.DaIndexDataInfo;
import cn.com.qj.bff.domain.da.DaOrderTotalDomain;
import cn.com.qj.bff.domain.da.DaOrderTotalReDomain;
import cn.com.qj.bff.domain.da.ExcelExportTemplate;
import cn.com.qj.bff.domain.da.cardpNumThread;
import cn.com.qj.bff.domain.da.companyMoneyThread;
import cn.com.qj.bff.domain.da.employeeNumThread;
import cn.com.qj.bff.domain.da.giftSendNumThread;
import cn.com.qj.bff.domain.da.orderMoneyThread;
import cn.com.qj.bff.domain.da.orderNumThread;
import cn.com.qj.bff.domain.da.transferaNumThread;
import cn.com.qj.bff.service.cd.CdCardpService;
import cn.com.qj.bff.service.da.DaOrderTotalService;
import cn.com.qj.bff.service.gt.GtGiftSendService;
import cn.com.qj.bff.service.oc.OcContractService;
import cn.com.qj.bff.service.org.OrgEmployeeService;
import cn.com.qj.bff.service.ta.TaTransferaService;
import cn.com.qj.bff.service.vd.VdFaccountService;
import cn.com.qj.bff.springmvc.SpringmvnNewController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/da/orderTotal", name = "汇总数据")
public class OrderTotalCon extends SpringmvnNewController {

    /**
     * Prefix for log keys; each method appends its own name, e.g.
     * da.orderTotal.con.saveOrderTotal.
     */
    private static String CODE = "da.orderTotal.con";

    /**
     * Service clients wired by Spring; daOrderTotalService serves the CRUD and page endpoints, and
     * it and the other six services are each handed to one dashboard task.
     */
    @Autowired
    private DaOrderTotalService daOrderTotalService;
    @Autowired
    private VdFaccountService vdFaccountService;
    @Autowired
    private OcContractService ocContractService;
    @Autowired
    private OrgEmployeeService orgEmployeeService;
    @Autowired
    private TaTransferaService taTransferaService;
    @Autowired
    private GtGiftSendService gtGiftSendService;
    @Autowired
    private  CdCardpService cdCardpService;

    @Override
    protected String getContext() {
        return "orderTotal";
    }

    @RequestMapping(value = "saveOrderTotal.json", name = "增加汇总数据")
    @ResponseBody
    public HtmlJsonReBean saveOrderTotal(HttpServletRequest request, DaOrderTotalDomain daOrderTotalDomain) {
        // A null domain is rejected with an error bean carrying the text null, before anything
        // reaches the service.
        if (null == daOrderTotalDomain) {
            this.logger.error(CODE + ".saveOrderTotal", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The tenant code is taken from the request and overwrites whatever the client sent, so
        // the record is saved under the caller's tenant.
        daOrderTotalDomain.setTenantCode(getTenantCode(request));
        return this.daOrderTotalService.saveOrderTotal(daOrderTotalDomain);
    }

    @RequestMapping(value = "getOrderTotal.json", name = "获取汇总数据信息")
    @ResponseBody
    public DaOrderTotalReDomain getOrderTotal(Integer DaOrderTotalId) {
        // A missing id logs an error and returns null instead of an error bean, unlike the write
        // endpoints.
        if (StringUtils.isBlank(DaOrderTotalId)) {
            this.logger.error(CODE + ".getOrderTotal", "param is null");
            return null;
        }
        return this.daOrderTotalService.getOrderTotal(DaOrderTotalId);
    }

    @RequestMapping(value = "updateOrderTotal.json", name = "更新汇总数据")
    @ResponseBody
    public HtmlJsonReBean updateOrderTotal(HttpServletRequest request, DaOrderTotalDomain daOrderTotalDomain) {
        if (null == daOrderTotalDomain) {
            this.logger.error(CODE + ".updateOrderTotal", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // As in save, the tenant code comes from the request before the update is delegated.
        daOrderTotalDomain.setTenantCode(getTenantCode(request));
        return this.daOrderTotalService.updateOrderTotal(daOrderTotalDomain);
    }

    @RequestMapping(value = "deleteOrderTotal.json", name = "删除汇总数据")
    @ResponseBody
    public HtmlJsonReBean deleteOrderTotal(Integer DaOrderTotalId) {
        // Same guard as getOrderTotal, but this one answers with an error bean.
        if (StringUtils.isBlank(DaOrderTotalId)) {
            this.logger.error(CODE + ".deleteOrderTotal", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return this.daOrderTotalService.deleteOrderTotal(DaOrderTotalId);
    }

    @RequestMapping(value = "queryOrderTotalPage.json", name = "查询汇总数据分页列表")
    @ResponseBody
    public SupQueryResult<DaOrderTotalReDomain> queryOrderTotalPage(HttpServletRequest request) {
        // Request parameters become the query map; order and fuzzy flags are added for the
        // service, and only when assembly produced a map.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return queryOrderTotalPageCon(request, param);
    }

    @RequestMapping(value = "queryOrderTotalPageByCompany.json", name = "查询汇总数据分页列表")
    @ResponseBody
    public SupQueryResult<DaOrderTotalReDomain> queryOrderTotalPageByCompany(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        // Restricts the page to the session user's pcode as mschannelCode; without a session the
        // query runs with no such filter.
        UserSession userSession = getUserSession(request);
        if (null != userSession) {
            param.put("mschannelCode", userSession.getUserPcode());
        }
        return queryOrderTotalPageCon(request, param);
    }

    //查询公司端首页大屏数据
    @RequestMapping(value = "queryCompanyIndexData.json", name = "查询公司端首页大屏数据")
    @ResponseBody
    public DaIndexDataInfo queryIndexData(HttpServletRequest request) throws ExecutionException, InterruptedException {
        // A field stays unset whenever its task returns null.
        DaIndexDataInfo daIndexDataInfo = new DaIndexDataInfo();
        //步骤一:获取公司编码
        UserSession userSession = getUserSession(request);
        //步骤二:获取租戶编码
        String tenantCode=getTenantCode(request);
        //步骤三:异步多线程获取数据
        ExecutorService executorService = Executors.newCachedThreadPool();
        // A fresh cached pool is made per request; each task gets the session, the tenant code and
        // one service, so the seven queries run concurrently.
        Future<BigDecimal> orderMoneySubmit = executorService.submit(new orderMoneyThread(userSession,tenantCode,ocContractService));
        Future<BigDecimal> companyMoneySubmit = executorService.submit(new companyMoneyThread(userSession,tenantCode,vdFaccountService));
        Future<Long> orderNumSubmit = executorService.submit(new orderNumThread(userSession,tenantCode,daOrderTotalService));
        Future<Long> employeeNumSubmit = executorService.submit(new employeeNumThread(userSession,tenantCode,orgEmployeeService));
        Future<Long> transferaNumSubmit = executorService.submit(new transferaNumThread(userSession,tenantCode,taTransferaService));
        Future<Long> giftSendNumSubmit = executorService.submit(new giftSendNumThread(userSession,tenantCode,gtGiftSendService));
        Future<Long> cardpNumSubmit = executorService.submit(new cardpNumThread(userSession,tenantCode,cdCardpService));
        // shutdown refuses new submissions but lets the seven queued tasks finish, so the pool's
        // threads end once the results are in.
        executorService.shutdown();
        // Each get blocks until its task is done, so waiting in sequence costs no more than the
        // slowest task; a task that threw surfaces here as ExecutionException and ends the request
        // without a result.
        BigDecimal companyMoney=companyMoneySubmit.get();
        if (null!=companyMoney){
            daIndexDataInfo.setCompanyMoney(companyMoney);
        }
        Long orderNum=orderNumSubmit.get();
        if (null!=orderNum){
            daIndexDataInfo.setOrderNum(orderNum);
        }
        Long employeeNum=employeeNumSubmit.get();
        if (null!=employeeNum){
            daIndexDataInfo.setEmployeeNum(employeeNum);
        }
        Long transferaNum=transferaNumSubmit.get();
        if (null!=transferaNum){
            daIndexDataInfo.setTransferaNum(transferaNum);
        }
        Long giftSendNum=giftSendNumSubmit.get();
        if (null!=giftSendNum){
            daIndexDataInfo.setGiftSendNum(giftSendNum);
        }
        Long cardpNum=cardpNumSubmit.get();
        if (null!=cardpNum){
            daIndexDataInfo.setCardpNum(cardpNum);
        }
        // orderMoney is submitted first but read last; the order of reads does not change the
        // result.
        BigDecimal orderMoney=orderMoneySubmit.get();
        if (null!=orderMoney){
            daIndexDataInfo.setOrderMoney(orderMoney);
        }
        return daIndexDataInfo;
    }

    @RequestMapping(value = "queryOrderTotalPageBySupplier.json", name = "查询汇总数据分页列表")
    @ResponseBody
    public SupQueryResult<DaOrderTotalReDomain> queryOrderTotalPageBySupplier(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        // Same as the company query, but the session user's pcode filters by memberCode.
        UserSession userSession = getUserSession(request);
        if (null != userSession) {
            param.put("memberCode", userSession.getUserPcode());
        }
        return queryOrderTotalPageCon(request, param);
    }

    /**
     * Shared by the three page endpoints; param may be null, and both lookups below guard for
     * that.
     */
    public SupQueryResult<DaOrderTotalReDomain> queryOrderTotalPageCon(HttpServletRequest request, Map<String, Object> param) {
        // Missing keys default to false and empty. Boolean.valueOf is true only for the text true
        // in any letter case, so for example exportFlag=1 runs a normal page query.
        String exportFlag = null != param && null != param.get("exportFlag") ? (String) param.get("exportFlag") : "false";
        String excelTemplate = null != param && null != param.get("excelTemplate") ? (String) param.get("excelTemplate") : "";
        Boolean flag = Boolean.valueOf(exportFlag);
        if (flag) {
            String fileName = "";
            UserSession userSession = getUserSession(request);
            String userCode = null == userSession ? "" : userSession.getUserCode();
            Map<String, Object> infoMap = new HashMap<String, Object>();
            // The template picks the header map and the file name: gs, gr or gys. Any other value
            // leaves headMap absent and the file name empty, yet the export still runs.
            if (StringUtils.isNotBlank(excelTemplate) && "gs".equals(excelTemplate)) {
                infoMap.put("headMap", ExcelExportTemplate.covertReportGsHeadExcelParam());
                fileName = "企业客户对账报表";
            } else if ("gr".equals(excelTemplate)) {
                infoMap.put("headMap", ExcelExportTemplate.covertReportGrHeadExcelParam());
                fileName = "个人客户对账报表";
            }else if ("gys".equals(excelTemplate)) {
                infoMap.put("headMap", ExcelExportTemplate.covertReportGysHeadExcelParam());
                fileName = "供应商对账报表";
            }
            infoMap.put("userCode", userCode);
            infoMap.put("fileName", fileName);
            this.logger.error(CODE + ".queryOrderTotalPageCon.1111", param + "=:=" + infoMap);
            try {
                // The export uses the router da.daordertotal.queryOrderTotalPage with the same
                // param map; any failure is logged and rethrown as IllegalStateException, so the
                // request fails.
                exportComExcel(request, param, infoMap, "da.daordertotal.queryOrderTotalPage", excelTemplate);
            } catch (Exception e) {
                this.logger.error(CODE + ".queryOrderTotalPageCon.exportExcel", "导出异常！", e);
                throw new IllegalStateException("导出异常！", e);
            }
            // After an export no page is returned to the caller.
            return null;
        }
        // Without export, the service's page result is returned as is.
        return this.daOrderTotalService.queryOrderTotalPage(param);
    }

    @RequestMapping(value = "updateOrderTotalState.json", name = "更新汇总数据状态")
    @ResponseBody
    public HtmlJsonReBean updateOrderTotalState(String DaOrderTotalId, Integer dataState, Integer oldDataState) {
        if (StringUtils.isBlank(DaOrderTotalId)) {
            this.logger.error(CODE + ".updateOrderTotalState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The id arrives as text and is parsed here, so a non-numeric id throws
        // NumberFormatException; the last argument is passed as null.
        return this.daOrderTotalService.updateOrderTotalState(Integer.valueOf(DaOrderTotalId), dataState, oldDataState, null);
    }

    @Override
    protected List<Map<String, Object>> makeExcelData(String json, String apiRouter, String excelTemplate) {
        List<Map<String, Object>> mapList = new ArrayList<>();
        // The JSON is read as a SupQueryResult, then its list is serialised and read again so that
        // each element becomes a typed DaOrderTotalReDomain.
        SupQueryResult supQueryResult = JsonUtil.buildNormalBinder().getJsonToObject(json, SupQueryResult.class);
        List<DaOrderTotalReDomain> daOrderTotalReDomainList = JsonUtil.buildNormalBinder().getJsonToList(JsonUtil.buildNormalBinder().toJson(supQueryResult.getList()), DaOrderTotalReDomain.class);
        // An empty page yields null rather than an empty list.
        if (ListUtil.isEmpty(daOrderTotalReDomainList)) {
            return null;
        }
        // The three template branches build rows the same way; a template outside gs, gr and gys
        // returns an empty list.
        if(StringUtils.isNotBlank(excelTemplate) && "gs".equals(excelTemplate)){
            for (DaOrderTotalReDomain daOrderTotalReDomain : daOrderTotalReDomainList) {
                if (null != daOrderTotalReDomain) {
                    // Each row starts from covertMap's map and then takes every field of the
                    // domain, serialised to a map, with its state and type codes replaced by
                    // labels; putAll copies the labelled map into the row.
                    Map<String, Object> objectDetailToMap = covertMap(daOrderTotalReDomain);
                    Map<String, Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(daOrderTotalReDomain), String.class, Object.class);
                    Map<String, Object> stringObjectMap = coverOrderState(objectToMap);
                    objectDetailToMap.putAll(stringObjectMap);
                    mapList.add(objectDetailToMap);
                }
            }
        }else if("gr".equals(excelTemplate)){
            for (DaOrderTotalReDomain daOrderTotalReDomain : daOrderTotalReDomainList) {
                if (null != daOrderTotalReDomain) {
                    Map<String, Object> objectDetailToMap = covertMap(daOrderTotalReDomain);
                    Map<String, Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(daOrderTotalReDomain), String.class, Object.class);
                    Map<String, Object> stringObjectMap = coverOrderState(objectToMap);
                    objectDetailToMap.putAll(stringObjectMap);
                    mapList.add(objectDetailToMap);
                }
            }
        }else if("gys".equals(excelTemplate)){
            for (DaOrderTotalReDomain daOrderTotalReDomain : daOrderTotalReDomainList) {
                if (null != daOrderTotalReDomain) {
                    Map<String, Object> objectDetailToMap = covertMap(daOrderTotalReDomain);
                    Map<String, Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(daOrderTotalReDomain), String.class, Object.class);
                    Map<String, Object> stringObjectMap = coverOrderState(objectToMap);
                    objectDetailToMap.putAll(stringObjectMap);
                    mapList.add(objectDetailToMap);
                }
            }
        }
        return mapList;
    }

    /**
     * Returns a new empty map and ignores its argument, so rows get their content only from the
     * JSON map merged in makeExcelData.
     */
    private Map<String, Object> covertMap(DaOrderTotalReDomain daOrderTotalReDomain) {
        Map<String, Object> daOrderTotalMap = new HashMap<>();
        return daOrderTotalMap;
    }

    /**
     * Replaces the integer dataOcstate and the string orderTotalType with display labels in the
     * given map itself and returns that same map; a dataOcstate that is not an Integer, or an
     * orderTotalType that is not a String, throws ClassCastException.
     */
    private Map<String, Object> coverOrderState(Map<String, Object> map) {
        // A missing state becomes 8888 only so that it reaches the default branch; the default
        // label is built from map.get, which still holds the original value, so null gives
        // 未知状态:null and 7 gives 未知状态:7.
        Integer dataOcstate = null == map.get("dataOcstate") ? 8888 : (Integer) map.get("dataOcstate");
        switch (dataOcstate) {
            case 1:
                map.put("dataOcstate", "待付款");
                break;
            case 2:
                map.put("dataOcstate", "已支付");
                break;
            case 3:
                map.put("dataOcstate", "已发货");
                break;
            case 4:
                map.put("dataOcstate", "已收货");
                break;
            case 5:
                map.put("dataOcstate", "交易成功");
                break;
            case 30:
                map.put("dataOcstate", "未成团");
                break;
            case -1:
                map.put("dataOcstate", "已取消");
                break;
            default:
                map.put("dataOcstate", "未知状态:" + map.get("dataOcstate"));
                break;
        }
        // Codes 00, 24 and 26 all read as 普通订单 and 08 as 礼包订单; missing or other codes fall to the
        // default, e.g. 12 becomes 未知类型:12.
        String orderTotalType = null == map.get("orderTotalType") ? "8888" : (String) map.get("orderTotalType");
        switch (orderTotalType) {
            case "00":
                map.put("orderTotalType", "普通订单");
                break;
            case "08":
                map.put("orderTotalType", "礼包订单");
                break;
            case "24":
                map.put("orderTotalType", "普通订单");
                break;
            case "26":
                map.put("orderTotalType", "普通订单");
                break;
            default:
                map.put("orderTotalType", "未知类型:" + map.get("orderTotalType"));
                break;
        }
        return map;
    }
}
