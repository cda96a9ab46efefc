/*
 * Generates page fragment text from configured input data items and element limit rows, and either
 * returns that text or writes it to files under the web root. Each generator looks up items
 * through tbPubCstInputdataitemManager, keyed by module or by application op number, and may
 * attach limits from tbPubCstElementlimitManager. It then passes them to a singleton renderer,
 * ProductYieldUtil or ProductFactory. Batch methods turn a stored relative address into a path by
 * prefixing configFileResource's web root, so that resource must be set before they run. Most
 * methods wrap any caught exception in EasyLoanException.
 */
package com.weldelin.base.commons.service.impl;

import com.weldelin.base.commons.service.ProductService;
import com.weldelin.easyloan.asp.manager.TbAspAssetManager;
import com.weldelin.easyloan.col.manager.TbAstAssetManager;
import com.weldelin.easyloan.col.model.TbAstAsset;
import com.weldelin.easyloan.cus.manager.TbCsmCustomerManager;
import com.weldelin.easyloan.cus.manager.TbCsmEventManager;
import com.weldelin.easyloan.cus.model.TbCsmCustomer;
import com.weldelin.easyloan.cus.model.TbCsmEvent;
import com.weldelin.easyloan.sys.manager.TbPubApplicationconfigManager;
import com.weldelin.easyloan.sys.manager.TbPubCstElementlimitManager;
import com.weldelin.easyloan.sys.manager.TbPubCstInputdataitemManager;
import com.weldelin.easyloan.sys.manager.TbPubCstModuleManager;
import com.weldelin.easyloan.sys.model.TbPubApplicationconfig;
import com.weldelin.easyloan.sys.model.TbPubCstElementlimit;
import com.weldelin.easyloan.sys.model.TbPubCstModule;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dordalix.base.BaseMessage;
import dordalix.exception.EasyLoanException;
import dordalix.util.ConfigFileResource;
import dordalix.util.FileOperate;
import dordalix.util.KeyGenerator;
import dordalix.util.json.ListRange;
import dordalix.util.productfactory.ProductBean;
import dordalix.util.productfactory.ProductFactory;
import dordalix.util.productfactory.ProductItem;
import dordalix.util.productfactory.ProductModel;
import dordalix.util.productfactory.ProductYieldUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

@Controller
@Transactional
public class ProductServiceImpl extends BaseMessage implements ProductService{

	private static Logger log = LoggerFactory.getLogger(ProductServiceImpl.class);
	
	@Autowired
	private TbPubCstInputdataitemManager tbPubCstInputdataitemManager;
	
	@Autowired
	private TbPubCstModuleManager tbPubCstModuleManager;
	
	@Autowired
	private TbPubApplicationconfigManager tbPubApplicationconfigManager;
	
	@Autowired
	private TbPubCstElementlimitManager tbPubCstElementlimitManager;
	
	@Autowired
	private TbCsmEventManager tbCsmEventManager;
	
	@Autowired
	private TbCsmCustomerManager tbCsmCustomerManager;
	
	@Autowired
	private TbAstAssetManager tbAstAssetManager;

	@Autowired
	private TbAspAssetManager tbAspAssetManager;
	
	/**
	 * Injected only through the setter, not autowired; until it is set, every method that reads
	 * the web root fails with a NullPointerException inside its try block.
	 */
	private ConfigFileResource configFileResource;

	public ConfigFileResource getConfigFileResource() {
		return configFileResource;
	}

	public void setConfigFileResource(ConfigFileResource configFileResource) {
		this.configFileResource = configFileResource;
	}
	
    /**
	 * 加载页面的元素模型
	 * @param modelType
	 */
	@Override
	public String modelContents(String modelType){
		StringBuffer modelBuffer = new StringBuffer();
		try{			
			List<ProductItem> list =  new ArrayList<ProductItem>();
			Map<String,String> parameter =  new HashMap<String,String>();
			ProductYieldUtil pyu = ProductYieldUtil.getInstance();
			ProductBean productBean = new ProductBean();
			TbPubCstModule tbPubCstModule = new TbPubCstModule();
			tbPubCstModule.setModuleNo(modelType);
			List<String> lst = new ArrayList<String>();
			lst.add("FUNCTION_ID");
			// Queries by example, with only moduleNo set to modelType and only the FUNCTION_ID
			// column requested; the row comes back as a map with a camel-cased key, and that value
			// becomes the moduleId filter for the item query.
			String moduleId = (String)((Map)tbPubCstModuleManager.getByE(tbPubCstModule, lst)).get("functionId");//根据功能点获取module主键值
			parameter.put("moduleId", moduleId);
			list =  tbPubCstInputdataitemManager.execSqlForList("TbPubCstInputdataitem.getItems",parameter);
			log.debug("页面碎片元素数："+list.size());
			
			// With no items, the limit query is skipped and the method returns an empty string
			// rather than an error.
			if(list.size()>0){
				Map<String,Object> parameterLimit =  new HashMap<String,Object>();//按moduleId为条件获取元素限制条件集合
				parameterLimit.put("moduleId", moduleId);
				List<TbPubCstElementlimit> limitList=tbPubCstElementlimitManager.execSqlForList("TbPubCstElementlimit.getElementsForModule",parameterLimit);
				log.debug("元素限制条件数："+limitList.size());
				// Limits are attached only when rows exist, so an empty limit list leaves the
				// bean's default limits untouched.
				if(limitList.size()>0)productBean.setLimits(limitList);
				productBean.setItemList(list);
				modelBuffer.append(pyu.maker(productBean));					
			}
			return modelBuffer.toString();
		} catch(Exception e){
		  // Also catches ClassCastException or NullPointerException from the module lookup, for
		  // example when no module matches modelType.
		  throw new EasyLoanException("页面加载失败！"+e);
		}
	}	
	
	/**
	 * 批量生成附属地址下的附属信息页面
	 * @param checkIds
	 */
	@Override
	public ListRange productMaker(String checkIds) throws EasyLoanException{
		try {
			log.debug("checkIds---->"+checkIds);
			FileOperate fo = new FileOperate();
			TbPubApplicationconfig tbPubApplicationconfig = new TbPubApplicationconfig();
			ProductYieldUtil pyu = ProductYieldUtil.getInstance();
			// checkIds is comma-separated, and each entry may carry a pipe suffix; "A01|x, B02|y"
			// yields "A01" and then " B02", which the trim turns into "B02".
			for(String appOpNo:checkIds.split(",")){
				ProductBean productBean = new ProductBean();
				appOpNo = appOpNo.split("[|]")[0];//传入参数值类似type+id的字符串，需要去掉type的值 key=type+id
				appOpNo = appOpNo.trim();
				List<String> lst = new ArrayList<String>();
				lst.add("APPEND_URL");
				lst.add("APP_OP_ID");
				Map<String,Object> paramMap = new HashMap<String,Object>();
				paramMap.put("id", appOpNo.trim());
				// Fetches only the APPEND_URL and APP_OP_ID columns, read back below under
				// camel-cased keys.
				Map<String,Object> configMap = tbPubApplicationconfigManager.getById(appOpNo.trim(),lst);
				String appendUrl = (String)configMap.get("appendUrl");
				String appOpId = (String)configMap.get("appOpId");
				if(appendUrl == null || "".equals(appendUrl)){
					// Returns early from inside the loop, so pages already written for earlier ids
					// in the same call stay on disk.
					return error(ERROR_CODE,"处理失败:该产品附属信息地址为空!");
				}
				List<ProductItem> list =  new ArrayList<ProductItem>();//每条产品的元素信息
				Map<String,String> parameter =  new HashMap<String,String>();
				parameter.put("appOpNo", appOpId);//按元素配置中appopno 为条件获取元素集合
				list =  tbPubCstInputdataitemManager.execSqlForList("TbPubCstInputdataitem.getItemsByApp",parameter);
				log.debug("页面碎片元素数："+list.size());
				if(list.size() == 0) return error(ERROR_CODE,"处理失败:该产品暂无附属信息！");
				productBean.setItemList(list);
				Map<String,Object> parameterLimit =  new HashMap<String,Object>();//按元素限制中appopno 为条件获取元素限制条件集合
				parameterLimit.put("appOpNo", appOpId);
				List<TbPubCstElementlimit> limitList=tbPubCstElementlimitManager.execSqlForList("TbPubCstElementlimit.getElements",parameterLimit);
				log.debug("元素限制条件数："+limitList.size());
				if(limitList.size()>0)productBean.setLimits(limitList);			
				//获取web项目的根路径
				String webRootPath = configFileResource.getWebRootPath();
				log.debug("webRootPath:"+webRootPath);
				appendUrl=webRootPath+appendUrl;
				log.debug("appendUrl---->"+appendUrl);
				// Example: web root "/srv/app" plus "/pages/p/a.jsp" gives
				// "/srv/app/pages/p/a.jsp", whose directory part "/srv/app/pages/p" becomes
				// "/|srv/|app/|pages/|p" for createFolders. A path with no slash makes lastIndexOf
				// return -1, and the substring then throws.
				String folders = appendUrl.substring(0,appendUrl.lastIndexOf("/")).replaceAll("[/]","/|");//截取appendUrl中的目录部分，用于创建文件夹
				fo.createFolders("",folders);
				// Overwrites or creates the page at the full path, encoded in UTF-8 and holding
				// the rendered text of this product's items and limits.
				fo.createFile(appendUrl,pyu.maker(productBean),"UTF-8");
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including a bad path or a missing config row, aborts the rest of the
			// batch; files written before it remain.
			throw new EasyLoanException("生成失败！"+e);
		}
		return success(SUCCESS_CODE,"处理成功:生成附属信息页面成功！");
	}
	
	/**
	 * 批量生成页面碎片
	 * @param checkIds
	 */
	@Override
	public ListRange modelMaker(String checkIds){
		try {
			FileOperate fo = new FileOperate();
			TbPubCstModule tbPubCstModule = new TbPubCstModule();
			// A single bean is reused for every id; setItemList replaces its items each pass, and
			// limits are never set here.
			ProductBean productBean = new ProductBean();
			List<String> lst = new ArrayList<String>();
			lst.add("MODULE_ADDRESS");
			for(String modelId:checkIds.split(",")){
				// Unlike productMaker, entries are not trimmed, so a space after a comma reaches
				// getById as part of the id.
				modelId = modelId.split("[|]")[0];
				String moduleAddress = (String)tbPubCstModuleManager.getById(modelId, lst).get("moduleAddress");
				List<ProductItem> list =  new ArrayList<ProductItem>();
				Map<String,String> parameter =  new HashMap<String,String>();
				ProductYieldUtil pyu = ProductYieldUtil.getInstance();
				
				parameter.put("moduleId", modelId);//按moduleId为条件获取元素集合
				// Uses the checked id itself as moduleId, whereas modelContents first resolves a
				// function id.
				list =  tbPubCstInputdataitemManager.execSqlForList("TbPubCstInputdataitem.getItems",parameter);
				log.debug("list.size---->"+list.size());
				//获取web项目的根路径
				String webRootPath = configFileResource.getWebRootPath();
				log.debug("webRootPath:"+webRootPath);
				moduleAddress=webRootPath+moduleAddress;
				
				log.debug("moduleAddress---->"+moduleAddress);
				productBean.setItemList(list);
				// Derives the directory part the same way as productMaker, with the same failure
				// when the address contains no slash.
				String folders = moduleAddress.substring(0,moduleAddress.lastIndexOf("/")).replaceAll("[/]","/|");
				fo.createFolders("",folders);
				fo.createFile(moduleAddress,pyu.maker(productBean),"UTF-8");
			}
		} catch (Exception e) {
			throw new EasyLoanException("生成失败！"+e);
		}
		return success(SUCCESS_CODE,"处理成功:页面生成成功！");
	}
	
	@Override
	public ListRange modelMakerByFactory(String checkIds, String filePathAndName) {//根据工厂模式生成页面碎片
		try {
			FileOperate fo = new FileOperate();
			TbPubCstModule tbPubCstModule = new TbPubCstModule();
			ProductModel productModel = new ProductModel();
			
			List<String> lst = new ArrayList<String>();
			lst.add("MODULE_ADDRESS");
			for(String modelId:checkIds.split(",")){
				modelId = modelId.split("[|]")[0];
				String moduleAddress = (String)tbPubCstModuleManager.getById(modelId, lst).get("moduleAddress");
				
				List<Map<String,Object>> list =  new ArrayList<Map<String,Object>>();//每一个模型下的元素集合
				Map<String,String> parameter =  new HashMap<String,String>();
				// The template path is set on the shared model before getInstance on every pass,
				// so the factory is always built against this template.
				productModel.setPath("template/productResource.jsp");
				ProductFactory pf = ProductFactory.getInstance(productModel);
				parameter.put("moduleId", modelId);//按moduleId为条件获取元素集合
				// Reads item rows as plain maps instead of ProductItem objects, which is the form
				// ProductModel's item list takes.
				list =  tbPubCstInputdataitemManager.execSqlForList("TbPubCstInputdataitem.getItemsMap",parameter);
				
				log.debug("list.size---->"+list.size());
				//获取web项目的根路径
				String webRootPath = configFileResource.getWebRootPath();
				log.debug("webRootPath:"+webRootPath);
				moduleAddress=webRootPath+moduleAddress;
				
				log.debug("moduleAddress---->"+moduleAddress);
				productModel.setItemList(list);
				String folders = moduleAddress.substring(0,moduleAddress.lastIndexOf("/")).replaceAll("[/]","/|");
				fo.createFolders("",folders);
				fo.createFile(moduleAddress,pf.maker(productModel),"UTF-8");
			}
		} catch (Exception e) {
			throw new EasyLoanException("生成失败！"+e);
		}
		return success(SUCCESS_CODE,"处理成功:产品工厂生成页面碎片成功！");
	}
	
    /**
     * 查询产品附属信息地址(传入的是产品的主键值)
     * @param productType
     * @throws EasyLoanException
     */
    @Override
    public String productUrl(String productType) throws EasyLoanException{
            Map<String,Object> paramMap = new HashMap<String,Object>();
            try {
                    paramMap.put("id", productType);
                    // Runs the named query with the product key as "id" and returns the single
                    // string it yields.
                    return tbPubApplicationconfigManager.execSqlForString("TbPubApplicationconfig.getAppendUrl",paramMap);
            } catch (Exception e) {
                    throw new EasyLoanException("服务层错误:" + e);
            }	
    }
	
	/**
	 * 生成单个产品所有附属信息元素
	 * @param productType
	 */
	@Override
	public String productContents(String productType){
		StringBuffer modelBuffer = new StringBuffer();
		try{
			FileOperate fo = new FileOperate();
			TbPubApplicationconfig tbPubApplicationconfig = new TbPubApplicationconfig();
			ProductBean productBean = new ProductBean();
			List<ProductItem> list = new ArrayList<ProductItem>();//每条产品的元素信息
			Map<String,String> parameter =  new HashMap<String,String>();
			ProductYieldUtil pyu = ProductYieldUtil.getInstance();
				parameter.put("appOpNo", productType);//按元素配置中appopno 为条件获取元素集合
				list =  tbPubCstInputdataitemManager.execSqlForList("TbPubCstInputdataitem.getItemsByApp",parameter);
				log.debug("页面碎片元素数："+list.size());
				
				// An empty item list returns a plain message instead of generated text, so callers
				// get a string either way and cannot tell them apart by type.
				if(list.size() == 0) return "该产品暂无附属信息！";
				productBean.setItemList(list);
				Map<String,Object> parameterLimit =  new HashMap<String,Object>();//按元素限制中appopno 为条件获取元素限制条件集合
				parameterLimit.put("appOpNo", productType);
				List<TbPubCstElementlimit> limitList=tbPubCstElementlimitManager.execSqlForList("TbPubCstElementlimit.getElements",parameterLimit);
				log.debug("元素限制条件数："+limitList.size());
				if(limitList.size()>0)productBean.setLimits(limitList);			
				// Limits are looked up by the same appOpNo as the items and are attached only when
				// any exist, as in productMaker.
				return pyu.maker(productBean);
		} catch (Exception e) {
			e.printStackTrace();
			// Unlike the batch methods, this wraps only the exception message, not the exception's
			// string form.
			throw new EasyLoanException("生成失败！"+e.getMessage());
		}		
	}
	
	/**
	 * 读取附属信息描述文件
	 * @param filePathAndName
	 * @throws EasyLoanException
	 */
	@Override
	public String productInfoReader(String filePathAndName)  throws EasyLoanException{
		FileOperate fo = new FileOperate();
		try {
			//获取web项目的根路径
			String webRootPath = configFileResource.getWebRootPath();
			log.debug("webRootPath:"+webRootPath);
			// Plain concatenation: the stored relative name must supply its own leading separator.
			filePathAndName=webRootPath+filePathAndName;
			log.debug("filePathAndName:"+filePathAndName);
			// Canonical paths are compared, so a name like "/../etc/x" that climbs out of the web
			// root is rejected before any read.
			if(!isUnderRoot(webRootPath, filePathAndName)){
				throw new IOException("文件路径不在web根目录下:"+filePathAndName);
			}
			return fo.readTxt(filePathAndName,"UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			throw new EasyLoanException("读取附属信息失败,"+e);
		}
	}
	
	
	/**
	 * Resolves ".." and symbolic links on both sides, with a null or empty root treated as the
	 * current directory. The separator-suffixed prefix stops "/srv/app2/x" from matching root
	 * "/srv/app"; "/srv/app/../etc/x" canonicalizes to "/srv/etc/x" and returns false.
	 */
	private static boolean isUnderRoot(String root, String path) throws IOException {
		String base = new File(root == null || root.length() == 0 ? "." : root).getCanonicalPath();
		String target = new File(path).getCanonicalPath();
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return target.equals(base) || target.startsWith(prefix);
	}
	
	@Override
	public String testXADS()  throws EasyLoanException{
		try {
			TbCsmEvent entity=new TbCsmEvent();
			entity.setUuid(KeyGenerator.getUUID());
			entity.setTransactName("test11111");
			tbCsmEventManager.save(entity);
			
			TbCsmCustomer customer=new TbCsmCustomer();
			customer.setCusId(KeyGenerator.getUUID());
			customer.setCusName("XadsTest");
			customer.setCusKind("01");
			customer.setCusClass("1");
			customer.setCertificateCode("111111");
			tbCsmCustomerManager.save(customer);
			
			TbAstAsset tbAstAsset = new TbAstAsset();
			tbAstAsset.setAssetId(KeyGenerator.getUUID());
			tbAstAsset.setAssetName("IBATIS操作ORACLE BLOB CLOBIbatis是一个高效，方便，\'易于学习的数据访问组件\'，在性能上比hibernate高，学习难度也比hibernate和jdo要低，而且它比直接使用jdbc方便和易于维护。所以Ibatis深入大家的喜爱，一些对性能有更高的要求的系统（如保险，金融行业系统），或改造遗留系统时，Ibatis是数据访问组件的首选。在使用Oracle数据库时，读取CLOB和BLOB等大类型的\'数据一直是个\'比较犯难的事，一般都是通过JDBC代码来实现对CLOB和BLOB数据的读写，效果和性能都是最好的，但是代码也相当复杂，且代码难以重用。在使用ibatis作为数据访问组件，也经常会遇到要读取CLOB，BLOB大类型数据。怎样使用Ibatis读取CLOB,BLOB数据也是一个难题，并且Oracle在这方面一直没有解决好。 公司的项目正好有这方面的需要，要求我给予解决。在网上找了很多的资料，都没有一个比较简单易用的解决办法，通过不断的验证，终于得出了比较好的解决办法，所以写成文字，大家可以分享。如果大家以后有这方面的需要就可以直接使用，少走弯路，当然如果大家有更好的办法，希望能告诉我，我当不胜感激。准备工作： 1． 测试数据库代码CREATE TABLE USERINFO(USERID VARCHAR2(5),                             USERNAME VARCHAR2(20),                         MEMO CLOB,                           constraint PK_USERINFO  primary key(USERID));");
			tbAstAssetManager.save(tbAstAsset);
		
			List lst = new ArrayList();
			lst.add("ASSET_NAME");			
			// Looks up a fixed asset id, not the one just saved, requesting only the ASSET_NAME
			// column, and prints the returned map.
			System.out.println("assetName---->"+tbAstAssetManager.getById("b43a7a84548f4a33af4f692b1e441fb9", lst));
			return "保存成功!";
		} catch (Exception e) {
			e.printStackTrace();
			// Wraps the original exception itself, so its cause and stack trace travel with the
			// EasyLoanException.
			throw new EasyLoanException(e);
		}		
	}
}
