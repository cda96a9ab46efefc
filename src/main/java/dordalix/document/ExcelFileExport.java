/*
 * Fills an Excel template with data through the jxls engine and delivers the result either as a
 * file path or as a download. exportExcelFileByTemplateId checks its input, merges the data maps,
 * resolves the template from the id map that getMap reads, writes the output under a temp
 * directory and returns its path. outPutExcelFile calls it, copies that file into the servlet
 * response and then deletes it. The id map comes from the XML file at getFilePath, so the path
 * setters inherited from FileExport must be called before the first export.
 */
package dordalix.document;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import dordalix.base.BaseEntity;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import net.sf.jxls.transformer.XLSTransformer;

/**
 * 整合平台从Excel的模板文件，插入数据生成用户需要文件的处理类
 *
 * 注意 TemplateInfo的XML配置文件必须为utf-8编码
 * 模版文件为 *.xlt 文件
 *
 * 此类创建的EXCEL文件是用WPS格式(.et)
 *
 */
public class ExcelFileExport extends FileExport {
	/**
	 * Static, so the map loaded by whichever instance calls getMap first serves every instance and
	 * is never reloaded.
	 */
	static private Map<String, TemplateInfo> map;

	public Map<String, TemplateInfo> getMap() {
		if (map == null) {
			map = readDocument(getFilePath());
		}
		return map;
	}

	/**
	 * 返回Excel 文件的输出 把excel文件内容放入到浏览器的输出流中
	 *
	 * @param templateId
	 *            ：导出标识
	 * @param beanMap
	 *            ：每条记录的Bean集合，一般为单一记录
	 * @param listMap
	 *            ：多条记录的List集合，一般为多个记录
	 * @param response
	 *            HttpServletResponse对象，用于将文件内容放入浏览器的输出流中
	 */
	public void outPutExcelFile(String templateId, Map<String, BaseEntity> beanMap, Map<String, List<BaseEntity>> listMap,
			HttpServletResponse response) throws Exception{
		// 每次读取的字节
		int size = -1;
		// buffer 长度为1024
		byte[] buffer = new byte[1024];

		// 将产生的Excel 文件放入服务器的临时目录
		String fileName = exportExcelFileByTemplateId(templateId, beanMap, listMap);

		// 输出
		ServletOutputStream os = null;
		File downloadFile = new File(fileName);
		FileInputStream in = null;

		// If the generated file is missing, nothing is written to the response and no error is
		// raised.
		if (downloadFile.exists()) {
			try {
				in = new FileInputStream(new File(fileName));
				// response对象,得到输出流,普通文件:
				os = response.getOutputStream();
				// Copies in 1024-byte chunks; size holds the count actually read, so the last
				// partial chunk is written exactly.
				while ((size = in.read(buffer)) != -1)
					os.write(buffer, 0, size);
				os.flush();
			} catch (Exception e) {
				throw e;
			} finally {
				// Runs on success and failure alike, so the temporary file is removed even when
				// streaming fails.
				try {
					if (in != null)
						in.close();
					if (os != null)
						os.close();
					File file = new File(fileName);
					if (file != null && file.isFile() && file.exists()) {
						file.delete();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 根据模板文件标识的名字得到模板对应的文件路径，并且使用模板文件产生输出文件的名字
	 *
	 * @param templateId
	 *            ：导出标识
	 * @param beanMap
	 *            ：每条记录的Bean集合，一般为单一记录
	 * @param listMap
	 *            ：多条记录的List集合，一般为多个记录
	 * @return 输出文件的全路径名
	 */

	public String exportExcelFileByTemplateId(String templateId,Map<String, BaseEntity> beanMap, Map<String, List<BaseEntity>> listMap) {
		Map maps = new HashMap();
		if (templateId == null) {
			log.warn("templateId不能为空");
			throw new DocumentException("templateId不能为空");
		}
		if (beanMap == null && listMap == null) {
			log.warn("代入的数据不能都为空");
			throw new DocumentException("代入的数据不能都为空");
		}

		// When only one map is given, it is passed to jxls as is. With both, entries are copied
		// into a new map, and a listMap key overwrites a beanMap key of the same name.
		if (beanMap == null && listMap != null) {
			maps = listMap;
		} else if (beanMap != null && listMap == null) {
			maps = beanMap;
		} else if (beanMap != null && listMap != null) {
			// 合并对象
			{
				Iterator iterator = beanMap.keySet().iterator();
				while (iterator.hasNext()) {
					String key = (String) iterator.next();
					Object value = beanMap.get(key);
					maps.put(key, value);
				}
				iterator = listMap.keySet().iterator();
				while (iterator.hasNext()) {
					String key = (String) iterator.next();
					Object value = listMap.get(key);
					maps.put(key, value);
				}
			}

		}

		TemplateInfo templateInfo = getMap().get(templateId);
		if (templateInfo == null) {
			log.warn("templateId不存在：" + templateId);
			throw new DocumentException("templateId不存在：" + templateId);
		}

		// Built as web root + configPath + / + templatePath + / + subDir + / + fileName; the check
		// below only looks for .xlt anywhere in that path.
		String fileTemplateName = getConfigFileResource().getWebRootPath() + getConfigPath() + "/" + getTemplatePath()
				+ "/" + templateInfo.getSubDir() + "/" + templateInfo.getFileName();

		// 验证是否是Excel模板
		if (fileTemplateName.indexOf(".xlt") == -1) {
			log.warn("模板文件格式不正确，必须为.xlt文件。");
			throw new DocumentException("模板文件格式不正确，必须为.xlt文件。");
		}

		// 定义生成文件的路径名
		String templateDir = getConfigFileResource().getWebRootPath() + getConfigPath() + "/" + "temp/";
		File file = new File(templateDir);

		try {
			if (!file.exists()) {
				file.mkdirs();
			}
		} catch (Exception e) {
			log.warn("创建文件出错");
			throw new DocumentException("创建文件出错");
		}

		// The output name comes from the template file name: report.xlt becomes report_ plus a
		// random string plus .et, placed in the temp directory.
		String fileName = templateInfo.getFileName();
		// 输出文件的完全路径
		String outputFile = templateDir + generateOutputFileName(fileName, "excel");
		// 利用jxls 引擎生成报表文件
		XLSTransformer transformer = new XLSTransformer();
		try {
			// Any jxls failure is rethrown as DocumentException with the cause's message appended.
			transformer.transformXLS(fileTemplateName, maps, outputFile);
		} catch (Exception e) {
			log.warn("从模板文件创建输出文件出现错误");
			throw new DocumentException("从模板文件创建输出文件出现错误" + e.getMessage());
		}
		return outputFile;
	}
}
