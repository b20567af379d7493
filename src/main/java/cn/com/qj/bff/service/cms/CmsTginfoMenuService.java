/*
 * Spring repository bean that sends one page query to the remote interface
 * cms.tginfoMenu.queryTginfoMenuPage through the htmlIBaseService inherited from SupperFacade.
 */
package cn.com.qj.bff.service.cms;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.cms.CmsTginfoMenuReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class CmsTginfoMenuService extends SupperFacade {
	/**
	 * @interfaceName: cms.tginfoMenu.queryTginfoMenuPage
	 * @interfaceDesc: 站点栏目分页查询
	 */
	public SupQueryResult<CmsTginfoMenuReDomain> queryTginfoMenuPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cms.tginfoMenu.queryTginfoMenuPage");
		// The caller's filter map goes as the single serialized parameter map, and the reply is
		// read as a SupQueryResult of CmsTginfoMenuReDomain.
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, CmsTginfoMenuReDomain.class);
	}
}
