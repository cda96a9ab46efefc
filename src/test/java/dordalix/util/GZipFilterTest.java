/*
 * Runs GZipFilter around a servlet that writes a fixed UTF-8 body. It runs once for a request that
 * accepts gzip and once for one that does not. It then checks the encoding header, the content
 * length and the bytes after unpacking.
 */
package dordalix.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class GZipFilterTest {

	@Test
	public void answerIsGzippedOnlyForClientsThatAcceptIt() throws Exception {
		// The body holds non-ASCII text, so its UTF-8 bytes outnumber its characters and a wrong
		// charset would show in the byte comparison.
		final String body = "{\"statusCode\":\"200\",\"message\":\"创建成功\"}";
		HttpServlet action = new HttpServlet() {
			@Override
			protected void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
				resp.setCharacterEncoding("UTF-8");
				resp.getWriter().write(body);
				resp.flushBuffer();
			}
		};
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/commons/Dictionary/queryByCode.do");
		request.addHeader("Accept-Encoding", "gzip, deflate");
		MockHttpServletResponse response = new MockHttpServletResponse();

		new GZipFilter().doFilter(request, response, new MockFilterChain(action));

		assertEquals("gzip", response.getHeader("Content-Encoding"));
		byte[] gzipped = response.getContentAsByteArray();
		// The declared length must equal the compressed byte count, not the length of the plain
		// body.
		assertEquals(gzipped.length, response.getContentLength());
		assertArrayEquals(body.getBytes("UTF-8"), gunzip(gzipped));

		// a client that does not accept gzip gets the plain answer
		response = new MockHttpServletResponse();
		new GZipFilter().doFilter(new MockHttpServletRequest("GET", "/commons/Dictionary/queryByCode.do"), response,
				new MockFilterChain(action));
		assertEquals(null, response.getHeader("Content-Encoding"));
		assertEquals(body, response.getContentAsString());
	}

	/**
	 * Reads the gzip stream to its end in 1024-byte chunks. read returns -1 at the end, which
	 * stops the loop, and the unpacked bytes are returned.
	 */
	private static byte[] gunzip(byte[] data) throws IOException {
		GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}
}
