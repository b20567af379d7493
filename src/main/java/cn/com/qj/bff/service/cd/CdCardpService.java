/*
 * Spring repository bean with one paged query: it wraps the caller's filter map under the key
 * "map" in a PostParamMap named for the interface, and the inherited htmlIBaseService turns the
 * reply into a SupQueryResult of CdCardpReDomain rows.
 */
package cn.com.qj.bff.service.cd;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.cd.CdCardpReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class CdCardpService extends SupperFacade {

	/**
	 * @interfaceName: cd.cardp.queryCardpPage
	 * @interfaceDesc: 卡券分页查询
	 */
	public SupQueryResult<CdCardpReDomain> queryCardpPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cd.cardp.queryCardpPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, CdCardpReDomain.class);
	}
}
