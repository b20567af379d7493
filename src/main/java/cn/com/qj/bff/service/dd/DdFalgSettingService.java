/*
 * Spring repository bean with one method that sends a FalgSetting page query to
 * dd.falgSetting.queryFalgSettingPage through the inherited htmlIBaseService.
 */
package cn.com.qj.bff.service.dd;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.dd.DdFalgSettingReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class DdFalgSettingService extends SupperFacade {
	/**
	 * @interfaceName: dd.falgSetting.queryFalgSettingPage
	 * @interfaceDesc: 标识设置分页查询
	 */
	public SupQueryResult<DdFalgSettingReDomain> queryFalgSettingPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("dd.falgSetting.queryFalgSettingPage");
		// The caller's filter map is serialized as the one parameter named map, and the reply is
		// read as a SupQueryResult of DdFalgSettingReDomain.
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, DdFalgSettingReDomain.class);
	}
}
