/*
 * Exercises ProductFactory and ProductYieldUtil, which hold their parsed template in static state.
 * ProductFactory.getInstance fills the static templateMap from the model's path, so replaceTodo
 * needs a getInstance call first. The template parser is reached through reflection.
 */
package dordalix.util.productfactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.weldelin.easyloan.sys.model.TbPubCstInputdataitem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import dordalix.exception.EasyLoanException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.test.util.ReflectionTestUtils;

/**
 * The page generators' own rules: template sections, ${name} replacement, the class merge of
 * names left over, an item with no element type, and the two mains.
 */
public class ProductFactoryTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void templateSectionsLieBetweenMarkerPairs() throws Exception {
		File template = folder.newFile("t.jsp");
		// Each #{name} line opens and closes the section called name; the lines between, each with
		// its newline, make up that section.
		Files.write(template.toPath(), "before\n#{a}\nA1\nA2\n#{a}\nmid\n#{b}\nB\n#{b}\n".getBytes(StandardCharsets.UTF_8));
		for (Class<?> generator : Arrays.asList(ProductFactory.class, ProductYieldUtil.class)) {
			Map<String, StringBuffer> sections = ReflectionTestUtils.invokeMethod(generator, "paserTemplate", template.getPath());
			assertEquals(3, sections.size());
			assertEquals("A1\nA2\n", sections.get("a").toString());
			assertEquals("B\n", sections.get("b").toString());
			// text outside a pair goes to the empty key, the last such text kept
			assertEquals("mid\n", sections.get("").toString());
		}
	}

	@Test
	public void aTemplateWhosePathHasASpaceIsRead() throws Exception {
		// The copy with a space in its name sits beside the shipped template, so getInstance finds
		// it by the same class-relative path.
		File shipped = new File(ProductFactory.class.getResource("template/productResource.jsp").toURI());
		File spaced = new File(shipped.getParentFile(), "product page.jsp");
		Files.copy(shipped.toPath(), spaced.toPath());
		try {
			ProductModel model = new ProductModel();
			model.setPath("template/product page.jsp");
			ProductFactory.getInstance(model);
			// An input section in templateMap shows the spaced file was opened and parsed.
			Map<?, ?> sections = (Map<?, ?>) ReflectionTestUtils.getField(ProductFactory.class, "templateMap");
			assertTrue(sections != null && sections.containsKey("input"));
		} finally {
			// Removing the copy in finally keeps it out of the template folder even when the check
			// fails.
			spaced.delete();
		}
	}

	@Test
	public void namesAreReplacedAndLeftoverNamesBecomeClasses() {
		ProductModel model = new ProductModel();
		model.setPath("template/productResource.jsp");
		ProductFactory.getInstance(model);
		Map<String, Object> item = new HashMap<String, Object>();
		item.put("elementType", "input");
		item.put("dataitemDesc", "金额");
		item.put("linkTable", "T");
		item.put("dataitemLinkfield", "AMT");
		// dataitemLinkfield gives the id, and with linkTable it builds the filedMap name; names
		// the item leaves unfilled end up merged into the class attribute.
		assertEquals("<p><label>金额</label><input class=\"inputdataType\" type=\"text\" id=\"AMT\" name=\"filedMap['T__AMT__']\"/></p>\n",
				ProductFactory.replaceTodo(Collections.singletonList(item)));
	}

	@Test
	public void anItemWithNoElementTypeStopsThePage() {
		// Loads the template before replaceTodo is called.
		ProductYieldUtil.getInstance();
		try {
			ProductYieldUtil.replaceTodo(Collections.<ProductItem>singletonList(new TbPubCstInputdataitem()));
			fail("no element type accepted");
		} catch (EasyLoanException e) {
			// The two generators spell the message differently, elementType and elementtype, so
			// each check matches its own.
			assertTrue(e.getMessage().contains("the elementType can not be NULL"));
		}
		try {
			ProductFactory.replaceTodo(Collections.singletonList(Collections.<String, Object>singletonMap("dataitemDesc", "x")));
			fail("no element type accepted");
		} catch (EasyLoanException e) {
			assertTrue(e.getMessage().contains("the elementtype can not be NULL"));
		}
	}

	@Test
	public void mainsPrintTheSamplePage() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is swapped for a buffer and restored in finally, so the printed pages can be
		// searched and later output goes to the console again.
		System.setOut(new PrintStream(printed, true));
		try {
			ProductYieldUtil.main(new String[0]);
			ProductFactory.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String text = new String(printed.toByteArray());
		assertTrue(text, text.contains("<textarea id=\"bbbb\" name=\"filedMap['TTT2__bbbb__null']\"></textarea>"));
		assertTrue(text, text.contains("<input type=\"checkbox\" id=\"dddd\""));
		assertTrue(text, text.contains("\tfunction test1(id){alert(id);}\n</script>"));
	}
}
