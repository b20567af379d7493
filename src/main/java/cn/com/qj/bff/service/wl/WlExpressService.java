/*
 * Spring repository bean that sends a courier page query to wl.express.queryExpressPage through
 * the inherited htmlIBaseService.
 */
package cn.com.qj.bff.service.wl;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.wl.WlExpressReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class WlExpressService extends SupperFacade {

	/**
	 * @interfaceName: wl.express.queryExpressPage
	 * @interfaceDesc: 物流公司分页查询
	 */
	public SupQueryResult<WlExpressReDomain> queryExpressPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("wl.express.queryExpressPage");
		// The filter map is serialized as the single parameter map, and the reply is read as a
		// SupQueryResult of WlExpressReDomain.
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, WlExpressReDomain.class);
	}
}
