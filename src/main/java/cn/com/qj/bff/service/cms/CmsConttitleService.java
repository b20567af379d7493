/*
 * Two paged lookups share one shape: each builds a PostParamMap with its own interface name, puts
 * the filter map under "map", and has htmlIBaseService.sendReSupObject convert the reply to its
 * row class. The two calls are independent, and neither needs the other to run first.
 */
package cn.com.qj.bff.service.cms;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.cms.CmsContlistReDomain;
import cn.com.qj.bff.domain.cms.CmsConttitleReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class CmsConttitleService extends SupperFacade {
	/**
	 * @interfaceName: cms.conttitle.queryConttitlePage
	 * @interfaceDesc: 栏目内容标题分页查询
	 */
	public SupQueryResult<CmsConttitleReDomain> queryConttitlePage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cms.conttitle.queryConttitlePage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, CmsConttitleReDomain.class);
	}

	/**
	 * @interfaceName: cms.contlist.queryContlistPage
	 * @interfaceDesc: 内容列表分页查询
	 */
	public SupQueryResult<CmsContlistReDomain> queryContlistPage(Map<String, Object> map) {
		// The interface string and the class passed to sendReSupObject are set separately, so
		// changing one without the other pairs this query with a different row type.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cms.contlist.queryContlistPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, CmsContlistReDomain.class);
	}
}
