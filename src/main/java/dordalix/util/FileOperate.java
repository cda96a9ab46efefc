package dordalix.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * 文件及目录操作。
 */
public class FileOperate {

	/**
	 * 创建多级目录。folders 中以 "|" 分隔各级目录，如 "/|web/|a/|b"。
	 * @return 创建的目录
	 */
	public String createFolders(String base, String folders) {
		// The "|" separators are dropped, not turned into slashes, so base "/data" with "/|web/|a"
		// gives "/data/web/a".
		File dir = new File(base + folders.replace("|", ""));
		dir.mkdirs();
		return dir.getPath();
	}

	/** 以 encoding 编码把 content 写入文件（覆盖） */
	public void createFile(String path, String content, String encoding) throws IOException {
		Files.write(new File(path).toPath(), content.getBytes(encoding));
	}

	/** 以 encoding 编码读出文件的全部内容 */
	public String readTxt(String path, String encoding) throws IOException {
		return new String(Files.readAllBytes(new File(path).toPath()), encoding);
	}
}
