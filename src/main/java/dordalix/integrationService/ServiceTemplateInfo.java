package dordalix.integrationService;

/**
 * 服务配置文件信息
 * @className ServiceTemplateInfo
 *
 */
public class ServiceTemplateInfo {
	/**
	 * 系统内部服务功能标识
	 */
	private String functionId;	
	/**
	 * 具体服务类标识
	 */
	private String beanName;
	/**
	 * 服务接口名称
	 */
	private String interfaceName;
	/**
	 * 子模块名称
	 */
	private String subSystem;
	/**
	 * 功能描述
	 */
	private String discription;

	/**
	 * @return the functionId
	 */
	public String getFunctionId() {
		return functionId;
	}
	/**
	 * @param functionId the functionId to set
	 */
	public void setFunctionId(String functionId) {
		this.functionId = functionId;
	}
	/**
	 * @return the beanName
	 */
	public String getBeanName() {
		return beanName;
	}
	/**
	 * @param beanName the beanName to set
	 */
	public void setBeanName(String beanName) {
		this.beanName = beanName;
	}
	/**
	 * @return the discription
	 */
	public String getDiscription() {
		return discription;
	}
	/**
	 * @param discription the discription to set
	 */
	public void setDiscription(String discription) {
		this.discription = discription;
	}
	
    /**
     * Sets all five fields; interfaceName has no getter or setter, so it is only set here.
     */
    public ServiceTemplateInfo(String functionId, String beanName,
			String interfaceName, String subSystem, String discription) {
		super();
		this.functionId = functionId;
		this.beanName = beanName;
		this.interfaceName = interfaceName;
		this.subSystem = subSystem;
		this.discription = discription;
	}
	/**
	 * @return the subSystem
	 */
	public String getSubSystem() {
		return subSystem;
	}
	/**
	 * @param subSystem the subSystem to set
	 */
	public void setSubSystem(String subSystem) {
		this.subSystem = subSystem;
	}
}
