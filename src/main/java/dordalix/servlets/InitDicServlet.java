/*
 * Startup servlet that logs the application server name and fills the caches of
 * DictionaryRepository by calling initTotalDic, initLimitTotalDic and initLoanUse in turn.
 */
package dordalix.servlets;

import java.io.IOException;

import dordalix.cfg.Service;
import dordalix.util.DictionaryRepository;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** * 
 * 此类说明、启动时加载数据字典缓存
 */
public class InitDicServlet extends HttpServlet {
	private static final Logger log = LoggerFactory.getLogger(InitDicServlet.class);
	private static final long serialVersionUID = 7145213864259254505L;

	@Override
	public void destroy() {
		super.destroy();

	}

	/**
	 * init. 
	 *
	 * @throws javax.servlet.ServletException
	 */
	@Override
	public void init() throws ServletException {
		log.debug("AppServer:" + Service.getAppServer());
		DictionaryRepository.getInstance().initTotalDic();
		DictionaryRepository.getInstance().initLimitTotalDic();
		DictionaryRepository.getInstance().initLoanUse();
	}

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		// Delegates to HttpServlet, whose default rejects the request as an unsupported method;
		// the servlet exists only for its init.
		super.doGet(req, resp);
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		super.doPost(req, resp);
	}



}
