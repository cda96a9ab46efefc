package dordalix.base;

/** 查询条件基类 */
public class BaseQuery extends PageRequest {

	/**
	 * Adds no fields; query classes extend this to get paging and sorting.
	 */
	private static final long serialVersionUID = 1L;

}
