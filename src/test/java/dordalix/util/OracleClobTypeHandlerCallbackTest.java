/*
 * Reads a CLOB column from an in-memory H2 table through OracleClobTypeHandlerCallback.getResult.
 * Text comes back as is, and both an empty value and NULL come back as an empty string.
 */
package dordalix.util;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class OracleClobTypeHandlerCallbackTest {

	@Test
	public void readsAnH2ClobColumnAndEmptyOrNullAsEmptyString() throws Exception {
		OracleClobTypeHandlerCallback handler = new OracleClobTypeHandlerCallback();
		List<Object> values = new ArrayList<Object>();
		try (Connection c = DriverManager.getConnection("jdbc:h2:mem:clob"); Statement st = c.createStatement()) {
			st.execute("CREATE TABLE T_CLOB (ID INT, TEXT CLOB)");
			st.execute("INSERT INTO T_CLOB VALUES (1, 'hello'), (2, ''), (3, NULL)");
			ResultSet rs = st.executeQuery("SELECT TEXT FROM T_CLOB ORDER BY ID");
			while (rs.next()) {
				// The lambda works as ResultGetter because getClob is its only method, handing the
				// current row's column to the handler.
				values.add(handler.getResult(() -> rs.getClob(1)));
			}
		}
		assertEquals(Arrays.asList("hello", "", ""), values);
	}
}
