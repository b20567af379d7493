/*
 * Wraps remote calls for distribution goods, goods supply records and goods shelving (scope list)
 * records. Each public method builds a PostParamMap tagged with a remote interface name, fills it
 * with parameters, and hands it to the inherited htmlIBaseService, which sends the request and
 * maps the reply. Plain values go in with putParam, while domain objects, lists and filter maps go
 * through putParamToJson, except in queryExportImageZip, which serializes its map itself; the keys
 * must match what each remote interface reads. Writes return an HtmlJsonReBean, paged queries a
 * SupQueryResult, and single lookups a typed domain object. No fields are declared here, so calls
 * need no set order; only deleteDgoodsScopelist chains a lookup before its delete.
 */
package cn.com.qj.bff.service.dis;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.dis.DisDgoodsDomain;
import cn.com.qj.bff.domain.dis.DisDgoodsReDomain;
import cn.com.qj.bff.domain.dis.DisDgoodsScopelistDomain;
import cn.com.qj.bff.domain.dis.DisDgoodsScopelistReDomain;
import cn.com.qj.bff.domain.dis.DisDgoodsupDomain;
import cn.com.qj.bff.domain.dis.DisDgoodsupReDomain;

import com.alibaba.fastjson.JSONObject;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springframework.stereotype.Repository;

/**
 * Registered as a Spring repository bean so it can be injected; htmlIBaseService and logger, which
 * are not declared in this class, are inherited from SupperFacade.
 */
@Repository
public class DisDgoodsService extends SupperFacade {
	/**
	 * Sends both the target dataState and oldDataState, and identifies the goods by the tenantCode
	 * and dgoodsCode pair; updateDgoodsState below does the same by numeric id.
	 */
	public HtmlJsonReBean updateDgoodsStateByCode(String tenantCode, String dgoodsCode, Integer dataState, Integer oldDataState) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("dis.dgoods.updateDgoodsStateByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("dgoodsCode", dgoodsCode);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Id-based counterpart of updateDgoodsStateByCode: only dgoodsId is sent as the key, with no
	 * tenantCode.
	 */
	public HtmlJsonReBean updateDgoodsState(Integer dgoodsId, Integer dataState, Integer oldDataState) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("dis.dgoods.updateDgoodsState");
		pmap.putParam("dgoodsId", dgoodsId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public SupQueryResult<DisDgoodsReDomain> queryDgoodsPage(Map<String, Object> map) {
		// The whole filter map travels as one JSON value under the key map, and the reply is
		// parsed into a page of DisDgoodsReDomain rows.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("dis.dgoods.queryDgoodsPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, DisDgoodsReDomain.class);
	}
	// 批量保存商品
	public HtmlJsonReBean saveDgoodsBatch(List<DisDgoodsDomain> disDgoodsDomainList) {
		// The list is serialized as one JSON parameter, so the whole batch goes out in a single
		// request; no size or null check is made here.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("dis.dgoods.saveDgoodsBatch");
		pmap.putParamToJson("disDgoodsDomainList", disDgoodsDomainList);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	//加载商品缓存
	public HtmlJsonReBean queryDgoodLoadCache() {
		// Carries no parameters, so the interface name alone selects the remote action; the
		// outcome comes back as an HtmlJsonReBean.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("dis.dgoods.queryDgoodLoadCache");
		return htmlIBaseService.sendMesReBean(pmap);
	}
	//批量保存商品供应信息
	public HtmlJsonReBean saveDgoodsupBatch(List<DisDgoodsupDomain> disDgoodsupDomainList){
		// Same single-request batch pattern as saveDgoodsBatch, for supply records.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("dis.dgoods.saveDgoodsupBatch");
		pmap.putParamToJson("disDgoodsupDomainList", disDgoodsupDomainList);
		return htmlIBaseService.sendMesReBean(pmap);
	}
	
	
	
	
	
	
	
	/** 
	 * @interfaceName: dis.dgoods.queryDgoodsScopelistPage
	 * @interfaceDesc: 商品上下架查询
	 */
	public SupQueryResult<DisDgoodsScopelistReDomain> queryDgoodsScopelistPage(Map<String, Object> map) {
		// Same paging pattern as queryDgoodsPage, but rows are parsed as
		// DisDgoodsScopelistReDomain.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("dis.dgoods.queryDgoodsScopelistPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, DisDgoodsScopelistReDomain.class);
	}


	/**
	 * @interfaceName: dis.dgoods.queryDgoodsupPage 
	 * @interfaceDesc: 商品供应信息查询
	 */
	public SupQueryResult<DisDgoodsupReDomain> queryDgoodsupPage(Map<String, Object> map) {
		// Same paging pattern again, with rows parsed as DisDgoodsupReDomain.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("dis.dgoods.queryDgoodsupPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, DisDgoodsupReDomain.class);
	}


	/**
	* @interfaceName: dis.dgoods.getDgoodsScopelistByCode 
	* @interfaceDesc: 根据编码查询商品上下架
	*/
	public DisDgoodsScopelistReDomain getDgoodsScopelistByCode(String tenantCode, String dgoodsScopelistCode) {
		// Uses senReObject rather than sendReSupObject because one record, not a page, is
		// expected; callers should be ready for null, which deleteDgoodsScopelist tests for on its
		// id-based lookup.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("dis.dgoods.getDgoodsScopelistByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("dgoodsScopelistCode", dgoodsScopelistCode);
		return htmlIBaseService.senReObject(pmap, DisDgoodsScopelistReDomain.class);
	}

	/**
	 * @interfaceName: dis.dgoods.updateDgoodsScopelistState
	 * @interfaceDesc: 商品上下架状态更新
	 */
	public HtmlJsonReBean updateDgoodsScopelistState(Integer dgoodsScopelistId, Integer dataState, Integer oldDataState) {
		// Id-based state change for a scope list record, sending the new and old dataState
		// together.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("dis.dgoods.updateDgoodsScopelistState");
		pmap.putParam("dgoodsScopelistId", dgoodsScopelistId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}


	/**
	* @interfaceName: dis.dgoods.updateDgoodsup 
	* @interfaceDesc: 商品供应信息修改
	*/
	public HtmlJsonReBean updateDgoodsup(DisDgoodsupDomain disDgoodsupDomain) {
		// The full domain object is sent as JSON under disDgoodsupDomain, so every field it
		// carries reaches the remote update.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("dis.dgoods.updateDgoodsup");
		pmap.putParamToJson("disDgoodsupDomain", disDgoodsupDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}


	/**
	* @interfaceName: dis.dgoods.updateDgoodsScopelist 
	* @interfaceDesc: 商品上下架修改
	*/
	public HtmlJsonReBean updateDgoodsScopelist(DisDgoodsScopelistDomain disDgoodsScopelistDomain) {
		// Whole-object update for a scope list record, serialized under disDgoodsScopelistDomain.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("dis.dgoods.updateDgoodsScopelist");
		pmap.putParamToJson("disDgoodsScopelistDomain", disDgoodsScopelistDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * @interfaceName: dis.dgoods.updateDgoodsupStateByCode
	 * @interfaceDesc: 商品供应信息状态更新
	 */
	public HtmlJsonReBean updateDgoodsupStateByCode(String tenantCode, String dgoodsupCode, Integer dataState, Integer oldDataState) {
		// Code-based state change for supply records, keyed by tenantCode plus dgoodsupCode;
		// updateDgoodsupState is the id-based form.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("dis.dgoods.updateDgoodsupStateByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("dgoodsupCode", dgoodsupCode);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}


	/**
	 * @interfaceName: dis.dgoods.getDgoodsupByCode
	 * @interfaceDesc: 根据编码查询商品供应信息
	 */
	public DisDgoodsupReDomain getDgoodsupByCode(String tenantCode, String dgoodsupCode) {
		// Single supply record lookup by tenant and code, parsed as DisDgoodsupReDomain.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("dis.dgoods.getDgoodsupByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("dgoodsupCode", dgoodsupCode);
		return htmlIBaseService.senReObject(pmap, DisDgoodsupReDomain.class);
	}



	/**
	* @interfaceName:dis.channelsendBase.sendDeleteDgoodsScopelistByCode 
	* @interfaceDesc: 根据编码删除商品上下架
	*/
	public HtmlJsonReBean deleteDgoodsScopelistByCode(String tenantCode, String dgoodsScopelistCode) {
		// The interface name belongs to the dis.channelsendBase group, not dis.dgoods like most
		// calls here; deleteDgoodsScopelist builds this identical request after resolving an id.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("dis.channelsendBase.sendDeleteDgoodsScopelistByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("dgoodsScopelistCode", dgoodsScopelistCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * @interfaceName: dis.dgoods.getDgoodsByCode 
	 * @interfaceDesc: 根据code查询商品
	 */
	public DisDgoodsReDomain getDgoodsByCode(String tenantCode, String dgoodsCode) {
		// Single goods lookup by tenant and code; getDgoods is the id-based form.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("dis.dgoods.getDgoodsByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("dgoodsCode", dgoodsCode);
		return htmlIBaseService.senReObject(pmap, DisDgoodsReDomain.class);
	}


	/**
	 * @interfaceName: dis.dgoods.deleteDgoodsByCode
	 * @interfaceDesc: 根据编码删除商品
	 */
	public HtmlJsonReBean deleteDgoodsByCode(String tenantCode, String dgoodsCode) {
		// Code-based goods delete; deleteDgoods removes by numeric id instead.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("dis.dgoods.deleteDgoodsByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("dgoodsCode", dgoodsCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}


	/**
	* @interfaceName: dis.channelsendBase.sendDeleteDgoodsScopelistByCode
	* @interfaceDesc: 删除商品上下架（先按id查询，再按编码删除）
	*/
	public HtmlJsonReBean deleteDgoodsScopelist(Integer dgoodsScopelistId) {
		// The delete interface takes tenantCode and dgoodsScopelistCode, not an id, so the record
		// is fetched first to learn both values; this costs two remote calls.
		DisDgoodsScopelistReDomain dgoodsScopelist = this.getDgoodsScopelist(dgoodsScopelistId);
		// A null lookup result returns an ERRORCODE bean and no delete request is sent.
		if(Objects.isNull(dgoodsScopelist)){
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "dgoodsScopelist is null");
		}
		// Both keys are read from the fetched record, so tenant and code always come from the same
		// row.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("dis.channelsendBase.sendDeleteDgoodsScopelistByCode");
		pmap.putParam("tenantCode", dgoodsScopelist.getTenantCode());
		pmap.putParam("dgoodsScopelistCode", dgoodsScopelist.getDgoodsScopelistCode());
		logger.info("dgoodsScopelistIdList.sendMesReBean", JSONObject.toJSONString(pmap));
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * @interfaceName: dis.dgoods.getDgoodsScopelist
	 * @interfaceDesc: 根据id查询商品上下架
	 */
	public DisDgoodsScopelistReDomain getDgoodsScopelist(Integer dgoodsScopelistId) {
		// Id-based scope list lookup; deleteDgoodsScopelist relies on it to turn an id into codes.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("dis.dgoods.getDgoodsScopelist");
		pmap.putParam("dgoodsScopelistId", dgoodsScopelistId);
		return htmlIBaseService.senReObject(pmap, DisDgoodsScopelistReDomain.class);
	}


	/**
	 * @interfaceName: dis.dgoods.deleteDgoodsup
	 * @interfaceDesc: 删除商品供应信息
	 */
	public HtmlJsonReBean deleteDgoodsup(Integer dgoodsupId) {
		// Deletes a supply record by numeric id only; deleteDgoodsupByCode is the tenant-and-code
		// form.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("dis.dgoods.deleteDgoodsup");
		pmap.putParam("dgoodsupId", dgoodsupId);
		return htmlIBaseService.sendMesReBean(pmap);
	}



	/**
	 * @interfaceName: dis.dgoods.saveDgoodsScopelist
	 * @interfaceDesc: 商品上下架保存
	 */
	public HtmlJsonReBean saveDgoodsScopelist(DisDgoodsScopelistDomain disDgoodsScopelistDomain) {
		// Single scope list save, serialized whole under disDgoodsScopelistDomain.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("dis.dgoods.saveDgoodsScopelist");
		pmap.putParamToJson("disDgoodsScopelistDomain", disDgoodsScopelistDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}
	//批量保存商品上下架信息
	public HtmlJsonReBean saveDgoodsScopelistBatch(List<DisDgoodsScopelistDomain> disDgoodsScopelistDomainList){
		// Batch form of saveDgoodsScopelist, sending the list in one request.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("dis.dgoods.saveDgoodsScopelistBatch");
		pmap.putParamToJson("disDgoodsScopelistDomainList", disDgoodsScopelistDomainList);
		return htmlIBaseService.sendMesReBean(pmap);
	}


	/**
	 * @interfaceName: dis.dgoods.updateDgoodsupState
	 * @interfaceDesc: 商品供应信息状态更新
	 */
	public HtmlJsonReBean updateDgoodsupState(Integer dgoodsupId, Integer dataState, Integer oldDataState) {
		// Id-based state change for supply records, mirroring updateDgoodsupStateByCode.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("dis.dgoods.updateDgoodsupState");
		pmap.putParam("dgoodsupId", dgoodsupId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}



	/**
	 * @interfaceName: dis.dgoods.deleteDgoodsupByCode
	 * @interfaceDesc: 根据编码删除商品供应信息
	 */
	public HtmlJsonReBean deleteDgoodsupByCode(String tenantCode, String dgoodsupCode) {
		// Code-based supply record delete, keyed by tenantCode and dgoodsupCode.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("dis.dgoods.deleteDgoodsupByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("dgoodsupCode", dgoodsupCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}



	/**
	* @interfaceName: dis.dgoods.updateDgoodsScopelistStateByCode 
	* @interfaceDesc: 根据编码更新商品上下架状态
	*/
	public HtmlJsonReBean updateDgoodsScopelistStateByCode(String tenantCode, String dgoodsScopelistCode, Integer dataState, Integer oldDataState) {
		// Code-based state change for scope list records; updateDgoodsScopelistState is the
		// id-based form.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("dis.dgoods.updateDgoodsScopelistStateByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("dgoodsScopelistCode", dgoodsScopelistCode);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}


	/**
	* @interfaceName: dis.dgoods.updateDgoods 
	* @interfaceDesc: 商品修改
	*/
	public HtmlJsonReBean updateDgoods(DisDgoodsDomain disDgoodsDomain) {
		// Whole-object goods update, serialized under disDgoodsDomain.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("dis.dgoods.updateDgoods");
		pmap.putParamToJson("disDgoodsDomain", disDgoodsDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}


	/**
	* @interfaceName: dis.dgoods.getDgoods
	* @interfaceDesc: 根据id查询商品
	*/
	public DisDgoodsReDomain getDgoods(Integer dgoodsId) {
		// Id-based goods lookup, parsed as DisDgoodsReDomain.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("dis.dgoods.getDgoods");
		pmap.putParam("dgoodsId", dgoodsId);
		return htmlIBaseService.senReObject(pmap, DisDgoodsReDomain.class);
	}




	/**
	 * @interfaceName: dis.dgoods.saveDgoodsup 
	 * @interfaceDesc: 商品供应信息保存
	 */
	public HtmlJsonReBean saveDgoodsup(DisDgoodsupDomain disDgoodsupDomain) {
		// Single supply record save; saveDgoodsupBatch sends many in one request.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("dis.dgoods.saveDgoodsup");
		pmap.putParamToJson("disDgoodsupDomain", disDgoodsupDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}



	/**
	* @interfaceName: dis.dgoods.saveDgoods 
	* @interfaceDesc: 商品保存
	*/
	public HtmlJsonReBean saveDgoods(DisDgoodsDomain disDgoodsDomain) {
		// Single goods save; saveDgoodsBatch sends many in one request.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("dis.dgoods.saveDgoods");
		pmap.putParamToJson("disDgoodsDomain", disDgoodsDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}



	/**
	* @interfaceName:dis.dgoods.deleteDgoods 
	* @interfaceDesc: 根据id删除商品
	*/
	public HtmlJsonReBean deleteDgoods(Integer dgoodsId) {
		// Id-based goods delete.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("dis.dgoods.deleteDgoods");
		pmap.putParam("dgoodsId", dgoodsId);
		return htmlIBaseService.sendMesReBean(pmap);
	}


	/**
	* @interfaceName:dis.dgoods.getDgoodsup 
	* @interfaceDesc: 根据id查询商品供应信息
	*/
	public DisDgoodsupReDomain getDgoodsup(Integer dgoodsupId) {
		// Id-based supply record lookup, parsed as DisDgoodsupReDomain.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("dis.dgoods.getDgoodsup");
		pmap.putParam("dgoodsupId", dgoodsupId);
		return htmlIBaseService.senReObject(pmap, DisDgoodsupReDomain.class);
	}
	/**
	* @interfaceName:dis.dgoods.deleteDgoodsScopelistByScopeCode 
	* @interfaceDesc: 根据商品上下样组编码删除商品上下架
	*/
	public HtmlJsonReBean deleteDgoodsScopelistByScopeCode(String tenantCode, String dgoodsScopeCode) {
		// Removes scope list rows by the group code dgoodsScopeCode rather than by one row's code,
		// so one call can affect several records.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("dis.dgoods.deleteDgoodsScopelistByScopeCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("dgoodsScopeCode", dgoodsScopeCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * @interfaceName: cmc.disGoods.querySendGoods
	 * @interfaceDesc: 开放商品导出文件
	 */
	public String queryExportImageZip(Map<String, Object> map, String memberCode, String tenantCode) {
		// Targets the cmc.disGoods group and returns the raw reply text from sendMesReJson instead
		// of a parsed bean or domain type.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cmc.disGoods.querySendGoods");
		// The filter map is turned into a JSON string with JsonUtil's normal binder and added with
		// putParam, unlike the query methods above, which use putParamToJson.
		pmap.putParam("map", JsonUtil.buildNormalBinder().toJson(map));
		pmap.putParam("memberCode", memberCode);
		pmap.putParam("tenantCode", tenantCode);
		return htmlIBaseService.sendMesReJson(pmap);
	}
	
	
	
	

}
