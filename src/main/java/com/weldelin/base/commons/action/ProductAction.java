/*
 * Exposes product and model generation services as JSON endpoints. Each instance fetches the
 * productServiceImpl bean from the application context when it is constructed. Every handler reads
 * its input from request-bound fields: productType for the content and URL lookups, and checkIds
 * for the two generator calls. productInfo, productMaker and moduleMaker catch any failure and
 * report it as a status-300 error response. productUrl instead rethrows as EasyLoanException, and
 * testXADS lets errors propagate.
 */
package com.weldelin.base.commons.action;

import cn.com.git.easy_framework.common.util.holder.ApplicationContextHolder;

import com.weldelin.base.commons.service.ProductService;

import java.util.HashMap;
import java.util.Map;

import dordalix.base.BaseStruts2Action;
import dordalix.exception.EasyLoanException;
import dordalix.util.json.ListRange;
import dordalix.util.json.Struts2JsonHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProductAction extends BaseStruts2Action {
	private static Logger log = LoggerFactory.getLogger(ProductAction.class);
	/**
	 * Looked up by bean name each time an action instance is created, rather than injected through
	 * a setter.
	 */
	private ProductService productService = (ProductService) ApplicationContextHolder.getBean("productServiceImpl");
	private String productType;
	private String modelId;
	private String modelType;
	private String fileName;
	private String checkIds;

	public String getProductType() {
		return this.productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getModelType() {
		return this.modelType;
	}

	public void setModelType(String modelType) {
		this.modelType = modelType;
	}

	public String getFileName() {
		return this.fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getModelId() {
		return this.modelId;
	}

	public void setModelId(String modelId) {
		this.modelId = modelId;
	}

	public String getCheckIds() {
		return this.checkIds;
	}

	public void setCheckIds(String checkIds) {
		this.checkIds = checkIds;
	}

	public void productInfo() throws EasyLoanException {
		try {
			String productContents = this.productService.productContents(this.productType);
			log.debug("productContents---->" + productContents);
			// The service result is written as-is, with no status wrapper around it.
			Struts2JsonHelper.outString(productContents);
		} catch (Exception e) {
			e.printStackTrace();
			Struts2JsonHelper.outJson(error("300", "获取产品信息失败：" + e.getMessage(),
					"Product", "", ""));
		}
	}

	public void productMaker() throws EasyLoanException {
		try {
			ListRange ret = this.productService.productMaker(this.checkIds);
			log.debug("productContents---->" + ret.getMessage());
			// The service's own status code and message are passed into success() unchanged.
			Struts2JsonHelper.outJson(success(ret.getStatusCode(), ret.getMessage(), "", "", ""));
		} catch (Exception e) {
			e.printStackTrace();
			Struts2JsonHelper.outJson(error("300", "生成失败：" + e.getMessage(),
					"Product", "", ""));
		}
	}

	public void moduleMaker() throws EasyLoanException {
		try {
			// Same flow as productMaker, but it calls modelMaker; both take the same checkIds
			// string.
			ListRange ret = this.productService.modelMaker(this.checkIds);
			log.debug("message---->" + ret.getMessage());
			Struts2JsonHelper.outJson(success(ret.getStatusCode(), ret.getMessage(), "", "", ""));
		} catch (Exception e) {
			e.printStackTrace();
			Struts2JsonHelper.outJson(error("300", "生成失败：" + e.getMessage(),
					"Product", "", ""));
		}
	}

	public void productUrl() throws EasyLoanException {
		try {
			String productUrl = this.productService.productUrl(this.productType);
			log.debug("附属信息页面地址为：{}", productUrl);
			// Wrapped as {"url": ...} so the client reads a single url property.
			Map<String, String> map = new HashMap();
			map.put("url", productUrl);
			Struts2JsonHelper.outJson(map);
		} catch (Exception e) {
			e.printStackTrace();
			// Failures here are thrown rather than written as a 300 response, so the caller
			// receives an exception instead of a JSON error body.
			throw new EasyLoanException("获取附属信息失败:" + e);
		}
	}

	public void testXADS() throws EasyLoanException {
		Struts2JsonHelper.outString(this.productService.testXADS());
	}
}
