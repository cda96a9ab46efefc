/*
 * Loads function help from jsFunctionHelp.xml and checks that a listed function gives a sample
 * holding its call, an unlisted one gives an empty string, and a missing help file makes the
 * constructor throw FileNotFoundException.
 */
package com.weldelin.easyjs.scriptvalues_mod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.FileNotFoundException;

import org.junit.Test;

public class ScriptValuesHelpTest {

	@Test
	public void samplesOfListedAndUnlistedFunctions() throws Exception {
		ScriptValuesHelp svHelp = new ScriptValuesHelp("jsFunctionHelp.xml");
		assertTrue(svHelp.getSample("isWorkingDay", "").contains("isWorkingDay("));
		assertEquals("", svHelp.getSample("noSuchFunction", ""));
	}

	@Test(expected = FileNotFoundException.class)
	public void missingHelpFileThrows() throws Exception {
		new ScriptValuesHelp("noSuchHelp.xml");
	}
}
