/*
 * Compresses HTTP responses with GZIP for clients that accept it. The downstream chain writes into
 * an HttpResponseWrapper instead of the real response. The captured bytes are then compressed in
 * memory, the encoding and length headers are set, and the compressed body is written to the
 * original response.
 */
package dordalix.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** GZIP压缩过滤器
 * 对响应数据进行GZIP压缩，并设置Content-Encoding响应头。
 */
public class GZipFilter implements Filter {
	Logger log = LoggerFactory.getLogger(this.getClass());

	

	@Override
	public void init(FilterConfig config) throws ServletException {
		log.info("GZIP filter initialized...");
	}

	@Override
	public void destroy() {
	}

	@Override
	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {
		log.debug("GZIP过滤器开始工作...");
		// A client that does not accept gzip gets the answer as it is.
		String acceptEncoding = ((HttpServletRequest) request).getHeader("Accept-Encoding");
		if (acceptEncoding == null || acceptEncoding.indexOf("gzip") == -1) {
			chain.doFilter(request, response);
			return;
		}
		HttpServletResponse resp = (HttpServletResponse) response;
		HttpResponseWrapper wrapper = new HttpResponseWrapper(resp);
		// The chain writes into the wrapper, so nothing reaches the client until the data is
		// compressed below.
		chain.doFilter(request, wrapper);
		log.debug("页面数据长度(B): " + wrapper.getResponseData().length);
		byte[] gzipData = gzip(wrapper.getResponseData());
		log.debug("压缩后数据长度(B): " + gzipData.length);
		// Headers are set before the body is written, because they cannot change once the response
		// is committed; Content-Length is the compressed size.
		resp.addHeader("Content-Encoding", "gzip");
		resp.setContentLength(gzipData.length);
		ServletOutputStream output = response.getOutputStream();
		output.write(gzipData);
		output.flush();
	}

	/** GZIP格式压缩数据
	 * @return GZIP数据
	 * @throws IOException */
	private byte[] gzip(byte[] data) throws IOException {
		ByteArrayOutputStream byteOutput = new ByteArrayOutputStream(10240);
		GZIPOutputStream output = null;
		try {
			// The close in the finally block writes the GZIP trailer, so the bytes are read only
			// after it.
			output = new GZIPOutputStream(byteOutput);
			output.write(data);
		} catch (IOException e) {
		} finally {
			try {
				output.close();
			} catch (IOException e) {
			}
		}
		byte[] bytes = byteOutput.toByteArray();
		byteOutput.close();
		return bytes;
	}

	

}
