package cn.com.qj.bff.domain.da;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.service.da.DaOrderTotalService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/** 公司的订单数 (同 queryOrderTotalPageByCompany: mschannelCode 为公司编码) */
public class orderNumThread implements Callable<Long> {

	private UserSession userSession;
	private String tenantCode;
	private DaOrderTotalService daOrderTotalService;

	public orderNumThread(UserSession userSession, String tenantCode, DaOrderTotalService daOrderTotalService) {
		this.userSession = userSession;
		this.tenantCode = tenantCode;
		this.daOrderTotalService = daOrderTotalService;
	}

	@Override
	public Long call() {
		if (null == userSession) {
			return 0L;
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("mschannelCode", userSession.getUserPcode());
		map.put("tenantCode", tenantCode);
		SupQueryResult<?> result = daOrderTotalService.queryOrderTotalPage(map);
		return null == result ? 0L : result.getTotal();
	}
}
