/*
 * Spring repository bean that fetches payment channels from pte.ptfchannel.queryPtfchannelReList
 * as a plain list rather than a paged result.
 */
package cn.com.qj.bff.service.pte;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.pte.PtePtfchannelReDomain;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class PtePtfchannelService extends SupperFacade {
	/**
	 * @interfaceName: pte.ptfchannel.queryPtfchannelReList
	 * @interfaceDesc: 支付渠道列表查询
	 */
	public List<PtePtfchannelReDomain> queryPtfchannelReList(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("pte.ptfchannel.queryPtfchannelReList");
		// The filter map is serialized as the one parameter map; sendReList maps the reply to a
		// List of PtePtfchannelReDomain.
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReList(pmap, PtePtfchannelReDomain.class);
	}
}
