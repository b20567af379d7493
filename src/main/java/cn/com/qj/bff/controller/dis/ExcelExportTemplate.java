/*
 * Supplies the ordered column map for exporting channel goods to Excel: keys are row property
 * names, values the header text.
 */
package cn.com.qj.bff.controller.dis;

import java.util.LinkedHashMap;

/** Excel导出列: 属性 -> 列标题 */
public class ExcelExportTemplate {

	/** 渠道商品信息(DgoodsCon.makeExcelData 的行: DisDgoodsScopelistReDomain 的属性, dataState 已转为文字) */
	public static LinkedHashMap<String, String> covertChannelCodeExcelParam() {
		// LinkedHashMap keeps insertion order, which becomes the column order; each call builds a
		// new map.
		LinkedHashMap<String, String> headMap = new LinkedHashMap<String, String>();
		headMap.put("channelName", "渠道名称");
		headMap.put("goodsNo", "商品编号");
		headMap.put("dgoodsScopelistValue", "商品代码");
		headMap.put("dgoodsScopelistValuen", "商品名称");
		headMap.put("dgoodsScopelistValuename", "商品分类");
		headMap.put("dgoodsScopelistValueno", "品牌");
		headMap.put("pricesetNprice", "销售价");
		headMap.put("dgoodsScopelistMax", "库存数量");
		headMap.put("dataState", "状态");
		return headMap;
	}
}
