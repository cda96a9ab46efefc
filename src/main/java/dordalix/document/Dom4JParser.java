/*
 * Parses XML configuration files with dom4j into lookup maps. readDocument turns each template
 * element into a TemplateInfo keyed by its templateId, and readIntegrationServiceDocument turns
 * each function element into a ServiceTemplateInfo keyed by its functionId. One shared instance is
 * handed out by getInstance, and the parse methods keep no state between calls: each builds a new
 * reader and a new map. A parse problem, a missing attribute or a repeated id is logged and
 * rethrown as this package's DocumentException, which is thrown without a throws clause and so is
 * unchecked.
 */
package dordalix.document;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import dordalix.integrationService.ServiceTemplateInfo;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 使用DOM解析整合平台导入模板Excel和自动生成文件使用的模板Word文档方式
 *
  */
public class Dom4JParser {
	protected final Logger log = LoggerFactory.getLogger(getClass());

	private static Dom4JParser dom4JParser;
	/**
	 * Locking on the class object uses the same monitor as any static synchronized method of this
	 * class.
	 */
	private static Object classLock = Dom4JParser.class;

	/**
	 * 获取Dom4JParser的类实例 使用单一实例模式，避免多次初始化Dom4JParser类
	 *
	 * @return Dom4JParser 实例
	 */
	public static Dom4JParser getInstance() {
		// The null check sits inside the lock, so two first callers cannot each build an instance.
		synchronized (classLock) {
			if (dom4JParser == null) {
				dom4JParser = new Dom4JParser();
			}
			return dom4JParser;
		}
	}

	/**
	 * 解析模板配置的xml文档
	 *
	 * @param fullFileName
	 *            ：待解析的文档全路径名
	 */
	public Map<String, TemplateInfo> readDocument(String fullFileName) {
		Map<String, TemplateInfo> map = new HashMap<String, TemplateInfo>();
		try {
			SAXReader saxReader = new SAXReader();
			saxReader.setEncoding("UTF-8");
			saxReader.setValidation(false);
			// 禁止加载外部DTD和外部实体
			saxReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			Document document = saxReader.read(fullFileName);
			List list = document.selectNodes("//templates/template");  // 选择所有的template

			for (Iterator iter = list.iterator(); iter.hasNext();) {
				Element element = (Element) iter.next();
				// attribute returns null for a missing attribute, so getValue throws; the catch
				// below turns that into a DocumentException.
				String templateId = element.attribute("templateId").getValue();
				String subDir = element.attribute("subDir").getValue();
				String fileName = element.attribute("fileName").getValue();
				String discription = element.attribute("discription").getValue();

				// A repeated id throws inside the try, so it too passes through the catch, and its
				// message is kept in the rethrown exception.
				if (map.containsKey(templateId))
					throw new DocumentException("templateId为:" + templateId + " 的文档已经存在");
				else {
					TemplateInfo templateInfo = new TemplateInfo(templateId, subDir, fileName, discription);
					map.put(templateId, templateInfo);
				}
			}
		} catch (Exception e) {
			log.error("解析" + fullFileName + "文件时出现错误:", e);
			// Only the message is carried over; the original exception and its stack trace go to
			// the log alone.
			throw new DocumentException(e.getMessage());
		}
		return map;
	}

	public Map<String, ServiceTemplateInfo> readIntegrationServiceDocument(String fullFileName) {
		Map<String, ServiceTemplateInfo> map = new HashMap<String, ServiceTemplateInfo>();
		try {
			SAXReader saxReader = new SAXReader();
			saxReader.setEncoding("UTF-8");
			saxReader.setValidation(false);
			// 禁止加载外部DTD和外部实体
			saxReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			Document document = saxReader.read(fullFileName);
			List list = document.selectNodes("//functions/function");  // 选择所有的function

			for (Iterator iter = list.iterator(); iter.hasNext();) {
				Element element = (Element) iter.next();
				String functionId = element.attribute("functionId").getValue();
				String beanName = element.attribute("beanName").getValue();
				String interfaceName = element.attribute("interfaceName").getValue();
				String subSystem = element.attribute("subSystem").getValue();
				String discription = element.attribute("discription").getValue();

				if (map.containsKey(functionId))
					throw new DocumentException("functionId为:" + functionId + " 的服务已经存在");
				else {
					ServiceTemplateInfo templateInfo = new ServiceTemplateInfo(functionId, beanName, interfaceName,
							subSystem, discription);
					map.put(functionId, templateInfo);
				}
			}
		} catch (Exception e) {
			log.error("解析" + fullFileName + "文件时出现错误:", e);
			throw new DocumentException(e.getMessage());
		}
		return map;
	}

}
