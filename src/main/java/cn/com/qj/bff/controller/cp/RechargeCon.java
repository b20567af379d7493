/*
 * Serves the recharge web endpoints under /web/cp/recharge. They cover single and batch creation,
 * lookups, paged queries, review and execution state changes, file upload, pay-channel listing and
 * online balance top-up. The create paths stamp the tenant and the session operator onto a
 * CpRechargeDomain, then resolve the target user and fund account through UserService and
 * VdFaccountService. They merge the matching inbound pay channel into a fresh domain before
 * handing it to CpRechargeService. Batch endpoints parse a JSON array, send each item through a
 * shared builder and collect the items that fail. Review endpoints differ mainly in the new and
 * old state pair they pass and in whether reviewer and environment data go along.
 */
package cn.com.qj.bff.controller.cp;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.cp.CpRechargeDomain;
import cn.com.qj.bff.domain.cp.CpRechargeReDomain;
import cn.com.qj.bff.domain.dd.DdFalgSettingReDomain;
import cn.com.qj.bff.domain.fm.FmFileReDomainBean;
import cn.com.qj.bff.domain.pte.PtePtfchannelReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.domain.vd.VdFaccountInfo;
import cn.com.qj.bff.service.cp.CpRechargeService;
import cn.com.qj.bff.service.dd.DdFalgSettingService;
import cn.com.qj.bff.service.fm.FileService;
import cn.com.qj.bff.service.pte.PtePtfchannelService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.service.vd.VdFaccountService;
import cn.com.qj.bff.springmvc.SpringmvcController;
import cn.com.qj.bff.springmvc.bean.TmProappEnv;

import com.alibaba.fastjson.JSONObject;
import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.MapUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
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

/**
 * 充值功能
 */
@Controller
@RequestMapping(value = "/web/cp/recharge", name = "充值")
public class RechargeCon extends SpringmvcController {
	/**
	 * Prefix for every log key written here, such as "cp.recharge.con.saveRecharge", so a log line
	 * can be traced to its endpoint.
	 */
	private static String CODE = "cp.recharge.con";

	/**
	 * Backend services injected by Spring; the controller holds no per-request state of its own,
	 * so they are shared across all requests.
	 */
	@Autowired
	private CpRechargeService cpRechargeService;
	@Autowired
	private PtePtfchannelService ptePtfchannelService;
	@Autowired
	private UserService userService;

	@Autowired
	private FileService fileService;

	@Autowired
	private VdFaccountService vdFaccountService;

	@Autowired
	private DdFalgSettingService ddFalgSettingService;

	/**
	 * Context name "recharge" handed back to the SpringmvcController base class.
	 */
	@Override
	protected String getContext() {
		return "recharge";
	}

	/**
	 * 充值新增
	 */
	@RequestMapping(value = "saveRecharge.json", name = "充值新增")
	@ResponseBody
	public HtmlJsonReBean saveRecharge(HttpServletRequest request, CpRechargeDomain cpRechargeDomain) {
		// A null bound domain returns an error bean carrying "null" without calling the service.
		if (null == cpRechargeDomain) {
			logger.error(CODE + ".saveRecharge", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// The tenant always comes from the request, replacing any tenantCode the client submitted
		// in the form.
		cpRechargeDomain.setTenantCode(getTenantCode(request));
		return cpRechargeService.saveRecharge(cpRechargeDomain);
	}

	/**
	 * 根据ID获取充值
	 */
	@RequestMapping(value = "getRecharge.json", name = "根据ID获取充值")
	@ResponseBody
	public CpRechargeReDomain getRecharge(Integer rechargeId) {
		// A missing id returns null as the response body rather than an error bean.
		if (StringUtils.isBlank(rechargeId)) {
			logger.error(CODE + ".getRecharge", "param is null");
			return null;
		}
		return cpRechargeService.getRecharge(rechargeId);
	}

	/**
	 * 充值修改
	 */
	@RequestMapping(value = "updateRecharge.json", name = "充值修改")
	@ResponseBody
	public HtmlJsonReBean updateRecharge(HttpServletRequest request, CpRechargeDomain cpRechargeDomain) {
		if (null == cpRechargeDomain) {
			logger.error(CODE + ".updateRecharge", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		cpRechargeDomain.setTenantCode(getTenantCode(request));
		return cpRechargeService.updateRecharge(cpRechargeDomain);
	}

	/**
	 * 根据ID删除充值
	 */
	@RequestMapping(value = "deleteRecharge.json", name = "根据ID删除充值")
	@ResponseBody
	public HtmlJsonReBean deleteRecharge(Integer rechargeId) {
		if (StringUtils.isBlank(rechargeId)) {
			logger.error(CODE + ".deleteRecharge", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return cpRechargeService.deleteRecharge(rechargeId);
	}

	/**
	 * 充值分页查询
	 */
	@RequestMapping(value = "queryRechargePage.json", name = "充值分页查询")
	@ResponseBody
	public SupQueryResult<CpRechargeReDomain> queryRechargePage(HttpServletRequest request) {
		// assemMapParam turns request parameters into the filter map; order and fuzzy are added
		// only when it returns a map, but the service is called either way.
		Map<String, Object> param = this.assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		return cpRechargeService.queryRechargePage(param);
	}

	/**
	 * 充值状态更新
	 */
	@RequestMapping(value = "updateRechargeState.json", name = "充值状态更新")
	@ResponseBody
	public HtmlJsonReBean updateRechargeState(String rechargeId, Integer dataState, Integer oldDataState) {
		// The id arrives as a String and goes through Integer.valueOf, so a non-numeric id throws
		// NumberFormatException; the last argument is null, so no reviewer or environment map is
		// sent.
		if (StringUtils.isBlank(rechargeId)) {
			logger.error(CODE + ".updateRechargeState", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return cpRechargeService.updateRechargeState(Integer.valueOf(rechargeId), dataState, oldDataState, null);
	}

	/**
	 * 线下充值新增
	 */
	@RequestMapping(value = "blessingPointRecharge.json", name = "线下充值新增")
	@ResponseBody
	public HtmlJsonReBean blessingPointRecharge(HttpServletRequest request, CpRechargeDomain cpRechargeDomain) {
		// Delegates to blessingPointRechargeCom, which requires userinfoCode and fchannelCode
		// already set on the posted domain.
		return this.blessingPointRechargeCom(request, cpRechargeDomain);
	}

	/**
	 * 批量充值新增
	 */
	@RequestMapping(value = "blessingPointRechargeBatch.json", name = "批量充值新增")
	@ResponseBody
	public HtmlJsonReBean blessingPointRechargeBatch(HttpServletRequest request, String cpRechargeDomainStr) {
		// cpRechargeDomainStr must be a JSON array of recharge objects; an empty result ends the
		// call with "list is null" before any lookup.
		List<CpRechargeDomain> cpRechargeDomainList = JsonUtil.buildNormalBinder().getJsonToList(cpRechargeDomainStr, CpRechargeDomain.class);
		if (ListUtil.isEmpty(cpRechargeDomainList)) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "list is null");
		}
		// opcodeParam and map are built once and reused for every item; each iteration overwrites
		// its per-item key before querying, so only the tenant key stays fixed.
		Map<String, Object> opcodeParam = new HashMap<>();
		String tenantCode = getTenantCode(request);
		opcodeParam.put("tenantCode", tenantCode);
		List<CpRechargeDomain> failList = new ArrayList<>();
		Map<String, Object> map = new HashMap<>();
		map.put("tenantCode", tenantCode);
		for (CpRechargeDomain cpRechargeDomain : cpRechargeDomainList) {
			cpRechargeDomain.setTenantCode(tenantCode);
			// 校验凭证号
			if (StringUtils.isNotBlank(cpRechargeDomain.getRechargeOpcode())) {
				// An existing recharge with the same voucher number in this tenant marks the item
				// as failed and skips it; items with a blank voucher skip this check.
				opcodeParam.put("rechargeOpcode", cpRechargeDomain.getRechargeOpcode());
				SupQueryResult<CpRechargeReDomain> queryResult = cpRechargeService.queryRechargePage(opcodeParam);
				if (ListUtil.isNotEmpty(queryResult.getList())) {
					failList.add(cpRechargeDomain);
					continue;
				}
			}
			// 获取用户信息
			map.put("userinfoCompname", cpRechargeDomain.getUserinfoName());
			// The user is found by company name only, with the tenant as the other filter; no
			// match fails the item, and with several matches the first entry in the page wins.
			SupQueryResult<UmUserinfoReDomainBean> umUserinfoReDomainBeanSupQueryResult = userService.queryUserinfoPage(map);
			if (ListUtil.isEmpty(umUserinfoReDomainBeanSupQueryResult.getList())) {
				failList.add(cpRechargeDomain);
				continue;
			}
			cpRechargeDomain.setTenantCode(tenantCode);
			// The first match's user code drives both the account type and the account lookup
			// below.
			String userinfoCode = umUserinfoReDomainBeanSupQueryResult.getList().get(0).getUserinfoCode();
			// 账户类型：用户编码第一位与资金类型拼接
			String type = userinfoCode.substring(0, 1);
			// 资金类型
			String fundType = cpRechargeDomain.getFundType();
			// Account type is the user code's first character followed by the fund type, e.g. a
			// user code starting with "2" and fund type "01" give "201".
			String basic = type + fundType;
			cpRechargeDomain.setUserinfoCode(userinfoCode);
			// 查询账户信息
			List<VdFaccountInfo> vdFaccountInfos = vdFaccountService.queryOuterFaccount(userinfoCode, basic, tenantCode);
			// Without an outer fund account of that type for this user and tenant the item fails
			// and nothing is saved for it.
			if (ListUtil.isEmpty(vdFaccountInfos)) {
				failList.add(cpRechargeDomain);
				continue;
			}
			// The first account's outer number fills both faccountId and userbankNo.
			cpRechargeDomain.setFaccountId(vdFaccountInfos.get(0).getFaccountOuterNo());
			cpRechargeDomain.setUserbankNo(vdFaccountInfos.get(0).getFaccountOuterNo());
			// Uses the same builder as the single offline recharge; a null bean (no channels
			// found), an unsuccessful bean, or one with no dataObj all count as a failure.
			HtmlJsonReBean htmlJsonReBean = blessingPointRechargeCom(request, cpRechargeDomain);
			if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess() || null == htmlJsonReBean.getDataObj()) {
				failList.add(cpRechargeDomain);
			}
		}
		// The failure list is wrapped and returned whether or not it is empty, so callers must
		// inspect its contents.
		return new HtmlJsonReBean(failList);
	}

	/**
	 * 校验凭证号
	 */
	@RequestMapping(value = "checkRechargeOpcode.json", name = "校验凭证号")
	@ResponseBody
	public HtmlJsonReBean checkRechargeOpcode(HttpServletRequest request, String rechargeOpcode) {
		// A blank voucher number returns an error bean before any query runs.
		if (StringUtils.isBlank(rechargeOpcode)) {
			logger.error(CODE + ".checkRechargeOpcode", "rechargeOpcode is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		Map<String, Object> param = this.assemMapParam(request);
		// exportFlag is read as text and parsed with Boolean.valueOf, so only a case-insensitive
		// "true" turns it on; an absent or any other value counts as false.
		String exportFlag = null != param && null != param.get("exportFlag") ? (String) param.get("exportFlag") : "false";
		Boolean flag = Boolean.valueOf(exportFlag);
		if (flag) {
			// When on, dataStateStrs receives the Boolean value true itself, not a list of states.
			param.put("dataStateStrs", flag);
		}
		// The request's own filters stay in param, so they narrow the voucher search together with
		// rechargeOpcode.
		param.put("rechargeOpcode", rechargeOpcode);
		SupQueryResult<CpRechargeReDomain> queryResult = cpRechargeService.queryRechargePage(param);
		// Result convention: a match, meaning the voucher is already used, returns a bare
		// HtmlJsonReBean; no match, including a null result, returns one built from "true".
		if (queryResult != null && !ListUtil.isEmpty(queryResult.getList())) {
			return new HtmlJsonReBean();
		}
		return new HtmlJsonReBean("true");
	}

	/**
	 * 福点列表分页查询
	 */
	@RequestMapping(value = "queryBlessingPointPage.json", name = "福点列表分页查询")
	@ResponseBody
	public SupQueryResult<CpRechargeReDomain> queryBlessingPointPage(HttpServletRequest request) {
		Map<String, Object> param = this.assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		// Same query as queryRechargePage; only the route differs.
		return cpRechargeService.queryRechargePage(param);
	}

	/**
	 * 福点状态列表分页查询
	 */
	@RequestMapping(value = "queryBlessingPointDataStatePage.json", name = "福点状态列表分页查询")
	@ResponseBody
	public SupQueryResult<CpRechargeReDomain> queryBlessingPointDataStatePage(HttpServletRequest request, Integer dataState) {
		Map<String, Object> param = this.assemMapParam(request);
		if (null != param) {
			// dataState is put even when null, replacing any dataState that came in with the
			// request parameters.
			param.put("dataState", dataState);
			param.put("order", true);
			param.put("fuzzy", true);
		}
		return cpRechargeService.queryRechargePage(param);
	}

	/**
	 * 充值提交审核
	 */
	@RequestMapping(value = "submissionExamine.json", name = "充值提交审核")
	@ResponseBody
	public HtmlJsonReBean submissionExamine(HttpServletRequest request, Integer rechargeId) {
		if (StringUtils.isBlank(rechargeId)) {
			logger.error(CODE + ".submissionExamine", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// Submission passes new state 1 and old state 0 with no reviewer map.
		return cpRechargeService.updateRechargeState(rechargeId, 1, 0, null);
	}

	/**
	 * 充值审核成功
	 */
	@RequestMapping(value = "examineBlessingPointSuccess.json", name = "充值审核成功")
	@ResponseBody
	public HtmlJsonReBean examineBlessingPointSuccess(HttpServletRequest request, Integer rechargeId, String memo) {
		if (StringUtils.isBlank(rechargeId)) {
			logger.error(CODE + ".examineBlessingPoint", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// Reviewer identity comes from the session; the user code and name go into the environment
		// map under rechargeUcode and rechargeUname, together with the memo.
		UserSession userSession = this.getUserSession(request);
		String userCode = userSession.getUserCode();
		String userName = userSession.getUserName();
		Map<String, Object> map = getEnvMap(request);
		if (null == map) {
			map = new HashMap<>();
		}
		map.put("rechargeUcode", userCode);
		map.put("rechargeUname", userName);
		map.put("memo", memo);
		// Approval passes new state 2 and old state 1, the state that submissionExamine sets.
		return cpRechargeService.updateRechargeState(rechargeId, 2, 1, map);
	}

	/**
	 * 福点充值审核失败
	 */
	@RequestMapping(value = "examineBlessingPointFail.json", name = "福点充值审核失败")
	@ResponseBody
	public HtmlJsonReBean examineBlessingPointFail(HttpServletRequest request, Integer rechargeId, String memo) {
		// Builds the same reviewer map as the approval path: session user code and name,
		// environment data and memo.
		UserSession userSession = this.getUserSession(request);
		String userCode = userSession.getUserCode();
		String userName = userSession.getUserName();
		Map<String, Object> map = getEnvMap(request);
		if (null == map) {
			map = new HashMap<>();
		}
		map.put("rechargeUcode", userCode);
		map.put("rechargeUname", userName);
		map.put("memo", memo);
		// Rejection passes new state -1 and old state 1.
		return cpRechargeService.updateRechargeState(rechargeId, -1, 1, map);
	}

	/**
	 * 福点充值执行
	 */
	@RequestMapping(value = "checkBlessingPoint.json", name = "福点充值执行")
	@ResponseBody
	public HtmlJsonReBean checkBlessingPoint(HttpServletRequest request, Integer rechargeId) {
		if (StringUtils.isBlank(rechargeId)) {
			logger.error(CODE + ".checkBlessingPoint", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// Execution passes new state 3 and old state 2, the state approval sets, with no reviewer
		// map.
		return cpRechargeService.updateRechargeState(rechargeId, 3, 2, null);
	}

	/**
	 * 充值编辑修改
	 */
	@RequestMapping(value = "updateBlessingPoint.json", name = "充值编辑修改")
	@ResponseBody
	public HtmlJsonReBean updateBlessingPoint(HttpServletRequest request, CpRechargeDomain cpRechargeDomain) {
		if (null == cpRechargeDomain) {
			logger.error(CODE + ".updateBlessingPoint", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		cpRechargeDomain.setTenantCode(getTenantCode(request));
		// Same update as updateRecharge under another route, with the tenant again taken from the
		// request.
		return cpRechargeService.updateRecharge(cpRechargeDomain);
	}

	/**
	 * 上传合同凭证
	 */
	@RequestMapping(value = "uploadRechargeFile.json", name = "上传合同凭证")
	@ResponseBody
	public FmFileReDomainBean uploadRechargeFile(HttpServletRequest request, MultipartFile file, String fileSort) {
		if (null == file) {
			logger.error(CODE + ".uploadRechargeFile", "param is null");
			// A missing file returns null; otherwise the file is stored under the request tenant
			// with the given sort and null as the last argument.
			return null;
		}
		String tenantCode = getTenantCode(request);
		return fileService.saveFile(file, tenantCode, fileSort, null);
	}

	/**
	 * Fetches the tenant's pay channels for one environment code and direction and indexes them by
	 * fchannelCode; a later channel with the same code replaces an earlier one, and null (not an
	 * empty map) comes back when none exist.
	 */
	public Map<String, PtePtfchannelReDomain> queryChannel(String fchannelPmodeCode, String tenantCode, String fchannelDr) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("fchannelPmodeCode", fchannelPmodeCode);
		map.put("tenantCode", tenantCode);
		map.put("fchannelDr", fchannelDr);
		List<PtePtfchannelReDomain> list = ptePtfchannelService.queryPtfchannelReList(map);
		if (null != list && !list.isEmpty()) {
			Map<String, PtePtfchannelReDomain> channelmap = new HashMap<String, PtePtfchannelReDomain>();
			for (PtePtfchannelReDomain ptePtfchannelReDomain : list) {
				channelmap.put(ptePtfchannelReDomain.getFchannelCode(), ptePtfchannelReDomain);
			}
			return channelmap;
		}
		return null;
	}

	/**
	 * 获取充值渠道
	 */
	@RequestMapping(value = "queryChannel.json", name = "获取充值渠道")
	@ResponseBody
	public List<PayChannel> queryChannel(HttpServletRequest request) {
		// The environment code doubles as the channel pmode code, the channel owner is the session
		// user's pcode, and the direction is fixed to "IN".
		String oauthEnvCode = getOauthEnvCode(request);
		if (StringUtils.isBlank(oauthEnvCode)) {
			logger.error(CODE + ".queryChannel.oauthEnvCode", "oauthEnvCode is null");
			return null;
		}
		UserSession userSession = this.getUserSession(request);
		if (null == userSession) {
			logger.error(CODE + ".queryChannel.userSession", "userSession is null");
			return null;
		}
		return queryPayChannel(userSession.getUserPcode(), oauthEnvCode, getTenantCode(request), "IN");
	}

	/**
	 * Assembles client environment details for the recharge service: client IP, wap_type,
	 * wap_name, an optional wap_url and the session openId. It always returns a new map.
	 */
	public Map<String, Object> getEnvMap(HttpServletRequest request) {
		Map<String, Object> envmap = new HashMap<String, Object>();
		String proappCode = getProappCode(request);
		String oauthEnvCode = getOauthEnvCode(request);
		// Only the "app" environment is refined from the User-Agent: a "qj-ios" marker gives
		// "ios", "qj-android" gives "android", and anything else keeps "app".
		if ("app".equals(oauthEnvCode)) {
			String userAgent = request.getHeader("User-Agent");
			if (StringUtils.isNotBlank(userAgent)) {
				if (userAgent.contains("qj-ios")) {
					oauthEnvCode = "ios";
				} else if (userAgent.contains("qj-android")) {
					oauthEnvCode = "android";
				}
			}
		}
		envmap.put("client_ip", getClientIp(request));
		envmap.put("wap_type", oauthEnvCode);
		envmap.put("wap_name", proappCode);
		// The cached project environment is looked up by tenant and project code joined with "-",
		// e.g. tenant T1 and project P1 give "T1-P1"; when found, its domain becomes wap_url and a
		// non-blank description overrides wap_name.
		TmProappEnv tmProappEnv = SupDisUtil.getMapJson("TmProappEnv-tenant-ProappCode", getTenantCode(request) + "-" + proappCode,
				TmProappEnv.class);
		if (null != tmProappEnv) {
			envmap.put("wap_url", tmProappEnv.getProappEnvDomain());
			if (StringUtils.isNotBlank(tmProappEnv.getProappEnvDes())) {
				envmap.put("wap_name", tmProappEnv.getProappEnvDes());
			}
		}
		UserSession userSession = this.getUserSession(request);
		// openId is added only when a session exists, so the map may lack that key.
		if (null != userSession) {
			envmap.put("openId", userSession.getOpenId());
		}
		return envmap;
	}

	/**
	 * Lists inbound channels enriched with the member's fund account data; all four arguments must
	 * be non-blank, otherwise null is returned before any query.
	 */
	public List<PayChannel> queryPayChannel(String memberCode, String fchannelPmodeCode, String tenantCode, String fchannelDr) {
		if (StringUtils.isBlank(memberCode) || StringUtils.isBlank(fchannelPmodeCode) || StringUtils.isBlank(tenantCode) || StringUtils.isBlank(fchannelDr)) {
			return null;
		}
		// The member code's first character picks the default account type: "2" gives 201,
		// anything else gives 101.
		String type = memberCode.substring(0, 1);
		String faccountType = "101";
		if ("2".equals(type)) {
			// 机构类型
			faccountType = "201";
		}
		// 查询支付渠道账户
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("fchannelPmodeCode", fchannelPmodeCode);
		map.put("tenantCode", tenantCode);
		map.put("fchannelDr", fchannelDr);
		List<PtePtfchannelReDomain> qlist = ptePtfchannelService.queryPtfchannelReList(map);
		if (null != qlist && !qlist.isEmpty()) {
			// Default-type accounts are fetched once and keyed by account type; this map then
			// grows as other account types are merged in for later channels.
			Map<String, VdFaccountInfo> account = this.getVd(memberCode, tenantCode, faccountType);
			List<PayChannel> channelList = new ArrayList<PayChannel>();
			for (PtePtfchannelReDomain ptePtfchannelReDomain : qlist) {
				// BANK channels need no account and are copied on their own; a copy error is only
				// logged, and the partly filled PayChannel is still added.
				if ("BANK".equals(ptePtfchannelReDomain.getDicActorCode())) {
					PayChannel payChannel = new PayChannel();
					try {
						// 对象copy
						BeanUtils.copyAllPropertys(payChannel, ptePtfchannelReDomain);
					} catch (Exception e) {
						logger.error(CODE + ".getPayChannel.e", e);
					}
					channelList.add(payChannel);
				} else {
					// A channel whose type differs from the default needs its own account query;
					// with no such account the channel is left out of the list, otherwise those
					// accounts are merged into the account map.
					if (!faccountType.equals(ptePtfchannelReDomain.getFchannelType())) {
						// 需要二次查询账户信息
						Map<String, VdFaccountInfo> naccount = this.getVd(memberCode, tenantCode, ptePtfchannelReDomain.getFchannelType());
						if (null == naccount || naccount.isEmpty()) {
							continue;
						}
						account.putAll(naccount);
					}
					PayChannel payChannel = new PayChannel();
					try {
						// 对象copy
						BeanUtils.copyAllPropertys(payChannel, ptePtfchannelReDomain);
						// Account fields are copied after the channel's, so account values are
						// applied last; a channel whose type has no account keeps channel data
						// only.
						VdFaccountInfo v = account.get(ptePtfchannelReDomain.getFchannelType());
						if (null != v) {
							BeanUtils.copyAllPropertys(payChannel, v);
						}
					} catch (Exception e) {
						logger.error(CODE + ".getPayChannel.e1", e);
					}
					channelList.add(payChannel);
				}
			}
			return channelList;
		} else {
			// No channels for this mode, tenant and direction: the filter is logged and null is
			// returned.
			logger.error(CODE + ".getPayChannel.null", map.toString());
			return null;
		}
	}

	/**
	 * Indexes the member's outer fund accounts by their own faccountType; none gives an empty map
	 * rather than null, and with duplicate types the last one wins.
	 */
	private Map<String, VdFaccountInfo> getVd(String memberCode, String tenantCode, String faccountType) {
		List<VdFaccountInfo> vdList = vdFaccountService.queryOuterFaccount(memberCode, faccountType, tenantCode);
		Map<String, VdFaccountInfo> account = new HashMap<String, VdFaccountInfo>();
		if (null != vdList && !vdList.isEmpty()) {
			for (VdFaccountInfo v : vdList) {
				account.put(v.getFaccountType(), v);
			}
		}
		return account;
	}

	/**
	 * 线下充值新增--竞拍
	 */
	@RequestMapping(value = "blessingPointRechargeForAt.json", name = "线下充值新增--竞拍")
	@ResponseBody
	public HtmlJsonReBean blessingPointRechargeForAt(HttpServletRequest request, CpRechargeDomain cpRechargeDomain) {
		// The auction variant shares the single offline recharge path unchanged.
		return this.blessingPointRecharge(request, cpRechargeDomain);
	}

	/**
	 * 充值审核成功--竞拍
	 */
	@RequestMapping(value = "examineBlessingPointSuccessForAt.json", name = "充值审核成功--竞拍")
	@ResponseBody
	public HtmlJsonReBean examineBlessingPointSuccessForAt(HttpServletRequest request, Integer rechargeId, String memo) {
		if (StringUtils.isBlank(rechargeId)) {
			logger.error(CODE + ".examineBlessingPoint", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		UserSession userSession = this.getUserSession(request);
		String userCode = userSession.getUserCode();
		String userName = userSession.getUserName();
		Map<String, Object> map = getEnvMap(request);
		if (null == map) {
			map = new HashMap<>();
		}
		map.put("rechargeUcode", userCode);
		map.put("rechargeUname", userName);
		map.put("memo", memo);
		// Auction approval starts from state 0: it passes new state 2 and old state 0, so there is
		// no separate submit step.
		return cpRechargeService.updateRechargeState(rechargeId, 2, 0, map);
	}

	/**
	 * 福点充值审核失败--竞拍
	 */
	@RequestMapping(value = "examineBlessingPointFailForAt.json", name = "充值审核失败--竞拍")
	@ResponseBody
	public HtmlJsonReBean examineBlessingPointFailForAt(HttpServletRequest request, Integer rechargeId, String memo) {
		UserSession userSession = this.getUserSession(request);
		String userCode = userSession.getUserCode();
		String userName = userSession.getUserName();
		Map<String, Object> map = getEnvMap(request);
		if (null == map) {
			map = new HashMap<>();
		}
		map.put("rechargeUcode", userCode);
		map.put("rechargeUname", userName);
		map.put("memo", memo);
		// Auction rejection likewise passes new state -1 and old state 0, with the same reviewer
		// map.
		return cpRechargeService.updateRechargeState(rechargeId, -1, 0, map);
	}

	/**
	 * 根据ID获取充值--竞拍
	 */
	@RequestMapping(value = "getRechargeForAt.json", name = "根据ID获取充值--竞拍")
	@ResponseBody
	public CpRechargeReDomain getRechargeForAt(Integer rechargeId) {
		if (StringUtils.isBlank(rechargeId)) {
			logger.error(CODE + ".getRecharge", "param is null");
			return null;
		}
		// Same lookup as getRecharge; a missing id returns null.
		return cpRechargeService.getRecharge(rechargeId);
	}

	/**
	 * 充值分页查询
	 */
	@RequestMapping(value = "queryRechargePageForAt.json", name = "充值分页查询--竞拍")
	@ResponseBody
	public SupQueryResult<CpRechargeReDomain> queryRechargePageForAt(HttpServletRequest request) {
		Map<String, Object> param = this.assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		return cpRechargeService.queryRechargePage(param);
	}

	/**
	 * 充值分页查询
	 */
	@RequestMapping(value = "queryJifenRechargePageForAt.json", name = "充值分页查询--竞拍")
	@ResponseBody
	public SupQueryResult<CpRechargeReDomain> queryJifenRechargePageForAt(HttpServletRequest request) {
		Map<String, Object> param = this.assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		// Restricts results to channel code "03", the code that integralRechargeForAtBatch assigns
		// to every item it saves.
		param.put("fchannelCode", "03");
		return cpRechargeService.queryRechargePage(param);
	}

	/**
	 * 批量积分充值新增--竞拍
	 */
	@RequestMapping(value = "integralRechargeForAtBatch.json", name = "批量积分充值新增--竞拍")
	@ResponseBody
	public HtmlJsonReBean integralRechargeForAtBatch(HttpServletRequest request, String paramStr) {
		// paramStr must be a JSON array of recharge objects; an empty result returns "list is
		// null".
		List<CpRechargeDomain> cpRechargeDomainList = JsonUtil.buildNormalBinder().getJsonToList(paramStr, CpRechargeDomain.class);
		if (ListUtil.isEmpty(cpRechargeDomainList)) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "list is null");
		}
		// One query map is reused for every item; the user code and company name keys are put or
		// removed per item, so a previous item's filter never carries into the next.
		Map<String, Object> map = new HashMap<>();
		String tenantCode = getTenantCode(request);
		map.put("tenantCode", tenantCode);
		// basic is reassigned for each resolved user before it is used.
		String basic = "103";
		List<CpRechargeDomain> failList = new ArrayList<>();
		for (CpRechargeDomain cpRechargeDomain : cpRechargeDomainList) {
			// 获取用户信息
			if (StringUtils.isBlank(cpRechargeDomain.getUserinfoCode()) && StringUtils.isBlank(cpRechargeDomain.getUserinfoName())) {
				// Items with neither a user code nor a name are dropped silently: they are neither
				// saved nor added to the failure list.
				continue;
			}
			if(StringUtils.isNotBlank(cpRechargeDomain.getUserinfoCode())){
				map.put("userinfoCode", cpRechargeDomain.getUserinfoCode());
			} else {
				map.remove("userinfoCode");
			}
			if(StringUtils.isNotBlank(cpRechargeDomain.getUserinfoName())){
				map.put("userinfoCompname", cpRechargeDomain.getUserinfoName());
			} else {
				map.remove("userinfoCompname");
			}
			// Whichever of the two keys are present go into the same user query; no match fails
			// the item, and the first match is used otherwise.
			SupQueryResult<UmUserinfoReDomainBean> umUserinfoReDomainBeanSupQueryResult = userService.queryUserinfoPage(map);
			if (ListUtil.isEmpty(umUserinfoReDomainBeanSupQueryResult.getList())) {
				failList.add(cpRechargeDomain);
				continue;
			}
			UmUserinfoReDomainBean umUserinfoReDomainBean = umUserinfoReDomainBeanSupQueryResult.getList().get(0);
			cpRechargeDomain.setTenantCode(tenantCode);
			String userinfoCode = umUserinfoReDomainBean.getUserinfoCode();
			cpRechargeDomain.setUserinfoCode(userinfoCode);
			// 获取积分账户信息，账户类型取用户编码第一位
			String type = userinfoCode.substring(0, 1);
			// Integral account type is 203 when the user code starts with "2", otherwise 103.
			if("2".equals(type)){
				basic = "203";
			} else {
				basic = "103";
			}
			List<VdFaccountInfo> vdFaccountInfos = vdFaccountService.queryOuterFaccount(userinfoCode, basic, tenantCode);
			if (ListUtil.isEmpty(vdFaccountInfos)) {
				failList.add(cpRechargeDomain);
				continue;
			}
			// The account's outer number also becomes userbankNo and rechargeOpcode, so the
			// voucher is that account number; mode "1", bank labels and channel "03" are fixed for
			// every integral item.
			String faccountOuterNo = vdFaccountInfos.get(0).getFaccountOuterNo();
			cpRechargeDomain.setFaccountId(faccountOuterNo);
			cpRechargeDomain.setRechargeMode("1");
			cpRechargeDomain.setUserbankName("积分账户");
			cpRechargeDomain.setUserbankNo(faccountOuterNo);
			cpRechargeDomain.setBankcodeName("积分商城");
			cpRechargeDomain.setRechargeOpcode(faccountOuterNo);
			cpRechargeDomain.setFchannelCode("03");
			HtmlJsonReBean htmlJsonReBean = blessingPointRechargeCom(request, cpRechargeDomain);
			if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess() || null == htmlJsonReBean.getDataObj()) {
				failList.add(cpRechargeDomain);
			}
		}
		// Any failure returns ERRORCODE with "积分充值失败" and the failed items; otherwise the bean is
		// built from "操作成功".
		return failList.isEmpty() ? new HtmlJsonReBean("操作成功") : new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "积分充值失败", failList);
	}

	/**
	 * 批量线下充值新增--竞拍
	 */
	@RequestMapping(value = "blessingPointRechargeForAtBatch.json", name = "批量线下充值新增--竞拍")
	@ResponseBody
	public HtmlJsonReBean blessingPointRechargeForAtBatch(HttpServletRequest request, String paramStr) {
		List<CpRechargeDomain> cpRechargeDomainList = JsonUtil.buildNormalBinder().getJsonToList(paramStr, CpRechargeDomain.class);
		if (ListUtil.isEmpty(cpRechargeDomainList)) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "list is null");
		}
		Map<String, Object> map = new HashMap<>();
		String tenantCode = getTenantCode(request);
		map.put("tenantCode", tenantCode);
		String basic = "101";
		// Logs entry into the batch before any item is processed.
		logger.info(CODE + ".进入批量重置逻辑", "========");
		Map<String, Object> opcodeParam = new HashMap<>();
		opcodeParam.put("tenantCode", tenantCode);
		List<CpRechargeDomain> failList = new ArrayList<>();
		for (CpRechargeDomain cpRechargeDomain : cpRechargeDomainList) {
			// 校验凭证号
			if (StringUtils.isNotBlank(cpRechargeDomain.getRechargeOpcode())) {
				// A voucher already used in the tenant fails the item before any user lookup; a
				// blank voucher skips the check.
				opcodeParam.put("rechargeOpcode", cpRechargeDomain.getRechargeOpcode());
				SupQueryResult<CpRechargeReDomain> queryResult = cpRechargeService.queryRechargePage(opcodeParam);
				if (ListUtil.isNotEmpty(queryResult.getList())) {
					failList.add(cpRechargeDomain);
					continue;
				}
			}
			// 获取用户信息
			cpRechargeDomain.setGmtCreate(cpRechargeDomain.getGmtModified());
			// gmtCreate was just set from the client's gmtModified, and blessingPointRechargeCom
			// carries it onto the saved record; the user is then matched by company name only,
			// first match wins.
			map.put("userinfoCompname", cpRechargeDomain.getUserinfoName());
			SupQueryResult<UmUserinfoReDomainBean> umUserinfoReDomainBeanSupQueryResult = userService.queryUserinfoPage(map);
			if (ListUtil.isEmpty(umUserinfoReDomainBeanSupQueryResult.getList())) {
				failList.add(cpRechargeDomain);
				continue;
			}
			cpRechargeDomain.setTenantCode(tenantCode);
			String userinfoCode = umUserinfoReDomainBeanSupQueryResult.getList().get(0).getUserinfoCode();
			cpRechargeDomain.setUserinfoCode(userinfoCode);
			// 获取基本户信息，账户类型取用户编码第一位
			String type = userinfoCode.substring(0, 1);
			// Base account type is 201 for user codes starting with "2", otherwise 101.
			if("2".equals(type)){
				basic = "201";
			} else {
				basic = "101";
			}
			List<VdFaccountInfo> vdFaccountInfos = vdFaccountService.queryOuterFaccount(userinfoCode, basic, tenantCode);
			if (ListUtil.isEmpty(vdFaccountInfos)) {
				failList.add(cpRechargeDomain);
				continue;
			}
			// Only faccountId is taken from the account here, not userbankNo, and mode "1" is
			// forced whatever the client sent.
			cpRechargeDomain.setFaccountId(vdFaccountInfos.get(0).getFaccountOuterNo());
			cpRechargeDomain.setRechargeMode("1");
			HtmlJsonReBean htmlJsonReBean = blessingPointRechargeCom(request, cpRechargeDomain);
			if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess() || null == htmlJsonReBean.getDataObj()) {
				failList.add(cpRechargeDomain);
			}
		}
		// The failure list is returned whether or not it is empty.
		return new HtmlJsonReBean(failList);
	}

	/**
	 * Builds and saves an offline recharge; used by the single offline endpoints and by every
	 * offline and integral batch. The request domain is enriched in place, then merged with its
	 * channel into a new domain that is what gets saved.
	 */
	private HtmlJsonReBean blessingPointRechargeCom(HttpServletRequest request, CpRechargeDomain cpRechargeDomain) {
		if (null == cpRechargeDomain) {
			logger.error(CODE + ".blessingPointRecharge", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// Both userinfoCode and fchannelCode must be non-blank before the session, user or channel
		// is resolved.
		if (StringUtils.isBlank(cpRechargeDomain.getUserinfoCode()) || StringUtils.isBlank(cpRechargeDomain.getFchannelCode())) {
			logger.error(CODE + ".blessingPointRecharge", "UserinfoCode is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "UserinfoCode FchannelCode");
		}
		UserSession userSession = this.getUserSession(request);
		if (null == userSession) {
			logger.error(CODE + ".blessingPointRecharge", "userSession is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "userSession");
		}
		String userCode = userSession.getUserCode();
		String userName = userSession.getUserName();
		// Operator fields come from the session; the recharge category is the user code's first
		// character, e.g. a code starting with "1" gives "1".
		cpRechargeDomain.setUserCode(userCode);
		cpRechargeDomain.setUserName(userName);
		cpRechargeDomain.setRechargeCategory(cpRechargeDomain.getUserinfoCode().substring(0, 1));
		// Defaults: recharge type "01" and mode "1" when the caller left them blank.
		if (StringUtils.isBlank(cpRechargeDomain.getRechargeType())) {
			cpRechargeDomain.setRechargeType("01");
		}
		if (StringUtils.isBlank(cpRechargeDomain.getRechargeMode())) {
			cpRechargeDomain.setRechargeMode("1");
		}
		// The user must exist in the request tenant; its company name replaces any client-supplied
		// userinfoName.
		UmUserinfoReDomainBean umUserinfoReDomainBean = userService.getUserinfoByCode(cpRechargeDomain.getUserinfoCode(), getTenantCode(request));
		if (null == umUserinfoReDomainBean) {
			logger.error(CODE + ".blessingPointRecharge", "umUserinfoReDomainBean is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "umUserinfoReDomainBean");
		}
		cpRechargeDomain.setUserinfoName(umUserinfoReDomainBean.getUserinfoCompname());
		// fchannelPmodeCode is the request's environment code, the same code used to find channels
		// below.
		cpRechargeDomain.setFchannelPmodeCode(this.getOauthEnvCode(request));
		cpRechargeDomain.setTenantCode(getTenantCode(request));
		CpRechargeDomain cpRechargeDomainNew = new CpRechargeDomain();
		// 查询支付渠道信息
		if (StringUtils.isNotBlank(cpRechargeDomain.getFchannelCode())) {
			// An empty channel set returns null rather than an error bean; batch callers count
			// that null as a failure.
			Map<String, PtePtfchannelReDomain> channelMap = queryChannel(this.getOauthEnvCode(request), getTenantCode(request), "IN");
			if (null == channelMap || channelMap.isEmpty()) {
				return null;
			}
			// The requested fchannelCode must be an inbound channel of this environment; otherwise
			// the bean is built from a log-key string and "数据为空".
			PtePtfchannelReDomain ptePtfchannelReDomain = channelMap.get(cpRechargeDomain.getFchannelCode());
			if (null == ptePtfchannelReDomain) {
				return new HtmlJsonReBean(CODE + ".blessingPointRecharge.ptePtfchannelReDomain", "数据为空");
			}
			try {
				// Channel properties are copied into the new domain first and the request's
				// second, so request values are applied over channel values; the channel's type is
				// then stored as fchannelClassifyCode.
				BeanUtils.copyAllPropertys(cpRechargeDomainNew, ptePtfchannelReDomain);
				BeanUtils.copyAllPropertys(cpRechargeDomainNew, cpRechargeDomain);
				cpRechargeDomainNew.setFchannelClassifyCode(ptePtfchannelReDomain.getFchannelType());
			} catch (Exception e) {
				logger.error(CODE + ".blessingPointRecharge.e", e);
				return new HtmlJsonReBean(CODE + ".blessingPointRecharge.e", "数据为空");
			}
		}
		// gmtCreate is set explicitly after the copies, and userbankName falls back to "基本户" when
		// neither source supplied one.
		cpRechargeDomainNew.setGmtCreate(cpRechargeDomain.getGmtCreate());
		if (StringUtils.isBlank(cpRechargeDomainNew.getUserbankName())) {
			cpRechargeDomainNew.setUserbankName("基本户");
		}
		logger.info(CODE + ".调用facade.saveRecharge保存方法", "========");
		return cpRechargeService.saveRecharge(cpRechargeDomainNew);
	}

	/**
	 * 充值分页查询当前登陆者
	 */
	@RequestMapping(value = "queryRechargePageForAtByMem.json", name = "充值分页查询当前登陆者")
	@ResponseBody
	public SupQueryResult<CpRechargeReDomain> queryRechargePageForAtByMem(HttpServletRequest request) {
		Map<String, Object> param = this.assemMapParam(request);
		// Without a session the endpoint returns null before querying.
		UserSession userSession = this.getUserSession(request);
		if (null == userSession) {
			return null;
		}
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		// Results are always limited to the session user's pcode, replacing any userinfoCode
		// filter from the request.
		param.put("userinfoCode", userSession.getUserPcode());
		return cpRechargeService.queryRechargePage(param);
	}

	/**
	 * 线下充值新增配置汇率
	 */
	@RequestMapping(value = "saveblessingPointRecharge.json", name = "线下充值新增配置汇率")
	@ResponseBody
	public HtmlJsonReBean saveblessingPointRecharge(HttpServletRequest request, CpRechargeDomain cpRechargeDomain) {
		// Delegates to the rate-aware builder rather than blessingPointRechargeCom.
		return this.saveblessingPointRechargeCom(request, cpRechargeDomain);
	}

	/**
	 * Same build as blessingPointRechargeCom, plus an exchange-rate value stored in partnerCode
	 * for qualifying users.
	 */
	private HtmlJsonReBean saveblessingPointRechargeCom(HttpServletRequest request, CpRechargeDomain cpRechargeDomain) {
		if (null == cpRechargeDomain) {
			logger.error(CODE + ".blessingPointRecharge", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		if (StringUtils.isBlank(cpRechargeDomain.getUserinfoCode()) || StringUtils.isBlank(cpRechargeDomain.getFchannelCode())) {
			logger.error(CODE + ".blessingPointRecharge", "UserinfoCode is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "UserinfoCode FchannelCode");
		}
		UserSession userSession = this.getUserSession(request);
		if (null == userSession) {
			logger.error(CODE + ".blessingPointRecharge", "userSession is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "userSession");
		}
		String userCode = userSession.getUserCode();
		String userName = userSession.getUserName();
		cpRechargeDomain.setUserCode(userCode);
		cpRechargeDomain.setUserName(userName);
		cpRechargeDomain.setRechargeCategory(cpRechargeDomain.getUserinfoCode().substring(0, 1));
		if (StringUtils.isBlank(cpRechargeDomain.getRechargeType())) {
			cpRechargeDomain.setRechargeType("01");
		}
		if (StringUtils.isBlank(cpRechargeDomain.getRechargeMode())) {
			cpRechargeDomain.setRechargeMode("1");
		}
		UmUserinfoReDomainBean umUserinfoReDomainBean = userService.getUserinfoByCode(cpRechargeDomain.getUserinfoCode(), getTenantCode(request));
		if (null == umUserinfoReDomainBean) {
			logger.error(CODE + ".blessingPointRecharge", "umUserinfoReDomainBean is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "umUserinfoReDomainBean");
		}
		cpRechargeDomain.setUserinfoName(umUserinfoReDomainBean.getUserinfoCompname());
		cpRechargeDomain.setFchannelPmodeCode(this.getOauthEnvCode(request));
		cpRechargeDomain.setTenantCode(getTenantCode(request));
		// 查询汇率信息
		if ("1".equals(umUserinfoReDomainBean.getQualityQtypeCode())) {
			// Only users whose qualityQtypeCode is "1" get a rate: the first exchangerate flag
			// setting row supplies flagSettingPro as partnerCode. At least one such row must
			// exist, because the first row is read directly.
			Map<String, Object> ddmap = new HashMap<String, Object>();
			ddmap.put("flagSettingCode", "exchangerate");
			SupQueryResult<DdFalgSettingReDomain> ddFalgSettingReDomainSupQueryResult = ddFalgSettingService.queryFalgSettingPage(ddmap);
			DdFalgSettingReDomain ddFalgSettingReDomain = ddFalgSettingReDomainSupQueryResult.getList().get(0);
			cpRechargeDomain.setPartnerCode(ddFalgSettingReDomain.getFlagSettingPro());
		}
		CpRechargeDomain cpRechargeDomainNew = new CpRechargeDomain();
		// 查询支付渠道信息
		if (StringUtils.isNotBlank(cpRechargeDomain.getFchannelCode())) {
			Map<String, PtePtfchannelReDomain> channelMap = queryChannel(this.getOauthEnvCode(request), getTenantCode(request), "IN");
			if (null == channelMap || channelMap.isEmpty()) {
				return null;
			}
			PtePtfchannelReDomain ptePtfchannelReDomain = channelMap.get(cpRechargeDomain.getFchannelCode());
			if (null == ptePtfchannelReDomain) {
				return new HtmlJsonReBean(CODE + ".blessingPointRecharge.ptePtfchannelReDomain", "数据为空");
			}
			try {
				// Same merge order as blessingPointRechargeCom, so the partnerCode set above on
				// the request domain is applied after the channel's.
				BeanUtils.copyAllPropertys(cpRechargeDomainNew, ptePtfchannelReDomain);
				BeanUtils.copyAllPropertys(cpRechargeDomainNew, cpRechargeDomain);
				cpRechargeDomainNew.setFchannelClassifyCode(ptePtfchannelReDomain.getFchannelType());
			} catch (Exception e) {
				logger.error(CODE + ".blessingPointRecharge.e", e);
				return new HtmlJsonReBean(CODE + ".blessingPointRecharge.e", "数据为空");
			}
		}
		cpRechargeDomainNew.setGmtCreate(cpRechargeDomain.getGmtCreate());
		if (StringUtils.isBlank(cpRechargeDomainNew.getUserbankName())) {
			cpRechargeDomainNew.setUserbankName("基本户");
		}
		logger.info(CODE + ".调用facade.saveRecharge保存方法", "========");
		return cpRechargeService.saveRecharge(cpRechargeDomainNew);
	}

	/**
	 * 福点状态列表分页查询
	 */
	@RequestMapping(value = "queryBlessingPointDataStatePageRute.json", name = "福点状态列表分页查询")
	@ResponseBody
	public SupQueryResult<CpRechargeReDomain> queryBlessingPointDataStatePageRute(HttpServletRequest request, Integer dataState) {
		// Same filter as queryBlessingPointDataStatePage before the money conversion below.
		Map<String, Object> param = this.assemMapParam(request);
		if (null != param) {
			param.put("dataState", dataState);
			param.put("order", true);
			param.put("fuzzy", true);
		}
		// Money shown is converted: a record with a partnerCode has rechargeMoney multiplied by
		// it, e.g. 100 with partnerCode "6.5" becomes 650.0. partnerCode must parse as a decimal,
		// and the product is set on the returned objects.
		SupQueryResult<CpRechargeReDomain> cpRechargeReDomainSupQueryResult = cpRechargeService.queryRechargePage(param);
		List<CpRechargeReDomain> cpRechargeReDomains = cpRechargeReDomainSupQueryResult.getList();
		for (CpRechargeReDomain cpRechargeReDomain : cpRechargeReDomains) {
			if (StringUtils.isNotBlank(cpRechargeReDomain.getPartnerCode())) {
				BigDecimal rechargeMoney = new BigDecimal(String.valueOf(cpRechargeReDomain.getRechargeMoney()));

				BigDecimal exchangeRate = new BigDecimal(String.valueOf(cpRechargeReDomain.getPartnerCode()));

				// 充值金额乘以汇率
				cpRechargeReDomain.setRechargeMoney(rechargeMoney.multiply(exchangeRate));
			}
		}
		return cpRechargeReDomainSupQueryResult;
	}

	/**
	 * 余额在线充值
	 */
	@RequestMapping(value = "balanceRechargeOnline.json", name = "余额在线充值")
	@ResponseBody
	public HtmlJsonReBean balanceRechargeOnline(HttpServletRequest request, String fchannelCode, String rechargeMoney) {
		// Channel code and amount are both required as text.
		if (StringUtils.isBlank(fchannelCode) || StringUtils.isBlank(rechargeMoney)) {
			logger.error(CODE + ".balanceRechargeOnline", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// rechargeMoney must parse as a decimal or NumberFormatException propagates; zero or
		// negative amounts, e.g. "0" or "-5", are rejected.
		BigDecimal rm = new BigDecimal(rechargeMoney);
		if (null == rm || rm.doubleValue() <= 0) {
			logger.error(CODE + ".balanceRechargeOnline", "rechargeMoney is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "rechargeMoney");
		}
		CpRechargeDomain cpRechargeDomain = new CpRechargeDomain();
		cpRechargeDomain.setFchannelCode(fchannelCode);
		cpRechargeDomain.setRechargeMoney(rm);
		// Only channel and amount are set here; user, account and channel details are filled in by
		// blessingPointRechargeComNew.
		return this.blessingPointRechargeComNew(request, cpRechargeDomain);
	}

	/**
	 * Online variant: resolves the payer from the session, finds the base fund account, merges the
	 * channel, then sends a trade through saveSendTrade instead of saving directly.
	 */
	private HtmlJsonReBean blessingPointRechargeComNew(HttpServletRequest request, CpRechargeDomain cpRechargeDomain) {
		if (null == cpRechargeDomain) {
			logger.error(CODE + ".blessingPointRechargeComNew", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		UserSession userSession = this.getUserSession(request);
		if (null == userSession) {
			logger.error(CODE + ".blessingPointRechargeComNew", "userSession is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "userSession");
		}
		// With no userinfoCode, the session user's pcode is used, so an online recharge defaults
		// to the logged-in member.
		if(StringUtils.isBlank(cpRechargeDomain.getUserinfoCode())){
			cpRechargeDomain.setUserinfoCode(userSession.getUserPcode());
		}
		if (StringUtils.isBlank(cpRechargeDomain.getUserinfoCode()) || StringUtils.isBlank(cpRechargeDomain.getFchannelCode())) {
			logger.error(CODE + ".blessingPointRechargeComNew", "UserinfoCode is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "UserinfoCode FchannelCode");
		}
		String userCode = userSession.getUserCode();
		String userName = userSession.getUserName();
		cpRechargeDomain.setUserCode(userCode);
		// Extra map data, when present, is serialized to JSON into memo.
		if (MapUtil.isNotEmpty(cpRechargeDomain.getMap())) {
			cpRechargeDomain.setMemo(JsonUtil.buildNormalBinder().toJson(cpRechargeDomain.getMap()));
		}
		cpRechargeDomain.setRechargeCategory(cpRechargeDomain.getUserinfoCode().substring(0, 1));
		if (StringUtils.isBlank(cpRechargeDomain.getRechargeType())) {
			cpRechargeDomain.setRechargeType("01");
		}
		if (StringUtils.isBlank(cpRechargeDomain.getRechargeMode())) {
			// Mode defaults to "0" here, where the offline builders default to "1".
			cpRechargeDomain.setRechargeMode("0");
		}
		UmUserinfoReDomainBean umUserinfoReDomainBean = userService.getUserinfoByCode(cpRechargeDomain.getUserinfoCode(), getTenantCode(request));
		if (null == umUserinfoReDomainBean) {
			logger.error(CODE + ".blessingPointRechargeComNew", "umUserinfoReDomainBean is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "umUserinfoReDomainBean");
		}
		cpRechargeDomain.setUserName(userName);
		cpRechargeDomain.setTenantCode(getTenantCode(request));
		cpRechargeDomain.setUserinfoName(umUserinfoReDomainBean.getUserinfoCompname());
		// 根据充值类别与资金类型拼接账户类型查询账号
		String type = cpRechargeDomain.getRechargeCategory();
		String fundType = "01";
		// Account type is the category plus "01", e.g. category "2" gives "201"; the category was
		// taken from the user code's first character above.
		String basic = type + fundType;
		List<VdFaccountInfo> vdFaccountInfos = vdFaccountService.queryOuterFaccount(umUserinfoReDomainBean.getUserinfoCode(), basic,
				cpRechargeDomain.getTenantCode());
		if (ListUtil.isEmpty(vdFaccountInfos)) {
			logger.error(CODE + ".blessingPointRechargeComNew", "userinfoCode" + umUserinfoReDomainBean.getUserinfoCode());
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "VdFaccountInfo");
		}
		// The first account's outer number is used for both faccountId and userbankNo, and
		// faccountId is echoed back to the caller at the end.
		cpRechargeDomain.setFaccountId(vdFaccountInfos.get(0).getFaccountOuterNo());
		cpRechargeDomain.setUserbankNo(vdFaccountInfos.get(0).getFaccountOuterNo());
		cpRechargeDomain.setFchannelPmodeCode(this.getOauthEnvCode(request));
		CpRechargeDomain cpRechargeDomainNew = new CpRechargeDomain();
		// 查询支付渠道信息
		if (StringUtils.isNotBlank(cpRechargeDomain.getFchannelCode())) {
			Map<String, PtePtfchannelReDomain> channelMap = queryChannel(this.getOauthEnvCode(request), getTenantCode(request), "IN");
			if (null == channelMap || channelMap.isEmpty()) {
				return null;
			}
			PtePtfchannelReDomain ptePtfchannelReDomain = channelMap.get(cpRechargeDomain.getFchannelCode());
			if (null == ptePtfchannelReDomain) {
				// A missing channel logs the whole channel map as JSON and puts the requested code
				// into the message.
				logger.error(CODE + ".blessingPointRechargeComNew.ptePtfchannelReDomain", JsonUtil.buildNormalBinder().toJson(channelMap));
				return new HtmlJsonReBean(CODE + ".blessingPointRecharge.ptePtfchannelReDomain", "数据为空" + cpRechargeDomain.getFchannelCode());
			}
			try {
				BeanUtils.copyAllPropertys(cpRechargeDomainNew, ptePtfchannelReDomain);
				BeanUtils.copyAllPropertys(cpRechargeDomainNew, cpRechargeDomain);
				cpRechargeDomainNew.setFchannelClassifyCode(ptePtfchannelReDomain.getFchannelType());
			} catch (Exception e) {
				logger.error(CODE + ".blessingPointRechargeComNew.e", e);
				return new HtmlJsonReBean(CODE + ".blessingPointRechargeComNew.e", "数据为空");
			}
		}
		// A fixed partnerCode is filled in when the channel and request copies left it blank.
		if (StringUtils.isBlank(cpRechargeDomainNew.getPartnerCode())) {
			cpRechargeDomainNew.setPartnerCode("xxxx123");
		}
		cpRechargeDomainNew.setGmtCreate(cpRechargeDomain.getGmtCreate());
		if (StringUtils.isBlank(cpRechargeDomainNew.getUserbankName())) {
			cpRechargeDomainNew.setUserbankName("基本户");
		}
		// The project code becomes appmanageIcode; the client remark is placed in the environment
		// map under "remark", and that map is stored as JSON in rechargeRemark, e.g.
		// {"client_ip":...,"remark":...}.
		cpRechargeDomainNew.setAppmanageIcode(getProappCode(request));
		Map<String, Object> envmap = getEnvMap(request);
		if (null == envmap) {
			envmap = new HashMap<>();
		}
		envmap.put("remark", cpRechargeDomainNew.getRechargeRemark());
		cpRechargeDomainNew.setRechargeRemark(JsonUtil.buildNormalBinder().toJson(envmap));
		logger.info(CODE + ".blessingPointRechargeComNew", "查看支付结果接口条件:" + JSONObject.toJSONString(cpRechargeDomainNew));
		// The request and the trade result are both logged as JSON around the call.
		HtmlJsonReBean result = cpRechargeService.saveSendTrade(cpRechargeDomainNew);
		logger.info(CODE + ".blessingPointRechargeComNew", "查看支付结果接口结果:" + JSONObject.toJSONString(result));
		// dataObj from saveSendTrade is read as a String trade sequence number, then replaced by a
		// map holding ptradeSeqno and faccountId, so callers get both from dataObj.
		String ptradeSeqno = (String)result.getDataObj();
		String faccountId = cpRechargeDomain.getFaccountId();
		Map<String, String> map = new HashMap<>();
		map.put("ptradeSeqno", ptradeSeqno);
		map.put("faccountId", faccountId);
		result.setDataObj(map);
		return result;
	}

}
