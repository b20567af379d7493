/*
 * Extends the controller base with file exports written under the directory named by the
 * export.path property. exportComExcel calls an interface by code, hands the raw JSON reply to the
 * subclass's makeExcelData, then writes a one-sheet .xls whose columns follow headMap;
 * exportFileZip packs grouped image strings into a zip. Both resolve their target through
 * exportFile, which creates the directory first, and both write to disk rather than to the HTTP
 * response.
 */
package cn.com.qj.bff.springmvc;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.servlet.http.HttpServletRequest;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.springframework.beans.factory.annotation.Autowired;

import cn.com.qj.bff.common.send.HtmlIBaseService;
import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.core.util.PropertiesUtil;

/**
 * 控制器基类（带导出）：Excel写到导出目录（export.path）
 */
public abstract class SpringmvnNewController extends SpringmvcController {

	@Autowired
	protected HtmlIBaseService htmlIBaseService;

	/**
	 * 按接口代码查询数据，经makeExcelData转成行，按headMap的列写Excel文件 fileName.xls
	 */
	@SuppressWarnings("unchecked")
	public void exportComExcel(HttpServletRequest request, Map<String, Object> param, Map<String, Object> infoMap,
			String apiRouter, String excelTemplate) throws IOException {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(apiRouter);
		pmap.putParamToJson("map", param);
		List<Map<String, Object>> rows = makeExcelData(htmlIBaseService.sendMesReJson(pmap), apiRouter, excelTemplate);
		// Header titles come from headMap's values and row fields from its keys, both walked in
		// the same map order, so header i always sits over field i; column order is the map's
		// iteration order.
		Map<String, String> headMap = (Map<String, String>) infoMap.get("headMap");
		try (HSSFWorkbook workbook = new HSSFWorkbook();
				OutputStream out = new FileOutputStream(exportFile(infoMap.get("fileName") + ".xls"))) {
			Sheet sheet = workbook.createSheet();
			Row head = sheet.createRow(0);
			int col = 0;
			for (String title : headMap.values()) {
				head.createCell(col++).setCellValue(title);
			}
			int rowNum = 1;
			// A null result from makeExcelData yields a file with only the header row.
			for (Map<String, Object> data : null == rows ? Collections.<Map<String, Object>>emptyList() : rows) {
				Row row = sheet.createRow(rowNum++);
				col = 0;
				for (String key : headMap.keySet()) {
					Object value = data.get(key);
					// Missing or null fields become empty cells; any other value is written as its
					// String.valueOf text.
					row.createCell(col++).setCellValue(null == value ? "" : String.valueOf(value));
				}
			}
			workbook.write(out);
		}
	}

	/**
	 * 接口应答（分页JSON）转成导出行，子类按模板实现
	 */
	protected abstract List<Map<String, Object>> makeExcelData(String json, String apiRouter, String excelTemplate);

	/**
	 * 图片按分组写入zip：fileName + fileType
	 */
	public void exportFileZip(HttpServletRequest request, Map<?, List<String>> imgMap, Map<String, Object> param,
			Map<String, Object> fileMap) throws IOException {
		// fileType is appended as given, so it must carry its own dot: fileName a with fileType
		// .zip gives a.zip.
		File file = exportFile(fileMap.get("fileName") + String.valueOf(fileMap.get("fileType")));
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
			for (Map.Entry<?, List<String>> entry : imgMap.entrySet()) {
				for (int i = 0; i < entry.getValue().size(); i++) {
					// Entries are named key/index.jpg with the index counting from 0 inside each
					// group, so two images under key k become k/0.jpg and k/1.jpg.
					zip.putNextEntry(new ZipEntry(entry.getKey() + "/" + i + ".jpg"));
					zip.write(entry.getValue().get(i).getBytes(StandardCharsets.ISO_8859_1)); // the bytes read as ISO-8859-1 text
					zip.closeEntry();
				}
			}
		}
	}

	private File exportFile(String name) {
		File dir = new File(PropertiesUtil.getProperty("export.path"));
		// Creates missing parent directories; if that fails, opening the FileOutputStream on the
		// returned file throws.
		dir.mkdirs();
		return new File(dir, name);
	}
}
