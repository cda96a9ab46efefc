/*
 * Runs each formula on a Condition whose checked field is @v, with the value stored under v in the
 * variable map, and checks true or false for character, list, number and date formulas. The last
 * test creates a RuleService so that #sysDate(...) can be resolved, then uses it both directly and
 * as a date target.
 */
package com.weldelin.easyrule.formula;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.weldelin.easyrule.formula.impl.FormulaForAllEqules;
import com.weldelin.easyrule.formula.impl.FormulaForAllNotEqules;
import com.weldelin.easyrule.formula.impl.FormulaForDateAfter;
import com.weldelin.easyrule.formula.impl.FormulaForDateBefore;
import com.weldelin.easyrule.formula.impl.FormulaForEqNum;
import com.weldelin.easyrule.formula.impl.FormulaForEqString;
import com.weldelin.easyrule.formula.impl.FormulaForGE;
import com.weldelin.easyrule.formula.impl.FormulaForGreater;
import com.weldelin.easyrule.formula.impl.FormulaForIfNotNumber;
import com.weldelin.easyrule.formula.impl.FormulaForInThisList;
import com.weldelin.easyrule.models.Condition;
import com.weldelin.easyrule.service.RuleService;
import com.weldelin.easyrule.util.EngineUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class FormulaTest {

	/** checked value in @v, start value and target list as given */
	private static boolean run(Formula f, String v, String start, String target) {
		// "@v" names the variable v, so the value in vars is the one checked against the start
		// value or target list.
		Condition c = new Condition();
		c.setCheckedFieldName("@v");
		c.setStartValue(start);
		c.setTargetDataList(target);
		Map<String, Object> vars = new HashMap<String, Object>();
		vars.put("v", v);
		return f.execute(c, vars);
	}

	@Test
	public void characterAndListFormulas() {
		Formula allEq = new FormulaForAllEqules();
		assertTrue(run(allEq, "000", null, "0"));
		assertFalse(run(allEq, "010", null, "0"));
		// An empty value has no character that differs from "0", so it counts as all equal.
		assertTrue(run(allEq, "", null, "0"));
		Formula allNotEq = new FormulaForAllNotEqules();
		assertFalse(run(allNotEq, "abc", null, "b"));
		assertTrue(run(allNotEq, "abc", null, "x"));
		Formula eqString = new FormulaForEqString();
		assertTrue(run(eqString, "B", null, "A;B"));
		assertFalse(run(eqString, "C", null, "A;B"));
		// The list is split on ';', and '' stands for the empty value.
		assertTrue(run(eqString, "", null, "'';X"));
		Formula inList = new FormulaForInThisList();
		assertTrue(run(inList, "B", null, "A,B,C"));
		// Only whole comma-separated items match, so neither "AB" nor a bare comma is in the list.
		assertFalse(run(inList, "AB", null, "A,B,C"));
		assertFalse(run(inList, ",", null, "A,B,C"));
	}

	@Test
	public void numberFormulas() {
		Formula eqNum = new FormulaForEqNum();
		// Compared as numbers, so "1.0" equals the 1 in the list.
		assertTrue(run(eqNum, "1.0", null, "2;1"));
		assertFalse(run(eqNum, "3", null, "2;1"));
		Formula ge = new FormulaForGE();
		assertTrue(run(ge, "5", "5", null));
		assertFalse(run(ge, "4", "5", null));
		// An empty value is expected to meet >= 0.
		assertTrue(run(ge, "", "0", null));
		Formula greater = new FormulaForGreater();
		assertFalse(run(greater, "5", "5", null));
		assertTrue(run(greater, "6", "5", null));
		Formula notNumber = new FormulaForIfNotNumber();
		assertFalse(run(notNumber, "12", null, null));
		// Exponent notation counts as a number, and null counts as not a number.
		assertFalse(run(notNumber, "1e3", null, null));
		assertTrue(run(notNumber, "abc", null, null));
		assertTrue(run(notNumber, null, null, null));
	}

	@Test
	public void dateFormulasAndSysDateFunction() {
		Formula after = new FormulaForDateAfter();
		assertTrue(run(after, "2012-01-03", null, "2012-01-02"));
		// Both date formulas are strict: equal dates give false, and so does an empty value.
		assertFalse(run(after, "2012-01-02", null, "2012-01-02"));
		assertFalse(run(after, "", null, "2012-01-02"));
		Formula before = new FormulaForDateBefore();
		assertTrue(run(before, "2012-01-02", null, "2012-01-03"));
		assertFalse(run(before, "2012-01-02", null, "2012-01-02"));
		assertFalse(run(before, "", null, "2012-01-02"));
		// #name(args) is computed by the bean function_name, found through ApplicationContextHolder,
		// which the engine's context fills when the engine starts alone
		new RuleService();
		// Formatted with the same pattern as the #sysDate argument, so the two strings are equal
		// on the same day.
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		assertEquals(today, EngineUtil.getValueByAttr("#sysDate(yyyy-MM-dd)", new HashMap<String, Object>()));
		assertTrue(run(before, "2012-01-02", null, "#sysDate(yyyy-MM-dd)"));
	}
}
