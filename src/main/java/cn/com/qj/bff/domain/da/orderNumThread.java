/*
 * Counts the session company's order totals with the company code under mschannelCode instead of
 * memberCode, via DaOrderTotalService.queryOrderTotalPage. The rest, including 0 for a null
 * session or result, comes from CountThread.
 */
package cn.com.qj.bff.domain.da;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.service.da.DaOrderTotalService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

/** 公司的订单数 (同 queryOrderTotalPageByCompany: mschannelCode 为公司编码) */
public class orderNumThread extends CountThread {

	private DaOrderTotalService daOrderTotalService;

	public orderNumThread(UserSession userSession, String tenantCode, DaOrderTotalService daOrderTotalService) {
		super(userSession, tenantCode, "mschannelCode");
		this.daOrderTotalService = daOrderTotalService;
	}

	@Override
	protected SupQueryResult<?> query(Map<String, Object> map) {
		return daOrderTotalService.queryOrderTotalPage(map);
	}
}
