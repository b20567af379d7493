/*
 * Batch saves and paged reads for channel goods display entries and their files, under
 * "dis.dgoodsuplist.*". Each save wraps the whole list as one parameter and returns the sender's
 * HtmlJsonReBean. Each query wraps the filter map and converts rows to the matching ReDomain
 * class. Display entries and files use separate interfaces and payload keys, so each is sent in
 * its own call.
 */
package cn.com.qj.bff.service.dis;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.dis.DisDgoodsuplistDomain;
import cn.com.qj.bff.domain.dis.DisDgoodsuplistFileDomain;
import cn.com.qj.bff.domain.dis.DisDgoodsuplistFileReDomain;
import cn.com.qj.bff.domain.dis.DisDgoodsuplistReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class DisDgoodsuplistService extends SupperFacade {

	/**
	 * @interfaceName: dis.dgoodsuplist.saveDgoodsuplistBatch
	 * @interfaceDesc: 渠道商品显示信息批量保存
	 */
	public HtmlJsonReBean saveDgoodsuplistBatch(List<DisDgoodsuplistDomain> disDgoodsuplistDomainList) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("dis.dgoodsuplist.saveDgoodsuplistBatch");
		// The whole list travels in one request, so a large batch means one large payload; an
		// empty or null list is still sent, because nothing checks it first.
		pmap.putParamToJson("disDgoodsuplistDomainList", disDgoodsuplistDomainList);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * @interfaceName: dis.dgoodsuplist.saveDgoodsuplistFileBatch
	 * @interfaceDesc: 渠道商品图片批量保存
	 */
	public HtmlJsonReBean saveDgoodsuplistFileBatch(List<DisDgoodsuplistFileDomain> disDgoodsuplistFileDomainList) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("dis.dgoodsuplist.saveDgoodsuplistFileBatch");
		// This payload key differs from the display-list key only by the word File; keep each key
		// paired with its own interface name.
		pmap.putParamToJson("disDgoodsuplistFileDomainList", disDgoodsuplistFileDomainList);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * @interfaceName: dis.dgoodsuplist.queryDgoodsuplistPage
	 * @interfaceDesc: 渠道商品显示信息查询
	 */
	public SupQueryResult<DisDgoodsuplistReDomain> queryDgoodsuplistPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("dis.dgoodsuplist.queryDgoodsuplistPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, DisDgoodsuplistReDomain.class);
	}

	/**
	 * @interfaceName: dis.dgoodsuplist.queryDgoodsuplistFilePage
	 * @interfaceDesc: 渠道商品图片查询
	 */
	public SupQueryResult<DisDgoodsuplistFileReDomain> queryDgoodsuplistFilePage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("dis.dgoodsuplist.queryDgoodsuplistFilePage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, DisDgoodsuplistFileReDomain.class);
	}
}
