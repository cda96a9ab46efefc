package dordalix.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
  *@ClassName PoiUtil
  *@Declaration: 通过POI读取excel content
  *
 */
public class PoiUtil {
	/**
	 * 定义log
	 */
	private static Logger log = LoggerFactory.getLogger(PoiUtil.class);
	
	/**
	 * 解析Excel中的所有内容(最外层 Map,key为sheet索引号,value中String[]是一个数组来存放行数据)
	 * Map<String, List<String[]>> getAllContentByFileName
	 * @Title： getAllContentByFileName 
	 * @param fileName 解析的文件的名称
	 * @return Map<String, List<String[]>> 解析的内容
	 */
	public static Map<String, List<String[]>> getAllContentByFileName(String fileName){
		Map<String, List<String[]>> result = null;
        InputStream inp = null;
        try {
            inp = new FileInputStream(fileName);
            // On any failure the result is null, so an unreadable file is told apart from an empty
            // workbook (an empty map).
            result = getAllContentByInputStream(inp);
        } catch (Exception e) {
        	log.warn("读取文件失败。");
            e.printStackTrace();
        }finally{
			if(inp!=null){
				try {
					inp.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
        return result;
	}
	
	/**
	 * 解析Excel中的所有内容(最外层 Map,key为sheet索引号,value中String[]是一个数组来存放行数据)
	 * Map<String, List<String[]>> getAllContentByInputStream
	 * @Title： getAllContentByInputStream 
	 * @param inp InputStream 解析的文件流
	 * @return Map<String, List<String[]>> 解析的内容
	 */
	public static Map<String, List<String[]>> getAllContentByInputStream(InputStream inp){
        Map<String, List<String[]>> result = new HashMap<String, List<String[]>>();
		Workbook wb;
        try {
            wb = WorkbookFactory.create(inp);
			int sheets = wb.getNumberOfSheets();
			for(int i=0;i<sheets;i++){
				Sheet sheet = wb.getSheetAt(i);
				// getLastRowNum is 0 for an empty sheet and for one whose only row is row 0, so
				// the physical row count tells them apart.
				if(sheet.getPhysicalNumberOfRows()>0){
					// Keys are sheet indexes as strings, e.g. "0", "2"; skipped sheets leave gaps
					// in the keys.
					List<String[]> sheet_res = getRows(0,sheet.getLastRowNum()+1,0,sheet);
					result.put(i+"", sheet_res);
				}else{
					log.debug("index为"+i+"的sheet中没有数据。");
				}
			}
        }catch (Exception e) {
        	log.warn("解析文件失败。");
            e.printStackTrace();
            result = null;
        }
        return result;
	}
		
	/**
	 * 从文件中读取表格数据
	 * @param filename 文件名
	 * @return
	 */
	public static List<String[]> poiExcelFromFile(String filename,int sheetIndex,int startRow,int startCell){
		InputStream inp = null;
        // A read or parse failure returns null rather than an empty list.
        List<String[]> res = null;
        try {
            inp = new FileInputStream(filename);
            res = poiExcelFromInputStream(inp,sheetIndex,startRow,startCell);
        } catch (Exception e) {
        	log.warn("读取文件失败。");
            e.printStackTrace();
        }finally{
			if(inp!=null){
				try {
					inp.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
        return res;
	}
	
	/**
	 * 读取InputStream数据，返回List<String[]> 读取全部数据，每行的数据存入一个数组 数组长度为该行最后一个单元格位置减去起始单元格。
	 * @Title: poiExcelFromInputStream
	 * @param inp 表格文件的读取流
	 * @param startRow 从这个sheet的哪一行开始读取，从0开始。
	 * @param startCell 从这行的哪个单元格开始读取，从0开始。
	 * @return List<String[]> String[]存放每一行读出的数据 
	 */
	public static List<String[]> poiExcelFromInputStream(InputStream inp,int sheetIndex,int startRow,int startCell){
		List<String[]> excel_data = new ArrayList<String[]>();
		Workbook wb;
		try {
			wb = WorkbookFactory.create(inp);
			Sheet sheet1 = wb.getSheetAt(sheetIndex);
			// An empty sheet yields an empty list; a sheet holding just row 0 is read.
			if(sheet1.getPhysicalNumberOfRows()>0){
				//表示获取多少行，代表读取全部行
				int endRow = sheet1.getLastRowNum()+1;
				excel_data = getRows(startRow,endRow,startCell,sheet1);
			}else{
				log.debug("index为"+sheetIndex+"的sheet中没有数据。");
			}
		}catch (Exception e) {
			log.warn("解析表格数据失败。");
			e.printStackTrace();
			excel_data = null;
		}
		return excel_data;
	}
	
	/**
	 * 从文件中读取指定行范围的表格数据
	 * @param fileName 文件名
	 * @return
	 */
	public static List<String[]> poiExcelFromFileByStartEnd(String fileName,int sheetIndex,int startRow,int endRow,int startCell){
		InputStream inp = null;
        List<String[]> res = null;
        try {
            inp = new FileInputStream(fileName);
            res = poiExcelFromInputStreamByStartEnd(inp,sheetIndex,startRow,endRow,startCell);
        } catch (Exception e) {
        	log.warn("读取文件失败。");
            e.printStackTrace();
        }finally{
			if(inp!=null){
				try {
					inp.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
        return res;
	}
	
	/**
	 * 读取InputStream数据，返回List<String[]> 每行的数据存入一个数组 数组长度为该行最后一个单元格位置减去起始单元格。
	 * @Title: poiExcelFromInputStreamByStartEnd
	 * @param inp InputStream文件流
	 * @param startRow 开始读取的行数，从0开始。
	 * @param endRow 结束读取行数（不含此行）
	 * @param startCell 每行中从第几个单元格开始读取
	 * @return List<String[]> List中数据的顺序：从上到下，从左到右。String[]用于存放一行数据（单元格值可能为空）
	 */
	public static List<String[]> poiExcelFromInputStreamByStartEnd(InputStream inp,int sheetIndex,int startRow,int endRow,int startCell){
		List<String[]> excel_data = new ArrayList<String[]>();
		Workbook wb;
		try {
			wb = WorkbookFactory.create(inp);
			Sheet sheet1 = wb.getSheetAt(sheetIndex);
			excel_data = getRows(startRow,endRow,startCell,sheet1);
			
		}catch (Exception e) {
			log.warn("解析表格数据失败。");
			e.printStackTrace();
			excel_data = null;
		}
		return excel_data;
	}
	
	public static List<String[]> getRows(int startRow,int endRow,int startCell,Sheet sheet){
		List<String[]> excel_data = new ArrayList<String[]>();
		//将每行数据放入一个数组中
		String[] row_data = null;
		int end_row = endRow;
		// endRow is clipped to the last row plus one, e.g. endRow 50 on a sheet with last row 9
		// reads rows 0 through 9.
		if (end_row > (sheet.getLastRowNum()+1)){
			end_row = sheet.getLastRowNum()+1;
			log.debug("输入的endRow:"+endRow+"超过了excel的最大行数"+(sheet.getLastRowNum()+1)+"。");
		}
		for(int i=startRow;i<end_row;i++){
			// getRow returns null for a row never written; it and a row shorter than startCell
			// (lastCellNum is -1 for a row with no cells) give an empty array.
			Row row = sheet.getRow(i);
			row_data = new String[row==null?0:Math.max(row.getLastCellNum()-startCell,0)];
			for (int j=startCell;row!=null && j<row.getLastCellNum();j++){
				Cell cell = row.getCell(j);
				// Missing cells leave their slot null, while blank and error cells get an empty
				// string.
				if(cell!=null){
					String value = "";
					// A formula cell is read by the type of its cached result.
					switch(cell.getCellType()==Cell.CELL_TYPE_FORMULA?cell.getCachedFormulaResultType():cell.getCellType()){
						case Cell.CELL_TYPE_NUMERIC:
							if(DateUtil.isCellDateFormatted(cell)){
								value = cell.getDateCellValue().toString();
							}else{
								// The shortest decimal of the double, without exponent or
								// trailing zeros: 0.1 prints as "0.1" and 3 as "3".
								value = BigDecimal.valueOf(cell.getNumericCellValue()).stripTrailingZeros().toPlainString();
							}
							break;
						case Cell.CELL_TYPE_STRING:
							value = cell.getRichStringCellValue().getString();
							break;
						case Cell.CELL_TYPE_FORMULA:
							// Not reached: the switch reads a formula cell by its cached
							// result type.
							value = cell.getCellFormula();
							break;
						case Cell.CELL_TYPE_BOOLEAN:
							value = cell.getBooleanCellValue()+"";
							break;
					}
					row_data[j-startCell] = value;
				}
			}
			excel_data.add(row_data);
		}
		return excel_data;
	}
	
	/**
	 * 解析输入流中的数据，只解析第一个sheet中第一行
	 * @Title: getFirstRow
	 * @param inp InputStream文件流
	 * @return List<String[]> 读出第一sheet中第一行的数据。
	 */
	public static List<String[]> getFirstRow(InputStream inp){
		// Reads sheet 0, rows 0 up to 1 exclusive, from cell 0: the first row only.
		return poiExcelFromInputStreamByStartEnd(inp,0,0,1,0);
	}
	/**
	 * 根据文件名解析第一个sheet中第一行
	 * @Title: getFirstRowByFile
	 * @param fileName 需要解析的文件名
	 * @return List<String[]> 解析出来的内容
	 */
	public static List<String[]> getFirstRowByFile(String fileName){
		return poiExcelFromFileByStartEnd(fileName,0,0,1,0);
	}
	
	public static void main(String[] args){
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss:SS");
		
		TimeZone t = sdf.getTimeZone();
		// Zero offset makes the elapsed milliseconds format as a duration instead of a local clock
		// time.
		t.setRawOffset(0);
		sdf.setTimeZone(t);
		
		Long startTime = System.currentTimeMillis();
		String fileName = "d:/Book1.et";
	    Map<String, List<String[]>> res = null;
			res = getAllContentByFileName(fileName);
		System.out.println(res);
		Long endTime = System.currentTimeMillis();  
        System.out.println("用时："+sdf.format(new Date(endTime-startTime)));
	}
}
