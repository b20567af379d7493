/*
 * Base for the da count tasks. Its call method puts the session's userPcode under a key each
 * subclass picks, adds tenantCode, runs the subclass's query and returns its total. A null session
 * or null result gives 0.
 */
package cn.com.qj.bff.domain.da;

import cn.com.qj.bff.core.auth.UserSession;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/** 公司的记录数：按会员字段（用户的userPcode）和租户分页查询的总数 */
public abstract class CountThread implements Callable<Long> {

	private UserSession userSession;
	private String tenantCode;
	/**
	 * orderNumThread passes mschannelCode here; the other shown subclasses pass memberCode.
	 */
	private String memberField;

	protected CountThread(UserSession userSession, String tenantCode, String memberField) {
		this.userSession = userSession;
		this.tenantCode = tenantCode;
		this.memberField = memberField;
	}

	protected abstract SupQueryResult<?> query(Map<String, Object> map);

	@Override
	public Long call() {
		if (null == userSession) {
			return 0L;
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(memberField, userSession.getUserPcode());
		map.put("tenantCode", tenantCode);
		SupQueryResult<?> result = query(map);
		return null == result ? 0L : result.getTotal();
	}
}
