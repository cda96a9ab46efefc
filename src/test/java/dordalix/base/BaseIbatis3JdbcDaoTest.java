/*
 * Runs BaseIbatis3JdbcDao from the full Spring context against H2 through named statements. The
 * test creates a table, saves a map row, reads it back, then updates it and reads it again through
 * a list parameter. The steps depend on each other, so they must run in this order.
 */
package dordalix.base;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;

@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration("src/main/webapp")
@ContextConfiguration("classpath:applicationContext.xml")
public class BaseIbatis3JdbcDaoTest {

	@Autowired
	private BaseIbatis3JdbcDao baseIbatis3JdbcDao;

	@Test
	public void savesUpdatesAndFindsRowsOnH2() {
		baseIbatis3JdbcDao.execute("JdbcDaoTest.createTable");
		Map<String, Object> row = new HashMap<String, Object>();
		row.put("id", "jdbc-dao");
		row.put("name", "before");
		baseIbatis3JdbcDao.save("JdbcDaoTest.save", row);
		assertEquals("before", baseIbatis3JdbcDao.findList("JdbcDaoTest.findById", row).get(0).get("name"));

		// Here the parameter is a positional list, id then new name, where save and the first find
		// took a map keyed by name.
		baseIbatis3JdbcDao.update("JdbcDaoTest.updateName", new LinkedList<Object>(Arrays.asList("jdbc-dao", "after")));
		List<Map<String, Object>> rows = baseIbatis3JdbcDao.findList("JdbcDaoTest.findByIdList",
				new LinkedList<Object>(Arrays.<Object>asList("jdbc-dao")));
		// Exactly one row proves the update changed the saved row and did not add another.
		assertEquals(1, rows.size());
		assertEquals("after", rows.get(0).get("name"));
	}
}
