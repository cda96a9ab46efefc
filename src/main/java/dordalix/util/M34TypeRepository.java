/*
 * Caches ID-generation type rules fetched from IDGenerateService, grouped under the "opType" value
 * of each rule map, and hands them out by that key. The service is looked up from the application
 * context when the class is initialized. The map is static, so every caller shares it. initRules
 * must run before getRulesByType, or every lookup throws. The map is never cleared, so a second
 * initRules call appends each rule again.
 */
package dordalix.util;

import cn.com.git.easy_framework.common.util.holder.ApplicationContextHolder;

import com.weldelin.base.commons.service.IDGenerateService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dordalix.exception.EasyLoanException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** 
  * @ClassName: M34TypeRepository 
  * @Description: 单例，用于存储gen_id type的规则
  * 
  */ 
public class M34TypeRepository {
	/**
	 * 定义log
	 */
	private static Logger log = LoggerFactory.getLogger(M34TypeRepository.class);
	/**
	 * 定义单例。
	 */
	private static M34TypeRepository m_instance = null;
	/**
	 * 定义IDGenerateService接口
	 */
	private static IDGenerateService idGenerate = (IDGenerateService)ApplicationContextHolder.getBean("IDGenerateServiceImpl");
	/**
	 * 存储规则对应的map 可能存着多条optype对应一个规则的情况。
	 */
	private static Map<String, List> typeRulesMap = new HashMap<String, List>();

	public static M34TypeRepository getInstance(){
		try{
			if(m_instance==null)
				m_instance = new M34TypeRepository();
		}catch(Exception e){
			e.printStackTrace();
		}
		return m_instance;
	}
	/**
	 * 初始化方法
	 */
	public static void initRules(){
		try {
			List typeRules = idGenerate.getAllTypeRules();
			for(int i=0;i<typeRules.size();i++){
				//typeRulesMap的value是List，因为有可能多条optype对应一个规则的情况存在。
				Map typeRule = (Map) typeRules.get(i);
				// A rule with no "opType" entry is filed under the null key, which HashMap
				// accepts.
				String opType = (String) typeRule.get("opType");
				// Rules sharing an opType are kept in the order the service returned them.
				if (!typeRulesMap.containsKey(opType)){
					List rs = new ArrayList();
					rs.add(typeRule);
					typeRulesMap.put(opType, rs);
				}else{
					typeRulesMap.get(opType).add(typeRule);
				}
			}
			log.debug("初始化id策略"+typeRules.size()+"条");
		} catch (Exception e) {
			// Rules added before the failure stay in the map, so a partial load is possible.
			log.warn("初始化序列规则失败。");
			e.printStackTrace();
		}
	}
	/**
	 * 通过Type获取对应的规则
	 * @param opType
	 * @return List 查询结果
	 */
	public List getRulesByType(String opType){
		List res = typeRulesMap.get(opType);
		// An absent key and an empty list are handled alike: both log and throw instead of
		// returning null.
		if(res!=null && res.size()!=0){
			return res;
		}else{
			String msg = "没有找到opType为"+opType+"对应的规则。";
			log.warn(msg);
			throw new EasyLoanException(msg);
		}
		
	}
}
