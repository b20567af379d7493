/*
 * Provides the JSON endpoints for portal site records ("tginfo"): create, read, update, delete,
 * enable, disable and several list views. Storage goes through CmsTginfoService, and product and
 * channel data come from TmProappService and the SupDisUtil cache. Create paths first check for a
 * duplicate name with checkName. They then fill tenant, OAuth environment, member and channel
 * fields from the session and those lookups before saving. The two content-list endpoints walk
 * from site to menus to content titles to content entries and flatten the entries into one result.
 */
package cn.com.qj.bff.controller.cms;

import cn.com.qj.bff.common.bean.DisChannel;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.cms.CmsContlistReDomain;
import cn.com.qj.bff.domain.cms.CmsConttitleReDomain;
import cn.com.qj.bff.domain.cms.CmsTginfoDomain;
import cn.com.qj.bff.domain.cms.CmsTginfoMenuReDomain;
import cn.com.qj.bff.domain.cms.CmsTginfoReDomain;
import cn.com.qj.bff.domain.fm.FmFileReDomainBean;
import cn.com.qj.bff.domain.tm.TmProappReDomain;
import cn.com.qj.bff.service.cms.CmsConttitleService;
import cn.com.qj.bff.service.cms.CmsTginfoMenuService;
import cn.com.qj.bff.service.cms.CmsTginfoService;
import cn.com.qj.bff.service.fm.FileService;
import cn.com.qj.bff.service.tm.TmProappService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

@Controller
@RequestMapping(value = "/web/cms/tginfo", name = "门户主体信息服务")
public class TginfoCon extends SpringmvcController {

	/**
	 * Prefix for the log keys written here, joined with a method suffix such as ".saveTginfo".
	 */
	private static String CODE = "cms.tginfo.con";

	@Autowired
	private TmProappService tmProappService;
	@Autowired
	private FileService fileService;
	@Autowired
	private CmsTginfoService cmsTginfoService;
	@Autowired
	private CmsTginfoMenuService cmsTginfoMenuService;
	@Autowired
	private CmsConttitleService cmsConttitleService;

	@Override
	protected String getContext() {
		return "tginfo";
	}

	/**
	 * Stores the uploaded file under the caller's tenant. A missing file is logged and gives a
	 * null body, not an error bean, so a client has to treat an empty response as a failure.
	 */
	@RequestMapping(value = "uploadPic.json", name = "上传图片")
	@ResponseBody
	public FmFileReDomainBean uploadGoodsFile(HttpServletRequest request, MultipartFile file, String fileSort) {
		if (null == file) {
			logger.error(CODE + ".uploadPic", "param is null");
			return null;
		}
		String tenantCode = getTenantCode(request);
		return fileService.saveFile(file, tenantCode, fileSort);
	}

	@RequestMapping(value = "queryCmsContlist.json", name = "查询租户产品目录管理分页列表")
	@ResponseBody
	public SupQueryResult<CmsContlistReDomain> queryCmsContlist(HttpServletRequest request) {
		// Limits the site search to sites owned by the logged-in user's parent code (userPcode).
		// The session is used without a null check, so this endpoint relies on the request being
		// logged in.
		Map<String, Object> param = makeMapParam(request);
		param.put("order", true);
		param.put("fuzzy", true);
		UserSession userSession = getUserSession(request);
		param.put("memberCode", userSession.getUserPcode());
		return queryCmsLit(request, param);
	}

	@RequestMapping(value = "queryCmsContlistByRet.json", name = "查询分销商内容")
	@ResponseBody
	public SupQueryResult<CmsContlistReDomain> queryCmsContlistByRetailer(HttpServletRequest request) {

		Map<String, Object> param = makeMapParam(request);
		param.put("order", true);
		param.put("fuzzy", true);
		// Filters by the site code taken from the request instead of by member code. Both content
		// endpoints then share queryCmsLit.
		String tginfoCode = this.getTginfoCode(request);
		param.put("tginfoCode", tginfoCode);
		return queryCmsLit(request, param);
	}

	/**
	 * Builds a flat content list in three nested lookups. For each site matching param it takes
	 * the site's menus whose menuOpcode is "point" in the request tenant, then each menu's content
	 * titles, then each title's entries via queryCmsContlistCom. Example: two sites, the first
	 * with 3 such menus of 2 titles holding 4 entries each and the second with none, give 24
	 * entries. The paging keys in param only affect the site query.
	 */
	public SupQueryResult<CmsContlistReDomain> queryCmsLit(HttpServletRequest request, Map<String, Object> param) {
		//查询站点：
		SupQueryResult<CmsTginfoReDomain> cmsTginfoReDomainSupQueryResult = cmsTginfoService.queryTginfoPage(param);
		SupQueryResult<CmsContlistReDomain> result = new SupQueryResult<>();
		List<CmsContlistReDomain> list = result.getList();
		// With no matching site the new, empty result is returned and the menu service is never
		// called.
		if (ListUtil.isEmpty(cmsTginfoReDomainSupQueryResult.getList())) {
			return result;
		}
		for (CmsTginfoReDomain cmsTginfoReDomain : cmsTginfoReDomainSupQueryResult.getList()) {
			// A fresh map for each site, so keys set by the previous site's queries cannot leak
			// into this menu query.
			Map<String, Object> map = new HashMap<String, Object>();
			String tginfoCode = cmsTginfoReDomain.getTginfoCode();
			map.put("tginfoCode", tginfoCode);
			map.put("menuOpcode", "point");
			map.put("tenantCode", getTenantCode(request));
			SupQueryResult<CmsTginfoMenuReDomain> tginfoMenuReDomainSupQueryResult = cmsTginfoMenuService.queryTginfoMenuPage(map);
			if (ListUtil.isNotEmpty(tginfoMenuReDomainSupQueryResult.getList())) {
				for (CmsTginfoMenuReDomain cmsTginfoMenuReDomain : tginfoMenuReDomainSupQueryResult.getList()) {
					// Reassigning the map drops tginfoCode and menuOpcode, so titles are filtered
					// only by menu code and tenant.
					map = new HashMap<String, Object>();
					String menuCode = cmsTginfoMenuReDomain.getTginfoMenuCode();
					map.put("tginfoMenuCode", menuCode);
					map.put("tenantCode", getTenantCode(request));
					SupQueryResult<CmsConttitleReDomain> conttitleReDomainSupQueryResult = cmsConttitleService.queryConttitlePage(map);
					List<CmsConttitleReDomain> conttitleReDomainList = conttitleReDomainSupQueryResult.getList();
					List<CmsContlistReDomain> cmsContlistReDomains = queryCmsContlistCom(request, conttitleReDomainList);
					for (CmsContlistReDomain contlistReDomain : cmsContlistReDomains) {
						list.add(contlistReDomain);
					}
				}

			}
		}
		// The total is the count of entries flattened here, not a figure from the services, so a
		// pager sees every entry as one page.
		result.setList(list);
		result.setTotal(list.size());
		result.setRows(list);
		return result;
	}

	/**
	 * Returns the entries of all the given titles, joined in title order. Null or empty input
	 * gives an empty list, never null.
	 */
	public List<CmsContlistReDomain> queryCmsContlistCom(HttpServletRequest request, List<CmsConttitleReDomain> conttitleReDomainList) {
		List<CmsContlistReDomain> list = new ArrayList<CmsContlistReDomain>();
		if (ListUtil.isNotEmpty(conttitleReDomainList)) {
			// One map serves every title. Each pass overwrites both keys, so no filter from an
			// earlier title survives.
			Map<String, Object> map = new HashMap<String, Object>();
			for (CmsConttitleReDomain conttitleReDomain : conttitleReDomainList) {
				String conttitleCode = conttitleReDomain.getConttitleCode();
				map.put("conttitleCode", conttitleCode);
				map.put("tenantCode", getTenantCode(request));
				SupQueryResult<CmsContlistReDomain> contlistReDomainSupQueryResult = cmsConttitleService.queryContlistPage(map);
				if (ListUtil.isNotEmpty(contlistReDomainSupQueryResult.getList())) {
					for (CmsContlistReDomain cmsContlistReDomain : contlistReDomainSupQueryResult.getList()) {
						list.add(cmsContlistReDomain);
					}
				}
			}
		}

		return list;
	}

	/**
	 * Plain create: all checks and defaults happen in buildTginfo.
	 */
	@RequestMapping(value = "saveTginfo.json", name = "增加门户主体信息服务")
	@ResponseBody
	public HtmlJsonReBean saveTginfo(HttpServletRequest request, CmsTginfoDomain cmsTginfoDomain) {
		return buildTginfo(request, cmsTginfoDomain);
	}

	/**
	 * Requires memberCode in the body because it forms part of the cache key used to find the
	 * channel.
	 */
	@RequestMapping(value = "saveTginfoByChannel.json", name = "增加门户主体信息服务-根据渠道")
	@ResponseBody
	public HtmlJsonReBean saveTginfoByChannel(HttpServletRequest request, CmsTginfoDomain cmsTginfoDomain) {
		logger.info("cmsTginfoDomain is -=->", JsonUtil.buildNormalBinder().toJson(cmsTginfoDomain));
		if (null == cmsTginfoDomain || StringUtils.isEmpty(cmsTginfoDomain.getMemberCode())) {
			logger.error(CODE + ".saveTginfo", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// Reads the channel from the "DisChannel-memberCode" cache map under memberCode + "-5-" +
		// tenant code; for example, member "M01" in tenant "T9" looks up "M01-5-T9". A miss
		// rejects the save before any other check runs.
		DisChannel disChannel = SupDisUtil.getMapJson("DisChannel-memberCode",
				cmsTginfoDomain.getMemberCode() + "-5-" + this.getTenantCode(request),
				DisChannel.class);
		logger.info(CODE + ".saveTginfoByChannel.disChannel.", JsonUtil.buildNormalBinder().toJson(disChannel));
		if (null == disChannel) {
			logger.error(CODE + ".saveTginfo.disChannel", "渠道信息异常！" + cmsTginfoDomain.getMemberCode() + "==" + this.getTenantCode(request));
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "渠道信息异常");
		}
		// buildTginfo never touches channelCode, so the code set here reaches the service
		// unchanged.
		cmsTginfoDomain.setChannelCode(disChannel.getChannelCode());
		return buildTginfo(request, cmsTginfoDomain);
	}

	/**
	 * Steps, in order: reject null, reject a duplicate name, stamp the tenant, resolve the product
	 * to get its OAuth environment code, default the member fields from the session, then save.
	 * The product is looked up under the fixed tenant code "00000000" rather than the caller's
	 * tenant.
	 */
	private HtmlJsonReBean buildTginfo(HttpServletRequest request, CmsTginfoDomain cmsTginfoDomain) {
		if (null == cmsTginfoDomain) {
			logger.error(CODE + ".saveTginfo", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// A true result means another site in this tenant already has the name. The reply text
		// differs from the log message passed in.
		if (checkName(request, cmsTginfoDomain, ".saveTginfo", "站点名称已存在，无法添加")) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "该分公司站点已存在，无法重复添加，请刷新页面");
		}
		UserSession userSession = getUserSession(request);
		String memberCode = userSession.getUserPcode();
		String memberName = userSession.getMerberCompname();
		String tenantCode = getTenantCode(request);
		String proappCode = cmsTginfoDomain.getProappCode();
		cmsTginfoDomain.setTenantCode(tenantCode);
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("proappCode", proappCode);
		param.put("tenantCode", "00000000");
		TmProappReDomain tmProappReDomain = tmProappService.getProappByCode(param);
		if (null == tmProappReDomain) {
			logger.error(CODE + ".saveTginfo", "产品code错误");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "产品code错误.");
		}
		// The site takes its OAuth environment from the product record, overriding any value sent
		// in the request.
		String oauthEnvCode = tmProappReDomain.getOauthEnvCode();

		cmsTginfoDomain.setOauthEnvCode(oauthEnvCode);

		// Only blank fields are filled: memberCode and memberMcode default to the session's
		// userPcode, and both name fields default to its company name. Values sent in the request
		// win.
		if (StringUtils.isBlank(cmsTginfoDomain.getMemberCode())) {
			cmsTginfoDomain.setMemberCode(memberCode);
		}
		if (StringUtils.isBlank(cmsTginfoDomain.getMemberName())) {
			cmsTginfoDomain.setMemberName(memberName);
		}
		if (StringUtils.isBlank(cmsTginfoDomain.getMemberMcode())) {
			cmsTginfoDomain.setMemberMcode(memberCode);
		}
		if (StringUtils.isBlank(cmsTginfoDomain.getMemberMname())) {
			cmsTginfoDomain.setMemberMname(memberName);
		}
		return cmsTginfoService.saveTginfo(cmsTginfoDomain);
	}

	/**
	 * Shared by getTginfo and getTginfoForSc. A missing id is logged and gives null without
	 * calling the service.
	 */
	private CmsTginfoReDomain getTginfoCommon(Integer tginfoId) {
		if (StringUtils.isBlank(tginfoId)) {
			logger.error(CODE + ".getTginfo", "param is null");
			return null;
		}
		return cmsTginfoService.getTginfo(tginfoId);
	}

	@RequestMapping(value = "getTginfo.json", name = "获取门户主体信息服务信息")
	@ResponseBody
	public CmsTginfoReDomain getTginfo(Integer tginfoId) {
		return getTginfoCommon(tginfoId);
	}

	@RequestMapping(value = "updateTginfo.json", name = "更新门户主体信息服务")
	@ResponseBody
	public HtmlJsonReBean updateTginfo(HttpServletRequest request, CmsTginfoDomain cmsTginfoDomain) {
		if (null == cmsTginfoDomain) {
			logger.error(CODE + ".updateTginfo", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		String tenantCode = getTenantCode(request);
		String proappCode = cmsTginfoDomain.getProappCode();
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("proappCode", proappCode);
		param.put("tenantCode", "00000000");
		SupQueryResult<TmProappReDomain> result = tmProappService.queryProappPage(param);
		List<TmProappReDomain> list = result.getList();
		String oauthEnvCode = null;
		if (null != list && list.size() == 1) {
			oauthEnvCode = list.get(0).getOauthEnvCode();
		} else {
			logger.error(CODE + ".updateTginfo", "产品code错误");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "产品code错误.");
		}
		cmsTginfoDomain.setOauthEnvCode(oauthEnvCode);
		cmsTginfoDomain.setTenantCode(tenantCode);
		return cmsTginfoService.updateTginfo(cmsTginfoDomain);
	}

	@RequestMapping(value = "deleteTginfo.json", name = "删除门户主体信息服务")
	@ResponseBody
	public HtmlJsonReBean deleteTginfo(Integer tginfoId) {
		if (StringUtils.isBlank(tginfoId)) {
			logger.error(CODE + ".deleteTginfo", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}

		CmsTginfoReDomain tginfo = cmsTginfoService.getTginfo(tginfoId);
		String tginfoCode = tginfo.getTginfoCode();

		Map<String, Object> param = new HashMap<String, Object>();
		param.put("tginfoCode", tginfoCode);
		SupQueryResult<CmsTginfoMenuReDomain> result = cmsTginfoMenuService.queryTginfoMenuPage(param);
		List<CmsTginfoMenuReDomain> list = result.getList();

		if (list != null && list.size() > 0) {
			logger.error(CODE + ".deleteTginfo", "站点已绑定栏目,无法删除");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "站点已绑定栏目,无法删除");
		}

		return cmsTginfoService.deleteTginfo(tginfoId);
	}

	/**
	 * Shared by queryTginfoPage, queryTginfoPageForSc and queryTginfoPageSecond. If assemMapParam
	 * returns null, that null is passed to the service unchanged.
	 */
	private SupQueryResult<CmsTginfoReDomain> queryTginfoPageCommon(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		return cmsTginfoService.queryTginfoPage(param);
	}

	@RequestMapping(value = "queryTginfoPage.json", name = "查询门户主体信息服务分页列表")
	@ResponseBody
	public SupQueryResult<CmsTginfoReDomain> queryTginfoPage(HttpServletRequest request) {
		return queryTginfoPageCommon(request);
	}

	@RequestMapping(value = "queryTginfoPageForCm.json", name = "查询门户主体信息服务分页列表")
	@ResponseBody
	public SupQueryResult<CmsTginfoReDomain> queryTginfoPageForCm(HttpServletRequest request) {
		// Same steps as queryTginfoPageCommon, written inline.
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		return cmsTginfoService.queryTginfoPage(param);
	}

	@RequestMapping(value = "updateTginfoState.json", name = "更新门户主体信息服务状态")
	@ResponseBody
	public HtmlJsonReBean updateTginfoState(String tginfoId, Integer dataState, Integer oldDataState) {
		if (StringUtils.isBlank(tginfoId)) {
			logger.error(CODE + ".updateTginfoState", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return cmsTginfoService.updateTginfoState(Integer.valueOf(tginfoId), dataState, oldDataState);
	}

	/**
	 * 检查站点名称是否重复
	 * @param request
	 * @param cmsTginfoDomain
	 * @param logKey
	 * @param logMessage
	 * @return
	 */
	private boolean checkName(HttpServletRequest request, CmsTginfoDomain cmsTginfoDomain, String logKey, String logMessage) {

		// The name query is limited to the request tenant, and no match means the name is free
		// (false). When there are matches and the request carries tginfoId (an update), only the
		// first match decides: the same id allows the name and a different id is a clash. For
		// example, updating id 7 when rows 7 and 9 share the name returns false because row 7
		// comes first. Without tginfoId (a create), any match is a clash and logMessage is logged.
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("tginfoName", cmsTginfoDomain.getTginfoName());
		param.put("tenantCode", getTenantCode(request));
		SupQueryResult<CmsTginfoReDomain> result = cmsTginfoService.queryTginfoPage(param);
		logger.info("result.size is  -=-=> ", result.getList().size());
		List<CmsTginfoReDomain> list = result.getList();
		if (list != null && list.size() > 0) {
			for (CmsTginfoReDomain cmsTginfoReDomain : list) {
				if (null != cmsTginfoDomain.getTginfoId()) {
					if (cmsTginfoReDomain.getTginfoId().equals(cmsTginfoDomain.getTginfoId())) {
						return false;
					} else {
						return true;
					}
				}
			}
			logger.info(CODE + logKey, logMessage);
			return true;
		} else {
			return false;
		}
	}

	@RequestMapping(value = "enableTginfoState.json", name = "启用站点服务状态")
	@ResponseBody
	public HtmlJsonReBean enableTginfoState(String tginfoId) {
		if (StringUtils.isBlank(tginfoId)) {
			logger.error(CODE + ".enableTginfoState", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return cmsTginfoService.updateTginfoState(Integer.valueOf(tginfoId), 0, 1);
	}

	@RequestMapping(value = "disableTginfoState.json", name = "停用站点服务状态")
	@ResponseBody
	public HtmlJsonReBean disableTginfoState(String tginfoId) {
		if (StringUtils.isBlank(tginfoId)) {
			logger.error(CODE + ".disableTginfoState", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return cmsTginfoService.updateTginfoState(Integer.valueOf(tginfoId), 1, 0);
	}

	@RequestMapping(value = "getTginfoForSc.json", name = "获取站点信息给星云")
	@ResponseBody
	public CmsTginfoReDomain getTginfoForSc(Integer tginfoId) {
		return getTginfoCommon(tginfoId);
	}

	@RequestMapping(value = "queryTginfoPageForSc.json", name = "查询站点分页列表给星云")
	@ResponseBody
	public SupQueryResult<CmsTginfoReDomain> queryTginfoPageForSc(HttpServletRequest request) {
		return queryTginfoPageCommon(request);
	}

	/**
	 * Adds the current channel from the request, so only that channel's sites are listed.
	 */
	@RequestMapping(value = "queryTginfoPageForPm.json", name = "查询站点分页列表营销")
	@ResponseBody
	public SupQueryResult<CmsTginfoReDomain> queryTginfoPageForPm(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("channelCode", getNowChannel(request));
			param.put("order", true);
			param.put("fuzzy", true);
		}
		return cmsTginfoService.queryTginfoPage(param);
	}

	@RequestMapping(value = "queryTginfoPageByYKForSc.json", name = "查询站点分页列表")
	@ResponseBody
	public SupQueryResult<CmsTginfoReDomain> queryTginfoPageByYKForSc(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		return cmsTginfoService.queryTginfoPage(param);
	}

	@RequestMapping(value = "getTginfoForTOCom.json", name = "查询站点分页列表")
	@ResponseBody
	public CmsTginfoReDomain getTginfoForTOCom(HttpServletRequest request,String memberCode) {
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
		}
		if(StringUtils.isBlank(memberCode)) {
			logger.error(CODE + ".getTginfoForTOCom.memberCode");
			return null;
		}
		param.put("memberCode", memberCode);
		param.put("proappCode", getProappCode(request));
		SupQueryResult<CmsTginfoReDomain> cmsTginfoReDomainSupQueryResult = cmsTginfoService.queryTginfoPage(param);
		if(ListUtil.isEmpty(cmsTginfoReDomainSupQueryResult.getList())) {
			return null;
		}
		return cmsTginfoReDomainSupQueryResult.getList().get(0);
	}

	/**
	 * Delegates entirely; the service decides what is reloaded.
	 */
	@RequestMapping(value = "loadcache.json", name = "加载门户主体信息")
	@ResponseBody
	public HtmlJsonReBean loadcache() {
		return cmsTginfoService.loadcache();
	}

	@RequestMapping(value = "queryTginfoPageSecond.json", name = "查询门户主体信息服务分页列表")
	@ResponseBody
	public SupQueryResult<CmsTginfoReDomain> queryTginfoPageSecond(HttpServletRequest request) {
		return queryTginfoPageCommon(request);
	}

	@RequestMapping(value = "queryTginfoPageForRen.json", name = "查询门户主体信息-小程序装修")
	@ResponseBody
	public SupQueryResult<CmsTginfoReDomain> queryTginfoPageForRen(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		logger.info("param is +=-=+",param);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		param.put("memberMcode", getUserSession(request).getUserPcode());
		String goodsClass = null == param.get("goodsClass") ? "B2B" : (String) param.get("goodsClass");
		param.put("goodsClass", goodsClass);
		return cmsTginfoService.queryTginfoPage(param);
	}
	
	@RequestMapping(value = "queryTginfoByUpcode.json", name = "用户parentCode查询可切换站点")
	@ResponseBody
	public SupQueryResult<CmsTginfoReDomain> queryTginfoByUpcode(HttpServletRequest request) {
		Map<String, Object> param = this.getBusMemberCodeQueryMapParams(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		UserSession userSession = getUserSession(request);
		if(userSession == null){
			logger.error(CODE + ".queryTginfoByUpcode.", "未登录！");
			return null;
		}
		String memberCode = (String) param.get("memberCode");
		
		String companyCode = userSession.getCompanyCode();
		param.put("memberCode", memberCode);
		if(StringUtils.isNotBlank(companyCode)) {
			param.put("memberCode", companyCode);	
		}
		param.put("oauthEnvCode", this.getOauthEnvCode(request));
		SupQueryResult<CmsTginfoReDomain> tginfoResult = cmsTginfoService.queryTginfoPage(param);
		if(null == tginfoResult && StringUtils.isNotBlank(memberCode)){
			param.put("memberCode", memberCode);	
			tginfoResult = cmsTginfoService.queryTginfoPage(param);
		}
		return tginfoResult;
	}
	
	
	@RequestMapping(value = "saveCmsTginfo.json", name = "增加站点")
	@ResponseBody
	public HtmlJsonReBean saveCmsTginfo(HttpServletRequest request, CmsTginfoDomain cmsTginfoDomain) {
		logger.error("cmsTginfoDomain is -=->", JsonUtil.buildNormalBinder().toJson(cmsTginfoDomain));
		if (null == cmsTginfoDomain) {
			logger.error(CODE + ".saveTginfo", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return buildTginfoPlus(request, cmsTginfoDomain);
	}
	/**
	 * The stricter create checks, in order, the name, the URL, one site per product for the
	 * member, the product and the channel. The first failure returns an error bean and nothing is
	 * saved. Unlike buildTginfo, memberCode is defaulted before the URL check because that check
	 * compares member codes.
	 */
	private HtmlJsonReBean buildTginfoPlus(HttpServletRequest request, CmsTginfoDomain cmsTginfoDomain) {
		if (null == cmsTginfoDomain) {
			logger.error(CODE + ".saveTginfo", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		//查询是否存在站点名称     在租户下
		if (checkName(request, cmsTginfoDomain, ".saveTginfo", "站点名称已存在，无法添加")) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "站点名称已存在，无法添加");
		}
		if (StringUtils.isBlank(cmsTginfoDomain.getMemberCode())) {
			cmsTginfoDomain.setMemberCode(getUserSession(request).getUserPcode());
		}
		//查询是否存在站点地址     在租户下
		Map<String, Object> param = new HashMap<String, Object>();
		// The URL rules look only at the first match. A different owner's member code always
		// blocks. The same owner may share the URL only when both the new and the existing site
		// have product code "019" or "003", and no site with this URL may already have the new
		// site's code. Example: owner M01 adds "019" at a URL where M01 has a "003" site; the pair
		// passes and the "019" query finds nothing.
		param.put("tginfoCompanyurl", cmsTginfoDomain.getTginfoCompanyurl());
		param.put("tenantCode", getTenantCode(request));
		SupQueryResult<CmsTginfoReDomain> result = cmsTginfoService.queryTginfoPage(param);
		if (ListUtil.isNotEmpty(result.getList())) {
			CmsTginfoReDomain cmsTginfoReDomain = result.getList().get(0);
			if (!cmsTginfoDomain.getMemberCode().equals(cmsTginfoReDomain.getMemberCode())) {
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "站点域名已存在，无法添加");
			} else {
				if(!"019".equals(cmsTginfoDomain.getProappCode())&&!"003".equals(cmsTginfoDomain.getProappCode())) {
					return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "站点域名已存在，无法添加");
				}
				if(!"019".equals(cmsTginfoReDomain.getProappCode())&&!"003".equals(cmsTginfoReDomain.getProappCode())) {
					return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "站点域名已存在，无法添加");
				}
			}
			// Reuses the URL and tenant filters with an added product code, so this counts sites
			// at the same URL with the same code.
			if("019".equals(cmsTginfoDomain.getProappCode()) ){
				param.put("proappCode", "019");
				SupQueryResult<CmsTginfoReDomain> tginfoPage = cmsTginfoService.queryTginfoPage(param);
				if(ListUtil.isNotEmpty(tginfoPage.getList())) {
					return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "微商城已存在，无法添加");
				}
			}
			if("003".equals(cmsTginfoDomain.getProappCode())) {
				param.put("proappCode", "003");
				SupQueryResult<CmsTginfoReDomain> tginfoPage = cmsTginfoService.queryTginfoPage(param);
				if(ListUtil.isNotEmpty(tginfoPage.getList())) {
					return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "成员端已存在，无法添加");
				}
			}
		}
		//查询是否存在站点类型
		param = new HashMap<String, Object>();
		// Each member may hold at most one site per product code in a tenant.
		param.put("memberCode", cmsTginfoDomain.getMemberCode());
		param.put("tenantCode", getTenantCode(request));
		param.put("proappCode", cmsTginfoDomain.getProappCode());
		SupQueryResult<CmsTginfoReDomain> cmsTginfoReDomainSupQueryResult = cmsTginfoService.queryTginfoPage(param);
		if(ListUtil.isNotEmpty(cmsTginfoReDomainSupQueryResult.getList())) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "站点类型已存在，无法添加");
		}
		
		// 信息设置--
		UserSession userSession = getUserSession(request);
		String memberCode = userSession.getUserPcode();
		String memberName = userSession.getMerberCompname();
		String tenantCode = getTenantCode(request);
		String proappCode = cmsTginfoDomain.getProappCode();
		cmsTginfoDomain.setTenantCode(tenantCode);

		// Product lookup uses the fixed tenant "00000000", as in buildTginfo.
		param = new HashMap<String, Object>();
		param.put("proappCode", proappCode);
		param.put("tenantCode", "00000000");
		TmProappReDomain tmProappReDomain = tmProappService.getProappByCode(param);
		if (null == tmProappReDomain) {
			logger.error(CODE + ".saveTginfo", "产品code错误");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "产品code错误.");
		}
		String oauthEnvCode = tmProappReDomain.getOauthEnvCode();
		cmsTginfoDomain.setOauthEnvCode(oauthEnvCode);
		// The exchange URL is always overwritten with the company URL.
		cmsTginfoDomain.setTginfoExchangeurl(cmsTginfoDomain.getTginfoCompanyurl());
		if (StringUtils.isBlank(cmsTginfoDomain.getMemberName())) {
			cmsTginfoDomain.setMemberName(memberName);
		}
		if (StringUtils.isBlank(cmsTginfoDomain.getMemberMcode())) {
			cmsTginfoDomain.setMemberMcode(memberCode);
		}
		if (StringUtils.isBlank(cmsTginfoDomain.getMemberMname())) {
			cmsTginfoDomain.setMemberMname(memberName);
		}
		/*
		 * 见门户中控台显示配置
		 */
		if("003".equals(cmsTginfoDomain.getProappCode())||"019".equals(cmsTginfoDomain.getProappCode())) {
			// For "003" and "019" sites, tginfoUrl2 is parsed as JSON (or started empty) and
			// "titleshow" is forced to the string "false". For example, {"logo":"a.png"} becomes
			// {"logo":"a.png","titleshow":"false"}.
			Map<String, Object> map = new HashMap<String, Object>();
			String tginfoUrl2 = cmsTginfoDomain.getTginfoUrl2();
			if(StringUtils.isNotBlank(tginfoUrl2)) {
				map = JsonUtil.buildNormalBinder().getJsonToMap(tginfoUrl2, String.class, Object.class);
			}
			map.put("titleshow",String.valueOf(false));
			String mapStr = JsonUtil.buildNonNullBinder().toJson(map);
			cmsTginfoDomain.setTginfoUrl2(mapStr);
		}
		// This key uses "-0-" between member and tenant, unlike the "-5-" key in
		// saveTginfoByChannel, and is built from the possibly defaulted memberCode.
		DisChannel disChannel = SupDisUtil.getMapJson("DisChannel-memberCode",
				cmsTginfoDomain.getMemberCode() + "-0-" + tenantCode, DisChannel.class);
		if (null == disChannel) {
			logger.error(CODE + ".saveTginfo", "渠道为空");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "渠道信息错误，请检查公司渠道信息!");
		}
		cmsTginfoDomain.setChannelCode(disChannel.getChannelCode());
		return cmsTginfoService.saveTginfo(cmsTginfoDomain);
	}

	@RequestMapping(value = "updateTginfoPlus.json", name = "更新门户主体信息服务")
	@ResponseBody
	public HtmlJsonReBean updateTginfoPlus(HttpServletRequest request, CmsTginfoDomain cmsTginfoDomain) {
		if (null == cmsTginfoDomain) {
			logger.error(CODE + ".updateTginfo", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// 查询是否存在站点名称
		if (StringUtils.isNotBlank(cmsTginfoDomain.getTginfoName()) && checkName(request, cmsTginfoDomain, ".updateTginfo", "站点名称已存在，无法更新")) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "站点名称已存在，无法更新");
		}
		
		if(StringUtils.isNotBlank(cmsTginfoDomain.getTginfoCompanyurl())) {
			// 查询是否存在站点地址
			Map<String, Object> param = new HashMap<String, Object>();
			param.put("tginfoCompanyurl", cmsTginfoDomain.getTginfoCompanyurl());
			param.put("tenantCode", getTenantCode(request));
			SupQueryResult<CmsTginfoReDomain> result = cmsTginfoService.queryTginfoPage(param);
			if (ListUtil.isNotEmpty(result.getList())) {
				CmsTginfoReDomain cmsTginfoReDomain = result.getList().get(0);
				logger.error("memberCode-------------------->>>" + cmsTginfoDomain.getMemberCode() + "===" + cmsTginfoReDomain.getMemberCode());
				logger.error("proappCode-------------------->>>" + cmsTginfoDomain.getProappCode() + "===" + cmsTginfoReDomain.getProappCode());
				// A different record at the same URL is allowed only when both sites have "003" or
				// "019" and share the member code; otherwise the update is rejected. The request
				// must carry tginfoId here, since equals is called on it.
				if(!cmsTginfoDomain.getTginfoId().equals(cmsTginfoReDomain.getTginfoId())) {
					if(!"003".equals(cmsTginfoDomain.getProappCode())&&!"019".equals(cmsTginfoDomain.getProappCode())) {
						
							return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "站点域名已存在，无法添加");
					}else {
						if(!"003".equals(cmsTginfoReDomain.getProappCode())&&!"019".equals(cmsTginfoReDomain.getProappCode())) {
							return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "站点域名已存在，无法添加");
						}
					}
					
						if (null == cmsTginfoDomain.getMemberCode() || !cmsTginfoDomain.getMemberCode().equals(cmsTginfoReDomain.getMemberCode())) {
						return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "站点域名已存在，无法添加");
					}
				}
			}
		}

		// The tenant and exchange URL are set the same way as on create.
		cmsTginfoDomain.setTenantCode(getTenantCode(request));
		cmsTginfoDomain.setTginfoExchangeurl(cmsTginfoDomain.getTginfoCompanyurl());
		/*
		 * 门户中控台显示配置  拼装到tginfoUrl2
		 */
		Map<String, Object> map = new HashMap<String, Object>();
		// Merges tginfoUrl2: the stored JSON is the base, keys sent in the request overwrite it,
		// and keys not sent are kept. Stored {"titleshow":"false","logo":"a"} with sent
		// {"logo":"b"} gives {"titleshow":"false","logo":"b"}. The record is read by tginfoId, so
		// it has to exist.
		CmsTginfoReDomain tginfo = cmsTginfoService.getTginfo(cmsTginfoDomain.getTginfoId());
		String tginfoUrl2 = tginfo.getTginfoUrl2();
		if(StringUtils.isNotBlank(tginfoUrl2)) {
			map = JsonUtil.buildNormalBinder().getJsonToMap(tginfoUrl2, String.class, Object.class);
		}
		
		String newTginfoUrl2 = cmsTginfoDomain.getTginfoUrl2();
		if(StringUtils.isNotBlank(newTginfoUrl2)) {
			Map<String, Object> jsonToMap = JsonUtil.buildNormalBinder().getJsonToMap(newTginfoUrl2, String.class, Object.class);
			map.putAll(jsonToMap);
		}
		// The merged map is written back with buildNonDefaultBinder before the update is saved.
		cmsTginfoDomain.setTginfoUrl2(JsonUtil.buildNonDefaultBinder().toJson(map));
		return cmsTginfoService.updateTginfo(cmsTginfoDomain);
	}

}
