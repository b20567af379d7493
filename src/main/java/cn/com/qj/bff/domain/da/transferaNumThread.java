/*
 * Counts the session company's transfers. CountThread fills memberCode and tenantCode, this class
 * sends them to TaTransferaService.queryTransferaPage, and the page total becomes the count; a
 * null session or result gives 0.
 */
package cn.com.qj.bff.domain.da;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.service.ta.TaTransferaService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

/** 公司的转账笔数 */
public class transferaNumThread extends CountThread {

	private TaTransferaService taTransferaService;

	public transferaNumThread(UserSession userSession, String tenantCode, TaTransferaService taTransferaService) {
		super(userSession, tenantCode, "memberCode");
		this.taTransferaService = taTransferaService;
	}

	@Override
	protected SupQueryResult<?> query(Map<String, Object> map) {
		return taTransferaService.queryTransferaPage(map);
	}
}
