package com.weldelin.test;

import static org.junit.Assert.assertEquals;

import com.weldelin.easyrule.service.RuleService;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class MainsTest {

	@Test
	public void mainsPrintTheirResults() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Captures everything printed, as UTF-8, so that Chinese text compares as written.
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		try {
			TestJava.main(new String[0]);
			RuleService.main(new String[0]);
			// model M0001 and rule RCON_0004 pass with the main's values: nothing printed
			RuleTest.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// log lines (they start with the time) left out
		String printed = buf.toString("UTF-8").replaceAll("(?m)^\\d\\d:\\d\\d:\\d\\d .*\\R", "");
		// The regex drops log lines, which start with hh:mm:ss and a space. Removing \r makes the
		// expectation hold with either line separator.
		assertEquals("select * from tb_sup_loan_info where 1=1\n[106]超出上限值[65]\ntrue\n", printed.replace("\r", ""));
	}
}
