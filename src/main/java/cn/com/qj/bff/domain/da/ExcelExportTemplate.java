/*
 * Builds the ordered column maps for three reconciliation exports that share every column except
 * the two customer ones.
 */
package cn.com.qj.bff.domain.da;

import java.util.LinkedHashMap;

/** 对账报表导出的列: DaOrderTotalReDomain 的属性 -> 列标题 */
public class ExcelExportTemplate {

	// 企业客户对账报表
	public static LinkedHashMap<String, String> covertReportGsHeadExcelParam() {
		return head("mschannelCode", "企业编码", "mschannelName", "企业名称");
	}

	// 个人客户对账报表
	public static LinkedHashMap<String, String> covertReportGrHeadExcelParam() {
		return head("mschannelName", "所属企业", "userName", "客户姓名");
	}

	// 供应商对账报表
	public static LinkedHashMap<String, String> covertReportGysHeadExcelParam() {
		return head("memberCode", "供应商编码", "memberName", "供应商名称");
	}

	/**
	 * Takes property and title pairs, so the count must be even, and slots them after order number
	 * and time. For example, the supplier report gets contractBillcode, gmtCreate, memberCode,
	 * memberName, then goodsName through dataOcstate.
	 */
	private static LinkedHashMap<String, String> head(String... customer) {
		LinkedHashMap<String, String> headMap = new LinkedHashMap<String, String>();
		headMap.put("contractBillcode", "订单号");
		headMap.put("gmtCreate", "下单时间");
		for (int i = 0; i < customer.length; i += 2) {
			headMap.put(customer[i], customer[i + 1]);
		}
		headMap.put("goodsName", "商品名称");
		headMap.put("orderTotalNum", "数量");
		headMap.put("orderTotalMoney", "金额");
		headMap.put("orderTotalType", "订单类型");
		headMap.put("dataOcstate", "订单状态");
		return headMap;
	}
}
