/*
 * Adds up contractMoney over all of the session company's orders by paging through
 * OcContractService 100 rows at a time, filtered by memberCode and tenantCode.
 */
package cn.com.qj.bff.domain.da;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.domain.oc.OcContractReDomain;
import cn.com.qj.bff.service.oc.OcContractService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/** 公司的订单总金额: 逐页累加订单的 contractMoney */
public class orderMoneyThread implements Callable<BigDecimal> {

	private UserSession userSession;
	private String tenantCode;
	private OcContractService ocContractService;

	public orderMoneyThread(UserSession userSession, String tenantCode, OcContractService ocContractService) {
		this.userSession = userSession;
		this.tenantCode = tenantCode;
		this.ocContractService = ocContractService;
	}

	@Override
	public BigDecimal call() {
		BigDecimal orderMoney = BigDecimal.ZERO;
		if (null == userSession) {
			return orderMoney;
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("memberCode", userSession.getUserPcode());
		map.put("tenantCode", tenantCode);
		// The 100 here must match the 100 in the stop test below.
		map.put("rows", 100);
		for (int page = 1;; page++) {
			map.put("page", page);
			SupQueryResult<OcContractReDomain> result = ocContractService.queryContractPage(map);
			// A null page ends the sum with what has been added so far.
			if (null == result) {
				return orderMoney;
			}
			for (OcContractReDomain ocContractReDomain : result.getList()) {
				if (null != ocContractReDomain.getContractMoney()) {
					orderMoney = orderMoney.add(ocContractReDomain.getContractMoney());
				}
			}
			// Stops on an empty page or once the pages cover the total. For example, with a total
			// of 250, pages 1 and 2 reach 100 and 200, and page 3 reaches 300 and stops. The long
			// product avoids int overflow.
			if (result.getList().isEmpty() || page * 100L >= result.getTotal()) {
				return orderMoney;
			}
		}
	}
}
