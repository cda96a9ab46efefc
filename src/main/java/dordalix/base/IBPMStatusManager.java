package dordalix.base;

/**
 * 更新业务流程状态数据接口
 * 
 */
public interface IBPMStatusManager {

	/**
	 * 更新业务流程状态字段数据
	 * 
	 * @param id
	 *            流程业务数据id
	 * @param status
	 *            最新的流程状态
	 */
	public void updateStatus(String id, String status);

}
