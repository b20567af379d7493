/*
 * Spring repository bean that sends an employee page query to org.employee.queryEmployeePage
 * through the inherited htmlIBaseService.
 */
package cn.com.qj.bff.service.org;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.org.OrgEmployeeReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class OrgEmployeeService extends SupperFacade {

	/**
	 * @interfaceName: org.employee.queryEmployeePage
	 * @interfaceDesc: 员工分页查询
	 */
	public SupQueryResult<OrgEmployeeReDomain> queryEmployeePage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("org.employee.queryEmployeePage");
		// The filter map is serialized as the single parameter map, and the reply is read as a
		// SupQueryResult of OrgEmployeeReDomain.
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, OrgEmployeeReDomain.class);
	}
}
