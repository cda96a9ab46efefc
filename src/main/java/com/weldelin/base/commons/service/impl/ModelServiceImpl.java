/*
 * Renders a model's index entry form: modelContents asks getStoreList for index rows, hands them
 * to ProductFactory with the template/modelResource.jsp path, and returns the produced text.
 * getStoreList loads rows by business record ID when one is given, or by model ID otherwise, and
 * getResultList sends them to a view branch or a create branch. Both branches number the rows and
 * set display keys such as readonly, disabled, onchange and id on each row map in place. Only the
 * create branch runs each calculated index's formula SQL and scores the result through
 * getIndexModelValue's range lookup.
 */
package com.weldelin.base.commons.service.impl;

import cn.com.git.easy_framework.common.util.holder.ApplicationContextHolder;

import com.weldelin.base.commons.service.ModelService;
import com.weldelin.easyloan.dictionary.EIndexCalType;
import com.weldelin.easyloan.dictionary.EIndexDataType;
import com.weldelin.easyloan.lon.manager.TbPubBmBusinessManager;
import com.weldelin.easyloan.lon.manager.TbPubBmIndexStoreManager;
import com.weldelin.easyloan.lon.service.BmindexstoreService;
import com.weldelin.easyloan.sys.manager.TbPubBmConfIndexRangeManager;
import com.weldelin.easyloan.sys.manager.TbPubBmConfModelManager;
import com.weldelin.easyloan.sys.manager.TbPubCstInputdataitemManager;
import com.weldelin.easyloan.sys.manager.TbPubCstModuleManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import dordalix.base.BaseMessage;
import dordalix.exception.EasyLoanException;
import dordalix.util.ConfigFileResource;
import dordalix.util.DictionaryRepository;
import dordalix.util.productfactory.ProductFactory;
import dordalix.util.productfactory.ProductModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * 实现自动组写模型功能Service实现类.
 *
 */
@Controller
@Transactional
public class ModelServiceImpl extends BaseMessage implements ModelService
{
  /**
   * 定义类Logger对象.
   */
  private static Logger log = LoggerFactory.getLogger(ModelServiceImpl.class);
  
  /**
   * --------------------------------------------------------------
   *     @Autowired Service实现类
   * --------------------------------------------------------------  
   */
  /**
   * 客户输入项内容 Manager接口.   
   */
  @Autowired
  private TbPubCstInputdataitemManager tbPubCstInputdataitemManager;
  /**
   * 客户子信息模块 Manager接口.   
   */
  @Autowired
  private TbPubCstModuleManager tbPubCstModuleManager;
  /**
   * 指标存储 Manager接口.   
   */
  @Autowired
  private TbPubBmIndexStoreManager tbPubBmIndexStoreManager;
  /**
   * 模型配置 Manager接口.   
   */
  @Autowired
  private TbPubBmConfModelManager tbPubBmConfModelManager;
  /**
   * 指标取值范围映射 Manager接口.
   */
  @Autowired
  private TbPubBmConfIndexRangeManager tbPubBmconfindexrangeManager ;
  /**
   * 业务基本信息 Manager接口.
   */
  @Autowired
  private TbPubBmBusinessManager tbPubBmBusinessManager ;
  
  private ConfigFileResource configFileResource;
  
  /**
   * Follows a placeholder that stands inside a string literal (an odd number of quotes after it):
   * there its bound parameter is joined to the literal with ||.
   */
  private static final String IN_LITERAL = "(?=[^']*'(?:[^']*'[^']*')*[^']*$)";
  //解释执行指标规则的Service接口
  private BmindexstoreService bmindexstoreService =
          (BmindexstoreService) ApplicationContextHolder.getBean("bmindexstoreServiceImpl");
  
  
  
  public ConfigFileResource getConfigFileResource()
  {
    return configFileResource;
  }

  public void setConfigFileResource(ConfigFileResource configFileResource)
  {
    this.configFileResource = configFileResource;
  }

  /**
   * Any exception from loading, scoring or rendering is printed and rethrown as EasyLoanException
   * with the original message appended, so callers get either the whole rendered text or an
   * exception, never partial output.
   */
  @Override
  public String modelContents(String modelId, String cusId, String recordId)
  {
    StringBuffer modelBuffer = new StringBuffer();
    try
    {
      ProductModel productModel = new ProductModel();
      // The item list is fully computed before the factory is obtained, so every row already
      // carries seq, its display keys and, on creation, indexValue and indexModelValue when the
      // template renders.
      productModel.setItemList(getStoreList(modelId, cusId, recordId));
      productModel.setPath("template/modelResource.jsp");
      ProductFactory pf = ProductFactory.getInstance(productModel);
      modelBuffer.append(pf.maker(productModel));
      //显示解析指用表达式
      bmindexstoreService.getShowModel(modelId);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      throw new EasyLoanException("生成失败！"+e.getMessage());
    }
    return modelBuffer.toString();
  }  //--- end modelContents()-----

  
  /**
   * 1)order的值为6位数的指标依次编号(seq),否则序号归零
   * 2)IndexCalType=1的指标按指标公式执行SQL取值并计算模型值
   * 3)有业务申请号时按申请号取已存储的指标值,否则按模型ID取指标
   */
  public List<Map<String, Object>> getStoreList(String modelId, String cusId, String recordId)
  {
    List<Map<String, Object>> indexList = new ArrayList<Map<String, Object>>();
    // The default statement reads index rows by model ID; it is swapped for getAllValues when a
    // record ID is present.
    String sql = "TbPubBmIndexStore.getValues";
    if(recordId != null && !recordId.trim().equals(""))
    {
      // The record's stored model ID replaces the caller's modelId for the rest of this call.
      modelId = tbPubBmBusinessManager.execSqlForString("TbPubBmBusiness.getModelId", recordId);
      sql = "TbPubBmIndexStore.getAllValues";
      indexList = tbPubBmIndexStoreManager.execSqlForList(sql, recordId);
    }
    else
    {
      indexList = tbPubBmIndexStoreManager.execSqlForList(sql, modelId);
    }
    log.debug("indexList.size()---->"+indexList.size());
    // The same blank test on recordId picks the branch, so rows loaded by record always go to
    // getListForView and rows loaded by model go to getListForCreate.
    indexList = getResultList(indexList, modelId, cusId, recordId);
    log.debug("indexList->"+indexList);
    return indexList;
  } //---end getStoreList()---
  /**
   * 算出指标的值
   * @param indexList 指标结果集
   * @param modelId 模型ID
   * @param cusId　客户ID
   * @param recordId 业务申请号
   * @return
   */
  private List<Map<String, Object>> getResultList(
      List<Map<String, Object>> indexList, String modelId, String cusId,
      String recordId)
  {
    // A null, empty or whitespace-only recordId counts as absent.
    if(recordId != null && !recordId.trim().equals(""))
    {
      return getListForView(indexList, recordId);
    }
    else
    {
     return getListForCreate(indexList, modelId, cusId);
    }
  } //-- end  getResultList() --
  
  /**
   * Prepares rows for a new entry: it numbers each row, evaluates formula indexes of calculation
   * type _1 against the customer and model, scores them, and sets HTML attributes; rows are
   * changed in place and the same list is returned.
   */
  private List<Map<String, Object>> getListForCreate(List<Map<String, Object>> indexList, String modelId, String cusId)
  {
    //序号
    int seq = 0;
    double model_score = 0;
    //key='sql',value=待执行的SQL语句; 'cusId'、'modelId' 为其绑定参数
    Map<String, String> SQLMap = new HashMap<String, String>();
    for(int i=0; i<indexList.size(); i++)
    {
      Map<String, Object> map = indexList.get(i);
      // seq counts consecutive rows whose ralOrder has six characters and resets to 0 on any other
      // length, including a null ralOrder, which becomes "null"; orders 01, 010101, 010102, 02,
      // 020101 give seq 0, 1, 2, 0, 1.
      if(String.valueOf(map.get("ralOrder")).length() == 6)
      {
        seq++;
      }
      else
      {
        seq =0;
      }
      map.put("seq", seq);
      String indexDataType = String.valueOf(map.get("indexDataType"));
      // Stays an empty string when the row has no formula, and that empty value then becomes
      // defaultValue for a type 2 select.
      Object indexValue ="";
      if(map.get("indexCalType") != null && map.get("indexCalType").equals(EIndexCalType._1.value()))
      {
        
        // Rows with a null or blank indexFormula get no indexValue or indexModelValue key.
        if(map.get("indexFormula")!= null && !map.get("indexFormula").toString().trim().equals(""))
        {
          String indexFormula = "";
          // In a formula such as name = 'A#cusid#', the token is followed by one quote, so it sits
          // inside a literal and becomes 'A' || #{cusId} || ''; a token outside quotes, as in id =
          // #cusid#, becomes #{cusId}. The literal-aware replaceAll must run first, or the plain
          // replace would turn every token into a bare parameter.
          indexFormula = map.get("indexFormula").toString();
          //替换客户ID为绑定参数
          indexFormula = indexFormula.replaceAll("#cusid#" + IN_LITERAL, "' || #{cusId} || '").replace("#cusid#", "#{cusId}");
          //替换模型ID为绑定参数
          indexFormula = indexFormula.replaceAll("#modelId#" + IN_LITERAL, "' || #{modelId} || '").replace("#modelId#", "#{modelId}");
          // SQLMap is created once per call and reused; each formula row overwrites all three keys
          // before its statement runs.
          SQLMap.put("sql", indexFormula);
          SQLMap.put("cusId", cusId);
          SQLMap.put("modelId", modelId);
          // The index data type decides whether the string, integer or double query runs; an
          // unknown type logs an error and keeps an empty value.
          if(indexDataType.equals(EIndexDataType._1.value()))
          {
            indexValue = tbPubBmIndexStoreManager.execSqlForString("TbPubBmIndexStore.indexFormula", SQLMap);
          }else if(indexDataType.equals(EIndexDataType._2.value()))
          {
            indexValue = tbPubBmIndexStoreManager.execSqlForInt("TbPubBmIndexStore.indexFormula", SQLMap);
          }else if(indexDataType.equals(EIndexDataType._3.value()) || indexDataType.equals(EIndexDataType._4.value()))
          {
            indexValue = tbPubBmIndexStoreManager.execSqlForDouble("TbPubBmIndexStore.indexFormula", SQLMap);
          }else
          {
            indexValue = "";
            log.error("没有找到指标["+map.get("indexCode")+"["+map.get("indexName")+"]"+"]对应的数据类型!");
          }
          // The value is passed as text because getIndexModelValue splices it directly into a
          // comparison statement.
          double indexModelValue = getIndexModelValue(String.valueOf(map.get("ruleId")),
              String.valueOf(indexValue));
          
          // A null query result is stored as an empty string, so the template never sees a null
          // indexValue.
          map.put("indexValue", indexValue==null?"":indexValue);
          model_score += indexModelValue;
          map.put("indexModelValue", indexModelValue);
        }
        // For calculated rows, indexType 4 is made readonly and indexType 2 becomes a disabled
        // select preselected with the computed value; onchange and id share the key relId_groupId,
        // so relId R1 and groupId G2 give id R1_G2 and onchange sel('R1_G2').
        if(map.get("indexType") != null && map.get("indexType").equals("4"))
        {
          map.put("readonly", "readonly");
        //如果是下拉框,默认选择
        }else if(map.get("indexType") != null && map.get("indexType").equals("2"))
        {
          map.put("disabled", true);
          map.put("defaultValue", indexValue);
          map.put("onchange", "sel('"+map.get("relId")+"_"+map.get("groupId")+"')");
          map.put("id", map.get("relId")+"_"+map.get("groupId"));
        }
      }else
      {
        // Rows of other calculation types stay editable: a type 2 select gets only onchange and
        // id, with no default, and type 3 is readonly.
        if(map.get("indexType") != null && map.get("indexType").equals("2"))
        {
        map.put("onchange", "sel('"+map.get("relId")+"_"+map.get("groupId")+"')");
        map.put("id", map.get("relId")+"_"+map.get("groupId"));
        }
        else if(map.get("indexType") != null && map.get("indexType").equals("3"))
        {
          map.put("readonly", "readonly");
        }
      }
      
    }
    return indexList;
    
  }
  
  /**
   * Decorates rows already stored for a business record; no formula runs and no score is computed,
   * so indexValue comes from the loaded rows as they are.
   */
  private List<Map<String, Object>> getListForView(List<Map<String, Object>> indexList, String recordId)
  {
    //序号
    int seq = 0;
    for(int i=0; i<indexList.size(); i++)
    {
      Map<String, Object> map = indexList.get(i);
      if(String.valueOf(map.get("ralOrder")).length() == 6)
      {
        seq++;
      }
      else
      {
        seq =0;
      }
      map.put("seq", seq);
      if(map.get("indexCalType") != null && map.get("indexCalType").equals(EIndexCalType._1.value()))
      {
        // Unlike the create branch, calculated rows of indexType 3 are also made readonly here.
        if(map.get("indexType") != null &&( map.get("indexType").equals("4")|| 
            map.get("indexType").equals("3")))
        {
          map.put("readonly", "readonly");
        }else if(map.get("indexType") != null && map.get("indexType").equals("2"))
        {
          map.put("disabled", true);
          // A missing stored indexValue becomes an empty string, so defaultValue is never null.
          map.put("defaultValue", map.get("indexValue")==null?"":map.get("indexValue"));
          map.put("onchange", "sel('"+map.get("relId")+"_"+map.get("groupId")+"')");
          map.put("id", map.get("relId")+"_"+map.get("groupId"));
        }
      }else
      {
        //可编辑下拉框
        if(map.get("indexType") != null && map.get("indexType").equals("2"))
        {
          // Non-calculated selects here also get a defaultValue from the stored value, which the
          // create branch leaves out.
          map.put("onchange", "sel('"+map.get("relId")+"_"+map.get("groupId")+"')");
          map.put("id", map.get("relId")+"_"+map.get("groupId"));
          map.put("defaultValue", map.get("indexValue")==null?"":map.get("indexValue"));
        }
        else if(map.get("indexType") != null && map.get("indexType").equals("3"))
        {
          map.put("readonly", "readonly");
        }
      }
    }
    return indexList;
  }
  
  /**
   * Loads the range rows for ruleId and returns the indexModelValue of the first row whose
   * condition holds, or 0 when no row matches or indexValue is null.
   */
  @Override
  public double getIndexModelValue(String ruleId, String indexValue)
  {
    if(indexValue == null)
    {
      return 0;
    }
    int indexModelValue = 0;
    Map<String, String> SQLMap = new HashMap<String, String>();
    List<Map<String, Object>> rangeList = new LinkedList<Map<String, Object>>();
    rangeList = tbPubBmIndexStoreManager.execSqlForList("TbPubBmConfIndexRange.findIndexPage", ruleId);
    // Rows are tested in the order the query returns them, so when ranges overlap, the first match
    // wins.
    for(int j =0; j<rangeList.size(); j++)
    {
      Map<String, Object> rangeMap = rangeList.get(j);
      //获得指标运算符.
      String indexOperator = DictionaryRepository.getInstance().dictransfer("INDEX_OPERATOR", String.valueOf(rangeMap.get("indexOperator@INDEX_OPERATOR")));
      // The database evaluates each condition: value 75, translated operator >= and range 60 give
      // select count(*) from dual where 75>=60, which counts 1 and so matches.
      String resultSQL = "select count(*) from dual where " +indexValue
      + indexOperator +rangeMap.get("indexRange");
      SQLMap.put("sql", resultSQL);
      int resultInt = tbPubBmIndexStoreManager.execSqlForInt("TbPubBmIndexStore.indexFormula", SQLMap);
      if(resultInt > 0)
      {
        // A null or empty indexModelValue scores 0, and the value is parsed as an int, so the
        // result is always a whole number even though the method returns a double.
        indexModelValue = Integer.parseInt(rangeMap.get("indexModelValue")==null || 
            rangeMap.get("indexModelValue").equals("")?"0":rangeMap.get("indexModelValue").toString());
        break;
      }
    }//-----end for ----------------
    return indexModelValue;
  }//--end getIndexModelValue()--end

  

}
