/*
 * Two write calls to "dis.channelsendBase.*": one runs the goods rule for a channel and tenant
 * code, and the other pushes a list of scope-list domains in one batch. Both return the
 * HtmlJsonReBean from sendMesReBean unchanged.
 */
package cn.com.qj.bff.service.dis;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.dis.DisDgoodsScopelistDomain;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class DisChannelsendBaseService extends SupperFacade {

	/**
	 * @interfaceName: dis.channelsendBase.sendSaveDgoodsUpdate
	 * @interfaceDesc: 执行渠道规则(下发渠道商品)
	 */
	public HtmlJsonReBean sendSaveDgoodsUpdate(String channelCode, String tenantCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("dis.channelsendBase.sendSaveDgoodsUpdate");
		pmap.putParam("channelCode", channelCode);
		pmap.putParam("tenantCode", tenantCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * @interfaceName: dis.channelsendBase.sendSaveOrUpdateDgoodsScopelistBatch
	 * @interfaceDesc: 渠道商品配置明细批量新增或更新
	 */
	public HtmlJsonReBean sendSaveOrUpdateDgoodsScopelistBatch(List<DisDgoodsScopelistDomain> disDgoodsScopelistDomainList, boolean flag) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("dis.channelsendBase.sendSaveOrUpdateDgoodsScopelistBatch");
		pmap.putParamToJson("disDgoodsScopelistDomainList", disDgoodsScopelistDomainList);
		// The primitive flag is always sent, true or false, and what it switches is not decided in
		// this class. The list goes as one parameter, so an empty list still makes a request.
		pmap.putParam("flag", flag);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
