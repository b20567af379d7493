/*
 * Spring MVC controller that serves the JSON endpoints under /web/dis/channel for channel
 * definitions and dealer channels. Most handlers follow one pattern: check the input, take the
 * tenant code from the request, add fixed filters such as channelSort or channelType, then
 * delegate to DisChannelService. The sale, store, direct-sale (Zx) and BySer variants differ only
 * in URL and in those filters. sendSaveDgoodsUpdate is different: it checks cached channel-goods
 * data against the database and writes a per-tenant, per-channel lock entry through SupDisUtil
 * before it starts a goods sync. saveOrUpdateDgoodsScopelistBatch turns resource goods into
 * channel scope-list rows and sends them in one batch.
 */
package cn.com.qj.bff.controller.dis;

import cn.com.qj.bff.common.bean.DisChannel;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.core.util.HtmlUtil;
import cn.com.qj.bff.domain.dis.DisChannelDomain;
import cn.com.qj.bff.domain.dis.DisChannelReDomain;
import cn.com.qj.bff.domain.dis.DisDgoodsDomain;
import cn.com.qj.bff.domain.dis.DisDgoodsReDomain;
import cn.com.qj.bff.domain.dis.DisDgoodsScopelistDomain;
import cn.com.qj.bff.domain.dis.DisDgoodsScopelistReDomain;
import cn.com.qj.bff.domain.msc.MscMschannelReDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.service.dis.DisChannelService;
import cn.com.qj.bff.service.dis.DisChannelsendBaseService;
import cn.com.qj.bff.service.dis.DisDgoodsService;
import cn.com.qj.bff.service.msc.MscMschannelService;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.MapUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
*
* 描述：渠道定义控制类
*
*/
@Controller
@RequestMapping(value = "/web/dis/channel", name = "渠道定义")
public class ChannelCon extends SpringmvcController {
	/**
	 * Prefix for log tags; each method appends its own name, as in
	 * "dis.channel.con.updateChannel".
	 */
	private static String CODE = "dis.channel.con";

	/**
	 * Context name handed to the SpringmvcController base class.
	 */
	@Override
	protected String getContext() {
		return "channel";
	}

	/**
	 * Backing service for most endpoints here: paging queries, saving, updating, state changes,
	 * deletion, sync start and cache loading.
	 */
	@Autowired
    private DisChannelService disChannelService;
	
	/**
	 * Used by saveChannelEx and by the batch scope-list save at the end of the class.
	 */
	@Autowired
    private DisChannelsendBaseService disChannelsendBaseService;
	/**
	 * Used only by getMscChannelByDisCha, to list the tenant's channels before they are filtered
	 * against the cached goods scope.
	 */
	@Autowired
	private MscMschannelService mscMschannelService;

	/**
	 * Used by the dealer save and update handlers to look up the company name of the logged-in
	 * user.
	 */
	@Autowired
	private UserService userService;
	/**
	 * Used for the scope-list count check in sendSaveDgoodsUpdate and for the dgoods lookup in the
	 * batch scope-list save.
	 */
	@Autowired
	private DisDgoodsService disDgoodsService;

	/**
	 * Resolves the posted goods ids into full goods records in saveOrUpdateDgoodsScopelistBatch.
	 */
	@Autowired
	private RsResourceGoodsService rsResourceGoodsService;


	/**
	 * 更新渠道定义
	 * 
	 * @param request
	 * @param disChannelDomain 渠道定义扩展Domain
	 * @return HtmlJsonReBean 返回值bean
	 */
	@RequestMapping(value = "updateChannel.json", name = "更新渠道定义")
	@ResponseBody
	public HtmlJsonReBean updateChannel(HttpServletRequest request,
			DisChannelDomain disChannelDomain) {
		// On null input this returns an error bean whose message is the literal text "null", and
		// the service is never called.
		if (null == disChannelDomain) {
			this.logger.error(CODE + ".updateChannel", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}

		// The tenant comes from the request. updateChannelMain overwrites any tenantCode that was
		// bound from the posted form.
		return updateChannelMain(getTenantCode(request), disChannelDomain);
	}

	/**
	 * 更新销售渠道定义
	 * 
	 * @param request
	 * @param disChannelDomain 渠道定义扩展Domain
	 * @return HtmlJsonReBean 返回值bean
	 */
	@RequestMapping(value = "updateChannelSale.json", name = "更新销售渠道定义")
	@ResponseBody
	public HtmlJsonReBean updateChannelSale(HttpServletRequest request,
			DisChannelDomain disChannelDomain) {
		// The body is the same as updateChannel. The sale, store, BySer and Zx update endpoints
		// differ only in URL and mapping name, and all of them share the name-uniqueness check in
		// updateChannelMain.
		if (null == disChannelDomain) {
			this.logger.error(CODE + ".updateChannel", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}

		return updateChannelMain(getTenantCode(request), disChannelDomain);
	}

	/**
	 * 更新门店渠道定义
	 *
	 * @param request
	 * @param disChannelDomain 渠道定义扩展Domain
	 * @return HtmlJsonReBean 返回值bean
	 */
	@RequestMapping(value = "updateChannelStore.json", name = "更新门店渠道定义")
	@ResponseBody
	public HtmlJsonReBean updateChannelStore(HttpServletRequest request,
										 DisChannelDomain disChannelDomain) {
		// Same flow as updateChannel. The store variant adds no channelType filter when it
		// updates.
		if (null == disChannelDomain) {
			this.logger.error(CODE + ".updateChannel", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}

		return updateChannelMain(getTenantCode(request), disChannelDomain);
	}
	
	/**
	 * 更新渠道定义-技术中台
	 * 
	 * @param request
	 * @param disChannelDomain 渠道定义扩展Domain
	 * @return HtmlJsonReBean 返回值bean
	 */
	@RequestMapping(value = "updateChannelBySer.json", name = "更新渠道定义-技术中台")
	@ResponseBody
	public HtmlJsonReBean updateChannelBySer(HttpServletRequest request,
			DisChannelDomain disChannelDomain) {
		// Same flow as updateChannel. Only the log tag differs.
		if (null == disChannelDomain) {
			this.logger.error(CODE + ".updateChannelBySer", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}

		return updateChannelMain(getTenantCode(request), disChannelDomain);
	}
	
	/**
	 * 更新渠道定义-直销
	 * 
	 * @param request
	 * @param disChannelDomain 渠道定义扩展Domain
	 * @return HtmlJsonReBean 返回值bean
	 */
	@RequestMapping(value = "updateChannelFromZx.json", name = "更新渠道定义-直销")
	@ResponseBody
	public HtmlJsonReBean updateChannelFromZx(HttpServletRequest request,
			DisChannelDomain disChannelDomain) {
		// Same flow as updateChannel, exposed under the direct-sale URL.
		if (null == disChannelDomain) {
			this.logger.error(CODE + ".updateChannel", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}

		return updateChannelMain(getTenantCode(request), disChannelDomain);
	}
	
	/**
	 * 更新渠道定义-直销-技术中台
	 * 
	 * @param request
	 * @param disChannelDomain 渠道定义扩展Domain
	 * @return HtmlJsonReBean 返回值bean
	 */
	@RequestMapping(value = "updateChaFromZxBySer.json", name = "更新渠道定义-直销-技术中台")
	@ResponseBody
	public HtmlJsonReBean updateChaFromZxBySer(HttpServletRequest request,
			DisChannelDomain disChannelDomain) {
		// Same flow as updateChannel, exposed under the direct-sale service URL.
		if (null == disChannelDomain) {
			this.logger.error(CODE + ".updateChaFromZxBySer", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}

		return updateChannelMain(getTenantCode(request), disChannelDomain);
	}

	/**
	 * 
	 * 描述： 校验渠道名称不重复后更新渠道定义
	 * 
	 * @param tenantCode
	 * @param disChannelDomain
	 * @return HtmlJsonReBean
	 */
	private HtmlJsonReBean updateChannelMain(String tenantCode,
			DisChannelDomain disChannelDomain) {
		// The null check is repeated here because every public update entry point funnels into
		// this method.
		if (null == disChannelDomain) {
			this.logger.error(CODE + ".updateChannel", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// The tenant is set before the uniqueness query so that both the query and the update use
		// the request's tenant.
		disChannelDomain.setTenantCode(tenantCode);
		// Filters are tenant and channel name. No fuzzy flag is put, unlike the list endpoints.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("tenantCode", tenantCode);
		map.put("channelName", disChannelDomain.getChannelName());
		SupQueryResult<DisChannelReDomain> channelNamePage = disChannelService.queryChannelPage(map);
		// 判断渠道名称在数据库中时是否已存在
		if (channelNamePage != null && channelNamePage.getList() != null && channelNamePage.getList().size()>0 && !channelNamePage.getList().get(0).getChannelId().equals(disChannelDomain.getChannelId())) {
			// This is reached only when the first row found for the name has a different
			// channelId. For example, renaming channel 7 to a name held by channel 9 fails, while
			// saving channel 7 with its own name passes. A domain whose channelId is null also
			// fails here when its name already exists, because equals(null) is false.
			this.logger.error(CODE + ".updateChannel","渠道名称已存在， 请重新填写");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "渠道名称已存在， 请重新填写");
		}
		// The service result bean is returned to the client unchanged.
		return disChannelService.updateChannel(disChannelDomain);
	}
	/**
	 * 渠道缓存名
	 */
	private String cacheDgoods = "DisDgoods-channelCode";
	/**
	 * 渠道商品缓存名
	 */
	private String cacheScopelist = "DisDgoodsScopelist-DgoodsCode";
	/**
	 * 下发渠道商品
	 * @param request
	 * @param channelCode
	 * @return
	 */
	@RequestMapping(value = "sendSaveDgoodsUpdate.json", name = "渠道同步商品")
	@ResponseBody
	public HtmlJsonReBean sendSaveDgoodsUpdate(HttpServletRequest request,
											   String channelCode) {
		// A blank channel code is rejected before any cache access.
		if (StringUtils.isBlank(channelCode)) {
			this.logger.error(CODE + ".sendSaveDgoodsUpdate", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		/*
		同步请求后在缓存中写入 dataState:0 与 time:当前时间+${saveDgoodsTime}秒(取自标志配置 saveDgoodsTime),
		在该时间之前不可再次请求渠道同步商品
	 	*/
		HashMap<String,String> hashMap = new HashMap<>();
		// endTime starts equal to nowTime, so an entry with no "time" value gives compareTo 0 and
		// never blocks a new request.
		Date nowTime = new Date();
		Date endTime = nowTime;
		// Cache map name for the sync lock. The field inside it is "tenantCode-channelCode".
		String key = "sendSaveDgoodsUpdatecache";
		// Reads the lock entry written at the end of a previous successful call.
		String jsons = SupDisUtil.getMap(key,getTenantCode(request) + "-" + channelCode);
		if (StringUtils.isNotBlank(jsons)) {
			 // The lock entry is a flat JSON object of strings, holding dataState and, when
			 // configured, time.
			 Map<String, String> jsonToMap = JsonUtil.buildNormalBinder().getJsonToMap(jsons, String.class, String.class);
			 if (MapUtil.isNotEmpty(jsonToMap)){
				 // This is diagnostic output, logged at error level.
				 this.logger.error(CODE + ".data--------------|||||   " + jsonToMap.get("dataState"));
				 String dataState = jsonToMap.get("dataState");
				 Object time = jsonToMap.get("time");
				 if (null!=time){
					 // time holds epoch milliseconds as text. A non-numeric value makes
					 // Long.valueOf throw NumberFormatException.
					 Long times = Long.valueOf(String.valueOf(time));
					 endTime = new Date(times);
				 }
				 // A request is blocked only while dataState is "0" and the stored end time lies
				 // in the future. For example, time = now + 60000 blocks repeat clicks for the
				 // next 60 seconds.
				 if (StringUtils.isNotBlank(dataState) && "0".equals(dataState) && endTime.compareTo(nowTime)>0){
					 return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品同步中,请勿重复点击");
				 }
			 }
		}
		/**
		 * 校验数据完整性
		 */
		Integer cacheSize = 0;
		// The goods cache is keyed "channelCode-tenantCode". This is the reverse of the lock field
		// order at 250.
		Map<String, String> mapAll = SupDisUtil.getMapAll(cacheDgoods);
		String dgoodsJson = mapAll.get(channelCode + "-" + getTenantCode(request));
		// The branch at 289 handles the case where no dgoods object comes back for this channel.
		DisDgoodsDomain dgoodsDomain = JsonUtil.buildNormalBinder().getJsonToObject(dgoodsJson, DisDgoodsDomain.class);
		StringBuffer stringBuffer = new StringBuffer();
		if (null != dgoodsDomain){
			// The scope-list map name is built as cacheScopelist + "-" + dgoodsCode + "-" +
			// tenantCode.
			Map<String, String> scopelistMap = SupDisUtil.getMapAll(cacheScopelist + "-" + dgoodsDomain.getDgoodsCode() + "-" + dgoodsDomain.getTenantCode());
			// The counter is 1-based so commas go only between values. Three entries give "a,b,c".
			int i = 1;
			if (MapUtil.isNotEmpty(scopelistMap)){
				// cacheSize stays 0 when the cached scope map is empty, so a database total of 0
				// then passes the check at 303.
				cacheSize = scopelistMap.size();
				for (String k : scopelistMap.keySet()) {
					DisDgoodsScopelistDomain scopelistReDomain = JsonUtil.buildNormalBinder().getJsonToObject(scopelistMap.get(k), DisDgoodsScopelistDomain.class);
					stringBuffer.append(scopelistReDomain.getDgoodsScopelistValue());
					if (i<scopelistMap.size()){
						stringBuffer.append(",");
					}
					i++;
				}
			}
		}else {
			// Without a cached dgoods record there is no dgoodsCode, so the database count cannot
			// be checked.
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "dgoodsDomain is null");
		}
		// dataState "0" marks the sync as in progress for the check at 261.
		hashMap.put("dataState","0");
		// The flag setting is read with an empty appmanageIcode, so the field becomes
		// "tenant-saveDgoodsTime-saveDgoodsTime".
		String saveDgoodsTime = getDdFalgSetting(getTenantCode(request), "saveDgoodsTime", "saveDgoodsTime", "");
		if (StringUtils.isNotBlank(saveDgoodsTime)){
			// The setting is in seconds. For example, "30" gives now + 30000 ms. A non-numeric
			// setting throws NumberFormatException. When the setting is blank, no time is stored,
			// and later requests are never blocked (see 247).
			hashMap.put("time",String.valueOf(new Date().getTime()+ Long.parseLong(saveDgoodsTime)*1000));
		}
		String json = JsonUtil.buildNormalBinder().toJson(hashMap);
        HashMap<String, Object> map = new HashMap<>();
        // Only the total of this result is read, to compare it with the cached entry count.
        map.put("startRow",0);
        map.put("endRow",0);
        map.put("dgoodsCode",dgoodsDomain.getDgoodsCode());
        map.put("tenantCode",dgoodsDomain.getTenantCode());
		SupQueryResult<DisDgoodsScopelistReDomain> disDgoodsScopelistReDomainSupQueryResult = disDgoodsService.queryDgoodsScopelistPage(map);
		// A difference between the cached scope entry count and the database total means the cache
		// is out of step, so the sync is refused before any lock is written.
		if (cacheSize != disDgoodsScopelistReDomainSupQueryResult.getTotal()){
			this.logger.error(CODE + ".sendSaveDgoodsUpdate", "渠道商品缓存异常，请联系管理员刷新缓存后再重试!");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "渠道商品缓存异常，请联系管理员刷新缓存后再重试!");
		}
		// The lock is written only after every check passes, so a rejected request never blocks
		// later ones. It is written before the service call so that a second click made during the
		// sync sees it.
		SupDisUtil.setMap(key,getTenantCode(request) + "-" + channelCode,json);
		// Argument order here is (tenantCode, channelCode).
		return disChannelService.sendSaveDgoodsUpdate(getTenantCode(request), channelCode);
	}
	/**
	 * Builds the field "tenant-" + type + icode + "-" + code + icode. With tenant "T1", type and
	 * code "saveDgoodsTime" and an empty icode, the result is "T1-saveDgoodsTime-saveDgoodsTime".
	 * Returns null if tenant, type or code is blank.
	 */
	public String getDdFalgSetting(String tenantCode,String flagSettingType,String flagSettingCode,String appmanageIcode) {
		if (StringUtils.isBlank(tenantCode) ||  StringUtils.isBlank(flagSettingType) || StringUtils.isBlank(flagSettingCode)) {
			return null;
		}
		String field = tenantCode.concat("-").concat(flagSettingType + appmanageIcode).concat("-").concat(flagSettingCode + appmanageIcode);
		return getRedisValue(field);
	}
	/**
	 * 读取redis中的标志配置值
	 * @param key
	 * @return
	 */
	public  String getRedisValue(String key){
		// All flag settings share the cache map "DdFalgSetting-key", keyed by the field built in
		// getDdFalgSetting.
		return SupDisUtil.getMap("DdFalgSetting-key", key);
	}

	/**
	 * 启用渠道
	 * 
	 * @param channelId
	 * @return HtmlJsonReBean 返回值bean
	 */
	@RequestMapping(value = "enableChannel.json", name = "启用渠道")
	@ResponseBody
	public HtmlJsonReBean enableChannel(String channelId) {
		// Integer.valueOf throws NumberFormatException for a non-numeric id. Only blank input is
		// caught here.
		if (StringUtils.isBlank(channelId)) {
			this.logger.error(CODE + ".enableChannel", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// Enabling passes new state 0 and old state -1. Per the state doc at updateChannelState,
		// that moves a channel from not enabled to enabled.
		return updateDataStateMain(Integer.valueOf(channelId), 0, -1);
	}

	/**
	 * 停用渠道
	 * 
	 * @param channelId
	 * @return HtmlJsonReBean 返回值bean
	 */
	@RequestMapping(value = "disconChannel.json", name = "停用渠道")
	@ResponseBody
	public HtmlJsonReBean disconChannel(String channelId) {
		if (StringUtils.isBlank(channelId)) {
			this.logger.error(CODE + ".disconChannel", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// Disabling is the reverse: new state -1, expected old state 0.
		return updateDataStateMain(Integer.valueOf(channelId), -1, 0);
	}

	/**
	 * 启用销售渠道
	 * 
	 * @param channelId
	 * @return HtmlJsonReBean 返回值bean
	 */
	@RequestMapping(value = "enableChannelSale.json", name = "启用销售渠道")
	@ResponseBody
	public HtmlJsonReBean enableChannelSale(String channelId) {
		// Same transition as enableChannel. Every enable endpoint in this class passes (0, -1).
		if (StringUtils.isBlank(channelId)) {
			this.logger.error(CODE + ".enableChannel", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return updateDataStateMain(Integer.valueOf(channelId), 0, -1);
	}

	/**
	 * 停用销售渠道
	 * 
	 * @param channelId
	 * @return HtmlJsonReBean 返回值bean
	 */
	@RequestMapping(value = "disconChannelSale.json", name = "停用销售渠道")
	@ResponseBody
	public HtmlJsonReBean disconChannelSale(String channelId) {
		// Same transition as disconChannel. Every disable endpoint passes (-1, 0).
		if (StringUtils.isBlank(channelId)) {
			this.logger.error(CODE + ".disconChannel", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return updateDataStateMain(Integer.valueOf(channelId), -1, 0);
	}

	/**
	 * Store-channel enable, with the same state transition as enableChannel.
	 */
	@RequestMapping(value = "enableChannelStore.json", name = "启用门店渠道")
	@ResponseBody
	public HtmlJsonReBean enableChannelStore(String channelId) {
		if (StringUtils.isBlank(channelId)) {
			this.logger.error(CODE + ".enableChannel", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return updateDataStateMain(Integer.valueOf(channelId), 0, -1);
	}

	/**
	 * Store-channel disable, with the same state transition as disconChannel.
	 */
	@RequestMapping(value = "disconChannelStore.json", name = "停用门店渠道")
	@ResponseBody
	public HtmlJsonReBean disconChannelStore(String channelId) {
		if (StringUtils.isBlank(channelId)) {
			this.logger.error(CODE + ".disconChannel", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return updateDataStateMain(Integer.valueOf(channelId), -1, 0);
	}
	
	/**
	 * 启用渠道-技术中台
	 * 
	 * @param channelId
	 * @return HtmlJsonReBean 返回值bean
	 */
	@RequestMapping(value = "enableChannelBySer.json", name = "启用渠道-技术中台")
	@ResponseBody
	public HtmlJsonReBean enableChannelBySer(String channelId) {
		// Same transition as enableChannel. Only the log tag differs.
		if (StringUtils.isBlank(channelId)) {
			this.logger.error(CODE + ".enableChannelBySer", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return updateDataStateMain(Integer.valueOf(channelId), 0, -1);
	}
	
	/**
	 * 停用渠道-技术中台
	 * 
	 * @param channelId
	 * @return HtmlJsonReBean 返回值bean
	 */
	@RequestMapping(value = "disconChannelBySer.json", name = "停用渠道-技术中台")
	@ResponseBody
	public HtmlJsonReBean disconChannelBySer(String channelId) {
		if (StringUtils.isBlank(channelId)) {
			this.logger.error(CODE + ".disconChannelBySer", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return updateDataStateMain(Integer.valueOf(channelId), -1, 0);
	}
	
	/**
	 * 启用渠道-直销
	 * 
	 * @param channelId
	 * @return HtmlJsonReBean 返回值bean
	 */
	@RequestMapping(value = "enableChannelFromZx.json", name = "启用渠道-直销")
	@ResponseBody
	public HtmlJsonReBean enableChannelFromZx(String channelId) {
		// Direct-sale enable, (0, -1) as in enableChannel.
		if (StringUtils.isBlank(channelId)) {
			this.logger.error(CODE + ".enableChannelZx", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return updateDataStateMain(Integer.valueOf(channelId), 0, -1);
	}
	
	/**
	 * 停用渠道-直销
	 * 
	 * @param channelId
	 * @return HtmlJsonReBean 返回值bean
	 */
	@RequestMapping(value = "disconChannelFromZx.json", name = "停用渠道-直销")
	@ResponseBody
	public HtmlJsonReBean disconChannelFromZx(String channelId) {
		// Direct-sale disable, (-1, 0) as in disconChannel.
		if (StringUtils.isBlank(channelId)) {
			this.logger.error(CODE + ".disconChannel", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return updateDataStateMain(Integer.valueOf(channelId), -1, 0);
	}
	
	/**
	 * 启用渠道-直销-技术中台
	 * 
	 * @param channelId
	 * @return HtmlJsonReBean 返回值bean
	 */
	@RequestMapping(value = "enableChaFromZxBySer.json", name = "启用渠道-直销-技术中台")
	@ResponseBody
	public HtmlJsonReBean enableChaFromZxBySer(String channelId) {
		// Same transition as enableChannel.
		if (StringUtils.isBlank(channelId)) {
			this.logger.error(CODE + ".enableChaFromZxBySer", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return updateDataStateMain(Integer.valueOf(channelId), 0, -1);
	}
	
	/**
	 * 停用渠道-直销-技术中台
	 * 
	 * @param channelId
	 * @return HtmlJsonReBean 返回值bean
	 */
	@RequestMapping(value = "disconChaFromZxBySer.json", name = "停用渠道-直销-技术中台")
	@ResponseBody
	public HtmlJsonReBean disconChaFromZxBySer(String channelId) {
		// Same transition as disconChannel.
		if (StringUtils.isBlank(channelId)) {
			this.logger.error(CODE + ".disconChaFromZxBySer", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return updateDataStateMain(Integer.valueOf(channelId), -1, 0);
	}

	/**
	 * 
	 * 描述： 更新渠道数据状态
	 * 
	 * @param id
	 * @param dataState
	 * @param oldDataState
	 * @return HtmlJsonReBean
	 */
	private HtmlJsonReBean updateDataStateMain(Integer id, Integer dataState,
			Integer oldDataState) {
		// Rejects a missing id before the service call.
		if (StringUtils.isBlank(id)) {
			this.logger.error(CODE + ".updateDataStateMain", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// The service receives both the target state and the state the channel is expected to be
		// in now.
		return disChannelService.updateChannelState(id, dataState, oldDataState);
	}

	/**
	 * 查询渠道定义分页列表
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryChannelPage.json", name = "查询渠道定义分页列表")
	@ResponseBody
	public SupQueryResult<DisChannelReDomain> queryChannelPage(
			HttpServletRequest request) {
		// Parameters are collected from the request by the base class's assemMapParam.
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			// The order and fuzzy flags are passed through to the service query.
			param.put("order", true);
			param.put("fuzzy", true);
		}
		// channelSort "1" is used for this list. The sale lists use "0", the direct-sale lists
		// "2", the dealer lists "3" and querySaleChannelStr "8".
		param.put("channelSort","1");
		return disChannelService.queryChannelPage(param);
	}
	
	/**
	 * 查询销售渠道分页列表
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryChannelPageSale.json", name = "查询销售渠道分页列表")
	@ResponseBody
	public SupQueryResult<DisChannelReDomain> queryChannelPageSale(
			HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		// The sale list is filtered by channelSort "0".
		param.put("channelSort","0");
		return disChannelService.queryChannelPage(param);
	}

	/**
	 * 查询类型是门店的渠道分页列表
	 *
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryChannelPageStore.json", name = "查询类型是门店的渠道分页列表")
	@ResponseBody
	public SupQueryResult<DisChannelReDomain> queryChannelPageStore(
			HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		// The store list filters on channelType "1" instead of channelSort.
		param.put("channelType","1");
		return disChannelService.queryChannelPage(param);
	}
	
	/**
	 * 查询渠道定义分页列表-技术中台
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryChannelBySer.json", name = "查询渠道定义分页列表-技术中台")
	@ResponseBody
	public SupQueryResult<DisChannelReDomain> queryChannelBySer(
			HttpServletRequest request) {
		// Reads the raw parameter map through HtmlUtil.tranMap instead of assemMapParam. No
		// channelSort is added, so every sort is returned.
		Map<String, Object> param = HtmlUtil.tranMap(request.getParameterMap());
		if (null == param) {
			param = new HashMap<>();
		}		
		param.put("order", true);
		param.put("fuzzy", true);
		return disChannelService.queryChannelPage(param);
	}
	
	/**
	 * 销售渠道定义分页列表 - 渠道发布设置页面
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryChannelFromConfigPageSale.json", name = "销售渠道定义分页列表 - 渠道发布设置页面")
	@ResponseBody
	public SupQueryResult<DisChannelReDomain> queryChannelFromConfigPageSale(
			HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		// Same filters as queryChannelPageSale, used by the publish-settings page.
		param.put("channelSort","0");
		return disChannelService.queryChannelPage(param);
	}

	/**
	 * 门店渠道定义分页列表 - 渠道发布设置页面
	 *
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryChannelFromConfigPageStore.json", name = "门店渠道定义分页列表 - 渠道发布设置页面")
	@ResponseBody
	public SupQueryResult<DisChannelReDomain> queryChannelFromConfigPageStore(
			HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		// Same filters as queryChannelPageStore.
		param.put("channelType","1");
		return disChannelService.queryChannelPage(param);
	}
	
	/**
	 * 渠道定义分页列表 - 渠道发布设置页面
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryChannelFromConfigPage.json", name = "渠道定义分页列表 - 渠道发布设置页面")
	@ResponseBody
	public SupQueryResult<DisChannelReDomain> queryChannelFromConfigPage(
			HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		// Same filters as queryChannelPage.
		param.put("channelSort","1");
		return disChannelService.queryChannelPage(param);
	}
	
	/**
	 * 渠道定义分页列表 - 渠道发布设置页面 - 技术中台
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryChaFromConfigBySer.json", name = "渠道定义分页列表 - 渠道发布设置页面 - 技术中台")
	@ResponseBody
	public SupQueryResult<DisChannelReDomain> queryChaFromConfigBySer(
			HttpServletRequest request) {
		// Raw parameter map as in queryChannelBySer, but limited to channelSort "1".
		Map<String, Object> param = HtmlUtil.tranMap(request.getParameterMap());
		if (null == param) {
			param = new HashMap<>();
		}
		param.put("order", true);
		param.put("fuzzy", true);
		param.put("channelSort","1");
		return disChannelService.queryChannelPage(param);
	}
	
	/**
	 * 查询渠道定义分页列表-直销
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryChannelPageFromZx.json", name = "查询渠道定义分页列表-直销")
	@ResponseBody
	public SupQueryResult<DisChannelReDomain> queryChannelPageFromZx(
			HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		// Direct-sale lists use channelSort "2".
		param.put("channelSort","2");
		return disChannelService.queryChannelPage(param);
	}
	
	/**
	 * 查询渠道定义分页列表-直销-技术中台
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryChaFromZxBySer.json", name = "查询渠道定义分页列表-直销-技术中台")
	@ResponseBody
	public SupQueryResult<DisChannelReDomain> queryChaFromZxBySer(
			HttpServletRequest request) {
		// Raw parameter map limited to channelSort "2".
		Map<String, Object> param = HtmlUtil.tranMap(request.getParameterMap());
		if (null == param) {
			param = new HashMap<>();
		}
		param.put("order", true);
		param.put("fuzzy", true);
		param.put("channelSort","2");
		return disChannelService.queryChannelPage(param);
	}
	
	/**
	 * 渠道定义分页列表 - 渠道发布设置页面-直销
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryChannelFromConfigPageZx.json", name = "渠道定义分页列表 - 渠道发布设置页面-直销")
	@ResponseBody
	public SupQueryResult<DisChannelReDomain> queryChannelFromConfigPageFromZx(
			HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		// Same filters as queryChannelPageFromZx.
		param.put("channelSort","2");
		return disChannelService.queryChannelPage(param);
	}

	/**
	 * 增加渠道定义
	 * 
	 * @param request
	 * @param disChannelDomain 渠道定义扩展Domain
	 * @return HtmlJsonReBean 返回值bean
	 */
	@RequestMapping(value = "saveChannel.json", name = "增加渠道定义")
	@ResponseBody
	public HtmlJsonReBean saveChannel(HttpServletRequest request,
			DisChannelDomain disChannelDomain) {
		if (null == disChannelDomain) {
			this.logger.error(CODE + ".saveChannel", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// Unlike the update path, saving does no channel-name uniqueness check in this controller.
		disChannelDomain.setTenantCode(getTenantCode(request));
		return disChannelService.saveChannel(disChannelDomain);
	}

	/**
	 * 更新渠道定义状态
	 * 
	 * @param channelId 主键ID
	 * @param dataState 数据状态（-1的未启用、0已启用）
	 * @return HtmlJsonReBean 返回值bean
	 */
	@RequestMapping(value = "updateChannelState.json", name = "更新渠道定义状态")
	@ResponseBody
	public HtmlJsonReBean updateChannelState(String channelId,
			Integer dataState, Integer oldDataState) {
		// The caller supplies both states. Either one may be null, and that null is passed to the
		// service as is.
		if (StringUtils.isBlank(channelId)) {
			this.logger.error(CODE + ".updateChannelState", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return disChannelService.updateChannelState(Integer.valueOf(channelId),
				dataState, oldDataState);
	}

	/**
	 * 删除渠道定义
	 * 
	 * @param channelId 主键ID
	 * @return HtmlJsonReBean 返回值bean
	 */
	@RequestMapping(value = "deleteChannel.json", name = "删除渠道定义")
	@ResponseBody
	public HtmlJsonReBean deleteChannel(Integer channelId) {
		// The id is bound directly as an Integer, so a non-numeric value fails during binding, not
		// here.
		if (StringUtils.isBlank(channelId)) {
			this.logger.error(CODE + ".deleteChannel", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return disChannelService.deleteChannel(channelId);
	}

	/**
	 * 获取渠道定义信息
	 * 
	 * @param channelId 主键ID
	 * @return DisChannelReDomain 渠道定义扩展Domain
	 */
	@RequestMapping(value = "getChannel.json", name = "获取渠道定义信息")
	@ResponseBody
	public DisChannelReDomain getChannel(Integer channelId) {
		// Returns null, not an error bean, when the id is missing.
		if (StringUtils.isBlank(channelId)) {
			this.logger.error(CODE + ".getChannel", "param is null");
			return null;
		}
		return disChannelService.getChannel(channelId);
	}

	/**
	 * 根据渠道取频道
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "getMscByDisChaCode.json", name = "根据渠道取频道")
	@ResponseBody
	public List<MscMschannelReDomain> getMscChannelByDisCha(HttpServletRequest request) {
		//根据UID 去取渠道Code
		String channelCode = getNowChannel(request);
		// The tenant comes from the request, and the channel code from getNowChannel just above.
		String tenantCode = getTenantCode(request);

		// Without a current channel the client gets null.
		if (StringUtils.isBlank(channelCode)) {
			return null;
		}

		// A null scope map means no cached goods or scope list for this channel, and the handler
		// returns null.
		Map<String, Object> scopeMap = getDgoodsScopeList(channelCode, tenantCode);
		if(null == scopeMap){
			return null;
		}
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("order", true);
		param.put("fuzzy", true);
		param.put("tenantCode",tenantCode);
		// No page or row values are put into the map. The service decides how many rows this query
		// returns.
		SupQueryResult<MscMschannelReDomain> supQueryResult = mscMschannelService.queryMschannelPage(param);
		if(null == supQueryResult || ListUtil.isEmpty(supQueryResult.getList())){
			return null;
		}
		List<MscMschannelReDomain> reDomains = new ArrayList<>();
		for (MscMschannelReDomain mscMschannelReDomain : supQueryResult.getList()){
			// A channel is kept only when its code appears as a key in the scope map. Each key
			// maps to itself, so equals succeeds exactly when the key is present.
			if(mscMschannelReDomain.getMschannelCode().equals(scopeMap.get(mscMschannelReDomain.getMschannelCode()))){
				reDomains.add(mscMschannelReDomain);
			}
		}
		// An empty match list is turned into null.
		return ListUtil.isEmpty(reDomains) ? null : reDomains;
	}


	/**
	 * Returns a map of cached scope values keyed to themselves, used as a lookup set. It returns
	 * null when the dgoods record or its scope list is missing from the cache.
	 */
	private Map<String, Object> getDgoodsScopeList(String channelCode,String tenantCode) {
		// The dgoods record is keyed "channelCode-tenantCode" in cacheDgoods.
		DisDgoodsReDomain disDgoods = SupDisUtil.getMapJson(cacheDgoods,
				channelCode + "-" + tenantCode, DisDgoodsReDomain.class);
		if(null == disDgoods ){
			return  null;
		}
		// Here the scope list is read as a list from cacheScopelist under the field
		// "dgoodsCode-tenantCode". sendSaveDgoodsUpdate instead reads a whole map whose name has
		// the code and tenant appended.
		List<DisDgoodsScopelistReDomain> disDgoodsScopeLists = SupDisUtil.getMapListJson(
				cacheScopelist,
				disDgoods.getDgoodsCode() + "-" + tenantCode, DisDgoodsScopelistReDomain.class);
		if (ListUtil.isEmpty(disDgoodsScopeLists)) {
			return null;
		}
		Map<String, Object> reMap = new HashMap<>();
		for (DisDgoodsScopelistReDomain dgsl : disDgoodsScopeLists){
			// Duplicate values collapse into one key.
			reMap.put(dgsl.getDgoodsScopelistValue(), dgsl.getDgoodsScopelistValue());
		}
        return reMap;

	}

	/**
	 * 查询渠道定义分页列表 - 绑定店铺
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryChannelThirdParty.json", name = "渠道定义分页列表 - 绑定店铺")
	@ResponseBody
	public SupQueryResult<DisChannelReDomain> queryChannelThirdParty(
			HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		// Bound-shop channels filter on channelType "2" with no channelSort.
		param.put("channelType","2");
		return disChannelService.queryChannelPage(param);
	}
	
	/**
	 * 查询销售类的渠道(销售和直销)
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "querySaleChannel.json", name = "查询销售类的渠道(销售和直销)")
	@ResponseBody
	public List<DisChannelReDomain> querySaleChannel(
			HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		// Unlike most list handlers, a null parameter map returns null here.
		if (null == param) {
			return null;
		}
		// Runs two queries on the same map, sort "0" and then sort "2", and concatenates the
		// lists. Any paging values apply to each query separately.
		param.put("channelSort","0");
		List<DisChannelReDomain> relist = new ArrayList<DisChannelReDomain>();
		SupQueryResult<DisChannelReDomain> saleList = disChannelService.queryChannelPage(param);
		if (null != saleList && ListUtil.isNotEmpty(saleList.getList())) {
			relist.addAll(saleList.getList());
		}
		// Overwrites the first sort value, so the map must not be reused after this point
		// expecting "0".
		param.put("channelSort","2");
		SupQueryResult<DisChannelReDomain> qList = disChannelService.queryChannelPage(param);
		if (null != qList && ListUtil.isNotEmpty(qList.getList())) {
			relist.addAll(qList.getList());
		}
		return relist;
	}
	
	/**
	 * 查询第三方渠道
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryThirdPpartyChannel.json", name = "查询第三方渠道")
	@ResponseBody
	public SupQueryResult<DisChannelReDomain> queryThirdPpartyChannel(
			HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		// Third-party channels need both channelType "2" and channelSort "0". No order or fuzzy
		// flag is set.
		param.put("channelType","2");
		param.put("channelSort","0");
		return disChannelService.queryChannelPage(param);
	}
	
	/**
	 * 获取授权跳转页面路由
	 * 
	 * @param channelCode 渠道编码
	 * @return 路由
	 */
	@RequestMapping(value = "getUrl.json", name = "获取授权跳转页面路由")
	@ResponseBody
	public HtmlJsonReBean getUrl(HttpServletRequest request,String channelCode,String memberCode) {
		// There is no blank check. Both codes go straight to the service with the request's
		// tenant, and the returned URL is wrapped in a success bean.
		String url = disChannelService.getUrl(channelCode,memberCode, getTenantCode(request));
		return new HtmlJsonReBean(url);
	}
	
	/**
	 * 查询渠道定义分页列表
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryChannelPageBySS.json", name = "查询上蔬渠道商品分页列表")
	@ResponseBody
	public SupQueryResult<DisChannelReDomain> queryChannelPageBySS(
		HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		// No fixed filter is added beyond order and fuzzy.
		return disChannelService.queryChannelPage(param);
	}
	
	/**
	 * 查询渠道定义-B2B渠道
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryChannelPageBySSStr.json", name = "查询上蔬渠道商品分页列表")
	@ResponseBody
	public SupQueryResult<DisChannelReDomain> queryChannelPageBySSStr(
		HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
		}
		// Filters on goodsClass "B2B", sets order only, and does not enable fuzzy matching.
		param.put("goodsClass", "B2B");
		return disChannelService.queryChannelPage(param);
	}
	
	/**
	 * 查询用户下的销售渠道分页列表
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "querySaleChannelPage.json", name = "查询用户下的销售渠道分页列表")
	@ResponseBody
	public SupQueryResult<DisChannelReDomain> querySaleChannelPage(
		HttpServletRequest request) {
		// The parameters come from the base class's member-code helper, and fuzzy matching is
		// turned off.
		Map<String, Object> param = getMemberCodeQueryMapParams(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", false);
		}
		// Logs the full parameter map at error level. Calling toString on a null map throws here.
		this.logger.error(CODE + ".querySaleChannelPage.param", param.toString());
		return disChannelService.queryChannelPage(param);
	}
	
	/**
	 * 当前登录者下级销售渠道分页列表
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryChannelPageByMemberMoce.json", name = "当前登录者下级销售渠道分页列表")
	@ResponseBody
	public SupQueryResult<DisChannelReDomain> queryChannelPageByMemberMoce(
		HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		UserSession userSession = this.getUserSession(request);
		// Restricts the list to channels whose memberMcode is the logged-in user's userPcode,
		// limited to sort "0".
		param.put("memberMcode", userSession.getUserPcode());
		param.put("channelSort","0");
		return disChannelService.queryChannelPage(param);
	}
	
	/**
	 * 执行渠道规则
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "saveChannelEx.json", name = "执行渠道规则")
	@ResponseBody
	public HtmlJsonReBean saveChannelEx(
		HttpServletRequest request,String channelCode) {
		if(StringUtils.isBlank(channelCode)){
			this.logger.error(CODE + ".saveChannelEx","param is null");
			// Returns null instead of an error bean on a blank code.
			return null;
		}
		// Argument order is (channelCode, tenantCode), the reverse of
		// disChannelService.sendSaveDgoodsUpdate at 308.
		return disChannelsendBaseService.sendSaveDgoodsUpdate(channelCode, getTenantCode(request));
	}
	
	/**
	 * 加载渠道缓存
	 * @return
	 */
	@RequestMapping(value = "queryCompanyLoadCache.json", name = "执行渠道规则")
	@ResponseBody
	public HtmlJsonReBean queryCompanyLoadCache(
		) {
		// Takes no parameters. The whole cache load is left to the service.
		return disChannelService.queryChannelLoadCache();
	}
	
	
	/************************经销商****************************/
	/**
	 * 增加经销商渠道
	 * 
	 * @param request
	 * @param disChannelDomainJson 渠道定义扩展Domain的JSON
	 * @return HtmlJsonReBean 返回值bean
	 */
	@RequestMapping(value = "saveDealerChannel.json", name = "增加经销商渠道")
	@ResponseBody
	public HtmlJsonReBean saveDealerChannel(HttpServletRequest request,
			String disChannelDomainJson) {
		// Only null is rejected. An empty or malformed JSON string goes to the parser.
		if (null == disChannelDomainJson) {
			this.logger.error(CODE + ".saveDealerChannel", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// The channel arrives as a JSON string and is not form-bound, so this handler fills the
		// server-side fields below itself.
		DisChannelDomain disChannelDomain = JsonUtil.buildNormalBinder().getJsonToObject(disChannelDomainJson, DisChannelDomain.class);
		UserSession userSession = getUserSession(request);
		String tenantCode = getTenantCode(request);
		disChannelDomain.setTenantCode(tenantCode);
		// Dealer channels are always saved with type and sort "3", whatever the JSON says.
		disChannelDomain.setChannelType("3");// 经销商
		disChannelDomain.setChannelSort("3");
		disChannelDomain.setProappCode(getProappCode(request));
		// Member code and name come from the session user, replacing any posted values.
		disChannelDomain.setMemberCode(userSession.getUserPcode());
		disChannelDomain.setMemberName(userSession.getUserName());
		//获取统一id,直接查用户详细信息
		UmUserinfoReDomainBean umUserinfo = userService.getUserinfoByCode(userSession.getUserPcode(), tenantCode);
		// memberMcode is the user's own code, and memberMname is the company name from the
		// user-info lookup above.
		disChannelDomain.setMemberMcode(userSession.getUserPcode());
		disChannelDomain.setMemberMname(umUserinfo.getUserinfoCompname());
		return disChannelService.saveChannel(disChannelDomain);
	}
	
	/**
	 * 更新经销商渠道定义
	 * 
	 * @param request
	 * @param disChannelDomainJson 渠道定义扩展Domain的JSON
	 * @return HtmlJsonReBean 返回值bean
	 */
	@RequestMapping(value = "updateDealerChannel.json", name = "更新经销商渠道")
	@ResponseBody
	public HtmlJsonReBean updateDealerChannel(HttpServletRequest request,
			String disChannelDomainJson) {
		// Same field forcing as saveDealerChannel. The update goes straight to the service and
		// skips the name-uniqueness check in updateChannelMain.
		if (null == disChannelDomainJson) {
			this.logger.error(CODE + ".saveDealerChannel", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		DisChannelDomain disChannelDomain = JsonUtil.buildNormalBinder().getJsonToObject(disChannelDomainJson, DisChannelDomain.class);
		UserSession userSession = getUserSession(request);
		String tenantCode = getTenantCode(request);
		disChannelDomain.setTenantCode(tenantCode);
		disChannelDomain.setChannelType("3");// 经销商
		disChannelDomain.setChannelSort("3");
		disChannelDomain.setProappCode(getProappCode(request));
		disChannelDomain.setMemberCode(userSession.getUserPcode());
		disChannelDomain.setMemberName(userSession.getUserName());
		//获取统一id,直接查用户详细信息
		UmUserinfoReDomainBean umUserinfo = userService.getUserinfoByCode(userSession.getUserPcode(), tenantCode);
		disChannelDomain.setMemberMcode(userSession.getUserPcode());
		disChannelDomain.setMemberMname(umUserinfo.getUserinfoCompname());
		// The channel id for the update must come from the posted JSON, because no field here sets
		// it.
		return disChannelService.updateChannel(disChannelDomain);
	}
	
	/**
	 * 经销商渠道定义分页列表
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryDealerChannelPage.json", name = "经销商渠道分页列表")
	@ResponseBody
	public SupQueryResult<DisChannelReDomain> queryDealerChannelPage(
			HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		// Dealer lists filter on both channelType and channelSort "3".
		param.put("channelType","3");
		param.put("channelSort", "3");
		return disChannelService.queryChannelPage(param);
	}
	
	/**
     * 删除经销商渠道
     *
     * @param channelCode 渠道编码
     * @return HtmlJsonReBean 返回值bean
     */
	@RequestMapping(value = "deleteDealerChannelByCode.json", name = "删除经销商渠道")
    @ResponseBody
    public HtmlJsonReBean deleteDealerChannelByCode(HttpServletRequest request,String channelCode) {
    	if (StringUtils.isBlank(channelCode)) {
    		this.logger.error(CODE+".deleteDealerChannelByCode", "param is null");
    		return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
    	}
    	// Deletes by tenant and channel code, not by id.
    	return disChannelService.deleteChannelByCode(getTenantCode(request),channelCode);
    }
    
    /**
	 * 查询渠道分页列表（添加经销商）
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "querySaveDealerChannelPage.json", name = "查询渠道分页列表（添加经销商）")
	@ResponseBody
	public SupQueryResult<DisChannelReDomain> querySaveDealerChannelPage(
			HttpServletRequest request) {
		// Uses the same filters as queryDealerChannelPage.
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		param.put("channelType","3");
		param.put("channelSort", "3");
		return disChannelService.queryChannelPage(param);
	}

	@RequestMapping(value = "querySaleChannelStr.json", name = "查询国家渠道")
	@ResponseBody
	public SupQueryResult<DisChannelReDomain> querySaleChannelStr(
			HttpServletRequest request) {
		// A null parameter map returns null, otherwise the list is filtered to channelSort "8".
		Map<String, Object> param = assemMapParam(request);
		if (null == param) {
			return null;
		}
		param.put("channelSort","8");
		return disChannelService.queryChannelPage(param);
	}

	@RequestMapping(value = "saveOrUpdateDgoodsScopelistBatch.json", name = "渠道商品配置明细批量新增")
	@ResponseBody
	public HtmlJsonReBean saveOrUpdateDgoodsScopelistBatch(HttpServletRequest request,
														   String paramJson) {
		// paramJson is expected to be a JSON array of goods ids.
		if (StringUtils.isBlank(paramJson)) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"请求参数错误");
		}
		//查询对应渠道
		UserSession userSession = getUserSession(request);
		// When no channel is found for the member, channelCode stays "" and the dgoods query still
		// runs with that value.
		String channelCode = "";
		DisChannel channelByMemRe = getChannelByMemRe(userSession.getUserPcode(), request);
		if (null != channelByMemRe) {
			channelCode = channelByMemRe.getChannelCode();
		}

		Map<String, Object> map = new HashMap<>();
		map.put("channelCode", channelCode);
		map.put("memberCode", userSession.getUserPcode());
		map.put("tenantCode", getTenantCode(request));
		// Logs the session and the query at error level.
		logger.error("queryDgoodsPage.req",JSON.toJSONString(userSession) + "====" + JSON.toJSONString(map));
		SupQueryResult<DisDgoodsReDomain> supQueryResult = disDgoodsService.queryDgoodsPage(map);
		// Without a dgoods record the new rows have no dgoodsCode or channel to attach to.
		if (supQueryResult.getTotal() <=0 ){
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"未查询到渠道信息");
		}
		// Only the first dgoods row is used as the source of channel and member fields.
		DisDgoodsReDomain disDgoodsReDomain = supQueryResult.getList().get(0);
		JSONArray goodsIds = JSON.parseArray(paramJson);
		Map<String, Object> goodsMap = new HashMap<>();
		goodsMap.put("page", 1);
		// Rows are at least 100 or the id count, whichever is larger, so one page covers every id.
		// 3 ids give 100 rows and 250 ids give 250.
		goodsMap.put("rows", Math.max(100, goodsIds.size()));
		// The ids are joined with commas, so [12,15] becomes "12,15".
		goodsMap.put("goodsId", org.apache.commons.lang.StringUtils.join(goodsIds,","));
		SupQueryResult<RsResourceGoodsReDomain> resourceGoodsResult =rsResourceGoodsService.queryResourceGoodsPage(goodsMap);
		if (resourceGoodsResult.getTotal() <=0 ){
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"未查询到商品信息");
		}
		logger.error("================>"+resourceGoodsResult.getTotal() + "=" + JsonUtil.buildNormalBinder().toJson(resourceGoodsResult));
		List<DisDgoodsScopelistDomain> list = new ArrayList<>();
		// Builds one scope-list row per goods record, matching on goodsNo with the term "=".
		for (RsResourceGoodsReDomain goodsReDomain : resourceGoodsResult.getList()) {
			DisDgoodsScopelistDomain dGoods = new DisDgoodsScopelistDomain();
			dGoods.setDgoodsScopelistDes(goodsReDomain.getGoodsShowno());
			dGoods.setDgoodsScopelistTerm("=");
			dGoods.setDgoodsScopelistType("goodsNo");
			dGoods.setDgoodsScopelistValue(goodsReDomain.getGoodsNo());
			dGoods.setDgoodsScopelistValuen(goodsReDomain.getGoodsName());
			dGoods.setDgoodsScopelistPicurl(goodsReDomain.getDataPic());
			// The step price and production cost come from the goods price set.
			dGoods.setDpriceConfPrice(goodsReDomain.getPricesetNprice());//阶梯价格
			dGoods.setDpriceConfMprice(goodsReDomain.getPricesetMakeprice());//生产成本
			dGoods.setDgoodsScopelistMax(goodsReDomain.getGoodsNum());
			dGoods.setDgoodsScopelistValuename(goodsReDomain.getClasstreeFullName());
			dGoods.setDgoodsScopelistValueno(goodsReDomain.getBrandName());
			// Channel and member-manager fields come from the dgoods row chosen at 1194.
			dGoods.setDgoodsCode(disDgoodsReDomain.getDgoodsCode());
			dGoods.setChannelCode(disDgoodsReDomain.getChannelCode());
			dGoods.setChannelName(disDgoodsReDomain.getChannelName());
			// Type and sort are fixed at "0" for every row, regardless of the dgoods channel.
			dGoods.setChannelType("0");//渠道类型
			dGoods.setChannelSort("0");
			dGoods.setMemberCode(disDgoodsReDomain.getMemberCode());
			dGoods.setMemberName(disDgoodsReDomain.getMemberName());
			dGoods.setTenantCode(getTenantCode(request));
			dGoods.setMemberMcode(disDgoodsReDomain.getMemberMcode());
			dGoods.setMemberMname(disDgoodsReDomain.getMemberMname());
			// Supplier and classification fields come from the goods record itself.
			dGoods.setMemberCcode(goodsReDomain.getMemberCcode());
			dGoods.setMemberCname(goodsReDomain.getMemberCname());
			dGoods.setGoodsClass(goodsReDomain.getGoodsClass());
			dGoods.setGoodsType(goodsReDomain.getGoodsType());
			dGoods.setClasstreeCode(goodsReDomain.getClasstreeCode());
			dGoods.setClasstreeName(goodsReDomain.getClasstreeName());
			// pricesetNprice is copied into two fields, allprice takes the goods' asprice, and the
			// channel price starts at zero.
			dGoods.setPricesetNprice(goodsReDomain.getPricesetNprice());
			dGoods.setPricesetAllprice(goodsReDomain.getPricesetAsprice());
			dGoods.setPricesetNprice1(goodsReDomain.getPricesetNprice());
			dGoods.setPricesetChannenprice(BigDecimal.ZERO);
			dGoods.setGoodsNo(goodsReDomain.getGoodsNo());
			list.add(dGoods);
		}
		logger.error("==========1======>"+ list.size() + "=" +  JsonUtil.buildNormalBinder().toJson(list));
		// The whole list is sent in one call. The true flag is interpreted by the send service.
		return disChannelsendBaseService.sendSaveOrUpdateDgoodsScopelistBatch(list,true);
	}

	/**
	 * Standalone entry point with no link to the request handlers. It prints the id and JSON form
	 * of a newly constructed scope-list domain.
	 */
	public static void main(String[] args) {
		DisDgoodsScopelistDomain dGoods = new DisDgoodsScopelistDomain();
		System.out.println(dGoods.getDgoodsScopelistId());
		System.out.println(JsonUtil.buildNormalBinder().toJson(dGoods));
	}
}
