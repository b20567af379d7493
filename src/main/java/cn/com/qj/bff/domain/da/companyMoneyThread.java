/*
 * Sums the balances of the session company's outer accounts, choosing the account type from the
 * member code's first character and querying VdFaccountService once.
 */
package cn.com.qj.bff.domain.da;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.domain.vd.VdFaccountInfo;
import cn.com.qj.bff.service.vd.VdFaccountService;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.Callable;

/** 公司资金账户余额 (账户类型同订单引擎 getVd: 会员编码以2开头为201, 否则101) */
public class companyMoneyThread implements Callable<BigDecimal> {

	private UserSession userSession;
	private String tenantCode;
	private VdFaccountService vdFaccountService;

	public companyMoneyThread(UserSession userSession, String tenantCode, VdFaccountService vdFaccountService) {
		this.userSession = userSession;
		this.tenantCode = tenantCode;
		this.vdFaccountService = vdFaccountService;
	}

	@Override
	public BigDecimal call() {
		// Starting from ZERO makes a missing session, a null list or an empty list give 0.
		BigDecimal companyMoney = BigDecimal.ZERO;
		if (null == userSession) {
			return companyMoney;
		}
		String memberCode = userSession.getUserPcode();
		// For example, userPcode 2001 gives 201 and 1001 gives 101.
		String faccountType = memberCode.startsWith("2") ? "201" : "101";
		List<VdFaccountInfo> list = vdFaccountService.queryOuterFaccount(memberCode, faccountType, tenantCode);
		if (null != list) {
			for (VdFaccountInfo vdFaccountInfo : list) {
				// Null amounts are skipped rather than counted.
				if (null != vdFaccountInfo.getFaccountAmount()) {
					companyMoney = companyMoney.add(vdFaccountInfo.getFaccountAmount());
				}
			}
		}
		return companyMoney;
	}
}
