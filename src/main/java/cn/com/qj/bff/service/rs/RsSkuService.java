/*
 * Wraps two remote SKU interfaces, a fetch by id and a paged query. Both build a PostParamMap
 * named after the interface and send it through the inherited htmlIBaseService. The fetch uses
 * senReObject to get one object, and the paged query uses sendReSupObject to get a SupQueryResult.
 */
package cn.com.qj.bff.service.rs;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class RsSkuService extends SupperFacade {

	/**
	 * @interfaceName: rs.sku.getSku
	 * @interfaceDesc: 获取SKU
	 */
	public RsSkuReDomain getSku(Integer skuId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.sku.getSku");
		pmap.putParam("skuId", skuId);
		return htmlIBaseService.senReObject(pmap, RsSkuReDomain.class);
	}

	/**
	 * @interfaceName: rs.sku.querySkuPage
	 * @interfaceDesc: SKU分页查询
	 */
	public SupQueryResult<RsSkuReDomain> querySkuPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.sku.querySkuPage");
		// The caller's whole filter map goes under one parameter key, map.
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, RsSkuReDomain.class);
	}
}
