/*
 * Fetches one address through um.address.getAddressByCode. The caller's map goes under the single
 * parameter map, and the reply is turned into a UmAddressReDomain by the inherited
 * htmlIBaseService. This class adds no keys of its own, so the caller must supply them.
 */
package cn.com.qj.bff.service.um;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.um.UmAddressReDomain;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class UmAddressService extends SupperFacade {

	/**
	 * @interfaceName: um.address.getAddressByCode
	 * @interfaceDesc: 按地址代码获取地址（map：tenantCode, addressCode）
	 */
	public UmAddressReDomain getAddressByCode(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("um.address.getAddressByCode");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.senReObject(pmap, UmAddressReDomain.class);
	}
}
