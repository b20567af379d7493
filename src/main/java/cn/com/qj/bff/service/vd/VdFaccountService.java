/*
 * Spring repository bean that lists a user's fund accounts through vd.faccount.queryOuterFaccount,
 * returned as a plain List of VdFaccountInfo.
 */
package cn.com.qj.bff.service.vd;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.vd.VdFaccountInfo;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class VdFaccountService extends SupperFacade {
	/**
	 * @interfaceName: vd.faccount.queryOuterFaccount
	 * @interfaceDesc: 查询用户的资金账户
	 */
	public List<VdFaccountInfo> queryOuterFaccount(String userinfoCode, String faccountType, String tenantCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("vd.faccount.queryOuterFaccount");
		// The three strings go as separate plain parameters, not a serialized map, so the backend
		// receives userinfoCode, faccountType and tenantCode by name.
		pmap.putParam("userinfoCode", userinfoCode);
		pmap.putParam("faccountType", faccountType);
		pmap.putParam("tenantCode", tenantCode);
		return htmlIBaseService.sendReList(pmap, VdFaccountInfo.class);
	}
}
