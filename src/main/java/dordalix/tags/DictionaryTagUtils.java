package dordalix.tags;

import java.util.HashMap;
import java.util.List;

import dordalix.exception.EasyLoanException;
import dordalix.tags.support.Combox;
import dordalix.util.DictionaryRepository;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 数据字典标签工具类
 */
public class DictionaryTagUtils {

	private static Logger log = LoggerFactory.getLogger(DictionaryTagUtils.class);

	/**
	 * 按控件的字典编码（及机构、功能限制）取字典项，行含 subdicCd、subdicName。
	 * 字典不存在时返回 null，由控件输出"字典项不存在或参数配置错误"。
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static List<HashMap<String, String>> getDicByType(Combox combox) {
		try {
			return (List) DictionaryRepository.getSubDic(combox.getDictCode(),
					combox.getOrgId(), combox.getAppOpId());
		} catch (EasyLoanException e) {
			// Lookup failures are logged and turned into null, so the page still renders, showing
			// the error text instead of failing.
			log.warn("字典[" + combox.getDictCode() + "]读取失败：" + e.getMessage());
			return null;
		}
	}
}
