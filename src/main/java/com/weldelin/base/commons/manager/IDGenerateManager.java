/*
 * Builds business identifiers by joining segments described by the rule list that
 * M34TypeRepository returns for an operation type, and wraps the sequence and maximum-number
 * queries of IDGenerateDao. Public ID methods check their inputs, put them in a property map and
 * pass that map with the rules to getWareResult. getWareResult renders each rule as a formatted
 * date, a database sequence value, fixed text or a map property, then trims and zero-pads it.
 * Sequence segments go through getSequenceNo, which creates a missing sequence starting at 1
 * before reading its value. Bill and repayment suffixes instead add one to the current maximum
 * stored in the database, as two digits.
 */
package com.weldelin.base.commons.manager;

import com.weldelin.base.commons.dao.IDGenerateDao;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dordalix.exception.EasyLoanException;
import dordalix.util.M34TypeRepository;
import dordalix.util.StringHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 描述：ID生成管理
 */
@Service
public class IDGenerateManager {
	private static Logger log = LoggerFactory.getLogger(IDGenerateManager.class);

	@Autowired
	private IDGenerateDao iDGenerateDao;
	/**
	 * Supplies the time that DATE rule segments are formatted from.
	 */
	@Autowired
	private BusinessDateManager businessDateManager;

	/**
	 * 描述：创建序列,其中 sequenceNo 为序列的起始值
	 * 
	 * @param seqName
	 * @param sequenceNo
	 */
	public void createSeq(String seqName, long sequenceNo) {
		try {
			log.debug("createSeq  seqName :" + seqName + " sequenceNo :"
					+ sequenceNo);
			iDGenerateDao.createSeq(seqName, sequenceNo);
		} catch (Exception e) {
			e.printStackTrace();
			// Each DAO call in this class is wrapped this way: any exception is printed and
			// rethrown as EasyLoanException with the original message, and since getAllTypeRules
			// declares no throws clause that type is unchecked.
			throw new EasyLoanException("数据库底层异常，错误信息：" + e.getMessage());
		}
	}

	/**
	 * 描述：获取序列值
	 * 
	 * @param seqName
	 * @return
	 */
	public String getSeqValue(String seqName) {
		try {
			log.debug("getSeqValue  seqName :" + seqName);
			return iDGenerateDao.getSeqValue(seqName);
		} catch (Exception e) {
			e.printStackTrace();
			throw new EasyLoanException("数据库底层异常，错误信息：" + e.getMessage());
		}
	}

	/**
	 * 描述：检查序列是否存在
	 * 
	 * @param seqName
	 * @return
	 */
	public String checkSeq(String seqName) {
		try {
			log.debug("checkSeq  seqName :" + seqName);
			// getSequenceNo treats a result equal to the requested name as "exists"; any other
			// value, including null, makes it create the sequence.
			return iDGenerateDao.checkSeq(seqName);
		} catch (Exception e) {
			e.printStackTrace();
			throw new EasyLoanException("数据库底层异常，错误信息：" + e.getMessage());
		}
	}

	public List getAllTypeRules(String optype) {
		try {
			log.debug("getAllTypeRules  seqName :" + optype);
			return iDGenerateDao.getAllTypeRules(optype);
		} catch (Exception e) {
			e.printStackTrace();
			throw new EasyLoanException("数据库底层异常，错误信息：" + e.getMessage());
		}
	}

	/**
	 * 描述：查询最大的还款流水
	 * 
	 * @param loanId
	 * @return
	 */
	public String getMaxPaydebtSeq(String loanId) {
		try {
			log.debug("getMaxBillNum  loanId :" + loanId);
			return iDGenerateDao.getMaxPaydebtSeq(loanId);
		} catch (Exception e) {
			e.printStackTrace();
			throw new EasyLoanException("数据库底层异常，错误信息：" + e.getMessage());
		}
	}

	/**
	 * 描述：查询最大的借据序号
	 * 
	 * @param map
	 * @return
	 */
	public String getMaxBillNum(Map map) {
		try {
			log.debug("getMaxBillNum  map :" + map);
			return iDGenerateDao.getMaxBillNum(map);
		} catch (Exception e) {
			e.printStackTrace();
			throw new EasyLoanException("数据库底层异常，错误信息：" + e.getMessage());
		}
	}

	/**
	 * 根据操作类型对应的ID规则生成ID
	 * 
	 * @param opType
	 * @param propName
	 * @param propValue
	 * @return
	 * @throws Exception
	 */

	private String getInnerOpSequenceNo(String opType, String propName,
			String propValue) throws Exception {
		String id = "";
		// Rules are taken from the M34TypeRepository singleton, not from getAllTypeRules.
		List typeRules = M34TypeRepository.getInstance()
				.getRulesByType(opType);

		Map map = new HashMap();
		// Only this one property reaches the rules, so an org-code SEQ rule finds "orgCode" here
		// only when propName is "orgCode".
		map.put(propName, propValue);
		id = getWareResult(typeRules, map);
		map = null;
		return id;

	}

	/**
	 * Rules are applied in list order and their outputs appended, so the list order is the layout
	 * of the ID; a null or empty list logs a warning and yields an empty string.
	 */
	private String getWareResult(List<Map> rules, Map<String, String> propMap) {

		StringBuilder sb = new StringBuilder();
		String result = "";

		String seqName = "";
		if (rules != null && rules.size() > 0) {
			for (Map map : rules) {
				result = "";
				// mtype_id is read only to label the warnings below.
				String mtype_id = (String) map.get("mtypeId");

				String ruleType = (String) map.get("ruleType");
				String areaValue = (String) map.get("areaValue");
				String needOrgCode = (String) map.get("needOrgCode");

				// Rule types are matched ignoring case; a type matching none of the four leaves
				// result empty before trimming.
				if ("DATE".equalsIgnoreCase(ruleType)) {
					result = formatDate(areaValue);
				} else if ("SEQ".equalsIgnoreCase(ruleType)) {

					/**
					 * 组装序列名称
					 */
					if ("1".equals(needOrgCode)) {
						String orgCode = propMap.get("orgCode");
						// An org-specific sequence needs a non-empty orgCode in the map, otherwise
						// the whole ID fails with EasyLoanException.
						if (!StringHelper.isNotEmpty(orgCode)) {
							log.warn("获取序列号失败，机构号为空。");
							throw new EasyLoanException("不能获取序列号！（没有机构号）");
						}
						// Example: areaValue "LN" and orgCode "310001" give sequence
						// "LN310001_SEQ", so each organisation has its own counter.
						seqName = areaValue + orgCode + "_SEQ";
					} else {
						seqName = areaValue + "_SEQ";
					}
					// 如果序列不存在则创建
					result = getSequenceNo(seqName);
				} else if ("FIXED".equalsIgnoreCase(ruleType)) {
					result = areaValue;
					// FIXED text is appended as is and skips the trimming and padding below, so
					// such rules need no index or length fields.
					sb.append(result);
					continue;
				} else if ("PROP".equalsIgnoreCase(ruleType)) {
					// PROP looks up the map key named by areaValue; the map is read only here and
					// for org-code SEQ rules, so a null map suits only rule sets without them.
					result = propMap.get(areaValue);

				}

				// 处理 剪切
				int endIndex = ((BigDecimal) map.get("endIndex")).intValue();
				// startIndex, endIndex and areaLength must be BigDecimal values in the rule map;
				// any other type fails the cast and a missing one throws NullPointerException.
				int startIndex = ((BigDecimal) map.get("startIndex")).intValue();

				// 使用动态结束位置
				if (endIndex > 0) {
					// Example: startIndex 2 and endIndex 8 on "ABCDEFGHIJ" keep "CDEFGH"; an
					// endIndex past the value's length throws StringIndexOutOfBoundsException.
					result = result.substring(startIndex, endIndex);
				} else {
					// An endIndex of zero or less keeps the whole value untrimmed.
					log.warn("mtype_id :" + mtype_id + " endIndex值太小。");
				}

				int length = ((BigDecimal) map.get("areaLength")).intValue();
				// An areaLength of -1 means the segment has no fixed width.
				if (length != -1) {
					// A value longer than the width is kept whole, so this segment ends up wider
					// than configured.
					if (result.length() > length) {
						// 过长则不补0
						log.warn("mtype_id :" + mtype_id
								+ " 给定的长度小于截取的字符串长度，序列号没有补0。");
					} else {
						// Prefixing 18 zeros and keeping the last length characters left-pads:
						// value "37" with length 6 becomes "000037".
						result = "000000000000000000" + result;
						result = result.substring(result.length() - length,
								result.length());
					}

				}
				sb.append(result);
			}
		} else {
			log.warn("该操作没有对应的规则。");
		}
		return sb.toString();

	}

	/**
	 * synchronized on this bean serialises the check, create and read steps for threads in this
	 * JVM, so two callers cannot both find a sequence missing and both create it.
	 */
	private synchronized String getSequenceNo(String seqName) {
		long sequenceNo = 0;
		try {
			String sql_seq_name = this.checkSeq(seqName);

			// A sequence that is not found is created with start value 1.
			if (!seqName.equals(sql_seq_name)) {
				sequenceNo = sequenceNo + 1;
				this.createSeq(seqName, sequenceNo);
			}
			if (seqName == null || "".equals(seqName)) {
				log.warn("取流水号错误 ，seqName 为空 。");
				throw new EasyLoanException("取流水号错误 ，seqName 为空 。");
			}
			String strNo = this.getSeqValue(seqName);
			// The DAO returns the value as text; a non-numeric result throws
			// NumberFormatException.
			sequenceNo = Long.parseLong(strNo);
		} catch (Exception se) {
			se.printStackTrace();
			// Exceptions are printed and rethrown unchanged; checkSeq, createSeq and getSeqValue
			// have already wrapped DAO failures in EasyLoanException.
			throw se;
		}
		return String.valueOf(sequenceNo);
	}

	private String formatDate(String format) {
		// 取当前时间
		java.util.Date date = businessDateManager.getSystemTime();
		// Creating the formatter per call means no SimpleDateFormat, which is not thread-safe, is
		// shared between threads; areaValue is the pattern, so "yyyyMMdd" gives eight digits.
		DateFormat vFormat = new SimpleDateFormat(format);
		return vFormat.format(date);
	}

	/**
	 * 根据id规则，得到id
	 * 
	 * @param opType
	 * @param para 扩展参数
	 * @return
	 */
	public String getIDByMap(String opType, Map para) {

		// opType selects the rule list; para supplies the values for PROP and org-code SEQ rules.
		List typeRules = M34TypeRepository.getInstance()
				.getRulesByType(opType);

		return getWareResult(typeRules, para);

	}

	/**
	 * 根据情况得到贴息项目流水号
	 * 
	 * @param InterBranch
	 * @return
	 * @throws Exception
	 */
	public String getDiscountProjectID(String InterBranch) throws Exception {

		String newcusid = null;
		if (InterBranch == null || "".equals(InterBranch)) {
			log.warn("贴息项目流水号生成失败，InterBranch 不能为空！");
			throw new EasyLoanException();

		}
		// The branch value reaches the rules only under the key "InterBranch", so only a PROP rule
		// naming that key uses it.
		newcusid = getInnerOpSequenceNo("DP", "InterBranch", InterBranch);
		return newcusid;
	}

	/**
	 * 根据情况二维码ID
	 * 
	 * @param InterBranch
	 * @return
	 * @throws Exception
	 */
	public String getECM2DImageID(String InterBranch) throws Exception {

		String securityid = null;
		if (InterBranch == null || "".equals(InterBranch)) {
			log.warn("二维码ID生成失败，InterBranch不能为空！");
			throw new EasyLoanException("二维码ID生成失败，InterBranch不能为空！");

		}
		securityid = getInnerOpSequenceNo("ECM", "InterBranch", InterBranch);
		return securityid;
	}

	/**
	 * 根据情况生成新的贷后ID
	 * 
	 * @param InterBranch
	 * @return
	 * @throws Exception
	 */
	public String getNewAfterLoanID(String InterBranch) throws Exception {

		String newafterloanid = null;
		if (InterBranch == null || "".equals(InterBranch)) {
			log.warn("贷后ID生成失败，InterBranch不能为空！");
			throw new EasyLoanException("贷后ID生成失败，InterBranch不能为空！");
		}
		// Like the other branch-based methods, this differs only in the operation type code passed
		// on.
		newafterloanid = getInnerOpSequenceNo("D", "InterBranch", InterBranch);
		return newafterloanid;
	}

	/**
	 * 根据情况获取新的资产ID
	 * 
	 * @param InterBranch
	 * @return
	 * @throws Exception
	 */
	public String getNewAssetID(String InterBranch) throws Exception {

		String newassetid = null;
		if (InterBranch == null || "".equals(InterBranch)) {
			log.warn("资产ID生成失败，InterBranch不能为空！");
			throw new EasyLoanException();

		}
		newassetid = getInnerOpSequenceNo("Z", "InterBranch", InterBranch);
		return newassetid;
	}

	/**
	 * 根据情况获取新的城市社区ID
	 * 
	 * @param InterBranch
	 * @return
	 * @throws Exception
	 */
	public String getNewCityID(String InterBranch) throws Exception {

		String newassetid = null;
		if (InterBranch == null || "".equals(InterBranch)) {
			log.warn("城市社区ID生成失败，InterBranch不能为空！");
			throw new EasyLoanException();

		}
		newassetid = getInnerOpSequenceNo("C", "InterBranch", InterBranch);
		return newassetid;
	}

	public String getNewCusID(String InterBranch) throws Exception {

		String newcusid = null;
		if (InterBranch == null || "".equals(InterBranch)) {
			log.warn("新客户ID生成失败，InterBranch不能为空！");
			throw new EasyLoanException();

		}
		newcusid = getInnerOpSequenceNo("K", "InterBranch", InterBranch);
		return newcusid;
	}

	/**
	 * 描述：根据情况获取新的联保组ID
	 * 
	 * @param InterBranch
	 * @return
	 * @throws Exception
	 */
	public String getNewGroupID(String InterBranch) throws Exception {

		String newassetid = null;
		if (InterBranch == null || "".equals(InterBranch)) {
			log.warn("联保组ID生成失败，InterBranch不能为空！");
			throw new EasyLoanException();

		}
		newassetid = getInnerOpSequenceNo("G", "InterBranch", InterBranch);
		return newassetid;
	}

	/**
	 * 根据内部机构号得到新的客户id
	 * 
	 * @param InterBranch
	 * @return
	 * @throws Exception
	 */
	public String getNewHzfCusID(String InterBranch) throws Exception {

		String newhzfcusid = null;
		if (InterBranch == null || "".equals(InterBranch)) {
			log.warn("根据内部机构号得到新的客户ID生成失败，InterBranch不能为空！");
			throw new EasyLoanException();

		}
		// Same branch-based pattern; an empty branch raises EasyLoanException without a message.
		newhzfcusid = getInnerOpSequenceNo("H", "InterBranch", InterBranch);
		return newhzfcusid;
	}

	/**
	 * 根据情况生成新的额度ID
	 * 
	 * @param InterBranch
	 * @return
	 * @throws Exception
	 */
	public String getNewLineID(String InterBranch) throws Exception {

		String newlineid = null;
		if (InterBranch == null || "".equals(InterBranch)) {
			log.warn("新的额度ID生成失败，InterBranch不能为空！");
			throw new EasyLoanException();

		}
		newlineid = getInnerOpSequenceNo("E", "InterBranch", InterBranch);
		return newlineid;
	}

	/**
	 * 根据情况生成新的贷款ID
	 * 
	 * @param InterBranch
	 * @return
	 * @throws Exception
	 */
	public String getNewLoanID(String InterBranch) throws Exception {

		String newloanid = null;
		if (InterBranch == null || "".equals(InterBranch)) {
			log.warn("新的贷款ID生成失败，InterBranch不能为空！");
			throw new EasyLoanException();

		}
		newloanid = getInnerOpSequenceNo("S", "InterBranch", InterBranch);
		return newloanid;
	}

	/**
	 * 根据情况获取新的乡镇ID
	 * 
	 * @param InterBranch
	 * @return
	 * @throws Exception
	 */
	public String getNewTownID(String InterBranch) throws Exception {

		String newassetid = null;
		if (InterBranch == null || "".equals(InterBranch)) {
			log.warn("新的乡镇ID生成失败，InterBranch不能为空！");
			throw new EasyLoanException();

		}
		newassetid = getInnerOpSequenceNo("T", "InterBranch", InterBranch);
		return newassetid;
	}

	/**
	 * 根据情况获取新的村ID
	 * 
	 * @param InterBranch
	 * @return
	 * @throws Exception
	 */
	public String getNewVillageID(String InterBranch) throws Exception {

		String newassetid = null;
		if (InterBranch == null || "".equals(InterBranch)) {
			log.warn("新的村ID生成失败，InterBranch不能为空！");
			throw new EasyLoanException();

		}
		newassetid = getInnerOpSequenceNo("V", "InterBranch", InterBranch);
		return newassetid;
	}

	/**
	 * 根据情况得到天津二手房新的ID
	 * 
	 * @param InterBranch
	 * @return
	 * @throws Exception
	 */
	public String getTjoldHosueAppid(String InterBranch) throws Exception {

		String newafterloanid = null;
		if (InterBranch == null || "".equals(InterBranch)) {
			log.warn("天津二手房全款Appid生成失败，InterBranch不能为空！");
			throw new EasyLoanException();

		}
		newafterloanid = getInnerOpSequenceNo("F", "InterBranch", InterBranch);
		return newafterloanid;
	}

	/**
	 * 描述：获取个贷ID
	 * 
	 * @return
	 * @throws Exception
	 */
	public String getPersonalLoanId() throws Exception {
		// Passes a null property map, so the "GD" rules can hold no PROP or org-code SEQ rule.
		return getIDByMap("GD", null);
	}
	/**
	 * 描述：生成通知书编号
	 * 
	 * @param interBranch  机构Id
	 * @param appOpkind    业务种类
	 * @return
	 * @throws Exception
	 */
	public String getNewNoticeID(String interBranch,String appOpkind) throws Exception {
		
		Map map = null;
		String newNoticeID = null;
		if (interBranch == null || "".equals(interBranch) || appOpkind == null || "".equals(appOpkind)) {
			log.warn("通知书编号生成失败，interBranch和appOpkind不能为空！");
			throw new EasyLoanException("通知书编号生成失败，interBranch和appOpkind不能为空！");
		}
		
		map = new HashMap();
		map.put("interBranch", interBranch);
		map.put("appOpkind", appOpkind);
		// interBranch is also stored as "orgCode", so SEQ rules with needOrgCode "1" keep one
		// sequence per branch.
		map.put("orgCode", interBranch);
		newNoticeID = getIDByMap("NNI", map);
		map = null;
		return newNoticeID;
	}
	
	/**
	 * 描述：生成借款合同ID
	 * @param orgCode 机构号
	 * @return
	 * @throws Exception
	 */
	public String getNewContractNo(String orgCode) throws Exception {
		
		Map map = null;
		String contractNo = null;
		// orgCode must be non-empty and exactly six characters long.
		if (!StringHelper.isNotEmpty(orgCode)||orgCode.length()!=6) {
			log.warn("借款合同ID生成失败，orgCode格式不正确");
			throw new EasyLoanException();
		}
		map = new HashMap();
		map.put("orgCode", orgCode);
		contractNo = getIDByMap("CN", map);
		map = null;
		return contractNo;
	}
	
	/**
	 * 描述：生成借据编号
	 * @param loanId 贷款令
	 * @param contractNo 协议号
	 * @return
	 * @throws Exception
	 */
	public String getNewDuebillNo(String loanId, String contractNo) throws Exception {
		
		if (!StringHelper.isNotEmpty(loanId) || !StringHelper.isNotEmpty(contractNo)) {
			log.warn("获取借据编号错误，loanId或ContractNo为空！");
			throw new EasyLoanException("获取借据编号错误");
		}
		
		// Example: contract "C0001" for a loan whose highest bill number is "03" gives "C000104".
		return contractNo + getNextBillNo(loanId);
	}
	
	
	/**
	 * 描述：获取下一个借据号
	 * @param loanId 贷款令
	 * @return 下一个借据序号
	 */
	private String getNextBillNo(String loanId) {
		
		Map map = new HashMap();
		map.put("loanId", loanId);
		// The DAO returns the highest bill number recorded for loanId; null or empty means none
		// yet and counting starts at 01.
		String maxBillNum = getMaxBillNum(map);
		
		int num = 0;
		
		if (StringHelper.isNotEmpty(maxBillNum)) {
			num = Integer.parseInt(maxBillNum);
		}
		// Two-digit result: a maximum of "07" gives "08", and a maximum of 99 gives "00", since
		// only the last two digits of "00100" are kept.
		String tmpStr = "00" + (num + 1);
		return tmpStr.substring(tmpStr.length() - 2);
	}
	
	/**
	 * 描述：生成资产编号
	 * @param organizationCode
	 * @param assetType
	 * @return
	 */
	public String getAssetNo(String organizationCode,String assetType) {
		Map map = null;
		String assetNo = null;
		map = new HashMap();
		// No input checks here; null values go into the map as is.
		map.put("orgCode",organizationCode);
		map.put("assetType",assetType);
		assetNo = getIDByMap("AN", map);
		map = null;
		return assetNo;
	}
	
	/**
	 * 根据机构号生成还款序列号
	 * 
	 * @param organizationCode
	 * @return
	 * @throws Exception
	 */

	public String getPaydebtID(String organizationCode) throws Exception {

		String paydebtID = null;
		Map map = null;
		map = new HashMap();
		map.put("orgCode",organizationCode);
		paydebtID = getIDByMap("PD", map);
		map = null;
		return paydebtID;
	}

	/**
	 * 描述：生成还款流水
	 * 
	 * @param loanId
	 * @param paydebtID
	 * @return
	 * @throws Exception
	 */
	public String getPaydebtSeq(String loanId, String paydebtID)
			throws Exception {
		// Both arguments must be non-empty.
		if (!StringHelper.isNotEmpty(loanId) || !StringHelper.isNotEmpty(paydebtID)) {
			log.warn("获取借据编号错误，loanId或ContractNo为空！");
			throw new EasyLoanException("获取借据编号错误");
		}
		
		// Example: loanId "LN20000001" whose highest stored serial is "LN2000000103" gives
		// "LN2000000104".
		return loanId + getNextPaydebtSeq(loanId);
	}
	
	/**
	 * 描述：获取下一个还款流水序号
	 * 
	 * @param loanId
	 * @return
	 */
	private String getNextPaydebtSeq(String loanId) {
		String paydebtSeq = getMaxPaydebtSeq(loanId);
		int num = 0;
		
		// Only a stored value longer than ten characters is parsed, using its last two digits as
		// the counter; shorter or empty values restart at 01.
		if (StringHelper.isNotEmpty(paydebtSeq) && paydebtSeq.length() > 10) {
			num = Integer.parseInt(paydebtSeq.substring(paydebtSeq.length()-2));
		}
		
		String tmpStr = "00" + (num + 1);
		return tmpStr.substring(tmpStr.length() - 2);
	}
}
