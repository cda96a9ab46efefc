/*
 * Renders a product page as JSP text from a sectioned template file. getInstance parses the file
 * into the static templateMap, keyed by section name. replaceTemplate then emits a fixed header,
 * one filled section per item, the limit scripts inside a script block, and a footer. The map and
 * its path are static, so every instance and static call shares the last parsed template.
 * getInstance must run before replaceTemplate, replaceTodo or maker, which read templateMap
 * without checking it.
 */
package dordalix.util.productfactory;

import com.weldelin.easyloan.dictionary.MElementType;
import com.weldelin.easyloan.sys.model.TbPubCstElementlimit;
import com.weldelin.easyloan.sys.model.TbPubCstInputdataitem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dordalix.exception.EasyLoanException;
import dordalix.tags.DictionaryTag;
import dordalix.util.ReflectUtils;
import dordalix.util.StringHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/***
 * 产品工厂
 * 
 *
 */
public class ProductFactory {
	private static Logger log = LoggerFactory.getLogger(ProductFactory.class);
	/**
	 * Set only through setPath; the static parsing and rendering take the template path from
	 * ProductModel instead.
	 */
	private  String path;
	
	public String getPath() {
		return path;
	}
	/**
	 * 重置产品生产路径
	 * @param path
	 */
	public void setPath(String path) {
		this.path = path;
	}
	/**
	 * 产品生产器模板
	 */
	private static  Map<String,StringBuffer> templateMap  = null;
	/**
	 * 已解析模板的路径
	 */
	private static String templatePath = null;
	/**
	 * 返回工厂实例，首次调用或模板路径改变时解析模板
	 * @return
	 */
	public static ProductFactory getInstance( ProductModel productModel){
		
		// The check is not synchronized, so concurrent first calls may each parse the template.
		// A path other than the one last parsed is parsed anew.
		if(templateMap == null || !productModel.getPath().equals(templatePath)){
			//==========================产品工厂初始化
			//获得模板文件路径并解析
			// The URL's path is decoded through URI, so a path with spaces or non-ASCII characters
			// opens as a File.
			templateMap  = ProductFactory.paserTemplate(URI.create(ProductFactory.class.getResource(productModel.getPath()).toString()).getPath());
			templatePath = productModel.getPath();
		}
			
		// A fresh instance each call; the parsed template lives in the static fields, so all
		// instances render with it.
		return new ProductFactory();
	}
	/**
	 * 解析模板
	 * @param templatePathAndName
	 * @return
	 */
	@SuppressWarnings({ "resource" })
	private static Map<String ,StringBuffer> paserTemplate(String templatePathAndName){
		//模板静态map
		Map<String,StringBuffer> templateMap = new HashMap<String,StringBuffer>();
		//读取模板内容 （解析模板）
		File templateFile = new File(templatePathAndName);
		FileInputStream fileInputStream = null;
		try {
			fileInputStream = new FileInputStream(templateFile); 
			InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream,"UTF-8");
			BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
			String line;
			int linenum=0;
			StringBuffer templateBuffer =new StringBuffer("");
			String itemKey="";
			// Lines containing '#' anywhere are markers and are never copied; other lines are
			// appended with a newline. For the lines #{input}, <input type="text"
			// name="${name}"/>, #{input}, the map gets input mapped to the middle line plus a
			// newline.
			while((line= bufferedReader.readLine())!=null){
				if(line.indexOf("#")  >-1){
					// The key is the text between the first '{' and the first '}'; a marker
					// without '}' makes substring throw StringIndexOutOfBoundsException, which the
					// IOException handler does not catch.
					itemKey = line.substring(line.indexOf("{")+1,line.indexOf("}"));
					linenum = linenum +1;
				}else{
					templateBuffer.append(line+"\n");
				}
				// An even count means a section just closed, so its key comes from the closing
				// marker. Lines outside any section also arrive here with an even count and are
				// stored one by one under the empty key, each replacing the last; a final section
				// left unclosed is dropped.
				if(linenum%2==0){
					templateMap.put(itemKey, templateBuffer);
					itemKey="";
					templateBuffer =new StringBuffer("");
				}		
			}
			// On an IOException the method returns null, so templateMap stays null and the next
			// getInstance call parses again; the stream is closed either way.
			return templateMap;
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			if(fileInputStream!=null){
				try {
					fileInputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}
	

	
	
	/**
	 * 生成产品页面内容
	 * @return
	 */
	public static String  replaceTemplate(ProductModel productModel){
		//字段拼接
		StringBuffer filedsbBuffer = new StringBuffer();
		//拼接头部
		filedsbBuffer.append(productModel.getProductHederString());
		//拼接字段
		String fileds = ProductFactory.replaceTodo(productModel.getItemList());
		// A null item list makes the loop in replaceTodo throw NullPointerException, while null
		// limits only give an empty script body.
		filedsbBuffer.append(fileds);
		
		//拼接Js头部
		filedsbBuffer.append(productModel.getProductJsHeader());
		//拼接js
		filedsbBuffer.append(appendJs(productModel.getLimits()));
		//拼接Js尾部
		filedsbBuffer.append(productModel.getProductJsEnd());
		//拼接产品尾部
		filedsbBuffer.append(productModel.getProductFootsString());
		
		return filedsbBuffer.toString();
	}
	
	
	
	/**
	 * 替换模板内容
	 * @param items 字段属性信息
	 * @return
	 */
	public static  String replaceTodo(List<Map<String,Object>> items){
		StringBuffer todoBuffer = new StringBuffer();
		// Items render in list order with no separator; an exception for any item discards
		// everything built so far.
		for (Map<String, Object> item : items) {
			DictionaryTag dictionaryTag  = DictionaryTag.getInstance();
			if(item.get("elementType") ==null || "".equals(item.get("elementType"))){
				throw new EasyLoanException("The productfactory is ERROR,the elementtype can not be NULL!");
		}
			//根据字段属性进行取值替换
			String  todoString  =   replaceBase(item);
			// Dispatch depends on the template text containing the combox or checkbox marker, not
			// on the elementType name. An elementType with no template matches neither and, like
			// replaceBase, adds nothing.
			if(String.valueOf(templateMap.get(item.get("elementType"))).indexOf(MElementType._combox.value()) >-1){
				// The combox test runs first, so a section containing both markers gets the select
				// list and never the checkbox list.
				initDictionaryTag(dictionaryTag, item);
				// ${selectString} survives replaceBase only when the item has no selectString key,
				// since replaceBase substitutes every item key.
				todoString = todoString.replace("${selectString}", dictionaryTag.getSelectString().toString());
			}else if(String.valueOf(templateMap.get(item.get("elementType"))).indexOf(MElementType._checkbox.value()) >-1){
				initDictionaryTag(dictionaryTag, item);
				todoString = todoString.replace("${boxString}", dictionaryTag.getBoxString().toString());
			}
			//替换掉多余的属性
			todoString = replaceBack(todoString);
			todoBuffer.append(todoString);
		}
		return todoBuffer.toString();
	}
	
	
	/**
	 * 初始化数据字典对象
	 * @param dictionaryTag
	 * @param item
	 */
	private static void initDictionaryTag(DictionaryTag dictionaryTag ,Map<String,Object> item){
		// These four keys are required only for combox and checkbox sections; an empty string
		// counts as missing.
		if(item.get("linkTable") == null || "".equals(item.get("linkTable")) ){
			throw new EasyLoanException("The productfactory is ERROR,the linkTable can not be NULL!");
		}
		if(item.get("dataitemLinkfield") == null || "".equals(item.get("dataitemLinkfield")) ){
			throw new EasyLoanException("The productfactory is ERROR,the dataitemLinkfield can not be NULL!");
		}
		if(item.get("inputdataType") == null || "".equals(item.get("inputdataType")) ){
			throw new EasyLoanException("The productfactory is ERROR,the inputdataType can not be NULL!");
		}
		if(item.get("comboDatasql") ==null || "".equals(item.get("comboDatasql"))){
			throw new EasyLoanException("The productfactory is ERROR,the comboDatasql can not be NULL!");
		}
		
		// Example: linkTable TTT3, dataitemLinkfield cccc and inputdataType 01 give
		// FILEDMAP['TTT3__cccc__01'].
		dictionaryTag.setName("FILEDMAP['"+item.get("linkTable")+"__"+item.get("dataitemLinkfield")+"__"+item.get("inputdataType")+"']");
		dictionaryTag.setDictCode((String) item.get("comboDatasql"));
		Set<String> keySet = item.keySet();
		// The reflective loop runs after setName and setDictCode, so item keys named name or
		// dictCode overwrite them.
		for(String key : keySet){
			// Every item key is pushed into a setter named after it, with the first letter
			// capitalised; Boolean values are matched against a primitive boolean parameter. A
			// null value is skipped, leaving the new tag's property unset.
			if(item.get(key) == null) continue;
			ReflectUtils.setter(dictionaryTag, key.substring(0, 1).toUpperCase()+key.substring(1), item.get(key),item.get(key).getClass().getName().equals("java.lang.Boolean")?boolean.class:item.get(key).getClass());
		} 
	}
	
	
	
	
	private static String  replaceBase(Map<String,Object> item){
		// The template is copied through toString, so replacing in the copy leaves the shared
		// StringBuffer untouched.
		String todoString =templateMap.get(item.get("elementType")) ==null ? "" : templateMap.get(item.get("elementType")).toString();
   		if(!"".equals(todoString)){
			Set<String> keySet = item.keySet();
			
			for(String key : keySet){
				// Every occurrence is replaced and a null value becomes the text null; for a
				// template <label>${dataitemDesc}</label> and dataitemDesc Amount the result is
				// <label>Amount</label>. Placeholders whose names are not item keys stay for
				// replaceBack.
				todoString = todoString.replace("${"+key+"}", String.valueOf(item.get(key)));
			}
			return todoString;
		}
		return todoString;
	}
	
	/**
	 * 替换未定义属性
	 * @param todoString
	 * @return
	 */
private static String  replaceBack(String todoString){
		//替换掉多余的属性
		log.debug("开始替换未匹配的属性...");
		String regex="\\$\\{([\\w ]+)\\}";
		//当属性没有替换完时，用未替换的属性名补足class
		todoString = StringHelper.regexReplace(todoString,regex,"").replaceFirst("type=\"", "class=\""+StringHelper.getWordsByRegex(todoString,regex," ")+"\" type=\"");
		return todoString;
	}

/**
 * 添加js
 * @param limits
 * @return
 */
	public static String appendJs(List<TbPubCstElementlimit> limits){
		StringBuffer jsBuffer =new StringBuffer("");
		// A null or empty list yields an empty string; a limit whose script is null adds a
		// tab-indented null line.
		if(limits != null && limits.size() > 0){
			for(TbPubCstElementlimit limit : limits){
				String limitJs =limit.getLimitJs();
				jsBuffer.append("\t"+limitJs+"\n");
			}
		}
		return jsBuffer.toString();
	}

	/**
	 * 开始生产
	 * @param bean
	 * @return
	 */
	public  String maker(ProductModel bean){
		// Delegates to the static renderer, which does not call getInstance, so the shared
		// template must already be parsed.
		return replaceTemplate(bean);
	}
	public static void main(String[] args) {
		ProductFactory.class.getResource("template/productResource.jsp").getPath();

		// The entity objects go into a List<ProductItem>, so TbPubCstInputdataitem must implement
		// ProductItem for this to compile.
		List<ProductItem>  inputdataitems = new ArrayList<ProductItem>();
		TbPubCstInputdataitem tbPubCstInputdataitem1 =new TbPubCstInputdataitem();
		tbPubCstInputdataitem1.setDataitemLinkfield("aaaa");
		tbPubCstInputdataitem1.setDataitemDesc("测试A");
		tbPubCstInputdataitem1.setLinkTable("TTT1");
		tbPubCstInputdataitem1.setElementType("input");
		tbPubCstInputdataitem1.setElementType("input");
		
		inputdataitems.add(tbPubCstInputdataitem1);
		
		TbPubCstInputdataitem tbPubCstInputdataitem2 =new TbPubCstInputdataitem();
		tbPubCstInputdataitem2.setDataitemLinkfield("bbbb");
		tbPubCstInputdataitem2.setDataitemDesc("测试B");
		tbPubCstInputdataitem2.setLinkTable("TTT2");
		tbPubCstInputdataitem2.setElementType("textarea");
		tbPubCstInputdataitem2.setElementType("textarea");
		inputdataitems.add(tbPubCstInputdataitem2);
		
		TbPubCstInputdataitem tbPubCstInputdataitem3 =new TbPubCstInputdataitem();
		tbPubCstInputdataitem3.setDataitemLinkfield("cccc");
		tbPubCstInputdataitem3.setDataitemDesc("测试C");
		tbPubCstInputdataitem3.setLinkTable("TTT3");
		tbPubCstInputdataitem3.setElementType("combox.radio");
		tbPubCstInputdataitem3.setElementType("radio");
		inputdataitems.add(tbPubCstInputdataitem3);
		
		TbPubCstInputdataitem tbPubCstInputdataitem4 =new TbPubCstInputdataitem();
		tbPubCstInputdataitem4.setDataitemLinkfield("dddd");
		tbPubCstInputdataitem4.setDataitemDesc("测试D");
		tbPubCstInputdataitem4.setLinkTable("TTT4");
		tbPubCstInputdataitem4.setElementType("combox.checkbox");
		tbPubCstInputdataitem4.setElementType("checkbox");
		inputdataitems.add(tbPubCstInputdataitem4);
		
  
		List<TbPubCstElementlimit>  limits  =new ArrayList<TbPubCstElementlimit>();
		TbPubCstElementlimit limit =new TbPubCstElementlimit();
		limit.setLimitJs("function test(id){alert(id);}");
		TbPubCstElementlimit limit2 =new TbPubCstElementlimit();
		limit2.setLimitJs("function test1(id){alert(id);}");
		
		limits.add(limit);
		limits.add(limit2);
		
		ProductBean bean = new ProductBean();
		bean.setItemList(inputdataitems);
		bean.setLimits(limits);
		ProductYieldUtil productYieldUtil =ProductYieldUtil.getInstance();
		System.out.println("templateMap---->"+productYieldUtil.maker(bean));
	}


	
	
}
