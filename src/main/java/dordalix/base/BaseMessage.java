/*
 * Builds ListRange responses carrying a status code and message, with the constants offering the
 * usual success and failure code and message pairs for callers to pass in.
 */
package dordalix.base;

import dordalix.util.json.ListRange;

public class BaseMessage {
	//状态码与提示信息
	public static final String SUCCESS_CODE = "200";
	public static final String SUCCESS_MESSAGE = "处理成功:";
	public static final String ERROR_CODE = "300";
	public static final String ERROR_MESSAGE = "处理失败:";
	 

	public <T> ListRange success(String statusCode,String message){
		return success(null,statusCode,message); 
	}
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public <T> ListRange success(Object object,String statusCode,String message){
	    ListRange<T> resultList = new ListRange<T>();
	    resultList.setStatusCode(statusCode);
	    resultList.setMessage(message);
	    // A null object is simply not set, so the two-argument success and error produce the same
	    // shape of result.
	    if( object != null ){
	    	resultList.setObject(object); 
	    }  
		return resultList;
	}

	public<T> ListRange error(String statusCode,String message){
		ListRange<T> resultList = new ListRange<T>();
		resultList.setStatusCode(statusCode);
		resultList.setMessage(message);
	    return resultList;
	}

}
