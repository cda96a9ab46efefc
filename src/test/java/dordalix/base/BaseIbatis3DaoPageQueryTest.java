/*
 * Drives BaseIbatis3Dao.pageQuery against a mocked SqlSessionTemplate whose count statement is
 * stubbed. The tests check two things: whether the page statement runs at all, and what filter map
 * it receives. A zero count must skip the page query. A nonzero count must turn page number and
 * page size into a row offset, a row limit and an upper row bound, and those must sit beside the
 * query's own fields.
 */
package dordalix.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.weldelin.base.commons.vo.query.SecurityMenuQuery;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.mockito.ArgumentCaptor;

/** The count and the paging window of BaseIbatis3Dao.pageQuery. */
public class BaseIbatis3DaoPageQueryTest {

	/**
	 * Sets menuCd to "X" so the filter map can be checked to carry the query's own fields next to
	 * the paging keys.
	 */
	private static SecurityMenuQuery query(int pageNum, int numPerPage) {
		SecurityMenuQuery q = new SecurityMenuQuery();
		q.setPageNum(pageNum);
		q.setNumPerPage(numPerPage);
		q.setMenuCd("X");
		return q;
	}

	@Test
	public void emptyCountRunsNoPageQuery() throws Exception {
		BaseIbatis3Dao.SqlSessionTemplate template = mock(BaseIbatis3Dao.SqlSessionTemplate.class);
		SecurityMenuQuery q = query(1, 10);
		// The count is stubbed as a Long 0; with no records the test expects no page query at all.
		when(template.selectOne("S.findPage.count", q)).thenReturn(0L);

		Pager pager = BaseIbatis3Dao.pageQuery(template, "S.findPage", "S.findPage.count", q);

		verify(template, never()).selectList(anyString(), any(), anyInt(), anyInt());
		assertEquals(0, pager.getTotalRecords());
	}

	@Test
	@SuppressWarnings("rawtypes")
	public void pageWindowFollowsPageNumAndSize() throws Exception {
		BaseIbatis3Dao.SqlSessionTemplate template = mock(BaseIbatis3Dao.SqlSessionTemplate.class);
		SecurityMenuQuery q = query(3, 10);
		when(template.selectOne("S.findPage.count", q)).thenReturn(25L);
		ArgumentCaptor<Map> filters = ArgumentCaptor.forClass(Map.class);
		// The stub matches only offset 20 and limit 10: page 3 with 10 per page skips (3 - 1) * 10
		// = 20 rows. The captor records the filter map passed with them.
		when(template.selectList(eq("S.findPage"), filters.capture(), eq(20), eq(10)))
				.thenReturn(Arrays.asList(new java.util.HashMap()));

		Pager pager = BaseIbatis3Dao.pageQuery(template, "S.findPage", "S.findPage.count", q);

		assertEquals(25, pager.getTotalRecords());
		assertEquals(20, filters.getValue().get("offset"));
		// lastRows is offset plus page size, 20 + 10 = 30, the highest row number the page may
		// reach.
		assertEquals(30, filters.getValue().get("lastRows"));
		assertEquals("X", filters.getValue().get("menuCd"));
		// The paging SQL fragment travels in the filter map under pageE and refers to lastRows by
		// placeholder rather than by value.
		assertTrue(String.valueOf(filters.getValue().get("pageE")).contains("rownum_ <= #{lastRows}"));
	}
}
