/*
 * Checks how FileUtil.getFieldStr turns a type code, a width, a flag character and values of
 * several Java types into a fixed-width string, including an empty value.
 */
package dordalix.util;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.Test;

public class FileUtilTest {

	@Test
	public void padsTextLeftAndNumbersRight() {
		assertEquals("ab   ", FileUtil.getFieldStr("an", 5, 'M', " ab "));
		// Width 7 gives six characters here, so 中 counts as two; the newline and the middle dot
		// each come out as one space.
		assertEquals("a b 中 ", FileUtil.getFieldStr("ANS", 7, 'M', "a\nb·中"));
		assertEquals("00042", FileUtil.getFieldStr("N", 5, 'M', "42"));
		assertEquals("0012.5", FileUtil.getFieldStr("N", 6, 'M', new BigDecimal("12.5")));
		assertEquals("007", FileUtil.getFieldStr("N", 3, 'M', 7));
		assertEquals("001.5", FileUtil.getFieldStr("N", 5, 'M', Double.valueOf(1.5)));
		assertEquals("Y ", FileUtil.getFieldStr("AN", 2, 'M', 'Y'));
	}

	@Test
	public void emptyValueGivesSpacesOnlyForOCM() {
		assertEquals("    ", FileUtil.getFieldStr("N", 4, 'O', (String) null));
		assertEquals("   ", FileUtil.getFieldStr("AN", 3, 'C', " null "));
		assertEquals("  ", FileUtil.getFieldStr("N", 2, 'M', (Integer) null));
		// A flag other than O, C or M gives an empty string instead of spaces.
		assertEquals("", FileUtil.getFieldStr("AN", 3, 'X', ""));
	}
}
