/*
 * Channel definitions are handled through "dis.channel.*" interfaces: paged query, get, save,
 * update, state change, delete by id or by tenant and code, goods sync, a URL lookup and a cache
 * load call. Each method builds its own PostParamMap and sends it through the inherited
 * htmlIBaseService. Nothing is cached or shared here, so the calls can come in any order. Reads
 * convert the reply to DisChannelReDomain or String, and writes return HtmlJsonReBean.
 */
package cn.com.qj.bff.service.dis;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.dis.DisChannelDomain;
import cn.com.qj.bff.domain.dis.DisChannelReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class DisChannelService extends SupperFacade {

	/**
	 * @interfaceName: dis.channel.queryChannelPage
	 * @interfaceDesc: 渠道定义查询
	 */
	public SupQueryResult<DisChannelReDomain> queryChannelPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("dis.channel.queryChannelPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, DisChannelReDomain.class);
	}

	/**
	 * @interfaceName: dis.channel.getChannel
	 * @interfaceDesc: 根据id查询渠道定义
	 */
	public DisChannelReDomain getChannel(Integer channelId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("dis.channel.getChannel");
		pmap.putParam("channelId", channelId);
		// senReObject turns the reply into a DisChannelReDomain; a null channelId is passed on
		// without a check.
		return htmlIBaseService.senReObject(pmap, DisChannelReDomain.class);
	}

	/**
	 * @interfaceName: dis.channel.saveChannel
	 * @interfaceDesc: 渠道定义保存
	 */
	public HtmlJsonReBean saveChannel(DisChannelDomain disChannelDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("dis.channel.saveChannel");
		pmap.putParamToJson("disChannelDomain", disChannelDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * @interfaceName: dis.channel.updateChannel
	 * @interfaceDesc: 渠道定义修改
	 */
	public HtmlJsonReBean updateChannel(DisChannelDomain disChannelDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("dis.channel.updateChannel");
		pmap.putParamToJson("disChannelDomain", disChannelDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * @interfaceName: dis.channel.updateChannelState
	 * @interfaceDesc: 渠道定义状态更新
	 */
	public HtmlJsonReBean updateChannelState(Integer channelId, Integer dataState, Integer oldDataState) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("dis.channel.updateChannelState");
		pmap.putParam("channelId", channelId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		// This state update takes no map argument, unlike some others in this code; only the id,
		// the new state and the old state are sent.
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * @interfaceName: dis.channel.deleteChannel
	 * @interfaceDesc: 根据id删除渠道定义
	 */
	public HtmlJsonReBean deleteChannel(Integer channelId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("dis.channel.deleteChannel");
		pmap.putParam("channelId", channelId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * @interfaceName: dis.channel.deleteChannelByCode
	 * @interfaceDesc: 根据编码删除渠道定义
	 */
	public HtmlJsonReBean deleteChannelByCode(String tenantCode, String channelCode) {
		// Identifies the channel by tenantCode and channelCode instead of the numeric id; both are
		// sent as given, null or blank included.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("dis.channel.deleteChannelByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("channelCode", channelCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * @interfaceName: dis.channel.sendSaveDgoodsUpdate
	 * @interfaceDesc: 渠道同步商品
	 */
	public HtmlJsonReBean sendSaveDgoodsUpdate(String tenantCode, String channelCode) {
		// Takes tenantCode first and channelCode second, the reverse of
		// DisChannelsendBaseService.sendSaveDgoodsUpdate, and calls a different interface;
		// swapping the two strings would still compile but would send the wrong values.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("dis.channel.sendSaveDgoodsUpdate");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("channelCode", channelCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * @interfaceName: dis.channel.getUrl
	 * @interfaceDesc: 获取授权跳转页面路由
	 */
	public String getUrl(String channelCode, String memberCode, String tenantCode) {
		// The argument order is channel, member, tenant, and senReObject reads the reply body as a
		// plain String.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("dis.channel.getUrl");
		pmap.putParam("channelCode", channelCode);
		pmap.putParam("memberCode", memberCode);
		pmap.putParam("tenantCode", tenantCode);
		return htmlIBaseService.senReObject(pmap, String.class);
	}

	/**
	 * @interfaceName: dis.channel.queryChannelLoadCache
	 * @interfaceDesc: 加载渠道缓存
	 */
	public HtmlJsonReBean queryChannelLoadCache() {
		// Sends the interface name with no parameters at all; despite the query prefix, it returns
		// the message bean as the write methods do.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("dis.channel.queryChannelLoadCache");
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
