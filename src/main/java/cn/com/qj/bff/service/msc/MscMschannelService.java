/*
 * Spring repository bean that sends a channel page query to msc.mschannel.queryMschannelPage
 * through the inherited htmlIBaseService.
 */
package cn.com.qj.bff.service.msc;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.msc.MscMschannelReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class MscMschannelService extends SupperFacade {

	/**
	 * @interfaceName: msc.mschannel.queryMschannelPage
	 * @interfaceDesc: 频道查询
	 */
	public SupQueryResult<MscMschannelReDomain> queryMschannelPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("msc.mschannel.queryMschannelPage");
		// The filter map is serialized as the single parameter map, and the reply is read as a
		// SupQueryResult of MscMschannelReDomain.
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, MscMschannelReDomain.class);
	}
}
