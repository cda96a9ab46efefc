package dordalix.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * 缓存响应内容的包装类：通过 getOutputStream/getWriter 写出的数据都留在内存中，
 * 由 getResponseData 取出（供 GZipFilter 压缩）。
 */
public class HttpResponseWrapper extends HttpServletResponseWrapper {

	/**
	 * Stream and writer exclude each other, as the servlet API requires; whichever is taken first
	 * makes the other throw.
	 */
	private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
	private ServletOutputStream out;
	private PrintWriter writer;

	public HttpResponseWrapper(HttpServletResponse response) {
		super(response);
	}

	@Override
	public ServletOutputStream getOutputStream() throws IOException {
		if (writer != null) {
			throw new IllegalStateException("getWriter() has already been called");
		}
		if (out == null) {
			out = new ServletOutputStream() {
				@Override
				public void write(int b) {
					buffer.write(b);
				}

				@Override
				public void write(byte[] b, int off, int len) {
					buffer.write(b, off, len);
				}

				@Override
				public boolean isReady() {
					// Writes only fill memory and never block.
					return true;
				}

				@Override
				public void setWriteListener(WriteListener writeListener) {
				}
			};
		}
		return out;
	}

	@Override
	public PrintWriter getWriter() throws IOException {
		if (out != null) {
			throw new IllegalStateException("getOutputStream() has already been called");
		}
		if (writer == null) {
			// Text is encoded with the character encoding in effect at the first getWriter call.
			writer = new PrintWriter(new OutputStreamWriter(buffer, getCharacterEncoding()));
		}
		return writer;
	}

	/** Flushes into the buffer only; the wrapped response is not committed. */
	@Override
	public void flushBuffer() {
		if (writer != null) {
			writer.flush();
		}
	}

	@Override
	public void resetBuffer() {
		// Pending writer text is flushed first, so it is discarded with the buffer instead of
		// appearing after the reset.
		flushBuffer();
		buffer.reset();
	}

	@Override
	public void reset() {
		super.reset();
		resetBuffer();
	}

	/** 已写出的全部响应数据 */
	public byte[] getResponseData() {
		// Flushing first makes text written through getWriter part of the returned bytes.
		flushBuffer();
		return buffer.toByteArray();
	}
}
