package dordalix.base;

import java.io.Serializable;

/** 分页请求：页码、每页条数与排序 */
public class PageRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 页码，从1开始 */
	private int pageNum = 1;

	/** 每页条数 */
	private int numPerPage = 20;

	/**
	 * Null until set; no default sort is applied here.
	 */
	private String orderField;

	private String orderDirection;

	public int getPageNum() {
		return pageNum;
	}

	/**
	 * No range check: zero or negative pages are stored as given.
	 */
	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public int getNumPerPage() {
		return numPerPage;
	}

	public void setNumPerPage(int numPerPage) {
		// Accepted as given, so zero or a negative size is not rejected.
		this.numPerPage = numPerPage;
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
}
