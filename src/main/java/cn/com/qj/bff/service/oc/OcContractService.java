/*
 * Order and package reads plus order writes, each a thin call to an "oc.contract.*" interface. A
 * method builds a fresh PostParamMap, adds ids and codes with putParam and maps or lists with
 * putParamToJson. It then takes a typed result from senReObject or sendReSupObject, or, for
 * writes, the HtmlJsonReBean from sendMesReBean. No state is held between calls.
 */
package cn.com.qj.bff.service.oc;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OcContractReDomain;
import cn.com.qj.bff.domain.oc.OcPackageReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class OcContractService extends SupperFacade {

	/**
	 * @interfaceName: oc.contract.queryContractPage
	 * @interfaceDesc: 订单分页查询
	 */
	public SupQueryResult<OcContractReDomain> queryContractPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contract.queryContractPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, OcContractReDomain.class);
	}

	/**
	 * @interfaceName: oc.contract.queryPackagePage
	 * @interfaceDesc: 包裹分页查询
	 */
	public SupQueryResult<OcPackageReDomain> queryPackagePage(Map<String, Object> map) {
		// Sits in the contract interface group but returns package rows, OcPackageReDomain, not
		// contracts.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contract.queryPackagePage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, OcPackageReDomain.class);
	}

	/**
	 * @interfaceName: oc.contract.getContractByCode
	 * @interfaceDesc: 根据订单号查询订单
	 */
	public OcContractReDomain getContractByCode(Map<String, Object> map) {
		// Despite the method name, no code parameter exists; the lookup key must be inside the
		// map, whose keys this method never reads.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contract.getContractByCode");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.senReObject(pmap, OcContractReDomain.class);
	}

	/**
	 * @interfaceName: oc.contract.sendContractNext
	 * @interfaceDesc: 订单下一步
	 */
	public HtmlJsonReBean sendContractNext(String contractBillcode, String tenantCode, Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contract.sendContractNext");
		pmap.putParam("contractBillcode", contractBillcode);
		pmap.putParam("tenantCode", tenantCode);
		// The map is added unconditionally next to the bill code and tenant, so a null map is
		// handed to putParamToJson as is.
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * @interfaceName: oc.contract.updateContractStateExtend
	 * @interfaceDesc: 订单状态更新
	 */
	public HtmlJsonReBean updateContractStateExtend(Integer contractId, Integer dataState, Integer oldDataState) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contract.updateContractStateExtend");
		pmap.putParam("contractId", contractId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * @interfaceName: oc.contract.updateContractBatch
	 * @interfaceDesc: 按订单号批量更新订单字段
	 */
	public HtmlJsonReBean updateContractBatch(List<Map<String, Object>> list) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contract.updateContractBatch");
		// Each list element is one map of fields, and the whole list goes as a single parameter in
		// one request, with no local check on size or content.
		pmap.putParamToJson("list", list);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
