/*
 * Startup servlet that logs the application server name and loads the rules of M34TypeRepository
 * through initRules when the container initializes it.
 */
package dordalix.servlets;

import java.io.IOException;

import dordalix.cfg.Service;
import dordalix.util.M34TypeRepository;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** * 此类说明、启动时加载M34类型规则缓存
 */
public class InitM34TypeServlet extends HttpServlet {
	private static final Logger log = LoggerFactory.getLogger(InitM34TypeServlet.class);
	private static final long serialVersionUID = 7145213864259254505L;

	@Override
	public void destroy() {
		super.destroy();

	}

	/**
	 * init. 
	 * @throws javax.servlet.ServletException
	 */
	@Override
	public void init() throws ServletException {
		log.debug("AppServer:" + Service.getAppServer());
		M34TypeRepository.getInstance().initRules();
	}

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		// Both handlers delegate to the HttpServlet defaults, which reject GET and POST as
		// unsupported, so requests mapped here get an error response.
		super.doGet(req, resp);
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		super.doPost(req, resp);
	}
}
