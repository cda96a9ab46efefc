/*
 * Pads values into fixed-width text fields and wraps small file tasks: opening writers, scanning a
 * record file for detail lines, and deleting files. Each getFieldStr overload turns its value into
 * text and calls the String version. File methods catch their own exceptions, print the trace, and
 * return null, false or nothing.
 */
package dordalix.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileUtil {
private static Logger log = LoggerFactory.getLogger(FileUtil.class);
public static String getFieldStr(String sType,int iLength,char sProperty,String strDb) 
{
	sType = sType.trim().toUpperCase(); //调整为大写
	// Null and the text "null" become empty; otherwise line breaks and the middle dot become
	// spaces.
	if(strDb!=null && !"null".equals(strDb.trim()))
	{
		strDb = strDb.trim().replace('\n',' ').trim();
		strDb = strDb.trim().replace('\r',' ').trim();
		strDb = strDb.replace('·',' ').trim();
	}
	else
		strDb = "";
	String dbStr = "";
	// An empty value gives iLength spaces for property O, C or M, and an empty string for any
	// other property.
	if (strDb.equals(""))
	{
		if (sProperty == 'O') 
		{
			dbStr = GitFormat.strFillChar(iLength, ' '); // 可选
		} 
		else if (sProperty == 'C') 
		{
			dbStr = GitFormat.strFillChar(iLength, ' '); // 条件
		} 
		else if (sProperty == 'M') 
		{
			dbStr = GitFormat.strFillChar(iLength, ' '); // 必要
		}
	} 
	else 
	{
		if (sType.equals("AN") || sType.equals("ANS")) 
		{
			// 字母或者字母+数字
			dbStr = strDb;
			// Text types are left-aligned with spaces, and width counts characters above 255 as
			// two, so "中" in a field of 6 gets 4 spaces. A wider value is not cut.
			dbStr = dbStr + GitFormat.strFillChar(iLength - GitFormat.strLength(strDb), ' ');
		} 
		else 
		{
			dbStr = strDb;
			// Other types get leading zeros, e.g. type N, length 5, value "42" gives "00042".
			dbStr = GitFormat.strFillChar(iLength - GitFormat.strLength(strDb), '0') + dbStr; // 数字
		}
	}
	return dbStr;
}

public static String getFieldStr(String sType,int iLength,char sProperty,BigDecimal strDb) 
{
	return FileUtil.getFieldStr(sType,iLength,sProperty,strDb.toString());
}

public static String getFieldStr(String sType,int iLength,char sProperty,char strDb) 
{
	return FileUtil.getFieldStr(sType,iLength,sProperty,strDb+"");
}

public static String getFieldStr(String sType,int iLength,char sProperty,int strDb) 
{
	return FileUtil.getFieldStr(sType,iLength,sProperty,strDb+"");
}

public static String getFieldStr(String sType,int iLength,char sProperty,Integer strDb) 
{
	// A null Integer becomes "null" and is then treated as empty.
	return FileUtil.getFieldStr(sType,iLength,sProperty,strDb+"");
}

public static String getFieldStr(String sType,int iLength,char sProperty,Double strDb) 
{
	return FileUtil.getFieldStr(sType,iLength,sProperty,strDb.toString());
}


/**
 * 函 数 名：getMsgSeparate()
 * 功能描述：取得不同报文的分隔字符串
 * 输入参数: 
 * 输出参数：分隔字符串	
 */
public static String getMsgSeparate()
{
	return "\n\n";
}
/**
 * 函 数 名：createPrintWrite()
 * 功能描述：创建指定文件的写对象
 * 输入参数：文件名
 * 输出参数：指定文件的写对象
 */
public static PrintWriter createPrintWrite(String fileNo) 
{
	try 
	{
		// Creates or truncates the file with autoflush on, and returns null on failure.
		return new PrintWriter(new OutputStreamWriter(new FileOutputStream(fileNo)),true);
	} 
	catch (Exception e) 
	{
		e.printStackTrace();
		return null;
	}
}
/**
 * 函 数 名：createFileWrite()
 * 功能描述：创建指定文件的写对象
 * 输入参数：文件名
 * 输出参数：指定文件的写对象
 */
public static BufferedWriter createFileWrite(String fileNo) 
{
	try 
	{
		return new BufferedWriter(new FileWriter(fileNo));
	} 
	catch (Exception e) 
	{
		e.printStackTrace();
		return null;
	}
}
/**
 * 函 数 名：serchFile
 * 功能描述：查询指定的文件是否含有明细记录（跳过空行、文件头和文件尾）
 * 输入参数：文件路径和文件名
 * 输出参数：是否含有明细记录,true:是;false:不是
 */
public static boolean serchFile(String path,String fileName)
{
	boolean flag=false;
	try
	{
		// path and fileName are joined directly, so path must end with a separator.
		FileReader fr = new FileReader(path+fileName);
		BufferedReader br = new BufferedReader(fr);
		String Line;
		while ((Line = br.readLine()) != null) 
		{
			// Blank lines and lines starting with A or Z are skipped; the first other line gives
			// true, and a missing file gives false.
			if (Line.equals("")) 
				continue;
			else if (Line.substring(0, 1).equals("A"))
			{
				//文件头
				continue;
			} 
			else if (Line.substring(0, 1).equals("Z"))
			{
				//文件尾
				continue;
			}
			else
			{
				//记录明细
				flag=true;
				break;				
			}				
		}
		br.close();
		fr.close();
	}
	catch(Exception e)
	{
		e.printStackTrace();
		return false;	
	}
	return flag;
}
//文件删除
public static void delFile(String path, String fileName) {
	try {
		String filePath = path + fileName;
		File myDelFile = new File(filePath);
		// A missing file is ignored, and the delete result is not checked.
		if (myDelFile.exists()) {
			myDelFile.delete();
		}

	} catch (Exception e) {
		
		e.printStackTrace();
	}

}
public static void main(String[] args) {
	log.debug("{}", 12);
}
}
