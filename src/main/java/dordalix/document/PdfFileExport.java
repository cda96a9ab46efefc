/*
 * Fills the AcroForm fields of a PDF template chosen by id with string and string-array values,
 * and writes a flattened copy into a temp directory under the configured web root. It returns that
 * output path. Template definitions come from getMap, which loads them once with
 * readDocument(getFilePath()) and caches them in a static field shared by every instance.
 */
package dordalix.document;

import com.lowagie.text.pdf.AcroFields;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PdfFileExport extends FileExport {

	/**
	 * Static, so it is loaded on the first getMap call by any instance and never reloaded;
	 * WpsFileExport keeps its own separate cache.
	 */
	private static Map<String, TemplateInfo> map;

	@Override
	public Map<String, TemplateInfo> getMap() {
		if (map == null) {
			map = readDocument(this.getFilePath());
		}
		return map;
	}

	/**
	 * 通过模板Id生成pdf文件
	 * 
	 * @param templateId
	 *            模板Id
	 * @param map
	 *            设置表单元素的map,键为表单中的name,值必须为String类型
	 * @param arrayMap
	 *            设置数组表单元素的map,键为表单中的name,值为String数组
	 * @return 返回生成的文件名称
	 */
	public String exportPdfFileByTemplateId(String templateId, Map<String, String> map, Map<String, String[]> arrayMap) {
		Map map2 = new HashMap();
		if (templateId == null) {
			throw new DocumentException("templateId不能为空");
		}
		// When both maps are given, arrayMap is copied second, so its entry wins for a key present
		// in both. When both are null, map2 stays empty and the template is only flattened.
		if (map != null || arrayMap != null) {
			if (map == null && arrayMap != null) {
				map2 = arrayMap;
			} else if (map != null && arrayMap == null) {
				map2 = map;
			} else if (map != null && arrayMap != null) {
				map2.putAll(map);
				map2.putAll(arrayMap);
			}
		}
		TemplateInfo templateInfo = getMap().get(templateId);
		if (templateInfo == null) {
			throw new DocumentException("templateId不存在：" + templateId);
		}
		String fileTemplateName = getConfigFileResource().getWebRootPath() + getConfigPath() + "/" + getTemplatePath() + "/" + templateInfo.getSubDir() + "/"
				+ templateInfo.getFileName();
		// ".pdf" is appended only when the text occurs nowhere in the path, including directory
		// names.
		if (fileTemplateName.indexOf(".pdf") == -1) {
			fileTemplateName += ".pdf";
		}
		String templateDir = getConfigFileResource().getWebRootPath() + getConfigPath() + "/" + "temp/";
		File file = new File(templateDir);
		try {
			if (!file.exists()) {
				file.mkdirs();
			}
		} catch (Exception e) {
			log.error("创建文件出错");
			throw new DocumentException("创建文件出错");
		}
		String fileName = templateInfo.getFileName();
		String outputFile = templateDir + generateOutputFileName(fileName, "pdf");
		FileOutputStream fos = null;
		try {
			PdfReader reader = new PdfReader(fileTemplateName);
			fos = new FileOutputStream(outputFile);
			PdfStamper stamp = new PdfStamper(reader, fos);
			AcroFields form = stamp.getAcroFields();
			Iterator iterator = map2.keySet().iterator();
			while (iterator.hasNext()) {
				String key = (String) iterator.next();
				if (key == null) {
					continue;
				}
				Object o = map2.get(key);
				if (o == null) {
					continue;
				}
				Class c = o.getClass();
				// Only exact String and String[] values are written; any other value type is
				// skipped without error.
				if (c == String.class) {
					form.setField(key, (String) o);
				} else if (c.isArray() && c.getComponentType() == String.class) {
					String[] values = (String[]) o;
					for (int i = 0; i < values.length; i++) {
						// Array entries go to indexed field names with null as "". Example:
						// "names" → {"a", null} sets names[0]="a" and names[1]="".
						form.setField(key + "[" + i + "]", values[i] == null ? "" : values[i]);
					}
				}
			}
			// Flattening turns the filled fields into fixed page content; close() is what writes
			// the finished PDF to fos.
			stamp.setFormFlattening(true);
			stamp.close();
		} catch (Exception e) {
			log.error("生成pdf文件时出现错误");
			throw new DocumentException("生成pdf文件时出现错误");
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return outputFile;
	}
}
