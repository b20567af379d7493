/*
 * Counts the session company's cardp records. CountThread supplies memberCode and tenantCode, and
 * this class only routes the map to CdCardpService.queryCardpPage, whose total becomes the count.
 */
package cn.com.qj.bff.domain.da;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.service.cd.CdCardpService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

/** 公司的卡券数 */
public class cardpNumThread extends CountThread {

	private CdCardpService cdCardpService;

	public cardpNumThread(UserSession userSession, String tenantCode, CdCardpService cdCardpService) {
		super(userSession, tenantCode, "memberCode");
		this.cdCardpService = cdCardpService;
	}

	@Override
	protected SupQueryResult<?> query(Map<String, Object> map) {
		return cdCardpService.queryCardpPage(map);
	}
}
