/*
 * Recharge operations sent to interfaces named "cp.recharge.*". Each method builds a fresh
 * PostParamMap, adds its arguments, and picks a sender by result type: sendMesReBean for writes
 * returning an HtmlJsonReBean, senReObject for a single CpRechargeReDomain, and sendReSupObject
 * for pages. Domain objects and filter maps go in through putParamToJson, while ids and states go
 * through putParam. No state is kept between calls.
 */
package cn.com.qj.bff.service.cp;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.cp.CpRechargeDomain;
import cn.com.qj.bff.domain.cp.CpRechargeReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class CpRechargeService extends SupperFacade {
	/**
	 * @interfaceName: cp.recharge.saveRecharge
	 * @interfaceDesc: 充值新增
	 */
	public HtmlJsonReBean saveRecharge(CpRechargeDomain cpRechargeDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cp.recharge.saveRecharge");
		pmap.putParamToJson("cpRechargeDomain", cpRechargeDomain);
		// Returns the reply bean unchanged; this method reads nothing from it, so checking for
		// success falls to the caller.
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * @interfaceName: cp.recharge.getRecharge
	 * @interfaceDesc: 根据ID获取充值
	 */
	public CpRechargeReDomain getRecharge(Integer rechargeId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cp.recharge.getRecharge");
		pmap.putParam("rechargeId", rechargeId);
		// A null rechargeId is still added as the parameter value, because nothing is checked
		// before the call.
		return htmlIBaseService.senReObject(pmap, CpRechargeReDomain.class);
	}

	/**
	 * @interfaceName: cp.recharge.updateRecharge
	 * @interfaceDesc: 充值修改
	 */
	public HtmlJsonReBean updateRecharge(CpRechargeDomain cpRechargeDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cp.recharge.updateRecharge");
		pmap.putParamToJson("cpRechargeDomain", cpRechargeDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * @interfaceName: cp.recharge.deleteRecharge
	 * @interfaceDesc: 根据ID删除充值
	 */
	public HtmlJsonReBean deleteRecharge(Integer rechargeId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cp.recharge.deleteRecharge");
		pmap.putParam("rechargeId", rechargeId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * @interfaceName: cp.recharge.queryRechargePage
	 * @interfaceDesc: 充值分页查询
	 */
	public SupQueryResult<CpRechargeReDomain> queryRechargePage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cp.recharge.queryRechargePage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, CpRechargeReDomain.class);
	}

	/**
	 * @interfaceName: cp.recharge.updateRechargeState
	 * @interfaceDesc: 充值状态更新
	 */
	public HtmlJsonReBean updateRechargeState(Integer rechargeId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
		// The id, dataState and oldDataState are always added, even when null; only the extra map
		// is optional.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cp.recharge.updateRechargeState");
		pmap.putParam("rechargeId", rechargeId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		// A null map is left out entirely rather than added, so the request then carries only the
		// id and the two states.
		if (null != map) {
			pmap.putParamToJson("map", map);
		}
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * @interfaceName: cp.recharge.saveSendTrade
	 * @interfaceDesc: 在线充值: 保存充值并发起交易, dataObj为交易流水号
	 */
	public HtmlJsonReBean saveSendTrade(CpRechargeDomain cpRechargeDomain) {
		// Sends the same single cpRechargeDomain parameter as saveRecharge; only the interface
		// name differs, so choosing between the two is the caller's decision.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cp.recharge.saveSendTrade");
		pmap.putParamToJson("cpRechargeDomain", cpRechargeDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
