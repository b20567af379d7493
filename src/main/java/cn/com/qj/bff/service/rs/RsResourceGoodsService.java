/*
 * Spring repository bean that sends a goods-resource page query to
 * rs.resourceGoods.queryResourceGoodsPage through the inherited htmlIBaseService.
 */
package cn.com.qj.bff.service.rs;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class RsResourceGoodsService extends SupperFacade {

	/**
	 * @interfaceName: rs.resourceGoods.queryResourceGoodsPage
	 * @interfaceDesc: 商品资源查询
	 */
	public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.resourceGoods.queryResourceGoodsPage");
		// The caller's filter map is serialized as the single parameter map, and the reply is read
		// as a SupQueryResult of RsResourceGoodsReDomain.
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, RsResourceGoodsReDomain.class);
	}
}
