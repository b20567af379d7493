/*
 * Counts the session company's gift sends. CountThread fills memberCode and tenantCode, this class
 * sends them to GtGiftSendService.queryGiftSendPage, and the page total becomes the count; a null
 * session or result gives 0.
 */
package cn.com.qj.bff.domain.da;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.service.gt.GtGiftSendService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

/** 公司的礼品发放数 */
public class giftSendNumThread extends CountThread {

	private GtGiftSendService gtGiftSendService;

	public giftSendNumThread(UserSession userSession, String tenantCode, GtGiftSendService gtGiftSendService) {
		super(userSession, tenantCode, "memberCode");
		this.gtGiftSendService = gtGiftSendService;
	}

	@Override
	protected SupQueryResult<?> query(Map<String, Object> map) {
		return gtGiftSendService.queryGiftSendPage(map);
	}
}
