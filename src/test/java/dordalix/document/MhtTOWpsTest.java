/*
 * Feeds MhtTOWps.getStringFromMht small templates written to temporary files and compares the
 * filled text. ${key.field} reads a field of the object stored under key. A plain ${field} reads
 * the field from the one object in the map. Line breaks and surrounding markup are kept. The last
 * test runs main, which reads and writes fixed file names, and checks its output.
 */
package dordalix.document;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

import com.weldelin.easyloan.sys.model.TcPubDic;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MhtTOWpsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Writes the template as UTF-8 to a fresh temp file and fills it from one TcPubDic under
	 * "tpc", with name LOAN and description plan.
	 */
	String fill(String template) throws Exception {
		File f = folder.newFile();
		Files.write(f.toPath(), template.getBytes(StandardCharsets.UTF_8));
		TcPubDic d = new TcPubDic();
		d.setDicName("LOAN");
		d.setDicDesc("plan");
		Map<String, TcPubDic> data = Collections.singletonMap("tpc", d);
		return new MhtTOWps().getStringFromMht(data, f.getPath());
	}

	@Test
	public void blocksClosedOnALaterLineAreFilledToTheLineEnd() throws Exception {
		assertEquals("<p class=x>LOAN\n</p> <p>plan</p>\n<table><tr><td>LOAN</td>\n</tr></table>\n",
				fill("<p class=x>${tpc.dicName}\n</p> <p>${tpc.dicDesc}</p>\n<table><tr><td>${tpc.dicName}</td>\n</tr></table>\n"));
	}

	@Test
	public void plainPlaceholdersReadEveryFieldOfASingleObject() throws Exception {
		assertEquals("<p>LOAN/plan</p>\n", fill("<p>${dicName}/${dicDesc}</p>\n"));
	}

	/** main reads and writes the file names it is given in code; on this system they are relative. */
	@Test
	public void mainFillsItsTemplateWithItsSampleDictionaries() throws Exception {
		File template = new File("d:\\loanplan.mht");
		File output = new File("d:\\test.wps");
		try {
			// The testKey1 row line is expected to repeat once for each of the four sample
			// dictionaries main builds, aaa through ddd with their dates.
			Files.write(template.toPath(), ("<p>${tpc.dicName}|${tcPubDicsub.subdicName}</p>\n"
					+ "<tr><td>${testKey1.dicName}</td><td>${testKey1.createTimeString}</td></tr>\n")
					.getBytes(StandardCharsets.UTF_8));
			MhtTOWps.main(new String[0]);
			assertEquals("<p>TcPubDicaaa|sub dic name</p>\n<tr><td>aaa</td><td>2012-11-01</td></tr>"
					+ "<tr><td>bbb</td><td>2012-11-02</td></tr><tr><td>ccc</td><td>2012-11-03</td></tr>"
					+ "<tr><td>ddd</td><td>2012-11-04</td></tr>\n", new String(Files.readAllBytes(output.toPath())));
		} finally {
			// Both files are removed so no template or output stays in the working directory.
			template.delete();
			output.delete();
		}
	}
}
