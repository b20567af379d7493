/*
 * Spring repository bean that turns each site operation into one remote call: it builds a
 * PostParamMap named by the interface code, adds the arguments, and hands it to the inherited
 * htmlIBaseService. Save, update, delete, state change and cache load come back as an
 * HtmlJsonReBean with the outcome, the single read as a CmsTginfoReDomain, and the page query as a
 * SupQueryResult of it. The class keeps no state of its own between calls.
 */
package cn.com.qj.bff.service.cms;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.cms.CmsTginfoDomain;
import cn.com.qj.bff.domain.cms.CmsTginfoReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class CmsTginfoService extends SupperFacade {
	/**
	 * @interfaceName: cms.tginfo.saveTginfo
	 * @interfaceDesc: 新增站点
	 */
	public HtmlJsonReBean saveTginfo(CmsTginfoDomain cmsTginfoDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cms.tginfo.saveTginfo");
		// The domain object goes whole through putParamToJson under the key cmsTginfoDomain, while
		// ids and states below use putParam; the test suite reads the new site's code back from
		// the reply's dataObj.
		pmap.putParamToJson("cmsTginfoDomain", cmsTginfoDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * @interfaceName: cms.tginfo.getTginfo
	 * @interfaceDesc: 根据ID获取站点
	 */
	public CmsTginfoReDomain getTginfo(Integer tginfoId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cms.tginfo.getTginfo");
		pmap.putParam("tginfoId", tginfoId);
		// The single-object reply is mapped onto CmsTginfoReDomain rather than wrapped in an
		// outcome bean.
		return htmlIBaseService.senReObject(pmap, CmsTginfoReDomain.class);
	}

	/**
	 * @interfaceName: cms.tginfo.updateTginfo
	 * @interfaceDesc: 更新站点
	 */
	public HtmlJsonReBean updateTginfo(CmsTginfoDomain cmsTginfoDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cms.tginfo.updateTginfo");
		pmap.putParamToJson("cmsTginfoDomain", cmsTginfoDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * @interfaceName: cms.tginfo.deleteTginfo
	 * @interfaceDesc: 根据ID删除站点
	 */
	public HtmlJsonReBean deleteTginfo(Integer tginfoId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cms.tginfo.deleteTginfo");
		pmap.putParam("tginfoId", tginfoId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * @interfaceName: cms.tginfo.updateTginfoState
	 * @interfaceDesc: 更新站点状态
	 */
	public HtmlJsonReBean updateTginfoState(Integer tginfoId, Integer dataState, Integer oldDataState) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cms.tginfo.updateTginfoState");
		pmap.putParam("tginfoId", tginfoId);
		pmap.putParam("dataState", dataState);
		// Both the target dataState and the expected current oldDataState are sent; the controller
		// test moves a site from state 0 to 2 with oldDataState 0.
		pmap.putParam("oldDataState", oldDataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * @interfaceName: cms.tginfo.queryTginfoPage
	 * @interfaceDesc: 站点分页查询
	 */
	public SupQueryResult<CmsTginfoReDomain> queryTginfoPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cms.tginfo.queryTginfoPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, CmsTginfoReDomain.class);
	}

	/**
	 * @interfaceName: cms.tginfo.loadcache
	 * @interfaceDesc: 加载站点缓存
	 */
	public HtmlJsonReBean loadcache() {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cms.tginfo.loadcache");
		// The request carries only the interface code; the controller test then finds a saved site
		// in the CmsTginfo-tginfoCode cache under the field code-tenant.
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
