/*
 * Keeps three static caches filled through Spring beans fetched from ApplicationContextHolder:
 * dictionary entries grouped by class code, per organisation and function subsets of those
 * entries, and a loan-use tree indexed by id and by parent. getTotalDic loads them lazily, when
 * the main dictionary is empty or when reload() has set the flag, and the dictionary readers call
 * it first. The loan-use lookups read loanUseMap and sonLoanUseMap directly, so they return data
 * only after some load has run. The limit cache is built from entries already in dictionaryMap, so
 * initTotalDic must run before initLimitTotalDic.
 */
package dordalix.util;

import cn.com.git.easy_framework.common.util.holder.ApplicationContextHolder;

import com.weldelin.easyloan.sys.service.ApplicationlimitService;
import com.weldelin.easyloan.sys.service.DictionarysubService;
import com.weldelin.easyloan.sys.service.LoanuseService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dordalix.exception.EasyLoanException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DictionaryRepository {
	private static Logger log = LoggerFactory.getLogger(DictionaryRepository.class);
	/**
	 * Created lazily by getInstance; since all state is static, any instance, including ones built
	 * with the public constructor, reads the same caches.
	 */
	private static DictionaryRepository instance = null;
	/**
	 * Holds 0 or Reload; reload() sets it, and getTotalDic or unReload() clears it.
	 */
	private static int reloadFlag = 0;
	/**
	 * Maps a class code to a List of row maps read through the keys bigclassCd, subdicCd,
	 * subdicName and subdicVersion; also holds the fixed keys ORGANISATION, APPOPKIND and
	 * ASSETTYPE.
	 */
	private static volatile Map<String, Object> dictionaryMap = new HashMap<String, Object>();
	/**
	 * Key is orgId + "|" + appOpId + "|" + class code; each value is a list of copies of
	 * dictionary entries with orgId and appOpId added.
	 */
	private static volatile Map<String, Object> dictionaryLimitMap = new HashMap<String, Object>();
	/**
	 * Loan-use id to its row map.
	 */
	private static volatile Map<String,Map> loanUseMap = new HashMap<String,Map>();
	/**
	 * Parent id to the list of its direct children; ids of one character are grouped under "root".
	 */
	private static volatile Map<String,List> sonLoanUseMap = new HashMap<String,List>();
	private final static int Reload = 1;
	/**
	 * These lookups run during class initialization, so the class must first be used after the
	 * application context holds these beans.
	 */
	private static DictionarysubService dictionarysubService = (DictionarysubService) ApplicationContextHolder
			.getBean("dictionarysubServiceImpl");
	private static ApplicationlimitService applicationlimitService = (ApplicationlimitService) ApplicationContextHolder
			.getBean("applicationlimitServiceImpl");
	private static LoanuseService loanuseService = (LoanuseService) ApplicationContextHolder
			.getBean("loanuseServiceImpl");

	// --------------------------------
	// 构造函数
	// --------------------------------

	/**
	 * 构造函数
	 */

	public DictionaryRepository() {
	}

	// --------------------------------
	// 类方法
	// --------------------------------

	public static DictionaryRepository getInstance() {
		try {
			if (instance == null) {
				instance = new DictionaryRepository();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return instance;
	}
	/**
	 * 获取字典内存对象
	 * 
	 * @return
	 */
	public static Map<String, Object> getTotalDic() {
		try {
			// A pending reload rebuilds every cache, even when the current ones are non-empty. The
			// flag is cleared first, so a reload requested during the rebuild is not lost. Each
			// cache is built aside and swapped in whole, so concurrent callers see the old or the
			// new maps, never half-filled ones.
			if (reloadFlag == Reload) {
				reloadFlag = 0;
				initTotalDic();
				initLoanUse();
				initLimitTotalDic();
			} else {
				// Without a pending reload, the caches are loaded only while the main dictionary
				// is empty; initTotalDic stays ahead of initLimitTotalDic so that the limit lists
				// can find their entries.
				if (dictionaryMap == null || dictionaryMap.size() == 0) {
					initTotalDic();
					initLimitTotalDic();
					initLoanUse();
				}
			}
		} catch (Exception se) {
			// The init methods catch their own failures, so the caller still gets whatever map is
			// current, possibly empty.
			se.printStackTrace();
		}
		return dictionaryMap;
	}

	@SuppressWarnings("unchecked")
	public static void initTotalDic() {
		// The new map is filled aside and replaces the cache only when every query succeeded. If
		// a query fails, the cache keeps its old content, and an empty one triggers another load.
		Map<String, Object> newDictionaryMap = new HashMap<String, Object>();
		try {
			// Joined by getFileds into "SUBDIC_ID,SUBDIC_CD,..." and passed under the key "fileds"
			// to the named statement; the rows come back with the camel-case keys read below.
			List<String> fileds = new ArrayList<String>();
			fileds.add("SUBDIC_ID");
			fileds.add("SUBDIC_CD");
			fileds.add("SUBDIC_NAME");
			fileds.add("BIGCLASS_CD");
			fileds.add("SUBDIC_VERSION");
			String filedsStringSub = DictionaryRepository.getFileds(fileds);
			Map paramMap = new HashMap();
			paramMap.put("fileds", filedsStringSub);
			List listSub = dictionarysubService.execSqlForList(
					"TcPubDicsub.getByE", paramMap);
			log.debug("listSub.size()---->" + listSub.size());
			// 填充数据字典对象
			DictionaryRepository.getDicMap(listSub, newDictionaryMap);
			log.debug("字典内存[dictionaryMap]容量："+newDictionaryMap.size());
			
			// 获取业务机构
			fileds.removeAll(fileds);
			fileds.add("ORG_ID");
			fileds.add("ORG_NAME");
			filedsStringSub = DictionaryRepository.getFileds(fileds);
			paramMap.remove("fileds");
			paramMap.put("fileds", filedsStringSub);
			List orgs = dictionarysubService.execSqlForList(
					"TbSysSecurityOrganisation.getLib", paramMap);
			log.debug("orgs.size()---->" + orgs.size());
			// Stored next to the class-code groups, so a class code equal to one of these fixed
			// keys would be replaced here.
			newDictionaryMap.put("ORGANISATION", orgs);
			// 获取功能分类
			fileds.removeAll(fileds);
			fileds.add("APP_OP_NO");
			fileds.add("APP_OP_NAME");
			filedsStringSub = DictionaryRepository.getFileds(fileds);
			paramMap.remove("fileds");
			paramMap.put("fileds", filedsStringSub);
			List kinds = dictionarysubService.execSqlForList(
					"TbPubApplicationconfig.getLib", paramMap);
			log.debug("kinds.size()---->" + kinds.size());
			newDictionaryMap.put("APPOPKIND", kinds);
			// 获取资产类型

			fileds.removeAll(fileds);
			fileds.add("ASSETTYPE_ID");
			fileds.add("ASSETTYPE_NAME");
			filedsStringSub = DictionaryRepository.getFileds(fileds);
			paramMap.remove("fileds");
			paramMap.put("fileds", filedsStringSub);
			List assetTypes = dictionarysubService.execSqlForList(
					"TbAstAssettype.getLib", paramMap);
			log.debug("assetTypes.size()---->" + assetTypes.size());
			newDictionaryMap.put("ASSETTYPE", assetTypes);
			dictionaryMap = newDictionaryMap;

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 按大类编号分组字典数据，并缓存到字典内存对象
	 * 
	 */
	@SuppressWarnings("unchecked")
	private static void getDicMap(List<Map<String, String>> dicSubList, Map<String, Object> dictionaryMap) {
		// The dictionaryMap parameter is the new map being filled, not the static field. Example:
		// rows A/1, A/2, B/1 give A -> [A/1, A/2] on the first row, skip the second row because A
		// already has a non-empty list, and give B -> [B/1] on the third.
		String pdicNo = null;
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (Map<String, String> map : dicSubList) {
			pdicNo = map.get("bigclassCd");
			// 已缓存的大类跳过
			if (dictionaryMap == null || dictionaryMap.size() <= 0
					|| dictionaryMap.get(pdicNo) == null
					|| !(dictionaryMap.get(pdicNo) instanceof List)
					|| ((List) dictionaryMap.get(pdicNo)).size() <= 0) {
				// A null class code matches no row in getDicList, so such rows are never stored.
				list = DictionaryRepository.getDicList(pdicNo, dicSubList);
				if (list.size() > 0) {
					dictionaryMap.put(pdicNo, list);
				}
			}
		}
	}

	/**
	 * 
	 * @param pdicNo
	 *            字典大类编号
	 * @return 属于该大类的字典数据
	 */
	@SuppressWarnings("unchecked")
	private static List<Map<String, String>> getDicList(String pdicNo,
			List<Map<String, String>> dicSubList) {
		// Scans the whole list once per class code and keeps the rows in their query order.
		try {
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			for (Map<String, String> map : dicSubList) {
				if (map.get("bigclassCd") != null
						&& map.get("bigclassCd").equals(pdicNo)) {
					list.add(map);
				}
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public List<Map> getSubDic(String pdicNo, String filedName) {
		List<Map> retlist = new ArrayList<Map>();
		getTotalDic();
		log.debug("pdicNo---->" + pdicNo);
		// A null pdicNo or one with no cached list also ends in EasyLoanException.
		if (!"".equals(pdicNo) && dictionaryMap.get(pdicNo) != null) {
			List<HashMap> list = (List<HashMap>) dictionaryMap.get(pdicNo);
			for (HashMap tcPubDicSub : list) {
				Map<String, String> dicSubMap = new HashMap<String, String>();
				dicSubMap.put(filedName, tcPubDicSub.get("subdicCd").toString());
				dicSubMap.put(filedName + "_view",
						tcPubDicSub.get("subdicName").toString());

				retlist.add(dicSubMap);
			}
			log.debug("retlist---->" + retlist);
		} else {
			throw new EasyLoanException("字典翻译错误，请检查字典数据！");
		}
		return retlist;
	}

	/**
	 * 读取字典类的方法
	 * 
	 * @param pdicNo
	 * @param orgId
	 * @param appOpId
	 * @return List
	 */
	@SuppressWarnings({ "unchecked" })
	public static List<HashMap> getSubDic(String pdicNo, String orgId,
			String appOpId) {
		
		getTotalDic();// 如果字典加载失败而报错，处理处理，先这样。
		// With both orgId and appOpId set, the limit list is preferred, then the full class list;
		// if neither exists the call throws instead of returning null.
		if (orgId != null && !"".equals(orgId) && appOpId != null
				&& !"".equals(appOpId)) {
			// 获取缓存登录机构、功能限制字典数据
			List<HashMap> list = (List<HashMap>) dictionaryLimitMap.get(orgId + "|" + appOpId + "|" + pdicNo);
			if (list != null && list.size() > 0) {
				// The list is the one held in the cache, so changes made by the caller change the
				// cache.
				return list;
			}
			// 限制字典中没有时，返回完整字典
			else if (pdicNo != null && dictionaryMap.get(pdicNo) != null) {
				return (List<HashMap>) dictionaryMap.get(pdicNo);
			} else {
				log.warn("找不到相应的字典表配置");
				throw new EasyLoanException("数据出错，请重试。");
			}
		} else {
			// 获取缓存登录机构、功能字典数据
			if (pdicNo != null && dictionaryMap.get(pdicNo) != null) {
				return (List<HashMap>) dictionaryMap.get(pdicNo);
			} else {
				// Without org and function, an unknown class code yields null, which dictransfer
				// turns into an exception.
				return null;
			}
		}
	}

	/**
	 * 字典翻译
	 * 
	 * @param pdicNo
	 *            字典号
	 * @param dicNo
	 *            字典类型码
	 * @return
	 * @throws EasyLoanException
	 */

	@SuppressWarnings("unchecked")
	public String dictransfer(String pdicNo, String dicNo)
			throws EasyLoanException {
		// Returns "" when no entry matches. Any failure, including the not-found exception thrown
		// below, is rethrown as a new EasyLoanException whose message has the original one
		// appended.
		HashMap tcPubDicSub = null;
		String retValue = "";
		log.debug("dictransfer pdicNo :{}  dicNo :{}", pdicNo, dicNo);
		try {
			List<HashMap> list = getSubDic(pdicNo, null, null);
			if (list == null || list.size() == 0) {
				throw new EasyLoanException("字典号不存在或者字典值为空!");
			} else {
				for (int i = 0; i < list.size(); i++) {
					tcPubDicSub = list.get(i);
					// A code such as "01__2" matches the entry with subdicCd "01" and
					// subdicVersion "2", which is the format getSubDicStr emits; a code that
					// starts with "__" has index 0 and is compared whole.
					if (dicNo.indexOf("__") > 0) {// 多版本字典转换
						String[] dicNos = dicNo.split("__");
						if (dicNos[0].equals(tcPubDicSub.get("subdicCd"))
								&& dicNos[1].equals(tcPubDicSub
										.get("subdicVersion"))) {
							retValue = tcPubDicSub.get("subdicName").toString();
							break;
						}
					} else {
						if (dicNo.equals(tcPubDicSub.get("subdicCd"))) {
							retValue = tcPubDicSub.get("subdicName").toString();
							break;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new EasyLoanException("字典翻译异常，异常信息如下:" + e.getMessage());
		}
		return retValue;
	}

	/**
	 * 获取是否需要更新字典表
	 */
	public static int getReloadFlag() {

		return reloadFlag;
	}

	/**
	 * 更新字典表
	 */
	public void reload() {
		// Only marks the caches; they are rebuilt at the next getTotalDic call.
		reloadFlag = Reload;
	}

	/**
	 * 字典表转内存后还原更新标志位
	 */
	public void unReload() {
		// Drops a pending reload without rebuilding anything.
		reloadFlag = 0;

	}

	/**
	 * 拼接字段
	 * 
	 * @param lst
	 * @return
	 */
	private static String getFileds(List<String> lst) {
		// ["A","B"] becomes "A,B," and then "A,B"; an empty list makes substring(0, -1) throw
		// StringIndexOutOfBoundsException.
		StringBuffer fileds = new StringBuffer();
		for (String string : lst) {
			fileds.append(string);
			fileds.append(",");
		}
		return fileds.toString().substring(0, fileds.toString().length() - 1);
	}

	/**
	 * 获取页面下拉框形式的字典
	 * 
	 * @param pdicNo
	 * @return
	 */
	public String getSubDicStr(String pdicNo) {
		// Example: one entry with code 01, version 2 and name Open gives [["01__2","Open"]].
		String subDicStr = "";
		getTotalDic();
		List list = (List) dictionaryMap.get(pdicNo);
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		for (int i = 0; i < list.size(); i++) {
			HashMap tcPubSdc = (HashMap) list.get(i);
			sb.append("[");
			// Emits [["cd__version","name"],...]. Backslashes and quotes in a name are escaped;
			// codes are written as they are.
			sb.append("\"").append(tcPubSdc.get("subdicCd")).append("__")
					.append(tcPubSdc.get("subdicVersion")).append("\",");
			sb.append("\"").append(String.valueOf(tcPubSdc.get("subdicName")).replace("\\", "\\\\").replace("\"", "\\\"")).append("\"");
			sb.append("],");
		}
		// With no entries, nothing is trimmed and the result is "[]". A missing dictionary
		// throws NullPointerException at list.size().
		subDicStr = (list.size() > 0 ? sb.toString().substring(0, sb.toString().length() - 1) : sb.toString())
				+ "]";
		return subDicStr;
	}

	

	// --------------------------------
	// 业务逻辑
	// --------------------------------
	/**
	 * 构造业务逻辑对应的字典
	 */
	@SuppressWarnings("unchecked")
	public static void initLimitTotalDic() {
		// 字典map
		Map<String, Object> newDictionaryLimitMap = new HashMap<String, Object>();
		// Rows carry orgId, limitValue and appOpId; the new map replaces the cache only if
		// building it completes.
		try {
			// 填充字典表数据
			List<String> fileds = new ArrayList<String>();
			fileds.add("ORG_ID");
			fileds.add("LIMIT");
			fileds.add("LIMIT_VALUE");
			fileds.add("EN_NAME");
			fileds.add("APP_OP_ID");
			String filedsString = DictionaryRepository.getFileds(fileds);
			Map paramMap = new HashMap();
			paramMap.put("fileds", filedsString);
			List list = applicationlimitService.execSqlForList(
					"TbPubApplicationLimit.getByE", paramMap);
			log.debug("list.size()---->" + list.size());
			getDicLimitMap(list, newDictionaryLimitMap);
			dictionaryLimitMap = newDictionaryLimitMap;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 填充字典业务逻辑map
	 */
	@SuppressWarnings("unchecked")
	private static void getDicLimitMap(List<Map<String, String>> dicLimitList,
			Map<String, Object> dictionaryLimitMap) throws Exception {
		// Example: row orgId O1, appOpId F1, limitValue "SEX{1,2}@EDU{03}" gives "O1|F1|SEX" ->
		// copies of the SEX entries coded 1 and 2, in key order, and "O1|F1|EDU" -> the 03 entry.
		// Keys with no entry are dropped and keys are not trimmed. A later row with the same org,
		// function and class replaces the earlier list.
		String limitValue = null;
		String pdicNo = null;
		String pstrKeys = null;
		String[] pkeys = null;
		for (Map<String, String> map : dicLimitList) {
			// 填充业务逻辑字典数据
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			// 获取到第一个设置的value
			limitValue = map.get("limitValue");
			log.debug("limitValue:" + limitValue);
			// limitValue格式为：字典1{字典key1,字典key2,字典key3}@字典2{字典key11,字典key12,字典key13...}
			if (limitValue != null && !"".equals(limitValue)
					&& limitValue.indexOf("{") > -1) {
				// limitValue 以@分割，得到pdicNo:"字典key1,字典key2,字典key3"
				String[] values = limitValue.split("@");
				if (values != null && values.length > 0) {
					for (String value : values) {
						if (value.indexOf("{") > -1) {
							// 每个字典单独一个列表
							list = new ArrayList<Map<String, String>>();
							pdicNo = value.substring(0, value.indexOf("{"));
							// Drops the last character of the segment, taken to be the closing
							// "}".
							pstrKeys = value.substring(
									value.indexOf("{") + 1, value.length() - 1);
							log.debug("value:" + value + ">>pdicNo:" + pdicNo
									+ ">>pstrKeys:" + pstrKeys);
							// 如果字典表中包含了该字典key
							if (dictionaryMap.containsKey(pdicNo)
									&& pstrKeys != null) {
								List<Map<String, String>> dicMaps = (List<Map<String, String>>) dictionaryMap
										.get(pdicNo);
								pkeys = pstrKeys.split(",");
								for (String key : pkeys) {
									log.debug("key:" + key + "dicMaps:"
											+ dicMaps.size());
									for (Map<String, String> dicMap : dicMaps) {
										Map<String, String> limitMap = new HashMap<String, String>();
										if (dicMap != null
												&& dicMap.get("subdicCd") != null
												&& dicMap.get("subdicCd")
														.equals(key)) {
											limitMap.putAll(dicMap);
											limitMap.put("orgId",
													map.get("orgId"));
											limitMap.put("appOpId",
													map.get("appOpId"));
											list.add(limitMap);
											// Only the first entry with a matching code is copied
											// for each key.
											break;
										}
									}
								}
							}
							// An empty list is not stored, so getSubDic falls back to the full
							// class list.
							if (list.size() > 0) {
								dictionaryLimitMap.put(map.get("orgId") + "|" + map.get("appOpId") + "|" + pdicNo, list);
							}
						} else {
							log.error("[业务限制表]限制值不符合规则(字典编号1{字典key1,字典key2,字典key3}@字典编号2{字典key11,字典key12,字典key13...}):"
									+ value);
						}
					}
				}
			} else {
				log.error("[业务限制表]限制值不符合规则(字典编号1{字典key1,字典key2,字典key3}@字典编号2{字典key11,字典key12,字典key13...}):"
						+ limitValue);
			}
		}
	}

	@SuppressWarnings("unchecked")
	public static void initOtherTotalDic() {
		try {
			// 填充字典表数据
			List<String> fileds = new ArrayList<String>();
			fileds.add("SUBDIC_ID");
			fileds.add("SUBDIC_CD");
			fileds.add("SUBDIC_NAME");
			fileds.add("BIGCLASS_CD");
			fileds.add("SUBDIC_VERSION");
			String filedsStringSub = DictionaryRepository.getFileds(fileds);
			Map paramMap = new HashMap();
			paramMap.put("fileds", filedsStringSub);
			List listSub = dictionarysubService.execSqlForList(
					"TcPubDicsub.getByE", paramMap);
			log.debug("listSub.size()---->" + listSub.size());
			// 填充数据字典对象
			DictionaryRepository.getOtherDicMap(listSub);
			log.debug("CUSZONE========>" + dictionaryMap.get("CUSZONE"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("unused")
	public static void getOtherDicMap(List<Map<String, String>> list) {
		String values = "A{01[011(0111,0112),012(0121,0122)]}@B{...}";
		String[] str = values.split("@");
		String value = str[0];// 多级.取0级的字典值
	}

	@SuppressWarnings("unchecked")
	public static void initLoanUse() {
		Map<String,Map> loanUseMap = new HashMap<String,Map>();
		Map<String,List> sonLoanUseMap = new HashMap<String,List>();
		try {
			// Rows carry "id" and "pId", cast to String. Locals shadow the static fields, and both
			// new maps are swapped in after the loop.
			List<Map> loanUserList = loanuseService.getAllLoanUse();
			for(Map map : loanUserList){
				loanUseMap.put((String)map.get("id"), map);
				String parentId = "";
				// Example: id "1" goes under "root" whatever its pId, while id "101" with pId "1"
				// goes under "1".
				if(((String)map.get("id")).length()>1){
					parentId = (String) map.get("pId");
				}else{
					parentId = "root";
				}
				if(sonLoanUseMap.containsKey(parentId)){
					sonLoanUseMap.get(parentId).add(map);
				}else{
					List sons = new ArrayList();
					sons.add(map);
					sonLoanUseMap.put(parentId, sons);
				}
			}
			log.debug("loanUserList.size()---->" + loanUserList.size());
			DictionaryRepository.loanUseMap = loanUseMap;
			DictionaryRepository.sonLoanUseMap = sonLoanUseMap;
		} catch (Exception ex) {
			log.error("初始化借款用途失败！");
			ex.printStackTrace();
		}
	}

	@SuppressWarnings("unchecked")
	public static List getLoanUseByString(String str , String nodeCode) {
		if(nodeCode != null && !"".equals(nodeCode)){
			List allIncludes = getLoanUseByString(str);
			List rs = new ArrayList();
			if (allIncludes != null && allIncludes.size() > 0) {
				for (int i = 0; i < allIncludes.size(); i++) {
					Map loanuse = (Map) allIncludes.get(i);
					if(nodeCode.equals((String)loanuse.get("pId"))){
						rs.add(loanuse);
					}
				}
			}
			if(rs.size()==0){
				log.warn(nodeCode+"下没有子节点。");
			}
			return rs;
		}else{
			log.warn("nodeCode 不能为空！");
			throw new EasyLoanException("借款用途列表加载失败！");
		}
	}
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static List getLoanUseByString(String str) {

		List ls = new ArrayList();
		String[] strs = str.split(",");
		String line = "";
		for (int i = 0; i < strs.length; i++) {
			if (!"".equals(strs[i])) {

				if ("*".equals(strs[i])) {
					line = strs[i - 1] + ".*";
				} else {
					line = strs[i];
				}
				DictionaryRepository.parserLine(line, ls);
			}
		}
		return ls;
	}

	private boolean checkNodeString(String nodeStr) {
		nodeStr.split(",");
		if (nodeStr == null || "".equals(nodeStr)) {
			return false;
		} else {
			String[] nodeStrs = nodeStr.split(",");
			if (nodeStrs.length < 2) {
				return false;
			} else {
				return true;
			}
		}
	}

	/**
	 * A line with exactly two dot-separated parts adds the descendants of the first part, up to
	 * three levels, parent before children, without the node itself; the second part is not
	 * checked. Any other line is looked up whole in loanUseMap, and an unknown id adds null.
	 */
	static public void parserLine(String line, List ls) {
		if (line != null && !"".equals(line)) {
			String[] strs = line.split("\\.");
			if (strs.length == 2) {
				String code = strs[0];
				log.debug("加载" + code + "下的所有子节点。");
				List<Map> sons = sonLoanUseMap.get(code);
				if (sons != null && sons.size() > 0) {
					for (Map f_son : sons) {
						ls.add(f_son);
						log.debug(code + " add : " + f_son.get("id"));
						
						List<Map> f_sons = sonLoanUseMap.get(f_son.get("id"));
						if (f_sons != null && f_sons.size() > 0) {
							for (Map s_son : f_sons) {
								ls.add(s_son);
								log.debug(f_son.get("id") + " add : " + s_son.get("id"));
								List<Map> s_sons = sonLoanUseMap.get(s_son.get("id"));
								if (s_sons != null && s_sons.size() > 0) {
									for (Map t_son : s_sons) {
										ls.add(t_son);
										log.debug(s_son.get("id") + " add : "+ t_son.get("id"));
									}
								}
							}

						}
					}
				} else {
					log.warn("获取节点" + code + "错误,没找到对应的借款用途!");
				}

			} else {
				ls.add(loanUseMap.get(line));
				log.debug("add code :" + line);
			}

		} else {
			log.debug("节点信息为空。");
		}

	}

	/**
	 * Example: "12(*)" with "(" and ")" adds node 12, then its descendants up to three levels, and
	 * returns "*". The +1 skips a single-character start marker, and a missing marker makes
	 * substring throw.
	 */
	static public String parserLine(String line, String startParser,
			String endParser, List ls) {
		String code = line.substring(0, line.indexOf(startParser));

		ls.add(loanUseMap.get(code));
		log.debug("add code :" + code);
		String next_line = line.substring(line.indexOf(startParser) + 1,
				line.indexOf(endParser));
		if ("*".equals(next_line)) {
			List<Map> sons = sonLoanUseMap.get(code);
			if (sons != null && sons.size() > 0) {
				for (Map f_son : sons) {
					ls.add(f_son);
					log.debug(code + " add : "+ f_son.get("id"));

					List<Map> f_sons = sonLoanUseMap.get(f_son.get("id"));
					if (f_sons != null && f_sons.size() > 0) {
						for (Map s_son : f_sons) {
							ls.add(s_son);
							log.debug(f_son.get("id") + " add : "+ s_son.get("id"));
							List<Map> s_sons = sonLoanUseMap.get(s_son.get("id"));
							if (s_sons != null && s_sons.size() > 0) {
								for (Map t_son : s_sons) {
									ls.add(t_son);
									log.debug(s_son.get("id") + " add : "+t_son.get("id"));
								}
							}
						}
					}
				}
			} else {
				log.warn("获取节点" + code + "错误,没找到对应的借款用途!");
			}
		}

		return next_line;

	}
}
