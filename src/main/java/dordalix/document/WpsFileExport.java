/*
 * Produces WPS output from .mht templates chosen by id. exportWPSFileByTemplateId checks its
 * arguments, resolves the template path under the web root and has MhtTOWps write the filled file
 * into a temp directory. outPutWPSFileByTemplateId calls it, streams that file to an HTTP response
 * and deletes it afterwards. getContent fills the same kind of template but returns bytes without
 * creating a file. Template definitions are cached in a static map loaded on first use.
 */
package dordalix.document;

import java.io.File;
import java.io.FileInputStream;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

/***
 * wps文档导出
 */
public class WpsFileExport extends FileExport {

    /**
     * Static cache shared by every instance, loaded once from readDocument(getFilePath()) and
     * separate from PdfFileExport's cache.
     */
    private static Map<String, TemplateInfo> map;

    @Override
    public Map<String, TemplateInfo> getMap() {
        if (map == null) {

            map = readDocument(this.getFilePath());
        }
        return map;
    }

    @SuppressWarnings("rawtypes")
    public void outPutWPSFileByTemplateId(String templateId, Map map, HttpServletResponse response) {
        int size = -1;
        byte[] buffer = new byte[1024];

        // 生成文件
        String fileName = exportWPSFileByTemplateId(templateId, map);

        ServletOutputStream os = null;

        File downloadFile = new File(fileName);
        FileInputStream in = null;

        // If the file is absent, the response is left untouched and no error is raised.
        if (downloadFile.exists()) {
            try {
                in = new FileInputStream(new File(fileName));
                os = response.getOutputStream();
                // Copies in chunks of up to 1024 bytes; read returns -1 at end of file.
                while ((size = in.read(buffer)) != -1) {
                    os.write(buffer, 0, size);
                }
                os.flush();
            } catch (Exception e) {
                throw new DocumentException("输出wps文件出错。" + e.getMessage());
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                    if (os != null) {
                        os.close();
                    }
                    // The temporary file is deleted even after a failed copy, but an exception
                    // while closing the streams skips the deletion.
                    File file = new File(fileName);
                    if (file != null && file.isFile() && file.exists()) {
                        file.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 通过模板Id生成wps文件
     * @param templateId 模板Id
     * @param map 带入模板的数据,键为模板中引用的名称
     * @return 返回生成的文件名称
     */
    @SuppressWarnings("rawtypes")
    public String exportWPSFileByTemplateId(String templateId, Map map) {
        if (templateId == null) {
            log.warn("templateId不能为空");
            throw new DocumentException("templateId不能为空");
        }
        if (map == null) {
            log.warn("代入的数据不能都为空");
            throw new DocumentException("代入的数据不能都为空");
        }
        TemplateInfo templateInfo = getMap().get(templateId);
        if (templateInfo == null) {
            log.warn("templateId不存在：" + templateId);
            throw new DocumentException("templateId不存在：" + templateId);
        }
        String fileTemplateName = getConfigFileResource().getWebRootPath() + getConfigPath() + "/" + getTemplatePath() + "/" + templateInfo.getSubDir() + "/"
                + templateInfo.getFileName();
        // Unlike getContent, a path without ".mht" is rejected here rather than completed.
        if (fileTemplateName.indexOf(".mht") == -1) {
            log.warn("模板文件格式错误，必须为.mht文件。");
            // 抛异常
            throw new DocumentException("wps文件导出失败。");
        }
        String templateDir = getConfigFileResource().getWebRootPath() + getConfigPath() + "/" + "temp/";
        File file = new File(templateDir);
        try {
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            log.warn("创建文件出错");
            throw new DocumentException("创建文件出错");
        }
        String fileName = templateInfo.getFileName();
        String outputFile = templateDir + this.generateOutputFileName(fileName, "wps");

        // EasyLoanException from MhtTOWps is rethrown as DocumentException carrying its message.
        try {
            new MhtTOWps().parseMhtForWps(map, fileTemplateName, outputFile);
        } catch (Exception e) {
            log.warn("导出wps文件失败。");
            throw new DocumentException("导出wps文件失败。" + e.getMessage());
        }
        return outputFile;

    }

    @SuppressWarnings("rawtypes")
    public byte[] getContent(String templateId, Map map) {
        if (templateId == null) {
            log.warn("templateId不能为空");
            throw new DocumentException("templateId不能为空");
        }
        if (map == null) {
            log.warn("代入的数据不能都为空");
            throw new DocumentException("代入的数据不能都为空");
        }
        TemplateInfo templateInfo = getMap().get(templateId);
        if (templateInfo == null) {
            log.warn("templateId不存在：" + templateId);
            throw new DocumentException("templateId不存在：" + templateId);
        }
        String fileTemplateName = getConfigFileResource().getWebRootPath() + getConfigPath() + "/" + getTemplatePath() + "/" + templateInfo.getSubDir() + "/"
                + templateInfo.getFileName();
        // Here a missing ".mht" is appended, so a template id whose file name omits the extension
        // still resolves.
        if (fileTemplateName.indexOf(".mht") == -1) {

            fileTemplateName += ".mht";

        }

        // The filled template is returned as UTF-8 bytes; nothing is written to the temp
        // directory.
        return new MhtTOWps().parseMhtForWps(map, fileTemplateName);
    }
}
