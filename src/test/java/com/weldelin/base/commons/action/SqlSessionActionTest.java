/*
 * Checks that SqlSessionAction.reloadSqlSession re-reads mapper XML from the class path. A mapper
 * returning a constant is written into the mappers folder of the class-path root, reloaded and
 * queried through BaseIbatis3JdbcDao. It is then rewritten with another constant, and the reload
 * is checked to pick up the change.
 */
package com.weldelin.base.commons.action;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;

import dordalix.base.BaseIbatis3JdbcDao;

@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration("src/main/webapp")
@ContextConfiguration("classpath:applicationContext.xml")
public class SqlSessionActionTest {

	@Autowired
	private BaseIbatis3JdbcDao baseIbatis3JdbcDao;

	@Test
	public void reloadPicksUpAChangedStatement() throws Exception {
		// a mapper file in the class-path folder mappers/, changed between two reloads
		File mapper = new File(new File(getClass().getResource("/").toURI()), "mappers/SqlSessionReloadTest.xml");
		try {
			writeMapper(mapper, "A");
			new SqlSessionAction().reloadSqlSession();
			assertEquals("A", valueNow());

			writeMapper(mapper, "B");
			new SqlSessionAction().reloadSqlSession();
			assertEquals("B", valueNow());
		} finally {
			// Deleted in finally so the mapper does not stay in the class-path folder after the
			// test.
			mapper.delete();
		}
	}

	private Object valueNow() {
		// The select aliases the column VAL, while the row map is read here with the key "val".
		return baseIbatis3JdbcDao.findList("SqlSessionReloadTest.value", new HashMap<String, Object>()).get(0).get("val");
	}

	private static void writeMapper(File file, String value) throws Exception {
		file.getParentFile().mkdirs();
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<!DOCTYPE mapper PUBLIC \"-//mybatis.org//DTD Mapper 3.0//EN\" \"http://mybatis.org/dtd/mybatis-3-mapper.dtd\">\n"
				+ "<mapper namespace=\"SqlSessionReloadTest\">\n"
				+ "  <select id=\"value\" resultType=\"map\">SELECT '" + value + "' AS VAL FROM DUAL</select>\n"
				+ "</mapper>\n";
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(xml.getBytes("UTF-8"));
		} finally {
			out.close();
		}
	}
}
