/*
 * Empty subclass of OcShoppingGoodsDomain that carries only the inherited fields.
 */
package cn.com.qj.bff.domain.oc;

public class OcShoppingGoodsReDomain extends OcShoppingGoodsDomain {
}
