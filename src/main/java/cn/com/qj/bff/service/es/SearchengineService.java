/*
 * Spring repository bean that passes a SearchDomain to the remote interface es.searchengine.find
 * and returns the reply as a ReturnBean.
 */
package cn.com.qj.bff.service.es;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.es.ReturnBean;
import cn.com.qj.bff.domain.es.SearchDomain;

import org.springframework.stereotype.Repository;

@Repository
public class SearchengineService extends SupperFacade {

	/**
	 * @interfaceName: es.searchengine.find
	 * @interfaceDesc: 搜索引擎查询
	 */
	public ReturnBean find(SearchDomain searchDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("es.searchengine.find");
		// The whole search object travels as one JSON parameter, searchDomain; the single-object
		// reply is mapped onto ReturnBean.
		pmap.putParamToJson("searchDomain", searchDomain);
		return htmlIBaseService.senReObject(pmap, ReturnBean.class);
	}
}
