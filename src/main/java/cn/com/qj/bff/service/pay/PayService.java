/*
 * Looks up a member's fund accounts through the remote interface vd.faccount.queryOuterFaccount
 * and indexes them by account type. The call builds a PostParamMap named after the interface, adds
 * the member, type and tenant codes, and sends it with the htmlIBaseService inherited from
 * SupperFacade.
 */
package cn.com.qj.bff.service.pay;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.vd.VdFaccountInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class PayService extends SupperFacade {

	/**
	 * @interfaceName: vd.faccount.queryOuterFaccount
	 * @interfaceDesc: 查询会员资金账户, 按账户类型返回
	 */
	public Map<String, VdFaccountInfo> getVd(String memberCode, String tenantCode, String faccountType) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("vd.faccount.queryOuterFaccount");
		pmap.putParam("userinfoCode", memberCode);
		pmap.putParam("faccountType", faccountType);
		pmap.putParam("tenantCode", tenantCode);
		List<VdFaccountInfo> list = htmlIBaseService.sendReList(pmap, VdFaccountInfo.class);
		Map<String, VdFaccountInfo> map = new HashMap<String, VdFaccountInfo>();
		// A null list gives an empty map, so this method never returns null.
		if (null != list) {
			for (VdFaccountInfo vdFaccountInfo : list) {
				// Keyed by faccountType: if two accounts in the list share a type, the later one
				// replaces the earlier, so types A, B, A leave two entries.
				map.put(vdFaccountInfo.getFaccountType(), vdFaccountInfo);
			}
		}
		return map;
	}
}
