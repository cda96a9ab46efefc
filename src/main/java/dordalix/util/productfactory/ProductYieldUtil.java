/*
 * Generates page markup for a product: a header, one HTML fragment per input item, a script
 * header, the limit scripts, a script end and a footer, joined in that order by replaceTemplate.
 * Fragments come from template/productResource.jsp, which paserTemplate splits into blocks keyed
 * by element type and stores in the static templateMap on the first getInstance call. replaceBase
 * fills each block's ${field} placeholders from the item's private fields by reflection, and
 * combo, checkbox and radio items also get option markup from a DictionaryTag prepared by
 * initDictionaryTag. Because replaceBase reads templateMap directly, getInstance must run before
 * the static generation methods.
 */
package dordalix.util.productfactory;

import com.weldelin.easyloan.dictionary.EElementType;
import com.weldelin.easyloan.sys.model.TbPubCstElementlimit;
import com.weldelin.easyloan.sys.model.TbPubCstInputdataitem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dordalix.exception.EasyLoanException;
import dordalix.tags.DictionaryTag;
import dordalix.util.ReflectUtils;
import dordalix.util.StringHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 功能描述：<p>页面生成器<p>
 */
public class ProductYieldUtil {

	//声明log变量
	private static Logger log = LoggerFactory.getLogger(ProductYieldUtil.class);
	private String path;


	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
	/**
	 * 功能描述：<p>页面模板集合，首次获取实例时初始化<p>
	 */
	private static Map<String, StringBuffer> templateMap;

	/**
	 * Only a call that finds the map null reads the file; later calls reuse it, and each call
	 * returns a new object whose only own state is path.
	 */
	public static ProductYieldUtil getInstance(){
		
		if(templateMap==null){
			// The URL's path is decoded through URI, so a resource path containing spaces or
			// non-ASCII characters opens as a File.
			templateMap=paserTemplate(URI.create(ProductYieldUtil.class.getResource("template/productResource.jsp").toString()).getPath());
		}
		return new ProductYieldUtil();
		
	}
	
	/**
	 * Reads UTF-8 lines; a "#" line without braces makes substring throw
	 * StringIndexOutOfBoundsException, which the IOException handler does not catch.
	 */
	private static Map<String,StringBuffer> paserTemplate(String templatePathAndName){

		//返回模板集合
		Map<String,StringBuffer> templateMap=new HashMap<String,StringBuffer>();
		//装载模板
		File templateFile=new File(templatePathAndName);
		FileInputStream fileInputStream = null;
		try {
			//封装到输入流
			fileInputStream = new FileInputStream(templateFile);
			InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream,"UTF-8");
			//装饰成可按行读的流对象
			BufferedReader bufferedReader=new BufferedReader(inputStreamReader);
			String line;
			int linenum=0;
			StringBuffer templateBuffer=new StringBuffer("");
			String itemKey="";
			// Lines containing "#" are markers named by the text between their first { and }.
			// After every second marker the collected lines are stored under that closing marker's
			// name, so <!-- #{input} -->, <input name="${x}"/>, <!-- #{input} --> stores the
			// middle line under input.
			while((line=bufferedReader.readLine())!=null){
				if(line.indexOf("#")>-1){
					itemKey=line.substring(line.indexOf("{")+1, line.indexOf("}"));
					linenum++;
				}else
					templateBuffer.append(line+"\n");
				// While the count is even, outside any block, each plain line is stored alone
				// under the empty key and replaced by the next such line.
				if(linenum%2==0){
					templateMap.put(itemKey, templateBuffer);
					itemKey="";
					templateBuffer=new StringBuffer("");
				}
			}
			// On IOException the method returns null, and later lookups in replaceBase then throw
			// NullPointerException; the stream is closed either way.
			return templateMap;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}finally{
			if(fileInputStream!=null){
				try {
					fileInputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Joins the bean's fixed parts around the generated items and scripts; templateMap must
	 * already be loaded through getInstance.
	 */
	public static String replaceTemplate(ProductBean productBean){

		StringBuffer filedsbBuffer=new StringBuffer();
		filedsbBuffer.append(productBean.getProductHederString());
		filedsbBuffer.append(replaceTodo(productBean.getItemList()));
		filedsbBuffer.append(productBean.getProductJsHeader());
		filedsbBuffer.append(appendJs(productBean.getLimits()));
		filedsbBuffer.append(productBean.getProductJsEnd());
		filedsbBuffer.append(productBean.getProductFootsString());
		return filedsbBuffer.toString();
	}

	public static String replaceTodo(List<ProductItem> items){

		StringBuffer todoBuffer = new StringBuffer();
		
		for (ProductItem item : items) {
			DictionaryTag dictionaryTag = DictionaryTag.getInstance();
			String todoString="";
			//输入元素类型的配置
			if(EElementType._combox.value().equals(item.getElementType())){
				todoString = replaceBase(item);
				initDictionaryTag(dictionaryTag,item);
				todoString = todoString.replace("${selectString}", dictionaryTag.getSelectString().toString());
			}else if(EElementType._checkbox.value().equals(item.getElementType()) ||
					EElementType._radio.value().equals(item.getElementType())){
				todoString = replaceBase(item);
				//产品工厂初始化字典标签
				initDictionaryTag(dictionaryTag,item);
				todoString = todoString.replace("${selectString}", dictionaryTag.getBoxString().toString());
			}else{
				todoString = replaceBase(item);
			}
			todoBuffer.append(todoString);
		}
		return todoBuffer.toString();
	}
	private static void initDictionaryTag(DictionaryTag dictionaryTag,ProductItem item) throws EasyLoanException {
		try{
			//按照导入数据项占位表与字段信息，拼接字典标签用字段。
			dictionaryTag.setName("filedMap['"+item.getLinkTable()+"__"+item.getDataitemLinkfield()
					+"__"+item.getInputdataType().toUpperCase()+"']");
			dictionaryTag.setDictCode(item.getComboDatasql());
			dictionaryTag.setId(item.getDataitemLinkfield());
			// For a dotted type such as "combox.radio" the part after the dot is kept, giving
			// "radio"; an undotted type is kept whole.
			dictionaryTag.setType(item.getElementType().substring(item.getElementType().indexOf(".")==-1?0:item.getElementType().indexOf(".")+1));
			// elementProp is split on single spaces into attr="value" tokens, each passed to
			// ReflectUtils.setter with a capitalised name and quotes removed: maxlength="10" gives
			// Maxlength and 10. A token without "=" fails at att[1] and, like any failure here, is
			// rethrown as EasyLoanException.
			if(item.getElementProp()!=null && !"".equals(item.getElementProp())){
				String strs[]=item.getElementProp().split(" ");
				for (String string : strs) {
					String[] att = string.split("=");
					ReflectUtils.setter(dictionaryTag,
							att[0].substring(0,1).toUpperCase()+att[0].substring(1),
							att[1].replaceAll("\"",""),String.class);
				}
			}
		}catch(Exception e){e.printStackTrace();
			throw new EasyLoanException("产品工厂初始化字典标签失败:"+e);
		}
	}

	private static String replaceBase(ProductItem item) throws EasyLoanException{
		if(item.getElementType()==null || "".equals(item.getElementType()) )
			throw new EasyLoanException("The productfactory is ERROR,the elementType can not be NULL!");
		// getDeclaredFields covers only fields declared on the item's own runtime class, not
		// inherited ones.
		Field[] field = item.getClass().getDeclaredFields(); 
		// An element type with no template block makes get return null, and toString then throws
		// NullPointerException outside the try, so it is not wrapped.
		String todoString = templateMap.get(item.getElementType()).toString();
		try{
			for(int i=0;i<field.length;i++){
				//设置模板中需要替换的表数据标识
				int mo=field[i].getModifiers();
				String priv = Modifier.toString(mo);
				//找到并且判断范围修饰符是private的属性
				if(priv.indexOf("private")>-1 && priv.indexOf("static")==-1){
					//模板占位替换
					todoString=todoString.replace("${"+field[i].getName()+"}",
							StringHelper.NullToSpace(String.valueOf(ReflectUtils.getter(item, field[i].getName()))));
					int index=-1;
					//判断是否有需要追加写入标签数据项elementProp（需要将模板中前面追加的id替换掉最后追加的id，只留一个）
					if(item.getElementProp()!=null && (index=item.getElementProp().indexOf("id=\""))>-1){
						todoString=StringHelper.regexReplace(todoString,"id=\"[\\w]*\"", 
							"id=\""+item.getElementProp().substring(index+4).substring(0, 
									item.getElementProp().substring(index+4).indexOf("\""))+"\"");
					}
				}
			}	
			return todoString;
		}catch(Exception e){
			e.printStackTrace();
			throw new EasyLoanException("页面生成失败:"+e);
		}
	}
	
	private static String replaceBack(String todoString){

		// When getWordNumber reports more than one "class", every class="..." whose value holds
		// only word characters and spaces is removed, and the values gathered by getWordsByRegex
		// with a space separator are written once before the first type="; a fragment without
		// type=" loses them.
		if(StringHelper.getWordNumber(todoString, "class")>1){
			log.debug("开始整合class属性...");
			String regex="class=\"([\\w ]+)\"";
			//先去掉所有class属性，再把原有的class值合并到type前
			todoString = StringHelper.regexReplace(todoString,regex, "")
					.replaceFirst("type=\"","class=\""+StringHelper.getWordsByRegex(todoString, regex," ")+"\" type=\"");
		}
		return todoString;
	}
	
	public static String appendJs(List<TbPubCstElementlimit> limits){
		StringBuffer jsBuffer=new StringBuffer("");
		// Null or empty limits give an empty string; each script is tab-indented and
		// newline-terminated, and a null script appears as the text null.
		if(limits!=null && limits.size()>0){
			for(TbPubCstElementlimit limit:limits){
				String limitJs=limit.getLimitJs();
				jsBuffer.append("\t"+limitJs+"\n");
			}
		}
		return jsBuffer.toString();
	}

	/**
	 * Obtaining this object through getInstance is what loads the templates replaceTemplate needs.
	 */
	public String maker(ProductBean bean){
		return replaceTemplate(bean);
	}

	@SuppressWarnings({"rawtypes","unchecked"})
	public static void main(String[] args) {
		
		// The resource path is computed here and discarded.
		ProductYieldUtil.class.getResource("template/productResource.jsp").getPath();
		
		List inputdataitems=new ArrayList();
		
		TbPubCstInputdataitem tbPubCstInputdataitem1=new TbPubCstInputdataitem();
		tbPubCstInputdataitem1.setDataitemLinkfield("aaaa");
		tbPubCstInputdataitem1.setDataitemDesc("测试A");
		tbPubCstInputdataitem1.setLinkTable("TTT1");
		tbPubCstInputdataitem1.setElementType("input");
		// Each second setElementType call overwrites the first, so the four sample items use
		// input, textarea, radio and checkbox.
		tbPubCstInputdataitem1.setElementType("input");
		inputdataitems.add(tbPubCstInputdataitem1);
		
		TbPubCstInputdataitem tbPubCstInputdataitem2=new TbPubCstInputdataitem();
		tbPubCstInputdataitem2.setDataitemLinkfield("bbbb");
		tbPubCstInputdataitem2.setDataitemDesc("测试B");
		tbPubCstInputdataitem2.setLinkTable("TTT2");
		tbPubCstInputdataitem2.setElementType("textarea");
		tbPubCstInputdataitem2.setElementType("textarea");
		inputdataitems.add(tbPubCstInputdataitem2);
		
		TbPubCstInputdataitem tbPubCstInputdataitem3=new TbPubCstInputdataitem();
		tbPubCstInputdataitem3.setDataitemLinkfield("cccc");
		tbPubCstInputdataitem3.setDataitemDesc("测试C");
		tbPubCstInputdataitem3.setLinkTable("TTT3");
		tbPubCstInputdataitem3.setElementType("combox.radio");
		tbPubCstInputdataitem3.setElementType("radio");
		inputdataitems.add(tbPubCstInputdataitem3);
		
		TbPubCstInputdataitem tbPubCstInputdataitem4=new TbPubCstInputdataitem();
		tbPubCstInputdataitem4.setDataitemLinkfield("dddd");
		tbPubCstInputdataitem4.setDataitemDesc("测试D");
		tbPubCstInputdataitem4.setLinkTable("TTT4");
		tbPubCstInputdataitem4.setElementType("combox.checkbox");
		tbPubCstInputdataitem4.setElementType("checkbox");
		inputdataitems.add(tbPubCstInputdataitem4);
		
		List<TbPubCstElementlimit> limits=new ArrayList<TbPubCstElementlimit>();
		TbPubCstElementlimit limit=new TbPubCstElementlimit();
		limit.setLimitJs("function test(id){alert(id);}");
		TbPubCstElementlimit limit2=new TbPubCstElementlimit();
		limit2.setLimitJs("function test1(id){alert(id);}");
		limits.add(limit);
		limits.add(limit2);
		ProductBean bean=new ProductBean();
		bean.setItemList(inputdataitems);
		
		bean.setLimits(limits);
		
		// getInstance loads the template map before maker renders the bean.
		ProductYieldUtil productYieldUtil=ProductYieldUtil.getInstance();
		System.out.println("templateMap---->"+productYieldUtil.maker(bean));
	}
}
