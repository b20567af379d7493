/*
 * Single paged lookup: the caller's filter map is wrapped under "map" in a PostParamMap, and the
 * inherited htmlIBaseService returns the reply as a SupQueryResult of GtGiftSendReDomain rows.
 */
package cn.com.qj.bff.service.gt;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.gt.GtGiftSendReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class GtGiftSendService extends SupperFacade {

	/**
	 * @interfaceName: gt.giftSend.queryGiftSendPage
	 * @interfaceDesc: 礼品发放分页查询
	 */
	public SupQueryResult<GtGiftSendReDomain> queryGiftSendPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("gt.giftSend.queryGiftSendPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, GtGiftSendReDomain.class);
	}
}
