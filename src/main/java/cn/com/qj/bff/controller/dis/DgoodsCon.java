/*
 * Spring MVC controller whose JSON endpoints read and write channel goods definitions ("dgoods"),
 * their scope-list rows, upload lists and upload-file lists by calling DisDgoodsService,
 * DisChannelService, DisDgoodsuplistService, UmGroupService and SearchengineService. Most
 * endpoints are thin variants. They check one parameter, pick a tenant code from the session, a
 * request parameter or the bound body, and hand off to a shared private helper:
 * fetchDgoodsByChannel, saveDgoodsMain, saveDgoodsScoListMain or queryDgoScoLisMain. Save flows
 * resolve a channel, then that channel's dgoods record, and copy its codes and member fields onto
 * each child row before a batch save. Lookup flows chain member to channel to dgoods to scope
 * list, returning null at the first empty step. The class also turns scope-list JSON into Excel
 * rows for the base export hook, and pages through goods image data to build a zip export.
 */
package cn.com.qj.bff.controller.dis;

import cn.com.qj.bff.common.bean.DisChannel;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.dis.DisChannelReDomain;
import cn.com.qj.bff.domain.dis.DisDgoodsDomain;
import cn.com.qj.bff.domain.dis.DisDgoodsReDomain;
import cn.com.qj.bff.domain.dis.DisDgoodsScopelistDomain;
import cn.com.qj.bff.domain.dis.DisDgoodsScopelistReDomain;
import cn.com.qj.bff.domain.dis.DisDgoodsuplistDomain;
import cn.com.qj.bff.domain.dis.DisDgoodsuplistFileDomain;
import cn.com.qj.bff.domain.dis.DisDgoodsuplistFileReDomain;
import cn.com.qj.bff.domain.dis.DisDgoodsuplistReDomain;
import cn.com.qj.bff.domain.es.AccurateQueryDomain;
import cn.com.qj.bff.domain.es.ReturnBean;
import cn.com.qj.bff.domain.es.SearchDomain;
import cn.com.qj.bff.domain.es.SortDomain;
import cn.com.qj.bff.domain.um.UmGroupListReDomain;
import cn.com.qj.bff.service.dis.DisChannelService;
import cn.com.qj.bff.service.dis.DisDgoodsService;
import cn.com.qj.bff.service.dis.DisDgoodsuplistService;
import cn.com.qj.bff.service.es.SearchengineService;
import cn.com.qj.bff.service.um.UmGroupService;
import cn.com.qj.bff.springmvc.SpringmvnNewController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.ImageUtils;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 渠道定义管理 controller
 * 
 * @see 名称：DgoodsCon
 */
@Controller
@RequestMapping(value = "/web/dis/dgoods", name = "渠道定义")
public class DgoodsCon extends SpringmvnNewController{
    /**
     * Prefix for every log key in this class. Each logger call appends a method suffix to it; the
     * suffix does not always match the method that logs.
     */
    private static String CODE = "dis.dgoods.con";

    /**
     * The injected services are the only instance state. Every endpoint works on its own arguments
     * plus these services, so requests share nothing through fields.
     */
    @Autowired
    private DisDgoodsService disDgoodsService;

    @Autowired
    private DisChannelService disChannelService;

    @Autowired
    private DisDgoodsuplistService disDgoodsuplistService;

    @Autowired
    private UmGroupService umGroupService;
    
    @Autowired
    private SearchengineService searchengineService;

    /**
     * Hook required by the SpringmvnNewController base class; this controller supplies the fixed
     * context name below.
     */
    @Override
    protected String getContext() {
        return "dgoods";
    }
    /**
     * 根据渠道获取渠道定义信息-电商
     *
     * @return
     */
    @RequestMapping(value = "getDgoodsByChannelId.json", name = "根据渠道获取渠道定义信息")
    @ResponseBody
    public DisDgoodsReDomain getDgoodsByChannelId(HttpServletRequest request, String channelCode) {
        // A blank channel code ends the request with a null body rather than an error bean, so
        // callers must treat an empty response as "not found or bad input".
        if (StringUtils.isBlank(channelCode)) {
            logger.error(CODE + ".getDgoodsByChannelId", "param is null");
            return null;
        }
        // The tenant always comes from the request session here, never from a parameter.
        return fetchDgoodsByChannel(getTenantCode(request), channelCode);

    }

    /**
     * 根据销售渠道获取渠道定义信息-销售
     *
     * @return
     */
    @RequestMapping(value = "getDgoodsByChannelIdSale.json", name = "根据销售渠道获取渠道定义信息")
    @ResponseBody
    public DisDgoodsReDomain getDgoodsByChannelIdSale(HttpServletRequest request, String channelCode) {
        // Same lookup as getDgoodsByChannelId, including its log key; only the mapped URL differs.
        if (StringUtils.isBlank(channelCode)) {
            logger.error(CODE + ".getDgoodsByChannelId", "param is null");
            return null;
        }
        // Delegates to the shared lookup with the session tenant, so the first matching dgoods
        // record is returned.
        return fetchDgoodsByChannel(getTenantCode(request), channelCode);
    }

    /**
     * 根据门店渠道获取渠道定义信息
     *
     * @return
     */
    @RequestMapping(value = "getDgoodsByChannelIdStore.json", name = "根据门店渠道获取渠道定义信息")
    @ResponseBody
    public DisDgoodsReDomain getDgoodsByChannelIdStore(HttpServletRequest request, String channelCode) {
        // Store-channel variant with the same blank check and null result as the other channel
        // lookups.
        if (StringUtils.isBlank(channelCode)) {
            logger.error(CODE + ".getDgoodsByChannelId", "param is null");
            return null;
        }
        // Shares fetchDgoodsByChannel, so the tenant is taken from the session.
        return fetchDgoodsByChannel(getTenantCode(request), channelCode);

    }
    /**
     * 获取渠道商品范围定义明细信息--平台代发
     *
     * @return
     */
    @RequestMapping(value = "queryDgoScolisByCodeFromRepRel.json", name = "获取渠道商品范围定义明细-平台代发")
    @ResponseBody
    public List<DisDgoodsScopelistReDomain> queryDgoScolisByCodeFromRepRel(HttpServletRequest request) {
        // Unlike queryDgoScolisByCode, both codes are plain request parameters, not session
        // values, so the caller picks the tenant and member to read.
        String memberCode = request.getParameter("memberCode");
        String tenantCode = request.getParameter("tenantCode");
        // Either code missing means a null body; no service call is made.
        if (StringUtils.isBlank(memberCode) || StringUtils.isBlank(tenantCode)) {
            logger.error(CODE + ".queryDgoScolisByCode", "参数缺失");
            return null;
        }
        //根据商家编码获取渠道
        SupQueryResult<DisChannelReDomain> supQueryResult = disChannelService.queryChannelPage(getQueryMapParam("memberCcode,tenantCode",  memberCode, tenantCode));
        if (null == supQueryResult || ListUtil.isEmpty(supQueryResult.getList())) {
            logger.error(CODE + ".queryDgoScolisByCode", "无渠道");
            return null;
        }
        // Only the first channel is used when the member has several; later ones are ignored.
        DisChannelReDomain disChannelReDomain = supQueryResult.getList().get(0);

        //获取渠道商品定义
        SupQueryResult<DisDgoodsReDomain> dgoodsSupQueryResult = disDgoodsService.queryDgoodsPage(getQueryMapParam("channelCode,tenantCode",  disChannelReDomain.getChannelCode(), tenantCode));
        if (null == dgoodsSupQueryResult || ListUtil.isEmpty(dgoodsSupQueryResult.getList())) {
            logger.error(CODE + ".queryDgoScolisByCode", "无商品发布设置");
            return null;
        }
        // First dgoods record wins; its dgoodsCode drives the scope-list query below.
        DisDgoodsReDomain disDgoodsReDomain = dgoodsSupQueryResult.getList().get(0);

        // The third hop reads the scope-list rows of that dgoods. An empty page is reported as
        // null, like the two earlier misses.
        SupQueryResult<DisDgoodsScopelistReDomain> scopelistSupQueryResult = disDgoodsService.queryDgoodsScopelistPage(getQueryMapParam("dgoodsCode,tenantCode",  disDgoodsReDomain.getDgoodsCode(), tenantCode));
        if (null == scopelistSupQueryResult || ListUtil.isEmpty(scopelistSupQueryResult.getList())) {
            logger.error(CODE + ".queryDgoScolisByCode", "渠道商品范围未定义");
            return null;
        }
        // The page list is returned as the service built it; paging info in SupQueryResult is
        // dropped.
        return scopelistSupQueryResult.getList();
    }




    /**
     * 获取渠道商品范围定义明细信息
     *
     * @return
     */
    @RequestMapping(value = "queryDgoScolisByCode.json", name = "获取渠道商品范围定义明细-运营中台发布")
    @ResponseBody
    public List<DisDgoodsScopelistReDomain> queryDgoScolisByCode(HttpServletRequest request) {
        // Member and tenant come from the logged-in session here. The three-hop chain below is the
        // same as in queryDgoScolisByCodeFromRepRel.
        String memberCode = getMerchantCode(request);
        String tenantCode = getTenantCode(request);
        if (StringUtils.isBlank(memberCode) || StringUtils.isBlank(tenantCode)) {
            logger.error(CODE + ".queryDgoScolisByCode", "参数缺失");
            return null;
        }
        //根据商家编码获取渠道
        SupQueryResult<DisChannelReDomain> supQueryResult = disChannelService.queryChannelPage(getQueryMapParam("memberCcode,tenantCode",  memberCode, tenantCode));
        if (null == supQueryResult || ListUtil.isEmpty(supQueryResult.getList())) {
            logger.error(CODE + ".queryDgoScolisByCode", "无渠道");
            return null;
        }
        DisChannelReDomain disChannelReDomain = supQueryResult.getList().get(0);

        //获取渠道商品定义
        SupQueryResult<DisDgoodsReDomain> dgoodsSupQueryResult = disDgoodsService.queryDgoodsPage(getQueryMapParam("channelCode,tenantCode",  disChannelReDomain.getChannelCode(), tenantCode));
        if (null == dgoodsSupQueryResult || ListUtil.isEmpty(dgoodsSupQueryResult.getList())) {
            logger.error(CODE + ".queryDgoScolisByCode", "无商品发布设置");
            return null;
        }
        DisDgoodsReDomain disDgoodsReDomain = dgoodsSupQueryResult.getList().get(0);

        // Third hop: scope-list rows for the dgoods code, scoped to the session tenant.
        SupQueryResult<DisDgoodsScopelistReDomain> scopelistSupQueryResult = disDgoodsService.queryDgoodsScopelistPage(getQueryMapParam("dgoodsCode,tenantCode",  disDgoodsReDomain.getDgoodsCode(), tenantCode));
        if (null == scopelistSupQueryResult || ListUtil.isEmpty(scopelistSupQueryResult.getList())) {
            logger.error(CODE + ".queryDgoScolisByCode", "渠道商品范围未定义");
            return null;
        }
        return scopelistSupQueryResult.getList();
    }

    /**
     * 根据渠道获取渠道定义信息-技术中台
     *
     * @return
     */
    @RequestMapping(value = "getDgoodsByChaIdBySer.json", name = "根据渠道获取渠道定义信息 - 技术中台")
    @ResponseBody
    public DisDgoodsReDomain getDgoodsByChaIdBySer(HttpServletRequest request, String channelCode) {
        // Blank channel code gives a null body before the tenant is even resolved.
        if (StringUtils.isBlank(channelCode)) {
            logger.error(CODE + ".getDgoodsByChaIdBySer", "param is null");
            return null;
        }

        // A tenantCode request parameter overrides the session tenant whenever it is present. Only
        // null falls back, so "?tenantCode=" with an empty value sends an empty tenant to the
        // query.
        String tenantCode = request.getParameter("tenantCode")==null?getTenantCode(request):request.getParameter("tenantCode");

        return fetchDgoodsByChannel(tenantCode, channelCode);
    }

    /**
     * 根据渠道获取渠道定义信息-直销
     *
     * @return
     */
    @RequestMapping(value = "getByChannelIdFromZx.json", name = "根据渠道获取渠道定义信息-直销")
    @ResponseBody
    public DisDgoodsReDomain getDgoodsByChannelIdFromZx(HttpServletRequest request, String channelCode) {
        // Same guard and null result as the other channel lookups.
        if (StringUtils.isBlank(channelCode)) {
            logger.error(CODE + ".getDgoodsByChannelId", "param is null");
            return null;
        }
        // Session tenant, shared lookup.
        return fetchDgoodsByChannel(getTenantCode(request), channelCode);

    }

    /**
     * 根据渠道获取渠道定义信息-直销-技术中台
     *
     * @return
     */
    @RequestMapping(value = "getByChaIdFromZxBySer.json", name = "根据渠道获取渠道定义信息-直销 - 技术中台")
    @ResponseBody
    public DisDgoodsReDomain getByChaIdFromZxBySer(HttpServletRequest request, String channelCode) {
        // Despite the "BySer" suffix, the tenant here is taken from the session only, not from a
        // request parameter.
        if (StringUtils.isBlank(channelCode)) {
            logger.error(CODE + ".getByChaIdFromZxBySer", "param is null");
            return null;
        }
        return fetchDgoodsByChannel(getTenantCode(request), channelCode);
    }

    /**
     * Shared single-record lookup. It queries dgoods by tenant and channel code and returns the
     * first hit or null. It repeats the blank check so any direct caller is also guarded.
     */
    private DisDgoodsReDomain fetchDgoodsByChannel(String tenantCode, String channelCode){
        if (StringUtils.isBlank(channelCode)) {
            logger.error(CODE + ".fetchDgoodsByChannel", "param is null");
            return null;
        }
        // A fresh map per call keeps the query limited to exactly these two keys.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("tenantCode", tenantCode);
        map.put("channelCode", channelCode);
        SupQueryResult<DisDgoodsReDomain> supQueryResult = disDgoodsService.queryDgoodsPage(map);
        // A null result, a null list and an empty list all collapse to null.
        if (null != supQueryResult && null != supQueryResult.getList() && supQueryResult.getList().size() > 0) {
            return supQueryResult.getList().get(0);
        }
        return null;
    }

    /**
     * 增加渠道定义
     *
     * @param disDgoodsDomain
     * @return
     */
    @RequestMapping(value = "saveDgoods.json", name = "增加渠道定义")
    @ResponseBody
    public HtmlJsonReBean saveDgoods(HttpServletRequest request, DisDgoodsDomain disDgoodsDomain) {
        // A null body gets an error bean whose message is the text "null"; the other save variants
        // answer the same way.
        if (null == disDgoodsDomain) {
            logger.error(CODE + ".saveDgoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        // Session tenant; saveDgoodsMain decides between update and insert.
        return saveDgoodsMain(getTenantCode(request), disDgoodsDomain);
    }

    /**
     * 增加销售渠道定义
     *
     * @param disDgoodsDomain
     * @return
     */
    @RequestMapping(value = "saveDgoodsSale.json", name = "增加销售渠道定义")
    @ResponseBody
    public HtmlJsonReBean saveDgoodsSale(HttpServletRequest request, DisDgoodsDomain disDgoodsDomain) {
        // Sales-channel variant; identical checks and delegation.
        if (null == disDgoodsDomain) {
            logger.error(CODE + ".saveDgoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        // Tenant from the session, then the shared save.
        return saveDgoodsMain(getTenantCode(request), disDgoodsDomain);
    }

    /**
     * 增加门店渠道定义
     *
     * @param disDgoodsDomain
     * @return
     */
    @RequestMapping(value = "saveDgoodsStore.json", name = "增加门店渠道定义")
    @ResponseBody
    public HtmlJsonReBean saveDgoodsStore(HttpServletRequest request, DisDgoodsDomain disDgoodsDomain) {
        // Store-channel variant; identical checks and delegation.
        if (null == disDgoodsDomain) {
            logger.error(CODE + ".saveDgoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        // Tenant from the session, then the shared save.
        return saveDgoodsMain(getTenantCode(request), disDgoodsDomain);
    }

    /**
     * 增加渠道定义 - 技术中台
     *
     * @param disDgoodsDomain
     * @return
     */
    @RequestMapping(value = "saveDgoodsBySer.json", name = "增加渠道定义 - 技术中台")
    @ResponseBody
    public HtmlJsonReBean saveDgoodsBySer(HttpServletRequest request, DisDgoodsDomain disDgoodsDomain) {
        // Same null guard as the other save variants.
        if (null == disDgoodsDomain) {
            logger.error(CODE + ".saveDgoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        // The body's tenantCode wins when non-null; otherwise the session tenant is used. This
        // value is what saveDgoodsMain stamps on a new record.
        String tenantCode = disDgoodsDomain.getTenantCode()==null?getTenantCode(request):disDgoodsDomain.getTenantCode();

        return saveDgoodsMain(tenantCode, disDgoodsDomain);
    }

    /**
     * 增加渠道定义 - 直销
     *
     * @param disDgoodsDomain
     * @return
     */
    @RequestMapping(value = "saveDgoodsFromZx.json", name = "增加渠道定义")
    @ResponseBody
    public HtmlJsonReBean saveDgoodsFromZx(HttpServletRequest request, DisDgoodsDomain disDgoodsDomain) {
        // Direct-sales variant; identical checks and delegation.
        if (null == disDgoodsDomain) {
            logger.error(CODE + ".saveDgoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        // Tenant from the session, then the shared save.
        return saveDgoodsMain(getTenantCode(request), disDgoodsDomain);
    }

    /**
     * 增加渠道定义 - 直销 - 技术中台
     *
     * @param disDgoodsDomain
     * @return
     */
    @RequestMapping(value = "saveDgoodsFromZxBySer.json", name = "增加渠道定义 - 直销 - 技术中台")
    @ResponseBody
    public HtmlJsonReBean saveDgoodsFromZxBySer(HttpServletRequest request, DisDgoodsDomain disDgoodsDomain) {
        // Same guard, with its own log key.
        if (null == disDgoodsDomain) {
            logger.error(CODE + ".saveDgoodsFromZxBySer", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        // Unlike saveDgoodsBySer, this variant ignores any tenant in the body and uses the session
        // tenant.
        return saveDgoodsMain(getTenantCode(request), disDgoodsDomain);
    }

    /**
     * Update-or-insert. A bound dgoodsId sends the domain straight to updateDgoods. Otherwise the
     * channel is loaded by channelId, a second dgoods for that channel is refused, and channel and
     * member fields are copied in before saving.
     */
    private HtmlJsonReBean saveDgoodsMain(String tenantCode, DisDgoodsDomain disDgoodsDomain){
        if (null == disDgoodsDomain) {
            logger.error(CODE + ".saveDgoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        // Any present id takes the update branch. The domain goes to the service as bound, and the
        // tenantCode argument is not applied on this path.
        if (null != disDgoodsDomain.getDgoodsId() && StringUtils.isNotBlank(String.valueOf(disDgoodsDomain.getDgoodsId()))) {
            return disDgoodsService.updateDgoods(disDgoodsDomain);
        } else {
            // Insert path: the channel is the source of the codes and member data copied below, so
            // an unknown channelId stops the save.
            DisChannelReDomain disChannelReDomain = disChannelService.getChannel(disDgoodsDomain.getChannelId());
            if (null == disChannelReDomain) {
                logger.error(CODE + ".saveDgoods", "无此对应数据！" + disDgoodsDomain.getChannelId());
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "无此对应数据");
            }
            // Duplicate guard: if the channel already has a dgoods record, the save is refused
            // with a "do not click repeatedly" message. This lookup uses the channel's own tenant
            // code, not the tenantCode argument.
            SupQueryResult<DisDgoodsReDomain> supQueryResult = disDgoodsService.queryDgoodsPage(getQueryMapParam("channelCode,tenantCode",  disChannelReDomain.getChannelCode(), disChannelReDomain.getTenantCode()));
            if (null != supQueryResult && ListUtil.isNotEmpty(supQueryResult.getList())) {
                logger.error(CODE + ".saveDgoods", "param is null");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"操作已成功， 请勿频繁点击！");
            }
            // Copies identity fields from the channel so the new dgoods row carries its channel
            // code, sort and member codes and names, whatever the client sent for them.
            disDgoodsDomain.setChannelCode(disChannelReDomain.getChannelCode());
            disDgoodsDomain.setChannelSort(disChannelReDomain.getChannelSort());
            disDgoodsDomain.setMemberCode(disChannelReDomain.getMemberCode());
            disDgoodsDomain.setMemberName(disChannelReDomain.getMemberName());
            disDgoodsDomain.setMemberMcode(disChannelReDomain.getMemberMcode());
            disDgoodsDomain.setMemberMname(disChannelReDomain.getMemberMname());
            // The tenant stamped on the new record is the one chosen by the calling endpoint.
            disDgoodsDomain.setTenantCode(tenantCode);
            return disDgoodsService.saveDgoods(disDgoodsDomain);
        }
    }


    /**
     * 增加渠道范围定义-(图片,价格,显示信息)
     *
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "saveDgoodsConfRel.json", name = "增加渠道范围定义-(图片,价格,显示信息)")
    @ResponseBody
    public HtmlJsonReBean saveDgoodsConfRel(HttpServletRequest request, String paramStr){
        // Same body as saveDgoodsConfRelStr and saveDgoodsConfRelToDistributor; all three share
        // makeDgoodsConfRel.
        return makeDgoodsConfRel(request, paramStr);
    }

    /**
     * 增加渠道范围定义-(图片,价格,显示信息)
     *
     * @param request
     * @param paramStr
     * @return
     */
    public HtmlJsonReBean makeDgoodsConfRel(HttpServletRequest request, String paramStr){
        // Only null is rejected here; a blank or malformed string reaches the JSON binder and is
        // caught by the null check after parsing.
        if (null == paramStr) {
            logger.error(CODE + ".saveDgoodsConfRel.", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // paramStr is a JSON DisDgoodsDomain holding the scope-list, upload-list and
        // upload-file-list children as nested lists.
        DisDgoodsDomain disDgoodsDomain = JsonUtil.buildNormalBinder().getJsonToObject(paramStr, DisDgoodsDomain.class);
        if (null == disDgoodsDomain){
            logger.error(CODE + ".saveDgoodsConfRel.", "转换失败！" + paramStr);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "转换失败");
        }
        // May be null; the completeness check below catches that only after the dgoods lookup.
        List<DisDgoodsScopelistDomain> disDgoodsScopelistDomains = disDgoodsDomain.getDisDgoodsScopelistDomainList();
        Map<String, Object> map = new HashMap<String, Object>();
        // The parent dgoods is found by the channel code in the JSON and the session tenant, not
        // by any id in the body.
        map.put("channelCode", disDgoodsDomain.getChannelCode());
        map.put("tenantCode", getTenantCode(request));
        SupQueryResult<DisDgoodsReDomain> supQueryResult = disDgoodsService.queryDgoodsPage(map);
        if (null == supQueryResult || ListUtil.isEmpty(supQueryResult.getList())){
            logger.error(CODE + ".saveDgoodsConfRel.", "无此对应数据！" + paramStr);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "无此对应数据");
        }
        // First match is treated as the parent; its codes and member fields flow into every scope
        // row.
        DisDgoodsReDomain disDgoodsReDomain = supQueryResult.getList().get(0);

        // Each scope row gets the session tenant first, because makeScopelistChannel searches by
        // that tenant when it resolves a channel from the row's channel name.
        if (null != disDgoodsScopelistDomains) {
            for (DisDgoodsScopelistDomain domain : disDgoodsScopelistDomains){
                domain.setTenantCode(getTenantCode(request));
                makeScopelistChannel(domain);
                // The dgoods code and member fields are taken from the stored parent, overriding
                // any values in the JSON.
                domain.setDgoodsCode(disDgoodsReDomain.getDgoodsCode());
                domain.setMemberCode(disDgoodsReDomain.getMemberCode());
                domain.setMemberName(disDgoodsReDomain.getMemberName());
                domain.setMemberMcode(disDgoodsReDomain.getMemberMcode());
                domain.setMemberMname(disDgoodsReDomain.getMemberMname());
            }
        }
        // The scope list must be non-null, but it may be empty; both upload lists must be
        // non-empty. Example: scope [] with one upload and one file row passes, and an empty batch
        // save follows.
        if (null == disDgoodsScopelistDomains || ListUtil.isEmpty(disDgoodsDomain.getDisDgoodsuplistDomainList()) || ListUtil.isEmpty(disDgoodsDomain.getDisDgoodsuplistFileDomainList())){
            logger.error(CODE + ".saveDgoodsConfRel.", "参数不完整！" + paramStr);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数不完整");
        }
        // The sync flag is saved before any child batch. The order is: parent update, upload
        // batch, file batch, scope batch. Only the scope batch result is returned to the caller.
        disDgoodsReDomain.setDgoodsSync("1");//数据已同步
        disDgoodsService.updateDgoods(disDgoodsReDomain);
        // Upload rows keep their JSON content except the tenant, which is forced to the session
        // tenant.
        for (DisDgoodsuplistDomain domain : disDgoodsDomain.getDisDgoodsuplistDomainList()){
            domain.setTenantCode(getTenantCode(request));
        }
        // The HtmlJsonReBean returned by this batch save is not checked; the scope batch still
        // runs.
        disDgoodsuplistService.saveDgoodsuplistBatch(disDgoodsDomain.getDisDgoodsuplistDomainList());

        // File rows are stamped with the session tenant the same way.
        for (DisDgoodsuplistFileDomain domain : disDgoodsDomain.getDisDgoodsuplistFileDomainList()){
            domain.setTenantCode(getTenantCode(request));
        }
        disDgoodsuplistService.saveDgoodsuplistFileBatch(disDgoodsDomain.getDisDgoodsuplistFileDomainList());

        // The response reflects the scope-list batch alone.
        return disDgoodsService.saveDgoodsScopelistBatch(disDgoodsScopelistDomains);
    }

    /**
     * 查询渠道范围定义-(图片,价格,显示信息)
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryDgoodsConfRel.json", name = "查询渠道范围定义-(图片,价格,显示信息)")
    @ResponseBody
    public DisDgoodsReDomain queryDgoodsConfRel(HttpServletRequest request, String channelCode, String skuNo){
        // Same body as the distributor query variants; all share makeQueryDgoodsConfRel.
        return makeQueryDgoodsConfRel(request, channelCode, skuNo);
    }

    /**
     * 查询渠道范围定义-(图片,价格,显示信息)
     *
     * @param request
     * @return
     */
    public DisDgoodsReDomain makeQueryDgoodsConfRel(HttpServletRequest request, String channelCode, String skuNo) {
        // Both channel code and SKU number are required; a missing one gives a null body.
        if (StringUtils.isBlank(channelCode) || StringUtils.isBlank(skuNo)){
            logger.error(CODE + ".queryDgoodsConfRel", "必要参数缺失！");
            return null;
        }
        // One map is reused for all four queries. It starts with tenant, channel and SKU and is
        // extended only before the last query.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("tenantCode", getTenantCode(request));
        map.put("channelCode", channelCode);
        map.put("skuNo", skuNo);
        // The dgoods query receives the skuNo key too; how the service applies it is decided
        // there.
        SupQueryResult<DisDgoodsReDomain> supQueryResult = disDgoodsService.queryDgoodsPage(map);
        if (null == supQueryResult || ListUtil.isEmpty(supQueryResult.getList())){
            logger.error(CODE + ".queryDgoodsConfRel", "未获取到值！");
            return null;
        }
        DisDgoodsReDomain disDgoodsReDomain = supQueryResult.getList().get(0);
        // Guards a list holding a null element, which the emptiness check above lets through.
        if (null == disDgoodsReDomain){
            logger.error(CODE + ".queryDgoodsConfRel", "商品设置为空！");
            return null;
        }
        // Upload lists are attached only when non-empty; otherwise the field keeps whatever the
        // service put in the returned record.
        SupQueryResult<DisDgoodsuplistReDomain> uplistSupQueryResult = disDgoodsuplistService.queryDgoodsuplistPage(map);
        if (null != uplistSupQueryResult && ListUtil.isNotEmpty(uplistSupQueryResult.getList())){
            disDgoodsReDomain.setDisDgoodsuplistReDomains(uplistSupQueryResult.getList());
        }
        // File lists follow the same attach-only-when-found rule.
        SupQueryResult<DisDgoodsuplistFileReDomain> uplistFileSupQueryResult = disDgoodsuplistService.queryDgoodsuplistFilePage(map);
        if (null != uplistFileSupQueryResult && ListUtil.isNotEmpty(uplistFileSupQueryResult.getList())){
            disDgoodsReDomain.setDisDgoodsuplistFileReDomains(uplistFileSupQueryResult.getList());
        }
        // These keys are added after the upload queries so those queries do not see them. The
        // scope query is narrowed to rows of this dgoods whose type is "skuNo" and whose value
        // equals the requested SKU.
        map.put("dgoodsCode", disDgoodsReDomain.getDgoodsCode());
        map.put("dgoodsScopelistType", "skuNo");
        map.put("dgoodsScopelistValue", skuNo);
        SupQueryResult<DisDgoodsScopelistReDomain> scopelistSupQueryResult = disDgoodsService.queryDgoodsScopelistPage(map);
        if (null != scopelistSupQueryResult && ListUtil.isNotEmpty(scopelistSupQueryResult.getList())){
            disDgoodsReDomain.setDisDgoodsScopelistReDomains(scopelistSupQueryResult.getList());
        }
        // Returns the dgoods with whatever children were found; missing children do not fail the
        // call.
        return disDgoodsReDomain;
    }

    /**
     * 增加渠道商品范围定义明细
     *
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "saveDgoodsScopeList.json", name = "增加渠道商品范围定义明细")
    @ResponseBody
    public HtmlJsonReBean saveDgoodsScopeList(HttpServletRequest request, String paramStr) {
        // Only null is refused; an empty or malformed JSON string fails later in the parser and
        // the list-empty check.
        if (null == paramStr) {
            logger.error(CODE + ".save MschannelConfig", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        // Session tenant; the shared scope-list save resolves each row's dgoods.
        return saveDgoodsScoListMain(getTenantCode(request), paramStr);
    }

    /**
     * Saves one set of scope rows once for every member of a user group. Each member's channel
     * code and name are written onto the rows before that member's batch save.
     */
    @RequestMapping(value = "saveDgoodsScopeListGroup.json", name = "增加渠道商品范围定义明细")
    @ResponseBody
    public HtmlJsonReBean saveDgoodsScopeListGroup(HttpServletRequest request, String paramStr,String groupCode) {
        // Both the JSON rows and a group code are required.
        if (null == paramStr||StringUtils.isBlank(groupCode)) {
            logger.error(CODE + ".save MschannelConfig", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        //根据分组编码获取分组成员
        Map<String, Object>  map=new HashMap<String, Object>();
        map.put("tenantCode", getTenantCode(request));
        map.put("groupCode",groupCode);
        // The members of the group are read in the session tenant; each member supplies a channel
        // code and name through its memberScode and memberSname fields.
        SupQueryResult<UmGroupListReDomain> umGroupListReDomainSupQueryResult = umGroupService.queryGroupListPage(map);
        // A group with no members ends with an error bean before the JSON is parsed.
        if(ListUtil.isEmpty(umGroupListReDomainSupQueryResult.getList())){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        // Rows are parsed once and then reused for every member.
        List<DisDgoodsScopelistDomain> list = JsonUtil.buildNormalBinder().getJsonToList(paramStr, DisDgoodsScopelistDomain.class);
        if(ListUtil.isEmpty(list)){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
       // Starts as a default bean and is replaced only by a failed member save, so the last
       // failure is what the caller sees. If every save succeeds, the caller gets this bean.
       HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean();
        // The same row objects are retagged in each pass. Example: members A and B with three rows
        // give two batch saves, first with all rows on A's channel, then all on B's. A failed
        // member does not stop the next one.
        for(UmGroupListReDomain umGroupListReDomain:umGroupListReDomainSupQueryResult.getList()){
            for(DisDgoodsScopelistDomain disDgoodsScopelistDomain:list){
                disDgoodsScopelistDomain.setChannelCode(umGroupListReDomain.getMemberScode());
                disDgoodsScopelistDomain.setChannelName(umGroupListReDomain.getMemberSname());
            }
            HtmlJsonReBean reBean = saveDgoodsScoListGroup(list, getTenantCode(request));
            if (!reBean.isSuccess()) {
                htmlJsonReBean = reBean;
            }
        }

        return htmlJsonReBean;
    }
    /**
     * Scope-row save for one group member. It differs from saveDgoodsScoListMain by omitting the
     * null checks on the query result and first element, and it queries with each row's own
     * tenant.
     */
    private HtmlJsonReBean saveDgoodsScoListGroup(List<DisDgoodsScopelistDomain> list, String tenantCode){
        // Per-call cache from channel code to dgoods record, so each channel is queried once per
        // batch even when many rows share it.
        Map<String, DisDgoodsReDomain> dmap = new HashMap<>();
        SupQueryResult<DisDgoodsReDomain> supQueryResult = null;
        DisDgoodsReDomain disDgoodsReDomain = null;
        for(DisDgoodsScopelistDomain domain : list){
            domain.setTenantCode(tenantCode);
            // Channel is resolved from the name only when the row has no code; group rows already
            // carry a code, so this is usually a no-op here.
            makeScopelistChannel(domain);
            // Example with two rows on channel C1: row 1 misses the cache, queries and caches. Row
            // 2, with a blank dgoodsCode, hits the cache. Row 2 with a set dgoodsCode skips both
            // branches but still uses the cached record below.
            disDgoodsReDomain = dmap.get(domain.getChannelCode());
            if (StringUtils.isBlank(domain.getDgoodsCode()) && null != disDgoodsReDomain){
                domain.setDgoodsCode(disDgoodsReDomain.getDgoodsCode());
            }else if (null == dmap.get(domain.getChannelCode())) {
                supQueryResult = disDgoodsService.queryDgoodsPage(getQueryMapParam("channelCode,tenantCode",  domain.getChannelCode(), domain.getTenantCode()));
                // The first channel without a dgoods record aborts the whole batch with an empty
                // message; no row of this member is saved.
                if (ListUtil.isEmpty(supQueryResult.getList())) {
                    logger.error(CODE + ".saveDgoodsScoListGroup", "param is null" + "channelCode" + domain.getChannelCode() + "tenantCode" + domain.getTenantCode());
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"");
                }
                disDgoodsReDomain = supQueryResult.getList().get(0);
                dmap.put(domain.getChannelCode(), disDgoodsReDomain);
            }
            // Runs for every row, so the dgoods code and member fields always come from the
            // resolved record. Any dgoodsCode sent by the client is overwritten.
            domain.setDgoodsCode(disDgoodsReDomain.getDgoodsCode());
            domain.setMemberCode(disDgoodsReDomain.getMemberCode());
            domain.setMemberName(disDgoodsReDomain.getMemberName());
            domain.setMemberMcode(disDgoodsReDomain.getMemberMcode());
            domain.setMemberMname(disDgoodsReDomain.getMemberMname());
        }
        // The batch is saved with rows already stamped; the service result is returned unchanged.
        return disDgoodsService.saveDgoodsScopelistBatch(list);
    }

    /**
     * 增加销售渠道商品范围定义明细
     *
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "saveDgoodsScopeListSale.json", name = "增加销售渠道商品范围定义明细")
    @ResponseBody
    public HtmlJsonReBean saveDgoodsScopeListSale(HttpServletRequest request, String paramStr) {
        // Sales-channel variant; identical to saveDgoodsScopeList.
        if (null == paramStr) {
            logger.error(CODE + ".save MschannelConfig", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        // Session tenant, shared scope-list save.
        return saveDgoodsScoListMain(getTenantCode(request), paramStr);
    }

    /**
     * 增加门店渠道商品范围定义明细
     *
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "saveDgoodsScopeListStore.json", name = "增加门店渠道商品范围定义明细")
    @ResponseBody
    public HtmlJsonReBean saveDgoodsScopeListStore(HttpServletRequest request, String paramStr) {
        // Store-channel variant; identical to saveDgoodsScopeList.
        if (null == paramStr) {
            logger.error(CODE + ".save MschannelConfig", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        // Session tenant, shared scope-list save.
        return saveDgoodsScoListMain(getTenantCode(request), paramStr);
    }

    /**
     * 增加渠道商品范围定义明细 - 技术中台
     *
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "saveDgoodsScopeListBySer.json", name = "增加渠道商品范围定义明细 - 技术中台")
    @ResponseBody
    public HtmlJsonReBean saveDgoodsScopeListBySer(HttpServletRequest request, String paramStr) {
        // Same null guard, with its own log key.
        if (null == paramStr) {
            logger.error(CODE + ".save saveDgoodsScopeListBySer", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }

        // A tenantCode request parameter, when present even if empty, replaces the session tenant
        // for every row and for each dgoods lookup.
        String tenantCode = request.getParameter("tenantCode")==null?getTenantCode(request):request.getParameter("tenantCode");

        // The chosen tenant is passed through to saveDgoodsScoListMain.
        return saveDgoodsScoListMain(tenantCode, paramStr);
    }

    /**
     * 增加渠道商品范围定义明细-直销
     *
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "saveDgoScoListFromZx.json", name = "增加渠道商品范围定义明细-直销")
    @ResponseBody
    public HtmlJsonReBean saveDgoScoListFromZx(HttpServletRequest request, String paramStr) {
        // Direct-sales variant; identical to saveDgoodsScopeList.
        if (null == paramStr) {
            logger.error(CODE + ".save MschannelConfig", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        // Session tenant, shared scope-list save.
        return saveDgoodsScoListMain(getTenantCode(request), paramStr);
    }

    /**
     * 增加渠道商品范围定义明细-直销-技术中台
     *
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "saveDgoScoListFromZxBySer.json", name = "增加渠道商品范围定义明细-直销-技术中台")
    @ResponseBody
    public HtmlJsonReBean saveDgoScoListFromZxBySer(HttpServletRequest request, String paramStr) {
        // Same guard, with its own log key.
        if (null == paramStr) {
            logger.error(CODE + ".save saveDgoScoListFromZxBySer", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        // This variant uses only the session tenant; no request parameter is consulted.
        return saveDgoodsScoListMain(getTenantCode(request), paramStr);
    }

    /**
     * Fills in a row's channel code, sort and type by looking up its channel name. It acts only
     * when the code is blank and the name is set, and the row's tenant must be set first because
     * the search uses it.
     */
    private void makeScopelistChannel(DisDgoodsScopelistDomain disDgoodsScopelistDomain){
        if (null == disDgoodsScopelistDomain){
            return;
        }
        // An existing channel code is never replaced, even if the name points to another channel.
        if (StringUtils.isNotBlank(disDgoodsScopelistDomain.getChannelCode())){
            return;
        }
        if (StringUtils.isBlank(disDgoodsScopelistDomain.getChannelName())){
            return ;
        }
        // The search is restricted to the fixed channelSort value "2" together with the row's name
        // and tenant.
        SupQueryResult<DisChannelReDomain> channelSupQueryResult = disChannelService.queryChannelPage(getQueryMapParam("channelSort,channelName,tenantCode", "2", disDgoodsScopelistDomain.getChannelName(), disDgoodsScopelistDomain.getTenantCode()));
        // With no match the row is left unchanged, so the caller's dgoods lookup then runs with a
        // blank channel code.
        if (null == channelSupQueryResult || ListUtil.isEmpty(channelSupQueryResult.getList())){
            return;
        }
        // First match wins when several channels share the name.
        disDgoodsScopelistDomain.setChannelCode(channelSupQueryResult.getList().get(0).getChannelCode());
        disDgoodsScopelistDomain.setChannelSort(channelSupQueryResult.getList().get(0).getChannelSort());
        disDgoodsScopelistDomain.setChannelType(channelSupQueryResult.getList().get(0).getChannelType());
    }

    /**
     * Scope-row save used by most endpoints. It parses the JSON list, resolves each row's channel
     * and dgoods record with a per-batch cache, stamps dgoods and member fields, then batch-saves.
     * The first row whose channel has no dgoods record aborts the save of the whole batch.
     */
    private HtmlJsonReBean saveDgoodsScoListMain(String tenantCode, String paramStr) {
        if (null == paramStr) {
            logger.error(CODE + ".save MschannelConfig", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        // paramStr must be a JSON array of DisDgoodsScopelistDomain; an empty or unparsable array
        // returns an error bean.
        List<DisDgoodsScopelistDomain> list = JsonUtil.buildNormalBinder().getJsonToList(paramStr, DisDgoodsScopelistDomain.class);
        if (ListUtil.isEmpty(list)){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        // Cache keyed by channel code, so each distinct channel is queried at most once per call.
        Map<String, DisDgoodsReDomain> dmap = new HashMap<>();
        SupQueryResult<DisDgoodsReDomain> supQueryResult = null;
        DisDgoodsReDomain disDgoodsReDomain = null;
        for(DisDgoodsScopelistDomain domain : list){
            // The tenant is set before makeScopelistChannel because the channel-name search reads
            // it from the row.
            domain.setTenantCode(tenantCode);
            makeScopelistChannel(domain);
            disDgoodsReDomain = dmap.get(domain.getChannelCode());
            // Cache hit with a blank dgoodsCode: fill the code now; the shared assignments below
            // then run for every row anyway.
            if (StringUtils.isBlank(domain.getDgoodsCode()) && null != disDgoodsReDomain){
                domain.setDgoodsCode(disDgoodsReDomain.getDgoodsCode());
            }else if (null == dmap.get(domain.getChannelCode())) {
                // Cache miss: look up the dgoods record for the row's channel in the chosen
                // tenant.
                supQueryResult = disDgoodsService.queryDgoodsPage(getQueryMapParam("channelCode,tenantCode",  domain.getChannelCode(), tenantCode));
                if (null == supQueryResult || ListUtil.isEmpty(supQueryResult.getList())) {
                    logger.error(CODE + ".saveDgoodsScoListMain", "param is null" + "channelCode" + domain.getChannelCode() + "tenantCode" + domain.getTenantCode());
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"");
                }
                disDgoodsReDomain = supQueryResult.getList().get(0);
                // A null first element is reported with the tenant and the row's JSON in the log
                // before aborting.
                if(disDgoodsReDomain==null){
                    logger.error(CODE + ".saveDgoodsScoListMain", tenantCode + "=:=" +JsonUtil.buildNormalBinder().toJson(domain));
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"无发布设置数据");
                }
                // Caching after the null check keeps null values out of the map, so later rows of
                // the same channel skip the query.
                dmap.put(domain.getChannelCode(), disDgoodsReDomain);
            }
            // Every row gets the resolved dgoods code and member fields, overriding client values.
            domain.setDgoodsCode(disDgoodsReDomain.getDgoodsCode());
            domain.setMemberCode(disDgoodsReDomain.getMemberCode());
            domain.setMemberName(disDgoodsReDomain.getMemberName());
            domain.setMemberMcode(disDgoodsReDomain.getMemberMcode());
            domain.setMemberMname(disDgoodsReDomain.getMemberMname());
        }
        // The service result of the batch is returned as is.
        return disDgoodsService.saveDgoodsScopelistBatch(list);
    }

    /**
     * 获取渠道商品范围定义明细
     *
     * @param dgoodsCode
     * @return
     */
    @RequestMapping(value = "queryByDgoodsCode.json", name = "获取渠道商品范围定义明细")
    @ResponseBody
    public List<DisDgoodsScopelistReDomain> queryDgoodsScopelistByDgoCode(HttpServletRequest request, String dgoodsCode) {
        // Blank dgoods code gives a null body.
        if (StringUtils.isBlank(dgoodsCode)) {
            logger.error(CODE + ".queryByDgoodsCode", "param is null");
            return null;
        }
        // Session tenant, shared scope-list read.
        return queryDgoScoLisMain(getTenantCode(request), dgoodsCode);
    }

    /**
     * 获取渠道商品范围定义明细 - 技术中台
     *
     * @param dgoodsCode
     * @return
     */
    @RequestMapping(value = "queryByDgoodsCodeBySer.json", name = "获取渠道商品范围定义明细 - 技术中台")
    @ResponseBody
    public List<DisDgoodsScopelistReDomain> queryByDgoodsCodeBySer(HttpServletRequest request, String dgoodsCode) {
        // Same guard, with its own log key.
        if (StringUtils.isBlank(dgoodsCode)) {
            logger.error(CODE + ".queryByDgoodsCodeBySer", "param is null");
            return null;
        }
        // A present tenantCode parameter, even an empty one, replaces the session tenant.
        String tenantCode = request.getParameter("tenantCode")==null?getTenantCode(request):request.getParameter("tenantCode");

        return queryDgoScoLisMain(tenantCode, dgoodsCode);
    }

    /**
     * 获取渠道商品范围定义明细-直销
     *
     * @param dgoodsCode
     * @return
     */
    @RequestMapping(value = "queryByDgCodeFromZx.json", name = "获取渠道商品范围定义明细-直销")
    @ResponseBody
    public List<DisDgoodsScopelistReDomain> queryDgoScolisByDgCodeFromZx(HttpServletRequest request, String dgoodsCode) {
        // Direct-sales variant of queryDgoodsScopelistByDgoCode.
        if (StringUtils.isBlank(dgoodsCode)) {
            logger.error(CODE + ".queryDgoodsScopelistByDgoCode", "param is null");
            return null;
        }
        // Session tenant, shared scope-list read.
        return queryDgoScoLisMain(getTenantCode(request), dgoodsCode);
    }

    /**
     * 获取渠道商品范围定义明细-销售
     *
     * @param dgoodsCode
     * @return
     */
    @RequestMapping(value = "queryByDgCodeFromSale.json", name = "获取渠道商品范围定义明细-销售")
    @ResponseBody
    public List<DisDgoodsScopelistReDomain> queryByDgCodeFromSale(HttpServletRequest request, String dgoodsCode) {
        // Sales variant with the same guard.
        if (StringUtils.isBlank(dgoodsCode)) {
            logger.error(CODE + ".queryDgoodsScopelistByDgoCode", "param is null");
            return null;
        }
        // Session tenant, shared scope-list read.
        return queryDgoScoLisMain(getTenantCode(request), dgoodsCode);
    }

    /**
     * 获取渠道商品范围定义明细-门店
     *
     * @param dgoodsCode
     * @return
     */
    @RequestMapping(value = "queryByDgCodeFromStore.json", name = "获取渠道商品范围定义明细-门店")
    @ResponseBody
    public List<DisDgoodsScopelistReDomain> queryByDgCodeFromStore(HttpServletRequest request, String dgoodsCode) {
        // Store variant with the same guard.
        if (StringUtils.isBlank(dgoodsCode)) {
            logger.error(CODE + ".queryDgoodsScopelistByDgoCode", "param is null");
            return null;
        }
        // Session tenant, shared scope-list read.
        return queryDgoScoLisMain(getTenantCode(request), dgoodsCode);
    }

    /**
     * 获取渠道商品范围定义明细-直销 - 技术中台
     *
     * @param dgoodsCode
     * @return
     */
    @RequestMapping(value = "queryByDgCodeFromZxBySer.json", name = "获取渠道商品范围定义明细-直销 - 技术中台")
    @ResponseBody
    public List<DisDgoodsScopelistReDomain> queryByDgCodeFromZxBySer(HttpServletRequest request, String dgoodsCode) {
        // Despite the "BySer" suffix, only the session tenant is used.
        if (StringUtils.isBlank(dgoodsCode)) {
            logger.error(CODE + ".queryByDgCodeFromZxBySer", "param is null");
            return null;
        }
        // Shared scope-list read with the session tenant.
        return queryDgoScoLisMain(getTenantCode(request), dgoodsCode);
    }

    /**
     * Reads every scope-list row of one dgoods code in one tenant. An empty result is returned as
     * null, not an empty list.
     */
    private List<DisDgoodsScopelistReDomain> queryDgoScoLisMain(String tenantCode, String dgoodsCode) {
        if (StringUtils.isBlank(dgoodsCode)) {
            logger.error(CODE + ".queryDgoodsScopelistByDgoCode", "param is null");
            return null;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("dgoodsCode", dgoodsCode);
        map.put("tenantCode", tenantCode);
        SupQueryResult<DisDgoodsScopelistReDomain> supQueryResult = disDgoodsService.queryDgoodsScopelistPage(map);
        // A null result, a null list and an empty list all give null.
        if (null != supQueryResult && null != supQueryResult.getList() && supQueryResult.getList().size() > 0) {
            return supQueryResult.getList();
        }
        return null;
    }


    /**
     * Fetches by primary id only; no tenant is applied at this layer.
     */
    @RequestMapping(value = "getDgoods.json", name = "获取渠道定义信息")
    @ResponseBody
    public DisDgoodsReDomain getDgoods(Integer dgoodsId) {
        // A missing id gives a null body before any service call.
        if (StringUtils.isBlank(dgoodsId)) {
            logger.error(CODE + ".getDgoods", "param is null");
            return null;
        }
        return disDgoodsService.getDgoods(dgoodsId);
    }

    /**
     * Plain update of a bound dgoods; unlike saveDgoodsMain there is no channel lookup or field
     * copying.
     */
    @RequestMapping(value = "updateDgoods.json", name = "更新渠道定义")
    @ResponseBody
    public HtmlJsonReBean updateDgoods(HttpServletRequest request, DisDgoodsDomain disDgoodsDomain) {
        if (null == disDgoodsDomain) {
            logger.error(CODE + ".updateDgoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        // The session tenant overwrites any tenantCode sent in the body.
        disDgoodsDomain.setTenantCode(getTenantCode(request));
        return disDgoodsService.updateDgoods(disDgoodsDomain);
    }

    /**
     * Deletes by id with no tenant filter at this layer.
     */
    @RequestMapping(value = "deleteDgoods.json", name = "删除渠道定义")
    @ResponseBody
    public HtmlJsonReBean deleteDgoods(Integer dgoodsId) {
        if (StringUtils.isBlank(dgoodsId)) {
            logger.error(CODE + ".deleteDgoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        return disDgoodsService.deleteDgoods(dgoodsId);
    }

    /**
     * Generic paged search over dgoods records using all request parameters.
     */
    @RequestMapping(value = "queryDgoodsPage.json", name = "查询渠道定义分页列表")
    @ResponseBody
    public SupQueryResult<DisDgoodsReDomain> queryDgoodsPage(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        // The order and fuzzy flags are added only when the base class produced a map.
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);

        }
        return disDgoodsService.queryDgoodsPage(param);
    }

    /**
     * The id arrives as a string and is converted below; a non-numeric value makes Integer.valueOf
     * throw NumberFormatException.
     */
    @RequestMapping(value = "updateDgoodsState.json", name = "更新渠道定义状态")
    @ResponseBody
    public HtmlJsonReBean updateDgoodsState(String dgoodsId, Integer dataState, Integer oldDataState) {
        if (StringUtils.isBlank(dgoodsId)) {
            logger.error(CODE + ".updateDgoodsState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        // Old and new states are passed through unchanged; the service decides how oldDataState is
        // used.
        return disDgoodsService.updateDgoodsState(Integer.valueOf(dgoodsId), dataState, oldDataState);
    }

    /**
     * Deletes scope rows by scope code within the session tenant.
     */
    @RequestMapping(value = "deleteDgoodsScopelistByScopeCode.json", name = "删除渠道定义")
    @ResponseBody
    public HtmlJsonReBean deleteDgoodsScopelistByScopeCode(HttpServletRequest request, String dgoodsScopeCode) {
        if (StringUtils.isBlank(dgoodsScopeCode)) {
            logger.error(CODE + ".deleteDgoodsScopelistByScopeCode", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        return disDgoodsService.deleteDgoodsScopelistByScopeCode(getTenantCode(request), dgoodsScopeCode);
    }


    /**
     * 获取渠道定义详情信息
     *
     * @param dgoodsScopelistId
     * @return
     */
    @RequestMapping(value = "getDgoodsScopelist.json", name = "获取渠道定义详情信息")
    @ResponseBody
    public DisDgoodsScopelistReDomain getDgoodsScopelist(Integer dgoodsScopelistId) {
        // Missing id gives a null body.
        if (StringUtils.isBlank(dgoodsScopelistId)) {
            logger.error(CODE + ".getDgoods", "param is null");
            return null;
        }
        // Reads one scope-list row by id; no tenant filter at this layer.
        return disDgoodsService.getDgoodsScopelist(dgoodsScopelistId);
    }

    /**
     * 更新渠道定义详情
     *
     * @param disDgoodsScopelistDomain
     * @return
     */
    @RequestMapping(value = "updateDgoodsScopelist.json", name = "更新渠道定义详情")
    @ResponseBody
    public HtmlJsonReBean updateDgoodsScopelist(HttpServletRequest request, DisDgoodsScopelistDomain disDgoodsScopelistDomain) {
        // Null body gives an error bean before any change.
        if (null == disDgoodsScopelistDomain) {
            logger.error(CODE + ".updateDgoodsScopelist", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        // Tenant is forced to the session tenant before the update.
        disDgoodsScopelistDomain.setTenantCode(getTenantCode(request));
        return disDgoodsService.updateDgoodsScopelist(disDgoodsScopelistDomain);
    }

    /**
     * 删除渠道定义详情
     *
     * @param dgoodsScopelistId
     * @return
     */
    @RequestMapping(value = "deleteDgoodsScopelist.json", name = "删除渠道定义详情")
    @ResponseBody
    public HtmlJsonReBean deleteDgoodsScopelist(Integer dgoodsScopelistId) {
        // Missing id gives an error bean, not null.
        if (StringUtils.isBlank(dgoodsScopelistId)) {
            logger.error(CODE + ".deleteDgoodsScopelist", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        // Single scope-row delete by id.
        return disDgoodsService.deleteDgoodsScopelist(dgoodsScopelistId);
    }
    /**
     * Deletes a comma-separated list of scope-list ids one by one. Every id is attempted even
     * after a failure.
     */
    @RequestMapping(value = "deleteBatchDgoodsScopelist.json", name = "删除渠道定义详情")
    @ResponseBody
    public HtmlJsonReBean deleteBatchDgoodsScopelist(String dgoodsScopelistIdList) {
        if (StringUtils.isBlank(dgoodsScopelistIdList)) {
            logger.error(CODE + ".dgoodsScopelistIdList", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        // Tracks the response. It takes each result until the first failure and keeps that
        // failure. Example: results ok, fail, ok return the fail bean; ok, ok return the second
        // ok.
        HtmlJsonReBean htmlJsonReBean=null;
        List<Integer> dgoodsScopelistIds = getDgoodsScopelistIdList(dgoodsScopelistIdList);
        for(Integer dgoodsScopelistId:dgoodsScopelistIds){
            HtmlJsonReBean reBean = disDgoodsService.deleteDgoodsScopelist(dgoodsScopelistId);
            if (null == htmlJsonReBean || htmlJsonReBean.isSuccess()) {
                htmlJsonReBean = reBean;
            }
        }
        return   htmlJsonReBean;
    }
    /**
     * Splits on commas and parses each part. String.split drops trailing empty parts, so "1,2,"
     * gives [1, 2]. "1,,2" and "1, 2" throw NumberFormatException on the empty part and the
     * leading space.
     */
    protected List<Integer> getDgoodsScopelistIdList(String dgoodsScopelistIdStr) {
        String[] idStr = dgoodsScopelistIdStr.split(",");
        List<Integer> idList = new ArrayList<Integer>();
        for (String id : idStr) {
            idList.add(Integer.parseInt(id));
        }
        return idList;
    }

    /**
     * 查询渠道信息详情分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryDgoodsScopelistPage.json", name = "查询渠道详情定义详情分页列表")
    @ResponseBody
    public SupQueryResult<DisDgoodsScopelistReDomain> queryDgoodsScopelistPage(HttpServletRequest request) {
        // Serves two modes: a normal paged query, or an Excel export when exportFlag is "true".
        Map<String, Object> param = assemMapParam(request);
            if (null != param) {
                param.put("order", true);
                param.put("fuzzy", true);
            }
            // The flag must be a String; Boolean.valueOf treats only "true", in any case, as true,
            // so "1" or "yes" run the normal query.
            String exportFlag = null==param.get("exportFlag")?"false":(String)param.get("exportFlag");
            Boolean flag = Boolean.valueOf(exportFlag);
            if(flag){
                // The export needs a logged-in user; the user code is passed along with the header
                // map and file name.
                UserSession userSession = getUserSession(request);
                String userCode = userSession.getUserCode();
                Map<String, Object> infoMap = new HashMap<>();
                infoMap.put("headMap", ExcelExportTemplate.covertChannelCodeExcelParam());
                infoMap.put("userCode", userCode);
                infoMap.put("fileName", "渠道商品信息");
                try {
                    // The export runs under the route name "dis.dgoods.queryDgoodsScopelistPage"
                    // with the same filter map as the paged query.
                    exportComExcel(request, param, infoMap, "dis.dgoods.queryDgoodsScopelistPage", null);
                } catch (Exception e) {
                    logger.error(CODE + ".queryDgoodsScopelistPage.json", "导出异常！", e);
                    // Failure and success both return a null body, so the caller cannot tell them
                    // apart from the response.
                    return null;
                }
                return null;

            }else {
                // Normal mode returns the service page unchanged.
                return disDgoodsService.queryDgoodsScopelistPage(param);
            }
    }
    /**
     * Collects picture bytes for every SKU of a member's goods, page by page, keyed by SKU id, and
     * passes the map to the base zip export.
     */
    @RequestMapping(value = "queryExportImageZip.json", name = "压缩图片")
    @ResponseBody
    public HtmlJsonReBean queryExportImageZip(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        // Member and tenant come from request parameters; both go to the service on every page.
        String memberCode = (String) param.get("memberCode");
        String tenantCode = (String) param.get("tenantCode");
        // Fixed paging: offset = pageNo * 100, so page 0 reads from 0, page 1 from 100, page 2
        // from 200.
        Integer pageSize = 100;
        Integer pageNo = 0;
        Map<String, Object> map = new HashMap<>();
        Map<Object, List<String>> imgMap = new HashMap<Object, List<String>>();
        List<String> imageList = null;
        map.put("limit", pageSize);
        map.put("offset", pageNo * pageSize);
        // The service answers with a JSON string; a null or empty string means no data and skips
        // the loop.
        String goodsJson = disDgoodsService.queryExportImageZip(map, memberCode, tenantCode);
        while (!StringUtils.isEmpty(goodsJson)) {
            // Each goods map carries a "skus" JSON string and a comma-separated "picture" URL
            // string.
            List<Map<String, Object>> mapList = JsonUtil.buildNormalBinder().getJsonToListByMap(goodsJson, Object.class);
            for (Map<String, Object> m : mapList) {
                String skus = (String) m.get("skus");
                List<Map<String, String>> maps = JsonUtil.buildNonDefaultBinder().getJsonToListByMap(skus, String.class);
                for (Map<String, String> stringObjectMap : maps) {
                    // A new list for each SKU, so all SKUs of one goods get their own copy. The
                    // goods pictures are downloaded again for each of its SKUs.
                    imageList = new ArrayList<String>();
                    String skuId = stringObjectMap.get("sku_id");
                    String picture = (String) m.get("picture");
                    if(!StringUtils.isEmpty(picture)) {
                        String[] split = picture.split(",");
                        for (int i = 0; i < split.length; i++) {
                            // Each URL is fetched separately; empty parts of the split are also
                            // passed to the download.
                            byte[] imageFromNetByUrl = ImageUtils.getImageFromNetByUrl(split[i]);
                            // ISO-8859-1 maps every byte to one char and back, so the image bytes
                            // survive being stored as a String and recovered with getBytes on the
                            // same charset.
                            imageList.add(new String(imageFromNetByUrl, StandardCharsets.ISO_8859_1));
                        }
                    }
                    // A SKU id seen again, on a later goods or page, replaces the earlier picture
                    // list.
                    imgMap.put(skuId,imageList);
                }
            }
            pageNo++; // 下一页
            map.put("offset", pageNo * pageSize);
            // A short page ends the loop without another call. Example: 250 goods give pages of
            // 100, 100 and 50, so three calls. Exactly 200 need a fourth call, which ends the loop
            // when it returns empty or an empty array.
            goodsJson = mapList.size() < pageSize ? null : disDgoodsService.queryExportImageZip(map, memberCode, tenantCode);
        }

        // File settings for the base zip export: a ".zip" type and a fixed name.
        Map<String, Object> fileMap = new HashMap<>();
        fileMap.put("fileType", ".zip");
        fileMap.put("fileName", "图片压缩");
        try {
            // Logs the whole image map, including every encoded image, along with the params and
            // file settings.
            logger.info(CODE + ".queryExportImageZip==========", JsonUtil.buildNormalBinder().toJson(imgMap) + "=:=" +
                    JsonUtil.buildNormalBinder().toJson(param) + "=:=" + JsonUtil.buildNormalBinder().toJson(fileMap));
            exportFileZip(request, imgMap, param, fileMap);
        } catch (Exception e) {
            logger.error(CODE + ".exportFileZip", e);
            // Any export exception becomes an "error" bean; success returns "success".
            return new HtmlJsonReBean("error");
        }
        return new HtmlJsonReBean("success");
    }



    /**
     * Converts one page of exported JSON into row maps. The generic list is serialised again and
     * parsed as DisDgoodsScopelistReDomain so that each row has the typed fields before it is
     * flattened into a map.
     */
    @Override
    protected List<Map<String, Object>> makeExcelData(String json, String apiRouter, String excelTemplate) {

        SupQueryResult supQueryResult = JsonUtil.buildNormalBinder().getJsonToObject(json, SupQueryResult.class);
        List<DisDgoodsScopelistReDomain> disDgoodsScopelistReDomainList = JsonUtil.buildNormalBinder().getJsonToList(JsonUtil.buildNormalBinder().toJson(supQueryResult.getList()), DisDgoodsScopelistReDomain.class);
        // No rows gives null instead of an empty list.
        if (ListUtil.isEmpty(disDgoodsScopelistReDomainList)) {
            return null;
        }
        List<Map<String, Object>> mapList = new ArrayList<>();
        for (DisDgoodsScopelistReDomain dis : disDgoodsScopelistReDomainList) {
            // Each typed row is flattened back into a field-name-to-value map with the non-default
            // binder.
            Map<String, Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder()
                    .toJson(dis), String.class, Object.class);
            // coverOrderStateStr edits and returns the same map, so the putAll that follows
            // re-puts the same entries.
            Map<String, Object> stringObjectMap = coverOrderStateStr(objectToMap);
            objectToMap.putAll(stringObjectMap);
            mapList.add(objectToMap);
        }
        return mapList;
    }
    /**
     * Replaces the numeric dataState with a display label: 0 and -1 each get their own label, and
     * anything else becomes "未知:" plus the raw value. Example: "5" gives "未知:5". A missing value
     * takes the 8888 sentinel and gives "未知:null". A non-numeric value throws
     * NumberFormatException.
     */
    protected Map<String, Object> coverOrderStateStr(Map<String, Object> map) {
        Integer dataState = null == map.get("dataState") ? 8888 : Integer.valueOf(map.get("dataState").toString());
        switch (dataState) {
            case 0:
                map.put("dataState", "启用");
                break;
            case -1:
                map.put("dataState", "停用");
                break;
            default:
                map.put("dataState", "未知:" + map.get("dataState"));
                break;
        }
        return map;
    }
    /**
     * Asks the service to load its dgoods cache and returns its bean unchanged.
     */
    @RequestMapping(value = "queryDgoodLoadCache.json", name = "查询渠道详情定义详情分页列表")
    @ResponseBody
    public HtmlJsonReBean queryDgoodLoadCache() {
        return disDgoodsService.queryDgoodLoadCache();
    }
        /**
     * 增加渠道范围定义-(平台端图片,价格,显示信息)
     *
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "saveDgoodsConfRelStr.json", name = "增加渠道范围定义-(平台端图片,价格,显示信息)")
    @ResponseBody
    public HtmlJsonReBean saveDgoodsConfRelStr(HttpServletRequest request, String paramStr){
        // Platform-side endpoint; same behaviour as saveDgoodsConfRel.
        return makeDgoodsConfRel(request, paramStr);
    }

    /**
     * 增加渠道范围定义-(分销商端图片,价格,显示信息)
     *
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "saveDgoodsConfRelToDistributor.json", name = "增加渠道范围定义-(分销商端图片,价格,显示信息)")
    @ResponseBody
    public HtmlJsonReBean saveDgoodsConfRelToDistributor(HttpServletRequest request, String paramStr){
        // Distributor-side endpoint; same behaviour as saveDgoodsConfRel.
        return makeDgoodsConfRel(request, paramStr);
    }

    /**
     * 查询渠道范围定义-(分销商端图片,价格,显示信息)
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryDgoodsConfRelToDistributor.json", name = "查询渠道范围定义-(分销商端图片,价格,显示信息)")
    @ResponseBody
    public DisDgoodsReDomain queryDgoodsConfRelToDistributor(HttpServletRequest request, String channelCode, String skuNo){
        // Distributor-side read; same behaviour as queryDgoodsConfRel.
        return makeQueryDgoodsConfRel(request, channelCode, skuNo);
    }



    /**
     * 查询渠道范围定义-(平台端图片,价格,显示信息)
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryDgoodsConfRelToDistributorStr.json", name = "查询渠道范围定义-(平台端图片,价格,显示信息)")
    @ResponseBody
    public DisDgoodsReDomain queryDgoodsConfRelToDistributorStr(HttpServletRequest request, String channelCode, String skuNo){
        // Platform-side read; same behaviour as queryDgoodsConfRel.
        return makeQueryDgoodsConfRel(request, channelCode, skuNo);
    }

    /**
     * 查询渠道详情定义详情分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryCsDgoodsScopelistPage.json", name = "查询渠道详情定义详情分页列表")
    @ResponseBody
    public SupQueryResult<Map<String,Object>> queryCsDgoodsScopelistPage(HttpServletRequest request) {
        // Lists the logged-in member's scope rows from the database, then enriches that page with
        // SKU documents from the search engine.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        UserSession userSession = getUserSession(request);
        String channelCode = "";
        // The member's channel comes from the base class using the user's pcode; without one, the
        // channel code stays "" and is sent that way.
        DisChannel channelByMemRe = this.getChannelByMemRe(userSession.getUserPcode(), request);
        if (null != channelByMemRe) {
            channelCode = channelByMemRe.getChannelCode();
        }
        // Member and channel are forced from the session, overriding any values in the request.
        param.put("memberCode",userSession.getUserPcode());
        param.put("channelCode",channelCode);
        // A goodsName filter is also sent to the scope-list query as dgoodsScopelistValuen.
        if(!Objects.isNull(param.get("goodsName"))){
            param.put("dgoodsScopelistValuen",param.get("goodsName"));
        }
        // The database page decides which SKUs are searched, so paging is driven by this query.
        SupQueryResult<DisDgoodsScopelistReDomain> qlist = disDgoodsService.queryDgoodsScopelistPage(param);
        return this.makeGoods(qlist,channelCode,param);
    }

    /**
     * Builds an exact-match search for the page's SKU numbers in this channel, adds optional name,
     * goods-number, brand and sort filters, runs it, and writes each row's scope-list id onto the
     * matching search hit.
     */
    private SupQueryResult<Map<String,Object>> makeGoods(SupQueryResult<DisDgoodsScopelistReDomain> qlist,String channelCode,Map<String,Object> param){
        // An empty database page returns null without querying the search engine.
        if (null == qlist || ListUtil.isEmpty(qlist.getList())){
            return null;
        }

        // These ids are collected only for the info log.
        List<Integer> collect = qlist.getList().stream().map(dis -> dis.getDgoodsScopelistId()).collect(Collectors.toList());
        logger.info(CODE + ".makeGoods.查询选品库","渠道code:"+ channelCode+",商品DgoodsScopelistIDs:"+collect);
        SearchDomain searchDomain = new SearchDomain();
        // Search restricted to SKU documents.
        searchDomain.setBizType("sku");
        Map<String, Object> boolMap = new HashMap<>();
        List<AccurateQueryDomain> accurateQueryList = new ArrayList<>();
        AccurateQueryDomain accurateQueryDomain = new AccurateQueryDomain();
        // Exact match on the channel code; an empty channelCode is still sent as a filter.
        accurateQueryDomain.setAccurateField("channelCode.keyword");
        accurateQueryDomain.setAccurateFieldValue(channelCode);
        accurateQueryList.add(accurateQueryDomain);

        AccurateQueryDomain accurateQuerySkuNoDomain =  new AccurateQueryDomain();
        accurateQuerySkuNoDomain.setAccurateField("skuNo.keyword");
        List<String> skuNoList = new ArrayList<>();
        // The list is attached empty and filled in the loop below. This works because the query
        // keeps the same list object, not a copy.
        accurateQuerySkuNoDomain.setAccurateFieldValues(skuNoList);
        accurateQueryList.add(accurateQuerySkuNoDomain);

        //商品名称
        String goodsName = (String)param.get("goodsName");
        // Goods name goes into the bool map, separate from the exact-match list.
        if(StringUtils.isNotBlank(goodsName)){
            boolMap.put("goodsName",goodsName);
        }

        // Goods number is an exact-match filter when given.
        String goodsNo =(String) param.get("goodsNo");
        if(StringUtils.isNotBlank(goodsNo)){
            AccurateQueryDomain accurateQueryGoodsNoDomain =  new AccurateQueryDomain();
            accurateQueryGoodsNoDomain.setAccurateField("goodsNo.keyword");
            accurateQueryGoodsNoDomain.setAccurateFieldValue(goodsNo);
            accurateQueryList.add(accurateQueryGoodsNoDomain);
        }
        String brandCodes =(String) param.get("brandCodes");
        // brandCodes is sent as one exact value, not split into several.
        if(StringUtils.isNotBlank(brandCodes)){
            AccurateQueryDomain accurateQueryBrandDomain =  new AccurateQueryDomain();
            accurateQueryBrandDomain.setAccurateField("brandCode.keyword");
            accurateQueryBrandDomain.setAccurateFieldValue(brandCodes);
            accurateQueryList.add(accurateQueryBrandDomain);
        }
        String sortField = (String) param.get("sortField");
        String order = (String) param.get("esOrder");
        // Sorting is set only when a sort field is given; esOrder may be null.
        if(StringUtils.isNotBlank(sortField)){
            SortDomain sortDomain =  new SortDomain();
            sortDomain.setSortField(sortField);
            sortDomain.setOrder(order);
            searchDomain.setSortDomain(sortDomain);
        }
        searchDomain.setAccurateQueryList(accurateQueryList);
        // Collects the SKU numbers of this page; the tenant is set from each row, so the last
        // row's tenant is used.
        for (DisDgoodsScopelistReDomain disDgoodsScopelistReDomain : qlist.getList()) {
            skuNoList.add(disDgoodsScopelistReDomain.getDgoodsScopelistValue());
            searchDomain.setTenantCode(disDgoodsScopelistReDomain.getTenantCode());
        }
        Map<String, Object> pageMap = new HashMap<>();
        // Always page "1" with the request's row count, since the search only covers the SKUs of
        // the current database page.
        pageMap.put("page", "1");
        pageMap.put("rows", param.get("rows"));
        searchDomain.setPageMap(pageMap);
        SupQueryResult<Map<String,Object>> queryResult = new SupQueryResult<>();
        searchDomain.setBoolMap(boolMap);
        ReturnBean returnBean = searchengineService.find(searchDomain);
        // A null search result returns an empty result object, not null.
        if (null == returnBean) {
            return queryResult;
        }
        if(ListUtil.isNotEmpty(returnBean.getSourcelist())){
            // Maps SKU number to scope-list id; if two rows share a SKU value, the later row's id
            // wins.
            HashMap<String, Integer> scopelistIdMap = new HashMap<>(qlist.getList().size());
            for (DisDgoodsScopelistReDomain disDgoodsScopelistReDomain : qlist.getList()) {
                scopelistIdMap.put(disDgoodsScopelistReDomain.getDgoodsScopelistValue(),
                        disDgoodsScopelistReDomain.getDgoodsScopelistId());
            }
            for (Map<String, Object> stringObjectMap : returnBean.getSourcelist()) {
                // A hit whose skuNo is not in the map gets a null dgoodsScopelistId.
                stringObjectMap.put("dgoodsScopelistId",scopelistIdMap.get(stringObjectMap.get("skuNo")));
            }
        }
        // Combines sources: hits and the count come from the search engine, while pageTools come
        // from the database page.
        queryResult.setList(returnBean.getSourcelist());
        queryResult.setPageTools(qlist.getPageTools());
        queryResult.setTotal(returnBean.getCount());
        return queryResult;
    }
}
