/*
 * Checks GitFormat's fixed-width formatters for dates, integers, text and money, and its length
 * and substring helpers, which count some characters as two. It also checks its code and date
 * validators, and that getVerify stays correct under two threads.
 */
package dordalix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class GitFormatTest {

	@Test
	public void formatsFixedWidthFields() throws Exception {
		assertEquals("20240131", GitFormat.dateFormat(" 20240131 "));
		assertEquals("00042", GitFormat.intFormat("42", 5));
		// A value longer than the width keeps its leading digits: 12345 at width 3 gives 123.
		assertEquals("123", GitFormat.intFormat("12345", 3));
		assertEquals("ab   ", GitFormat.strFormat("ab", 5));
		// 中 and 文 count as two each, so a中文 cut to 4 keeps a中 (1+2) plus one space, and b中文 is
		// 1+2+2 = 5.
		assertEquals("a中 ", GitFormat.strFormat("a中文", 4));
		// Rounds to the given decimals, then pads on the right: 1234.567 becomes 1234.57, seven
		// characters plus three spaces for width 10.
		assertEquals("1234.57   ", GitFormat.moneyFormat("1234.567", 10, 2));
		assertEquals("1235    ", GitFormat.moneyFormat("1234.5", 8, 0));
		assertEquals(5, GitFormat.strLength("b中文"));
		assertEquals("中", GitFormat.strSub("a中b", 1, 3));
	}

	@Test
	public void emptyValueGivesSpacesOnlyWithBCheck() throws Exception {
		// Passing true turns an empty or blank value into spaces of the width; the same inputs
		// without it throw with the messages below.
		assertEquals("        ", GitFormat.dateFormat("", true));
		assertEquals("    ", GitFormat.intFormat(null, 4, true));
		assertEquals("   ", GitFormat.strFormat(" ", 3, true));
		assertEquals("     ", GitFormat.moneyFormat("", 5, 2, true));
		assertFails("输入日期不能为空！", () -> GitFormat.dateFormat(""));
		assertFails("输入数据不能为空！", () -> GitFormat.intFormat("", 4));
		assertFails("输入数据不能为空！", () -> GitFormat.strFormat(null, 3));
		assertFails("输入数据不能为空！", () -> GitFormat.moneyFormat(" ", 5, 2));
		assertFails("金额格式长度不能小于等于○！", () -> GitFormat.moneyFormat("1", 0, 2));
	}

	@Test
	public void negativeMoneyKeepsTheSignInFront() throws Exception {
		assertEquals("-12.35    ", GitFormat.moneyFormat("-12.345", 10, 2));
		assertEquals("-57   ", GitFormat.moneyFormat("-56.5", 6, 0));
	}

	@Test
	public void moneyRoundsTheDecimalFormHalfUp() {
		// As a double, 2.675 lies just below 2.675, yet the result is 2.68, so rounding works from
		// the decimal form. -2.675 goes to -2.68, away from zero.
		assertEquals(Double.valueOf(2.68), GitFormat.moneyFormat(Double.valueOf(2.675)));
		assertEquals(Double.valueOf(-2.68), GitFormat.moneyFormat(Double.valueOf(-2.675)));
	}

	@Test
	public void checksCertificateNumbers() throws Exception {
		assertTrue(GitFormat.checkCertCode("11010519491231002X"));
		assertFalse(GitFormat.checkCertCode("110105194912310021"));
		assertTrue(GitFormat.checkCertCode("110105491231002"));
		assertFalse(GitFormat.checkCertCode("110105189912310021"));
		assertTrue(GitFormat.ckPersonID("11010519491231002X"));
		assertFalse(GitFormat.ckPersonID("110105194912310021"));
		assertTrue(GitFormat.isDate("2001-02-28", "yyyy-MM-dd"));
		assertFalse(GitFormat.isDate("2001-02-30", "yyyy-MM-dd"));
	}

	@Test
	public void certificateOfRecentBirthPassesAndLetterInBirthDateFails() {
		assertTrue(GitFormat.checkCertCode("110105201001010010"));
		assertFalse(GitFormat.checkCertCode("1101051949A231002X"));
	}

	@Test
	public void concurrentCheckCharactersStayRight() throws Exception {
		// One thread keeps asking for one code's check character while this one checks that
		// another code's answer stays 0, so state shared between calls would show as a wrong
		// result.
		Thread other = new Thread(() -> {
			for (int i = 0; i < 100000; i++) {
				GitFormat.getVerify("11010519491231002");
			}
		});
		other.start();
		boolean right = true;
		while (other.isAlive()) {
			right &= "0".equals(GitFormat.getVerify("11010520100101001"));
		}
		assertTrue(right);
	}

	interface Call {
		void run() throws Exception;
	}

	private static void assertFails(String message, Call call) {
		try {
			call.run();
			fail("no exception");
		} catch (Exception e) {
			assertEquals(message, e.getMessage());
		}
	}
}
