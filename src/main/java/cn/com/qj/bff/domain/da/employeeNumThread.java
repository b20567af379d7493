package cn.com.qj.bff.domain.da;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.service.org.OrgEmployeeService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/** 公司的员工数 */
public class employeeNumThread implements Callable<Long> {

	private UserSession userSession;
	private String tenantCode;
	private OrgEmployeeService orgEmployeeService;

	public employeeNumThread(UserSession userSession, String tenantCode, OrgEmployeeService orgEmployeeService) {
		this.userSession = userSession;
		this.tenantCode = tenantCode;
		this.orgEmployeeService = orgEmployeeService;
	}

	@Override
	public Long call() {
		if (null == userSession) {
			return 0L;
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("memberCode", userSession.getUserPcode());
		map.put("tenantCode", tenantCode);
		SupQueryResult<?> result = orgEmployeeService.queryEmployeePage(map);
		return null == result ? 0L : result.getTotal();
	}
}
