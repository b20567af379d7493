/*
 * Runs the paged transfer query ta.transfera.queryTransferaPage. The caller's conditions go under
 * one parameter, map, and the reply comes back as a SupQueryResult of TaTransferaReDomain through
 * the inherited htmlIBaseService.
 */
package cn.com.qj.bff.service.ta;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.ta.TaTransferaReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class TaTransferaService extends SupperFacade {

	/**
	 * @interfaceName: ta.transfera.queryTransferaPage
	 * @interfaceDesc: 转账分页查询
	 */
	public SupQueryResult<TaTransferaReDomain> queryTransferaPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("ta.transfera.queryTransferaPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, TaTransferaReDomain.class);
	}
}
