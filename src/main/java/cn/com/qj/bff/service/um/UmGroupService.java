/*
 * Spring repository bean that sends a group-member page query to um.group.queryGroupListPage
 * through the inherited htmlIBaseService.
 */
package cn.com.qj.bff.service.um;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.um.UmGroupListReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class UmGroupService extends SupperFacade {

	/**
	 * @interfaceName: um.group.queryGroupListPage
	 * @interfaceDesc: 分组成员查询
	 */
	public SupQueryResult<UmGroupListReDomain> queryGroupListPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("um.group.queryGroupListPage");
		// The filter map is serialized as the single parameter map, and the reply is read as a
		// SupQueryResult of UmGroupListReDomain.
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, UmGroupListReDomain.class);
	}
}
