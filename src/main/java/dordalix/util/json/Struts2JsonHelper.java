/*
 * Writes text or JSON into the response of the current Struts2 request. outJson sets the JSON
 * content type, serializes with one shared Jackson mapper and hands the text to outString, which
 * writes and flushes it. IO and serialization failures become EasyLoanException carrying only the
 * message.
 */
package dordalix.util.json;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import dordalix.exception.EasyLoanException;

import org.apache.struts2.ServletActionContext;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * 向当前Struts2应答输出文本或JSON
 */
public class Struts2JsonHelper {

	/**
	 * A Jackson ObjectMapper can be shared across threads once configured, so one static instance
	 * serves every call.
	 */
	private static final ObjectMapper MAPPER = new ObjectMapper();

	/** 输出文本；内容类型由调用者先行设置，未设置时为text/plain */
	public static void outString(String str) {
		HttpServletResponse response = ServletActionContext.getResponse();
		// The plain-text type is only a fallback, which is why outJson sets its own type before
		// calling here.
		if (response.getContentType() == null) {
			response.setContentType("text/plain;charset=UTF-8");
		}
		// The encoding must be set before getWriter is first called to take effect.
		response.setCharacterEncoding("UTF-8");
		try {
			response.getWriter().write(str);
			response.getWriter().flush();
		} catch (IOException e) {
			throw new EasyLoanException("输出应答失败：" + e.getMessage());
		}
	}

	/** 输出对象的JSON */
	public static void outJson(Object obj) {
		ServletActionContext.getResponse().setContentType("application/json;charset=UTF-8");
		try {
			outString(MAPPER.writeValueAsString(obj));
		} catch (IOException e) {
			throw new EasyLoanException("JSON转换失败：" + e.getMessage());
		}
	}

	/** 输出列表的JSON数组 */
	public static void outJsonArray(List list) {
		outJson(list);
	}
}
