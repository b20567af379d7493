/*
 * Forwards create, read, update, delete and paging for summary data to "da.daordertotal.*"
 * interfaces. Every method is stateless: it fills a new PostParamMap, adding DaOrderTotalDomain
 * objects and filter maps through putParamToJson and ids through putParam, then hands the map to
 * htmlIBaseService. Writes return the raw HtmlJsonReBean, and getOrderTotal and
 * queryOrderTotalPage convert the reply into DaOrderTotalReDomain.
 */
package cn.com.qj.bff.service.da;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.da.DaOrderTotalDomain;
import cn.com.qj.bff.domain.da.DaOrderTotalReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class DaOrderTotalService extends SupperFacade {

	/**
	 * @interfaceName: da.daordertotal.saveOrderTotal
	 * @interfaceDesc: 新增汇总数据
	 */
	public HtmlJsonReBean saveOrderTotal(DaOrderTotalDomain daOrderTotalDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("da.daordertotal.saveOrderTotal");
		pmap.putParamToJson("daOrderTotalDomain", daOrderTotalDomain);
		// Save and update send the same key, "daOrderTotalDomain"; only the interface name tells
		// them apart.
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * @interfaceName: da.daordertotal.getOrderTotal
	 * @interfaceDesc: 获取汇总数据
	 */
	public DaOrderTotalReDomain getOrderTotal(Integer orderTotalId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("da.daordertotal.getOrderTotal");
		pmap.putParam("orderTotalId", orderTotalId);
		// The result type is fixed by the class argument, and whatever senReObject returns for
		// this id is passed on unchanged.
		return htmlIBaseService.senReObject(pmap, DaOrderTotalReDomain.class);
	}

	/**
	 * @interfaceName: da.daordertotal.updateOrderTotal
	 * @interfaceDesc: 更新汇总数据
	 */
	public HtmlJsonReBean updateOrderTotal(DaOrderTotalDomain daOrderTotalDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("da.daordertotal.updateOrderTotal");
		pmap.putParamToJson("daOrderTotalDomain", daOrderTotalDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * @interfaceName: da.daordertotal.deleteOrderTotal
	 * @interfaceDesc: 删除汇总数据
	 */
	public HtmlJsonReBean deleteOrderTotal(Integer orderTotalId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("da.daordertotal.deleteOrderTotal");
		pmap.putParam("orderTotalId", orderTotalId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * @interfaceName: da.daordertotal.queryOrderTotalPage
	 * @interfaceDesc: 汇总数据分页查询
	 */
	public SupQueryResult<DaOrderTotalReDomain> queryOrderTotalPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("da.daordertotal.queryOrderTotalPage");
		pmap.putParamToJson("map", map);
		// Paging and filter keys live inside the map; this method neither reads nor adds any of
		// them.
		return htmlIBaseService.sendReSupObject(pmap, DaOrderTotalReDomain.class);
	}

	/**
	 * @interfaceName: da.daordertotal.updateOrderTotalState
	 * @interfaceDesc: 更新汇总数据状态
	 */
	public HtmlJsonReBean updateOrderTotalState(Integer orderTotalId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("da.daordertotal.updateOrderTotalState");
		pmap.putParam("orderTotalId", orderTotalId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		// Unlike the recharge state update, map is added without a null check, so a null map goes
		// to putParamToJson as is.
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
