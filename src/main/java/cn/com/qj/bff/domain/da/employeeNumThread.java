/*
 * Counts the session company's employees. CountThread fills memberCode and tenantCode, this class
 * sends them to OrgEmployeeService.queryEmployeePage, and the page total becomes the count; a null
 * session or result gives 0.
 */
package cn.com.qj.bff.domain.da;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.service.org.OrgEmployeeService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

/** 公司的员工数 */
public class employeeNumThread extends CountThread {

	private OrgEmployeeService orgEmployeeService;

	public employeeNumThread(UserSession userSession, String tenantCode, OrgEmployeeService orgEmployeeService) {
		super(userSession, tenantCode, "memberCode");
		this.orgEmployeeService = orgEmployeeService;
	}

	@Override
	protected SupQueryResult<?> query(Map<String, Object> map) {
		return orgEmployeeService.queryEmployeePage(map);
	}
}
