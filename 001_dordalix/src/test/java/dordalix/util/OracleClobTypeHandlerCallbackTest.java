package dordalix.util;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import oracle.sql.CLOB;

import org.junit.Test;

import com.primeton.das.sql.impl.ibatis.sqlmap.client.extensions.ResultGetter;

public class OracleClobTypeHandlerCallbackTest {

	private final OracleClobTypeHandlerCallback handler = new OracleClobTypeHandlerCallback();

	@Test
	public void readsClobTextAndEmptyOrNullAsEmptyString() throws Exception {
		CLOB clob = mock(CLOB.class);
		when(clob.length()).thenReturn(5L);
		when(clob.getSubString(1, 5)).thenReturn("hello");
		assertEquals("hello", handler.getResult(getter(clob)));

		assertEquals("", handler.getResult(getter(mock(CLOB.class))));
		assertEquals("", handler.getResult(getter(null)));
	}

	private static ResultGetter getter(CLOB clob) throws Exception {
		ResultGetter getter = mock(ResultGetter.class);
		when(getter.getClob()).thenReturn(clob);
		return getter;
	}
}
