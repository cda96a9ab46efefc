/*
 * Builds a throwaway web root with a templates.xml listing and real templates: an Excel sheet with
 * placeholders, a PDF form with three text fields, and an MHT text. Each exporter is pointed at
 * that root, and the tests check the files written into doc/temp. All tests share that temp
 * folder, so any test that counts or deletes its files leaves it as it found it. Further tests
 * cover refusals on bad input, the output file name rule, and the listing parser's checks on
 * duplicate ids and missing attributes.
 */
package dordalix.document;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;

import com.lowagie.text.Document;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.*;
import com.weldelin.easyloan.sys.model.TcPubDic;

import dordalix.base.BaseEntity;
import dordalix.util.ConfigFileResource;
import dordalix.util.PoiUtil;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.mock.web.MockHttpServletResponse;

/** The three exporters on a web root of the test's own, listing templates the test makes. */
public class FileExportTest {
	/**
	 * A class rule, so one folder lives across every test and makeTemplates fills it once.
	 */
	@ClassRule
	public static TemporaryFolder root = new TemporaryFolder();
	/**
	 * The exporters write their output into doc/temp; the tests compare its file count before and
	 * after streaming.
	 */
	static File temp;

	@BeforeClass
	public static void makeTemplates() throws Exception {
		File doc = root.newFolder("doc");
		temp = new File(doc, "temp");
		temp.mkdirs();
		// Two entries exist only to fail. notXlt points at a .xls name for the non-xlt refusal.
		// wpsNone names a file that is never written, so reading it fails.
		write(new File(doc, "templates.xml"), "<templates>"
				+ "<template templateId='xls' subDir='excel' fileName='dic.xlt' discription='x'/>"
				+ "<template templateId='notXlt' subDir='excel' fileName='dic.xls' discription='x'/>"
				+ "<template templateId='pdf' subDir='pdf' fileName='form.pdf' discription='x'/>"
				+ "<template templateId='wps' subDir='wps' fileName='plan.mht' discription='x'/>"
				+ "<template templateId='wpsNone' subDir='wps' fileName='none.mht' discription='x'/>"
				+ "</templates>");
		File tpl = new File(doc, "tpl");
		new File(tpl, "excel").mkdirs();
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFSheet sheet = wb.createSheet();
		// Row 0 refers to a single bean under "dic". Row 1 refers to the list "dics", and the test
		// expects that row repeated once per element.
		sheet.createRow(0).createCell(0).setCellValue("${dic.dicName}");
		sheet.createRow(1).createCell(0).setCellValue("${dics.dicName}");
		sheet.getRow(1).createCell(1).setCellValue("${dics.dicDesc}");
		try (FileOutputStream out = new FileOutputStream(new File(tpl, "excel/dic.xlt"))) {
			wb.write(out);
		}
		new File(tpl, "pdf").mkdirs();
		Document pdf = new Document();
		PdfWriter writer = PdfWriter.getInstance(pdf, new FileOutputStream(new File(tpl, "pdf/form.pdf")));
		pdf.open();
		// The array map entry "item" fills item[0] and item[1] in order.
		String[] names = { "name", "item[0]", "item[1]" };
		for (int i = 0; i < names.length; i++) {
			// Each field is 20 units high and spaced 40 apart: i = 0 spans 700 to 720, i = 1 spans
			// 660 to 680, i = 2 spans 620 to 640.
			TextField field = new TextField(writer, new Rectangle(50, 700 - 40 * i, 300, 720 - 40 * i), names[i]);
			writer.addAnnotation(field.getTextField());
		}
		pdf.close();
		new File(tpl, "wps").mkdirs();
		// The paragraph fills from the single object "tpc". The table row is repeated for each
		// element of "rows".
		write(new File(tpl, "wps/plan.mht"), "MIME-Version: 1.0\n<p>${tpc.dicName}/${tpc.dicDesc}</p>\n"
				+ "<table><tr><td>${rows.dicName}</td><td>${rows.dicDesc}</td></tr></table>\n");
	}

	static void write(File f, String s) throws Exception {
		Files.write(f.toPath(), s.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Points an exporter at the temporary root: web root path plus "/", listing under
	 * doc/templates.xml, template files under tpl.
	 */
	static <T extends FileExport> T exporter(T e) {
		e.setConfigFileResource(new ConfigFileResource() {
			public String getWebRootPath() {
				return root.getRoot().getPath() + "/";
			}
		});
		e.setConfigPath("doc");
		e.setTemplatePath("tpl");
		e.setConfigFileName("templates.xml");
		return e;
	}

	static TcPubDic dic(String name, String desc) {
		TcPubDic d = new TcPubDic();
		d.setDicName(name);
		d.setDicDesc(desc);
		return d;
	}

	@Test
	public void excelExportMergesBeanAndListMapsAndStreamsTheFile() throws Exception {
		ExcelFileExport excel = exporter(new ExcelFileExport());
		Map<String, BaseEntity> beanMap = new HashMap<String, BaseEntity>();
		beanMap.put("dic", dic("LOAN", "head"));
		Map<String, List<BaseEntity>> listMap = new HashMap<String, List<BaseEntity>>();
		listMap.put("dics", Arrays.<BaseEntity>asList(dic("a", "da"), dic("b", "db")));

		String out = excel.exportExcelFileByTemplateId("xls", beanMap, listMap);
		// The output is named after the template's base name "dic", ends in .et, and lands in
		// doc/temp.
		assertTrue(out.startsWith(temp.getPath() + "/dic_") && out.endsWith(".et"));
		List<String[]> rows = PoiUtil.getAllContentByFileName(out).get("0");
		assertEquals("LOAN", rows.get(0)[0]);
		assertArrayEquals(new String[] { "a", "da" }, rows.get(1));
		assertArrayEquals(new String[] { "b", "db" }, rows.get(2));

		// Counting before and after shows that outPutExcelFile deletes the file it streamed into
		// the response.
		int files = temp.list().length;
		MockHttpServletResponse response = new MockHttpServletResponse();
		excel.outPutExcelFile("xls", beanMap, null, response);
		assertTrue(response.getContentAsByteArray().length > 0);
		assertEquals(files, temp.list().length); // the streamed file is deleted
	}

	@Test
	public void excelExportRefusesMissingIdOrDataAndNonXltTemplates() {
		ExcelFileExport excel = exporter(new ExcelFileExport());
		Map<String, BaseEntity> beanMap = Collections.<String, BaseEntity>singletonMap("dic", dic("a", "b"));
		// Three cases each must throw DocumentException: a null template id, a null bean map, and
		// a template whose file is not .xlt.
		for (Object[] c : new Object[][] { { null, beanMap }, { "xls", null }, { "notXlt", beanMap } }) {
			try {
				excel.exportExcelFileByTemplateId((String) c[0], (Map<String, BaseEntity>) c[1], null);
				fail();
			} catch (DocumentException expected) {
			}
		}
	}

	@Test
	public void pdfExportFillsFieldsAndArraysAndFlattens() throws Exception {
		Map<String, String> map = Collections.singletonMap("name", "Zhang San");
		Map<String, String[]> arrayMap = Collections.singletonMap("item", new String[] { "first", "second" });
		String out = exporter(new PdfFileExport()).exportPdfFileByTemplateId("pdf", map, arrayMap);
		assertTrue(out.endsWith(".pdf"));
		PdfReader reader = new PdfReader(out);
		// No form fields left means the form was flattened. The filled text now sits as string
		// operands in the page content streams.
		assertTrue(reader.getAcroFields().getFields().isEmpty());
		String content = "";
		// Collects the decompressed bytes of every stream in the xref table. ISO-8859-1 maps each
		// byte to one char, so text operands such as "(Zhang San)" can be found by plain search.
		for (int i = 1; i < reader.getXrefSize(); i++) {
			PdfObject o = reader.getPdfObject(i);
			if (o instanceof PRStream)
				content += new String(PdfReader.getStreamBytes((PRStream) o), StandardCharsets.ISO_8859_1);
		}
		assertTrue(content.contains("(Zhang San)") && content.contains("(first)") && content.contains("(second)"));
	}

	@Test
	public void wpsExportFillsPlaceholdersAndRepeatsListRows() throws Exception {
		WpsFileExport wps = exporter(new WpsFileExport());
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("tpc", dic("LOAN", "plan"));
		data.put("rows", Arrays.asList(dic("a", "da"), dic("b", "db")));
		// The table row appears twice, once per list element; everything else is copied unchanged.
		String expected = "MIME-Version: 1.0\n<p>LOAN/plan</p>\n"
				+ "<table><tr><td>a</td><td>da</td></tr><tr><td>b</td><td>db</td></tr></table>\n";

		String out = wps.exportWPSFileByTemplateId("wps", data);
		assertTrue(out.endsWith(".wps"));
		assertEquals(expected, new String(Files.readAllBytes(new File(out).toPath())));
		assertEquals(expected, new String(wps.getContent("wps", data)));
		int files = temp.list().length;
		MockHttpServletResponse response = new MockHttpServletResponse();
		wps.outPutWPSFileByTemplateId("wps", data, response);
		assertEquals(expected, response.getContentAsString());
		assertEquals(files, temp.list().length);
	}

	@Test
	public void pdfAndWpsExportsMakeTheTempFolderWhenItIsMissing() throws Exception {
		// Removes the folder and its files so that both exporters must recreate it. PDF runs with
		// null maps, WPS with an empty row list.
		for (File f : temp.listFiles())
			f.delete();
		temp.delete();
		try {
			Map<String, Object> data = new HashMap<String, Object>();
			data.put("tpc", dic("LOAN", "plan"));
			data.put("rows", Collections.emptyList());
			assertTrue(new File(exporter(new PdfFileExport()).exportPdfFileByTemplateId("pdf", null, null)).isFile());
			assertTrue(new File(exporter(new WpsFileExport()).exportWPSFileByTemplateId("wps", data)).isFile());
		} finally {
			temp.delete(); // a plain file left without the folder; a folder with files stays
			// Restores the shared folder for the tests that run after this one.
			temp.mkdirs();
		}
	}

	@Test(expected = DocumentException.class)
	public void wpsExportFailsWhenItsTemplateCannotBeRead() {
		// wpsNone's template file was never made, so the read must fail with DocumentException.
		exporter(new WpsFileExport()).exportWPSFileByTemplateId("wpsNone", new HashMap<String, Object>());
	}

	@Test
	public void outputNameKeepsTheBaseNameAddsAUniqueSuffixAndTheTypesExtension() {
		FileExport e = new WpsFileExport();
		// "loan.xlt" with type "excel" gives "loan_", 32 hex characters and ".et"; a second call
		// gives a different name.
		String excel = e.generateOutputFileName("loan.xlt", "excel");
		assertTrue(excel.matches("loan_[0-9a-f]{32}\\.et"));
		assertNotEquals(excel, e.generateOutputFileName("loan.xlt", "excel"));
		// Upper-case "PDF" still maps to .pdf. Type "doc" gives only the base name, with no suffix
		// and no extension.
		assertTrue(e.generateOutputFileName("form.pdf", "PDF").matches("form_\\w{32}\\.pdf"));
		assertTrue(e.generateOutputFileName("plan.mht", "wps").matches("plan_\\w{32}\\.wps"));
		assertEquals("plan", e.generateOutputFileName("plan.mht", "doc"));
	}

	@Test
	public void templateListRequiresEveryAttributeAndUniqueIds() throws Exception {
		// Both entries share templateId t, and the error message must name it. The second file's
		// entry lacks discription and is refused as well.
		File f = root.newFile();
		write(f, "<templates><template templateId='t' subDir='s' fileName='f' discription='d'/>"
				+ "<template templateId='t' subDir='s2' fileName='f2' discription='d2'/></templates>");
		try {
			Dom4JParser.getInstance().readDocument(f.getPath());
			fail();
		} catch (DocumentException e) {
			assertTrue(e.getMessage().contains("templateId为:t"));
		}
		write(f, "<templates><template templateId='t' subDir='s' fileName='f'/></templates>");
		try {
			Dom4JParser.getInstance().readDocument(f.getPath());
			fail();
		} catch (DocumentException expected) {
		}
	}
}
