package dordalix.document;

/**
 * 模板配置文件中一个template元素的信息
 *
 */
public class TemplateInfo {
	/**
	 * 模板标识
	 */
	private String templateId;
	/**
	 * 模板文件所在的子目录
	 */
	private String subDir;
	/**
	 * 模板文件名
	 */
	private String fileName;
	/**
	 * 模板描述
	 */
	private String discription;

	/**
	 * templateId and discription are stored but have no getters; only subDir and fileName are read
	 * back.
	 */
	public TemplateInfo(String templateId, String subDir, String fileName, String discription) {
		this.templateId = templateId;
		this.subDir = subDir;
		this.fileName = fileName;
		this.discription = discription;
	}

	public String getSubDir() {
		return subDir;
	}

	public String getFileName() {
		return fileName;
	}
}
