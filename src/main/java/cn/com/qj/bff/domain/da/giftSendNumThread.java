package cn.com.qj.bff.domain.da;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.service.gt.GtGiftSendService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/** 公司的礼品发放数 */
public class giftSendNumThread implements Callable<Long> {

	private UserSession userSession;
	private String tenantCode;
	private GtGiftSendService gtGiftSendService;

	public giftSendNumThread(UserSession userSession, String tenantCode, GtGiftSendService gtGiftSendService) {
		this.userSession = userSession;
		this.tenantCode = tenantCode;
		this.gtGiftSendService = gtGiftSendService;
	}

	@Override
	public Long call() {
		if (null == userSession) {
			return 0L;
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("memberCode", userSession.getUserPcode());
		map.put("tenantCode", tenantCode);
		SupQueryResult<?> result = gtGiftSendService.queryGiftSendPage(map);
		return null == result ? 0L : result.getTotal();
	}
}
