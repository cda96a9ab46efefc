package dordalix.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 分页结果：总条数与当前页的记录 */
public class Pager implements Serializable {

	private static final long serialVersionUID = 1L;

	private int pageNum;

	private int numPerPage;

	private int totalRecords;

	private String orderField;

	private String orderDirection;

	private List pageRecords = new ArrayList();

	/**
	 * totalRecords starts at 0 until setTotalRecords is called.
	 */
	public Pager(int pageNum, int numPerPage) {
		this.pageNum = pageNum;
		this.numPerPage = numPerPage;
	}

	/** 当前页第一条记录的偏移量（从0开始） */
	public int getStartRecord() {
		// Page 3 at 20 per page gives (3 - 1) * 20 = 40. Page 1 gives 0, and page 0 gives a
		// negative offset.
		return (pageNum - 1) * numPerPage;
	}

	/**
	 * Returns the same value as getNumPerPage.
	 */
	public int getPageSize() {
		return numPerPage;
	}

	public int getPageNum() {
		return pageNum;
	}

	public int getNumPerPage() {
		return numPerPage;
	}

	public int getTotalRecords() {
		return totalRecords;
	}

	public void setTotalRecords(int totalRecords) {
		this.totalRecords = totalRecords;
	}

	public String getOrderField() {
		return orderField;
	}

	public void setOrderField(String orderField) {
		this.orderField = orderField;
	}

	public String getOrderDirection() {
		return orderDirection;
	}

	public void setOrderDirection(String orderDirection) {
		this.orderDirection = orderDirection;
	}

	public List getPageRecords() {
		// Starts as an empty list, so this is null only after setPageRecords(null).
		return pageRecords;
	}

	public void setPageRecords(List pageRecords) {
		this.pageRecords = pageRecords;
	}
}
