/*
 * Loads the full Spring context and checks IntegrationServiceContext. Its static function map must
 * be loaded. It must hand out the same exporter beans the context holds, and each exporter's
 * template listing must exist and parse. An unknown function id must throw an exception that names
 * the id. The second test swaps the private static map by reflection for one read from a temp
 * file, so a function id resolves to a mock bean registered at runtime; the map is then restored.
 * Duplicate function ids in a listing must be refused.
 */
package dordalix.integrationService;

import static org.junit.Assert.*;
import static org.mockito.Mockito.mock;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import dordalix.base.BaseService;
import dordalix.document.DocumentException;
import dordalix.document.Dom4JParser;
import dordalix.document.FileExport;
import dordalix.document.PdfFileExport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;

@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration("src/main/webapp")
@ContextConfiguration("classpath:applicationContext.xml")
public class IntegrationServiceContextTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	@Autowired
	ConfigurableApplicationContext context;

	@Test
	public void startsWithTheWebRootsFilesAndHandsOutTheExporters() {
		assertNotNull(IntegrationServiceContext.getMap());
		assertSame(context.getBean("excelFileExport"), IntegrationServiceContext.getExcelFileExport());
		PdfFileExport pdf = IntegrationServiceContext.getPdfFileExport();
		assertSame(context.getBean("pdfFileExport"), pdf);
		// getFilePath gives each exporter's listing path; each must be an existing file that
		// Dom4JParser reads.
		for (String name : new String[] { "excelFileExport", "pdfFileExport", "wpsFileExport" }) {
			String list = ((FileExport) context.getBean(name)).getFilePath();
			assertTrue(new File(list).isFile());
			assertNotNull(Dom4JParser.getInstance().readDocument(list));
		}
		try {
			// "fn-none" is not in the loaded map, and the exception message must carry it.
			IntegrationServiceContext.getServiceByFunctionId("fn-none");
			fail();
		} catch (IntegrationServiceException e) {
			assertTrue(e.getMessage().contains("fn-none"));
		}
	}

	@Test
	public void answersTheBeanAConfiguredFunctionNames() throws Exception {
		BaseService service = mock(BaseService.class);
		// Registering the mock at runtime under fnService lets the listing's beanName resolve to
		// it.
		context.getBeanFactory().registerSingleton("fnService", service);
		File f = folder.newFile();
		Files.write(f.toPath(), ("<functions><function functionId='FN' beanName='fnService' interfaceName='x'"
				+ " subSystem='s' discription='d'/></functions>").getBytes(StandardCharsets.UTF_8));
		// Reflection reaches the private static map. The loaded value is saved and restored in
		// finally so later tests see it unchanged.
		Field map = IntegrationServiceContext.class.getDeclaredField("map");
		map.setAccessible(true);
		Object shipped = map.get(null);
		map.set(null, Dom4JParser.getInstance().readIntegrationServiceDocument(f.getPath()));
		try {
			assertSame(service, IntegrationServiceContext.getServiceByFunctionId("FN"));
		} finally {
			map.set(null, shipped);
		}
		// Two entries share functionId FN, so parsing must fail with a message naming FN.
		Files.write(f.toPath(), ("<functions><function functionId='FN' beanName='a' interfaceName='x' subSystem='s'"
				+ " discription='d'/><function functionId='FN' beanName='b' interfaceName='x' subSystem='s'"
				+ " discription='d'/></functions>").getBytes(StandardCharsets.UTF_8));
		try {
			Dom4JParser.getInstance().readIntegrationServiceDocument(f.getPath());
			fail();
		} catch (DocumentException e) {
			assertTrue(e.getMessage().contains("functionId为:FN"));
		}
	}
}
