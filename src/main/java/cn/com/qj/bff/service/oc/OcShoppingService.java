/*
 * Cart and cart-goods operations are sent to "oc.shopping.*" interfaces. Goods have save, get,
 * update, paged query, delete and state update, and carts have the same set without a plain
 * update. Save and update send a domain object, get and delete send an id, state updates send the
 * id with the new and old state, and queries send a filter map. Each call builds its own
 * PostParamMap and returns the typed reply or the HtmlJsonReBean unchanged. Nothing is shared
 * between calls.
 */
package cn.com.qj.bff.service.oc;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OcShoppingDomain;
import cn.com.qj.bff.domain.oc.OcShoppingGoodsDomain;
import cn.com.qj.bff.domain.oc.OcShoppingGoodsReDomain;
import cn.com.qj.bff.domain.oc.OcShoppingReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class OcShoppingService extends SupperFacade {

	/**
	 * @interfaceName: oc.shopping.saveShopping
	 * @interfaceDesc: 新增购物车
	 */
	public HtmlJsonReBean saveShopping(OcShoppingDomain ocShoppingDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.shopping.saveShopping");
		pmap.putParamToJson("ocShoppingDomain", ocShoppingDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * @interfaceName: oc.shopping.getShopping
	 * @interfaceDesc: 获取购物车
	 */
	public OcShoppingReDomain getShopping(Integer shoppingId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.shopping.getShopping");
		pmap.putParam("shoppingId", shoppingId);
		// Only shoppingId is sent; goods are fetched through their own methods further down.
		return htmlIBaseService.senReObject(pmap, OcShoppingReDomain.class);
	}

	/**
	 * @interfaceName: oc.shopping.queryShoppingPage
	 * @interfaceDesc: 购物车分页查询
	 */
	public SupQueryResult<OcShoppingReDomain> queryShoppingPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.shopping.queryShoppingPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, OcShoppingReDomain.class);
	}

	/**
	 * @interfaceName: oc.shopping.deleteShopping
	 * @interfaceDesc: 删除购物车
	 */
	public HtmlJsonReBean deleteShopping(Integer shoppingId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.shopping.deleteShopping");
		pmap.putParam("shoppingId", shoppingId);
		// Deleting a cart sends only its id, and this method makes no separate call for the cart's
		// goods.
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * @interfaceName: oc.shopping.updateShoppingState
	 * @interfaceDesc: 更新购物车状态
	 */
	public HtmlJsonReBean updateShoppingState(Integer shoppingId, Integer dataState, Integer oldDataState) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.shopping.updateShoppingState");
		pmap.putParam("shoppingId", shoppingId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		// Both states are sent as given, null included, and no local comparison of old and new
		// state is made.
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * @interfaceName: oc.shopping.saveShoppingGoods
	 * @interfaceDesc: 新增购物车商品
	 */
	public HtmlJsonReBean saveShoppingGoods(OcShoppingGoodsDomain ocShoppingGoodsDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.shopping.saveShoppingGoods");
		pmap.putParamToJson("ocShoppingGoodsDomain", ocShoppingGoodsDomain);
		// Goods are saved one at a time, because this class has no batch variant.
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * @interfaceName: oc.shopping.getShoppingGoods
	 * @interfaceDesc: 获取购物车商品
	 */
	public OcShoppingGoodsReDomain getShoppingGoods(Integer shoppingGoodsId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.shopping.getShoppingGoods");
		pmap.putParam("shoppingGoodsId", shoppingGoodsId);
		// Looks up by the goods id, not the cart id; shoppingGoodsId and shoppingId are different
		// parameters.
		return htmlIBaseService.senReObject(pmap, OcShoppingGoodsReDomain.class);
	}

	/**
	 * @interfaceName: oc.shopping.updateShoppingGoods
	 * @interfaceDesc: 修改购物车商品（合并所给字段）
	 */
	public HtmlJsonReBean updateShoppingGoods(OcShoppingGoodsDomain ocShoppingGoodsDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.shopping.updateShoppingGoods");
		// Uses the same key and payload shape as saveShoppingGoods; only the interface name
		// separates the two operations.
		pmap.putParamToJson("ocShoppingGoodsDomain", ocShoppingGoodsDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * @interfaceName: oc.shopping.queryShoppingGoodsPage
	 * @interfaceDesc: 购物车商品分页查询
	 */
	public SupQueryResult<OcShoppingGoodsReDomain> queryShoppingGoodsPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.shopping.queryShoppingGoodsPage");
		pmap.putParamToJson("map", map);
		// Rows come back as OcShoppingGoodsReDomain, and the filter keys stay inside the map,
		// unread here.
		return htmlIBaseService.sendReSupObject(pmap, OcShoppingGoodsReDomain.class);
	}

	/**
	 * @interfaceName: oc.shopping.deleteShoppingGoods
	 * @interfaceDesc: 删除购物车商品
	 */
	public HtmlJsonReBean deleteShoppingGoods(Integer shoppingGoodsId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.shopping.deleteShoppingGoods");
		// Sends shoppingGoodsId only; deleteShopping is the cart-level counterpart and takes a
		// shoppingId.
		pmap.putParam("shoppingGoodsId", shoppingGoodsId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * @interfaceName: oc.shopping.updateShoppingGoodsState
	 * @interfaceDesc: 更新购物车商品状态
	 */
	public HtmlJsonReBean updateShoppingGoodsState(Integer shoppingGoodsId, Integer dataState, Integer oldDataState) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.shopping.updateShoppingGoodsState");
		pmap.putParam("shoppingGoodsId", shoppingGoodsId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		// Mirrors updateShoppingState for one goods entry and has no extra map parameter.
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
