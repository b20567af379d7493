/*
 * Spring repository bean that asks the remote interface oc.contractEngine.sendContractNext to
 * advance one contract, identified by bill code and tenant.
 */
package cn.com.qj.bff.service.oc;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class OcContractEngineService extends SupperFacade {

	/**
	 * @interfaceName: oc.contractEngine.sendContractNext
	 * @interfaceDesc: 订单引擎: 订单下一步
	 */
	public HtmlJsonReBean sendContractNext(String contractBillcode, String tenantCode, Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contractEngine.sendContractNext");
		// Bill code and tenant code go as plain parameters while the extra map is serialized, so
		// the backend gets three named values; the outcome returns as an HtmlJsonReBean.
		pmap.putParam("contractBillcode", contractBillcode);
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
