package cn.com.qj.bff.domain.da;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.service.ta.TaTransferaService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/** 公司的转账笔数 */
public class transferaNumThread implements Callable<Long> {

	private UserSession userSession;
	private String tenantCode;
	private TaTransferaService taTransferaService;

	public transferaNumThread(UserSession userSession, String tenantCode, TaTransferaService taTransferaService) {
		this.userSession = userSession;
		this.tenantCode = tenantCode;
		this.taTransferaService = taTransferaService;
	}

	@Override
	public Long call() {
		if (null == userSession) {
			return 0L;
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("memberCode", userSession.getUserPcode());
		map.put("tenantCode", tenantCode);
		SupQueryResult<?> result = taTransferaService.queryTransferaPage(map);
		return null == result ? 0L : result.getTotal();
	}
}
