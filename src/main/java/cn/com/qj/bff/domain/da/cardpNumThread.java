package cn.com.qj.bff.domain.da;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.service.cd.CdCardpService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/** 公司的卡券数 */
public class cardpNumThread implements Callable<Long> {

	private UserSession userSession;
	private String tenantCode;
	private CdCardpService cdCardpService;

	public cardpNumThread(UserSession userSession, String tenantCode, CdCardpService cdCardpService) {
		this.userSession = userSession;
		this.tenantCode = tenantCode;
		this.cdCardpService = cdCardpService;
	}

	@Override
	public Long call() {
		if (null == userSession) {
			return 0L;
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("memberCode", userSession.getUserPcode());
		map.put("tenantCode", tenantCode);
		SupQueryResult<?> result = cdCardpService.queryCardpPage(map);
		return null == result ? 0L : result.getTotal();
	}
}
