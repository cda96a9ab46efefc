/*
 * Fills a PageRequest from HTTP request parameters in three steps. First, every parameter is
 * copied onto matching bean properties through a dedicated BeanUtilsBean. Then pageNum,
 * numPerPage, orderField and orderDirection are set explicitly with defaults, overwriting what the
 * copy wrote. Last, the page size is capped at MAX_PAGE_SIZE. The shorter overloads chain into the
 * five-argument one, passing null for the order defaults and the pageRequest's current page size.
 */
package dordalix.util;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import dordalix.base.PageRequest;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.beanutils.BeanUtilsBean;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.ServletRequestUtils;
import org.springframework.web.util.WebUtils;

/**
 * 分页请求绑定工具类.
 * 
 * 根据页面请求参数设置到PageRequest对象上.
 *
 */
public class PageRequestFactory {
    
	
	/**
	 * 定义log
	 */
	private static Logger log = LoggerFactory.getLogger(PageRequestFactory.class);
	
    /**
     * 每页的最大数据量.
     */
    public static final int MAX_PAGE_SIZE = 1000; 
    
    /**
     * A separate instance, so the converters registered below apply only to this binding.
     */
    static BeanUtilsBean beanUtils = new BeanUtilsBean();
    static {
        // Registered once during class initialization, before any call can bind a request.
        String[] datePatterns = {"yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss.SSS", "HH:mm:ss"};
        ConvertRegisterHelper.registerConverters(beanUtils.getConvertUtils(), datePatterns);
		log.debug("PageRequestFactory.MAX_PAGE_SIZE="+MAX_PAGE_SIZE);
    }
    /**
     * 分页请求绑定.
     * 
     * 从request函数并绑定到PageRequest.
     *
     * @param pageRequest 需要绑定的分页请求
     * 
     * @return PageRequest 返回绑定后的分页请求
     */
    public static PageRequest bindPageRequest(PageRequest pageRequest, HttpServletRequest request) { 
        return bindPageRequest(pageRequest,request,null,null);
    }
    /**
     * 分页请求绑定.
     * 
     * 从request函数并绑定到PageRequest，默认排序方向可以在url请求中进行扩展.
     *
     * @param pageRequest 需要绑定的分页请求
     * @param request 绑定的request
     * @orderField 默认排序字段
     * @orderDirection 默认排序方向，大小写不敏感
     * 
     * @return PageRequest 返回绑定后的分页请求
     */
    public static PageRequest bindPageRequest(PageRequest pageRequest, HttpServletRequest request,String defaultOrderField,String defaultOrderDirection) { 
        // The page size is read before binding, so a request without numPerPage keeps the value
        // the pageRequest already had.
        return bindPageRequest(pageRequest, request, defaultOrderField, defaultOrderDirection,pageRequest.getNumPerPage());
    }
    
    /**
     * 分页请求绑定.
     * 
     * 从request函数并绑定到PageRequest，默认排序方向可以在url请求中进行扩展.
     *
     * @param pageRequest 需要绑定的分页请求
     * @param request 绑定的request
     * @orderField 默认排序字段
     * @orderDirection 默认排序方向，大小写不敏感
     * 
     * @return PageRequest 返回绑定后的分页请求
     */
    public static PageRequest bindPageRequest(PageRequest pageRequest, HttpServletRequest request,String defaultOrderField,String defaultOrderDirection,int defaultPageSize) { 
   
    	try {
            // An empty prefix selects every request parameter; multi-valued ones come back as
            // String arrays.
            Map params = WebUtils.getParametersStartingWith(request, "");
            beanUtils.copyProperties(pageRequest, params);
            log.debug("params---->"+params);
            log.debug("request numPerPage---->"+request.getParameter("numPerPage"));
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException("beanUtils.copyProperties() error", e);
        } catch (InvocationTargetException e) {
            // Unwrapped so the cause is the setter's own exception rather than the reflection
            // wrapper.
            throw new IllegalArgumentException("beanUtils.copyProperties() error", e.getTargetException());
        }
    	
    	// This three-argument form returns the default both when the parameter is absent and when
    	// it is not a number, so pageNum=abc yields 1.
    	pageRequest.setPageNum(ServletRequestUtils.getIntParameter(request, "pageNum", 1));
    	pageRequest.setNumPerPage(ServletRequestUtils.getIntParameter(request, "numPerPage", defaultPageSize));
    	pageRequest.setOrderField(ServletRequestUtils.getStringParameter(request, "orderField", defaultOrderField));
    	pageRequest.setOrderDirection(ServletRequestUtils.getStringParameter(request, "orderDirection", defaultOrderDirection));
    	
    	
        // Only an upper bound is enforced: numPerPage=5000 becomes 1000, while 0 or a negative
        // value passes unchanged.
        if (pageRequest.getNumPerPage() > MAX_PAGE_SIZE){
            pageRequest.setNumPerPage(MAX_PAGE_SIZE);
        }
        return pageRequest;
    }

	
	
}
