/*
 * Calls two remote product interfaces, a single lookup by conditions and a paged query. Each puts
 * the caller's condition map under the parameter map and sends it through the inherited
 * htmlIBaseService. They differ only in the interface name and in whether one object or a
 * SupQueryResult comes back.
 */
package cn.com.qj.bff.service.tm;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.tm.TmProappReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class TmProappService extends SupperFacade {
	/**
	 * @interfaceName: tm.proapp.getProappByCode
	 * @interfaceDesc: 根据条件获取产品
	 */
	public TmProappReDomain getProappByCode(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.proapp.getProappByCode");
		// This method adds no keys to the map and checks none; the map is sent as the caller built
		// it.
		pmap.putParamToJson("map", map);
		return htmlIBaseService.senReObject(pmap, TmProappReDomain.class);
	}

	/**
	 * @interfaceName: tm.proapp.queryProappPage
	 * @interfaceDesc: 产品分页查询
	 */
	public SupQueryResult<TmProappReDomain> queryProappPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.proapp.queryProappPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, TmProappReDomain.class);
	}
}
