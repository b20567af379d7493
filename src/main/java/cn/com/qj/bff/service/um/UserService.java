/*
 * Reads user information from two remote interfaces: a paged query driven by a condition map the
 * caller builds, and a single lookup of one user within a tenant. Both build a PostParamMap named
 * after the interface and send it through the inherited htmlIBaseService.
 */
package cn.com.qj.bff.service.um;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class UserService extends SupperFacade {
	/**
	 * @interfaceName: um.user.queryUserinfoPage
	 * @interfaceDesc: 用户信息分页查询
	 */
	public SupQueryResult<UmUserinfoReDomainBean> queryUserinfoPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("um.user.queryUserinfoPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, UmUserinfoReDomainBean.class);
	}

	/**
	 * @interfaceName: um.user.getUserinfoByCode
	 * @interfaceDesc: 根据代码获取用户信息
	 */
	public UmUserinfoReDomainBean getUserinfoByCode(String userinfoCode, String tenantCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("um.user.getUserinfoByCode");
		// Unlike the paged query, this sends tenantCode and userinfoCode as separate parameters,
		// not one map. The method takes the user code first and the tenant second, so swapping the
		// arguments would still compile.
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("userinfoCode", userinfoCode);
		return htmlIBaseService.senReObject(pmap, UmUserinfoReDomainBean.class);
	}
}
