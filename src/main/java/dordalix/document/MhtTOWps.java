/*
 * Fills a line-based text template, read as UTF-8, by replacing `${name}` or `${entity.property}`
 * placeholders with values read by reflection from objects in a data map, then writes the result
 * to a file or returns it as bytes. Each template line goes through getTrString, which cuts it
 * into `<tr>...</tr>` or `<p...</p>` blocks and collects each block's placeholder names.
 * getReplaceResult then classifies those names with hasList and validateFields, and wareProperty
 * emits the block once, once per list element, or not at all. A block between a `gitStart` block
 * and a `gitEnd` block is widened to cover every block in between, so those blocks repeat
 * together.
 */
package dordalix.document;

import com.weldelin.easyloan.sys.model.TcPubDic;
import com.weldelin.easyloan.sys.model.TcPubDicsub;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dordalix.exception.EasyLoanException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MhtTOWps {
	/**
	 * Instance logger named after the runtime class, so a subclass logs under its own name.
	 */
	protected final Logger log = LoggerFactory.getLogger(getClass());

	// 过滤所有以<开头以>结尾的标签
	private static final String regxpForHtml = "<([^>]*)>";

	/**
	 * @param args
	 */
	public static void main(String[] args) {

		Map<String, String> m = new HashMap<String, String>();
		m.put("userName", "张三");
		m.put("users", "用户");
		m.put("account", "测试账号");
		m.put("province", "北京");

		// Sample data: two single entities under "tpc" and "tcPubDicsub", and a four-element list
		// under "testKey1". A template row with `${testKey1.dicName}` would be repeated four
		// times, once each for "aaa" to "ddd".
		Map dataMap = new HashMap();

		TcPubDic d = new TcPubDic();
		d.setDicName("TcPubDicaaa");
		d.setDicDesc("TcPubDic描述");
		d.setCreateTimeString("2012-11-1");
		dataMap.put("tpc", d);

		TcPubDicsub tcPubDicsub = new TcPubDicsub();
		tcPubDicsub.setCreateTimeString("2012-11-13");
		tcPubDicsub.setSubdicName("sub dic name");
		tcPubDicsub.setSubdicDesc("sub dic desc");

		dataMap.put("tcPubDicsub", tcPubDicsub);

		List<TcPubDic> dic = new ArrayList<TcPubDic>();

		TcPubDic d1 = new TcPubDic();
		d1.setDicName("aaa");
		d1.setDicDesc("描述aaa");
		d1.setCreateTimeString("2012-11-1");

		TcPubDic d2 = new TcPubDic();
		d2.setDicName("bbb");
		d2.setDicDesc("描述bbb");
		d2.setCreateTimeString("2012-11-2");

		TcPubDic d3 = new TcPubDic();
		d3.setDicName("ccc");
		d3.setDicDesc("描述ccc");
		d3.setCreateTimeString("2012-11-3");

		TcPubDic d4 = new TcPubDic();
		d4.setDicName("ddd");
		d4.setDicDesc("描述ddd");
		d4.setCreateTimeString("2012-11-4");

		dic.add(d1);
		dic.add(d2);
		dic.add(d3);
		dic.add(d4);

		dataMap.put("testKey1", dic);
		try {
			String fileTemplateName = "d:\\loanplan.mht";

			String outputFile = "d:\\test.wps";

			new MhtTOWps().parseMhtForWps(dataMap, fileTemplateName, outputFile);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/***
	 * 生成wps文件
	 * 
	 * @param dataMap
	 * @param fileTemplateName
	 * @param outPutFile
	 */
	public void parseMhtForWps(Map dataMap, String fileTemplateName, String outPutFile) {
		FileOutputStream fos = null;
		try {
			// The whole filled text is built in memory before the output file is opened, so a
			// failure while reading the template never creates the output file.
			String replaceS = getStringFromMht(dataMap, fileTemplateName);
			fos = new FileOutputStream(new File(outPutFile));
			// Written as UTF-8, the charset the template is read in.
			fos.write(replaceS.getBytes(StandardCharsets.UTF_8));
			fos.flush();
		} catch (Exception e) {
			// Any failure, including the EasyLoanException from getStringFromMht, is logged and
			// replaced by a new EasyLoanException with a generic message; the original exception
			// is only printed to stderr.
			log.error("读取模版或输出文件时io异常");
			//抛异常
			e.printStackTrace();
			throw new EasyLoanException("导出文件出错。");
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}

	/**
	 * 读取mht模板并逐行替换数据
	 * 
	 * @param dataMap
	 * @param fileTemplateName
	 * @return
	 */
	public String getStringFromMht(Map dataMap, String fileTemplateName) {
		FileInputStream fis = null;
		BufferedReader br = null;
		// Each line is filled on its own and then ended with "\n". readLine strips the terminator,
		// so "\r\n" line endings in the template come out as "\n".
		StringBuilder sb = new StringBuilder();
		try {
			fis = new FileInputStream(fileTemplateName);
			br = new BufferedReader(new InputStreamReader(fis, "utf-8"));

			String str = null;
			String result = "";
			while ((str = br.readLine()) != null) {
				result = getTrString(str, dataMap);
				sb.append(result + "\n");
			}
		} catch (Exception e) {
			log.error("读取模版或输出文件时io异常");
			//抛异常
			e.printStackTrace();
			throw new EasyLoanException("导出文件出错。");
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
				if (br != null) {
					br.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	/**
	 * 生成wps
	 * 
	 * @param dataMap
	 * @param fileTemplateName
	 * @return
	 */
	public byte[] parseMhtForWps(Map dataMap, String fileTemplateName) {

		// The bytes are UTF-8, the charset the template is read in.
		return getStringFromMht(dataMap, fileTemplateName).getBytes(StandardCharsets.UTF_8);
	}

	/**
	 * 反射获得对象的属性值
	 * 
	 * @param field
	 *            字段名
	 * @param obj
	 *            对象
	 * @return 组装的字符串
	 * @throws Exception
	 */
	public String refectProperty(String field, Object obj) throws Exception {
		// Builds the getter name by upper-casing the first character, e.g. "dicName" becomes
		// getDicName(). Only public no-argument methods are found; a missing getter throws
		// NoSuchMethodException and an empty field name throws StringIndexOutOfBoundsException. A
		// null obj, such as a map key that is absent, fails with NullPointerException.
		Method method = obj.getClass().getMethod("get" + field.substring(0, 1).toUpperCase() + field.substring(1));
		// A null getter result becomes an empty string, so its placeholder is removed instead of
		// showing "null".
		obj = method.invoke(obj) == null ? "" : method.invoke(obj);
		return obj.toString();
	}

	/**
	 * 判断map对象是否是list类型
	 * 
	 * @param fields
	 *            需要替换的字段标示符set
	 * @param map
	 * @return
	 */
	public String hasList(List<String> fields, Map map) {
		// When a field has no dot, returns the first key of the map if its value is a List.
		// Otherwise returns the prefix of the first dotted field whose map value is a List.
		// Returns null if no such field exists.
		int i = 0;
		String[] res = null;
		Object obj = null;
		String result = null;
		for (String field : fields) {
			if (!field.contains(".")) {
				// Uses whichever key the map's iterator yields first. With a HashMap that follows
				// hashing, not insertion order, and an empty map throws NoSuchElementException.
				result = (String) map.keySet().iterator().next();
				return map.get(result) instanceof List ? result : null;
			}
			res = field.split("\\.");
			obj = map.get(res[0]);
			// Example: for fields ["tpc.dicName", "testKey1.dicName"], "tpc" maps to an entity and
			// is skipped, while "testKey1" maps to a List and is returned. An empty field list
			// returns null.
			if (obj instanceof List) {
				result = res[0];
				i++;
				break;
			}
		}
		if (i >= 1)
			return result;
		else
			return null;
	}

	/**
	 * 校验模板字段（验证模板内字段是 全带list对象，全部带ent对象，还是都不带）
	 * 
	 * @param fields
	 * @param map
	 * @return 1代表都不带，2代表都带，-1代表混合
	 */
	public int validateFields(List<String> fields, Map map) {
		// Example: ["a.b", "c"] gives pointCount 1, which differs from size 2, so the result is
		// -1. An empty list gives pointCount 0 and therefore 1.
		int result = -1;
		int pointCount = 0;
		for (String field : fields) {
			if (field.contains(".")) {
				pointCount++;
			}
		}
		if (pointCount == 0) {
			result = 1;
		} else if (pointCount == fields.size() && fields.size() >= 1) {
			result = 2;
		}
		return result;
	}

	/**
	 * 根据模板自动获取实体的属性带入
	 * 
	 * @param tr_string
	 * @param map
	 *            数据
	 * @param fields
	 * @return
	 */
	public String getReplaceResult(String tr_string, Map map, List<String> fields) {
		StringBuilder sb = new StringBuilder();
		// hasList may pick the map's first key for undotted fields; wareProperty uses both
		// results. For flag -1 nothing is appended, so the caller replaces the block with an empty
		// string.
		String hasList = hasList(fields, map);
		int vali_flag = validateFields(fields, map);
		wareProperty(tr_string, sb, fields, map, vali_flag, hasList);
		return sb.toString();
	}

	/**
	 * 通过反射，填充每个实体对应的属性，并且生成内容
	 * 
	 * @param tr_string
	 * @param sb
	 * @param fields
	 * @param map
	 * @param vali_flag
	 * @param hasList
	 */
	public void wareProperty(String tr_string, StringBuilder sb, List<String> fields, Map map, int vali_flag, String hasList) {
		Object ent_obj;
		String atferString;
		String proName = "";
		String proValue = "";
		switch (vali_flag) {
		// Undotted fields: each `${field}` is read directly from the list element, or from the
		// map's first value when no list was chosen. Example: `<tr>${dicName}</tr>` with
		// {"testKey1": [d1..d4]} yields four concatenated rows containing aaa, bbb, ccc and ddd.
		case 1:
			String entObjName = "";
			try {
				if (hasList != null) {
					String key = hasList;
					Object obj = map.get(key);
					for (Object tmp_obj : (List) obj) {
						ent_obj = tmp_obj;
						atferString = tr_string;

						for (String field : fields) {
							log.debug("list ent : " + ent_obj.getClass().getName() + " field:" + field);
							proValue = this.refectProperty(field, ent_obj);
							atferString = atferString.replace("${" + field + "}", proValue);
						}
						sb.append(atferString);
					}
				} else {
					// 单个实体（非list）的情况
					Object obj = map.get(map.keySet().iterator().next());
					ent_obj = obj;
					atferString = tr_string;
					for (String field : fields) {
						log.debug("ent : " + ent_obj.getClass().getName() + " field:" + field);
						proValue = this.refectProperty(field, ent_obj);
						atferString = atferString.replace("${" + field + "}", proValue);
					}
					sb.append(atferString);
				}

			} catch (Exception e) {
				log.error("获取对象属性时出错");
				throw new EasyLoanException("获取对象属性时出错", e);
			}
			break;
		// Dotted fields: the part before the first dot names a map entry and the part after it
		// names the property; any further parts are ignored. An unknown entry name yields null and
		// fails inside refectProperty, and that failure is rethrown as EasyLoanException.
		case 2:
			try {
				if (hasList != null) {
					String key = hasList;
					Object obj = map.get(key);
					if (obj instanceof List) {
						for (Object tmp_obj : (List) obj) {
							ent_obj = tmp_obj;
							atferString = tr_string;
							for (String field : fields) {

								String[] str = field.split("\\.");
								entObjName = str[0];
								proName = str[1];

								log.debug("list ent : " + ent_obj.getClass().getName() + " field:" + field);

								// Only fields prefixed with the list key change per copy. Other
								// prefixes read the same map entity every time, so
								// `${testKey1.dicName} ${tpc.dicName}` gives four copies whose
								// second value is always "TcPubDicaaa".
								if (key.equals(entObjName)) {
									proValue = this.refectProperty(proName, ent_obj);
								} else {
									proValue = this.refectProperty(proName, map.get(entObjName));
								}
								atferString = atferString.replace("${" + field + "}", proValue);
							}
							sb.append(atferString);
						}
					}
				} else {
					// No list was found, so the block is filled once, with each field read from
					// the entity its prefix names.
					atferString = tr_string;
					for (String field : fields) {

						String[] str = field.split("\\.");
						entObjName = str[0];
						proName = str[1];
						log.debug("ent : " + entObjName + " field:" + field);
						proValue = this.refectProperty(proName, map.get(entObjName));
						atferString = atferString.replace("${" + field + "}", proValue);
					}
					sb.append(atferString);
				}
			} catch (Exception e) {
				log.error("获取对象属性时出错");
				throw new EasyLoanException("获取对象属性时出错", e);
			}
			break;
		case -1:
			log.error("模板格式错误。");
			break;
		}

	}

	/**
	 * 替换一行模板内容中的占位符
	 * 
	 * @param readLine
	 * @param dataMap
	 * @return
	 */
	public String getTrString(String readLine, Map dataMap) {
		String str_String = readLine;
		String result = readLine;
		// A null or empty line is returned unchanged.
		if (str_String != null && str_String.length() > 0) {
			// `<tr>` must match exactly (no attributes), while `<p` matches the start of any tag
			// beginning with those two characters. When the opening tag is absent, indexOf with -1
			// searches from the line start.
			int tr_index = str_String.indexOf("<tr>");

			int tr_endIndex = str_String.indexOf("</tr>", tr_index);
			int p_index = str_String.indexOf("<p");

			int p_endIndex = str_String.indexOf("</p>", p_index);

			String row = "";
			String rowSub = "";
			int flag_index = -1;
			int flag_endIndex = -1;
			int startFlagIndex = -1;
			int endFlagIndex = -1;
			List<String> fields = null;

			String tag = "";
			// Consumes the line one <tr>...</tr> or <p...</p> block at a time, always taking
			// whichever opening tag comes first; a block closed on a later line runs to the line end.
			while (tr_index > -1 || p_index > -1) {
				// The -5 and -4 offsets cancel the +5 and +4 added below for the length of the
				// closing tag, so the substring ends exactly at the line end.
				if (tr_endIndex == -1)
					tr_endIndex = str_String.length() - 5;
				if (p_endIndex == -1)
					p_endIndex = str_String.length() - 4;
				//结构里可能是tr 也要可能是p 要取两者都在的p的前面的
				tag="";
				if (tr_index > p_index && p_index > -1) {//先判断p
					tag="<p";
					row = str_String.substring(p_index, p_endIndex + 4);
					str_String = str_String.substring(p_endIndex + 4);
				}else if(tr_index < p_index && tr_index>-1){//先判断tr
					tag="<tr";
					row = str_String.substring(tr_index, tr_endIndex + 5);
					str_String = str_String.substring(tr_endIndex + 5);
				}
				else if(tr_index>-1){
					tag = "<tr";
					row = str_String.substring(tr_index, tr_endIndex + 5);
					str_String = str_String.substring(tr_endIndex + 5);
				}else if(p_index>-1){
					tag = "<p";
					row = str_String.substring(p_index, p_endIndex + 4);
					str_String = str_String.substring(p_endIndex + 4);
				}
				// `gitStart` is looked for inside the block just taken, `gitEnd` only in the text
				// after it.
				startFlagIndex = row.indexOf("gitStart");
				endFlagIndex = str_String.indexOf("gitEnd");

				String sub_row = "";
				if (startFlagIndex != -1 || endFlagIndex != -1) {
					// Example: `<tr>gitStart</tr><tr>${l.a}</tr><tr>${l.b}</tr><tr>gitEnd</tr>`.
					// The gitStart block is deleted from result, row becomes
					// `<tr>${l.a}</tr><tr>${l.b}</tr>` (cut at the last `<tr` before gitEnd),
					// str_String restarts at `<tr>gitEnd</tr>`, and that block is deleted too. The
					// two rows are then filled and repeated as one unit.
					if (startFlagIndex > -1 && endFlagIndex > -1) {//生成当前<tr>的if gitStart 和gitEnd的内容
						result = result.replace(row, "");
						sub_row = str_String.substring(0, endFlagIndex);
						row = sub_row.substring(0,sub_row.lastIndexOf(tag));
						str_String = str_String.substring(sub_row.lastIndexOf(tag));//gitEnd同一<tr><p><tr>行内的就是<p,或者行</p>前面如果有tr那就是tr
						//删除gitEnd所在的行的当前<tr>
						if("<tr".equals(tag)){
							result = result.replace(str_String.substring(0, str_String.indexOf("</tr>")+5), "");
						}else if("<p".equals(tag)){
							result = result.replace(str_String.substring(0, str_String.indexOf("</p>")+4), "");
						}

					}
				}
				log.debug("row :" + row);

				// Collects each name between `${` and the next `}`, advancing past each `}`. For
				// example, `<td>${a.b}</td><td>${c}</td>` gives ["a.b", "c"], which validateFields
				// marks mixed, so the block is removed.
				if (row.indexOf("${") > -1) {
					fields = new ArrayList<String>();
					rowSub = "" + row;
					flag_index = rowSub.indexOf("${");
					flag_endIndex = rowSub.indexOf("}");

					while (flag_index > -1) {
						fields.add(rowSub.substring(flag_index + 2, flag_endIndex));
						rowSub = rowSub.substring(flag_endIndex + 1);
						flag_index = rowSub.indexOf("${");
						flag_endIndex = rowSub.indexOf("}");
					}

					String row_result = getReplaceResult(row, dataMap, fields);
					// String.replace swaps every identical copy of this block text in the line,
					// not only the one just scanned.
					result = result.replace(row, row_result);
				}

				// Positions are recomputed on the remainder only; result keeps the full,
				// progressively replaced line.
				tr_index = str_String.indexOf("<tr>");
				tr_endIndex = str_String.indexOf("</tr>", tr_index);
				p_index = str_String.indexOf("<p");
				p_endIndex = str_String.indexOf("</p>", p_index);
			}

		}
		return result;
	}

}
