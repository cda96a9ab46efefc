package dordalix.document;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class WhtTOWpsTest {

	/** main reads and writes the file names it is given in code; on this system they are relative. */
	@Test
	public void mainFillsItsTemplateWithItsSampleDictionaries() throws Exception {
		File template = new File("d:\\loanplan.mht");
		File output = new File("d:\\test.wps");
		try {
			Files.write(template.toPath(), ("<p>${tpc.dicName}|${tcPubDicsub.subdicName}</p>\n"
					+ "<tr><td>${testKey1.dicName}</td><td>${testKey1.createTimeString}</td></tr>\n")
					.getBytes(StandardCharsets.UTF_8));
			WhtTOWps.main(new String[0]);
			assertEquals("<p>TcPubDicaaa|sub dic name</p>\n<tr><td>aaa</td><td>2012-11-01</td></tr>"
					+ "<tr><td>bbb</td><td>2012-11-02</td></tr><tr><td>ccc</td><td>2012-11-03</td></tr>"
					+ "<tr><td>ddd</td><td>2012-11-04</td></tr>\n", new String(Files.readAllBytes(output.toPath())));
		} finally {
			template.delete();
			output.delete();
		}
	}
}
