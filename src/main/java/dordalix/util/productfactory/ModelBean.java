/*
 * Carries the text fragments and lists used to build a model page. Setters store raw header,
 * footer and script fragments, and the header and script getters wrap them in fixed JSP and script
 * markup, so a caller can join the getter results in page order.
 */
package dordalix.util.productfactory;

import com.weldelin.easyloan.sys.model.TbPubBmConfRelation;

import java.util.List;
import java.util.Map;

public class ModelBean {

	private String modelHederString ;
	
	private String modelFootsString ;
	
	private String modelJsHeader ;
	
	private String modelJsEnd ;
	
	
	private  List<Map<String,String>> indexList;
	
	/**
	 * 需要动态展示的产品数据集合
	 */
	private List<TbPubBmConfRelation> relationList;

	public List<Map<String, String>> getIndexList() {
		return indexList;
	}

	public void setIndexList(List<Map<String, String>> indexList) {
		this.indexList = indexList;
	}  

	public List<TbPubBmConfRelation> getRelationList() {
		return relationList;
	}

	public void setRelationList(List<TbPubBmConfRelation> relationList) {
		this.relationList = relationList;
	}

	public String getModelHederString() {
		// A null header is appended as the text null, since string concatenation converts it.
		return  "<%@ page contentType=\"text/html;charset=UTF-8\"%>\n" + " <div class=\"divider\"></div>" + modelHederString;
	}

	public String getModelFootsString() {
		return modelFootsString;
	}

	public String getModelJsHeader() {
		return "<script type=\"text/javascript\">\n" + modelJsHeader;
	}

	public String getModelJsEnd() {
		
		// The stored end text follows the closing tag, so it lies outside the script block.
		return "</script>" + modelJsEnd;
	}

	public void setModelHederString(String modelHederString) {
		this.modelHederString = modelHederString;
	}

	public void setModelFootsString(String modelFootsString) {
		this.modelFootsString = modelFootsString;
	}

	public void setModelJsHeader(String modelJsHeader) {
		this.modelJsHeader = modelJsHeader;
	}

	public void setModelJsEnd(String modelJsEnd) {
		this.modelJsEnd = modelJsEnd;
	}
	
	
	
	
	
}
