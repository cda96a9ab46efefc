package dordalix.util;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PoiUtilTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	String xls;
	Date date = new Date(1354320000000L);

	/** sheet 0: a row of every cell kind (cell 5 missing), two more rows; sheet 1: one row only. */
	@Before
	public void workbook() throws Exception {
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFRow row = wb.createSheet().createRow(0);
		row.createCell(0).setCellValue(3);
		HSSFCellStyle dateStyle = wb.createCellStyle();
		dateStyle.setDataFormat((short) 14);
		row.createCell(1).setCellValue(date);
		row.getCell(1).setCellStyle(dateStyle);
		row.createCell(2).setCellValue("text");
		row.createCell(3).setCellFormula("A1+1");
		row.createCell(4).setCellValue(true);
		row.createCell(6).setCellValue(0.5);
		wb.getSheetAt(0).createRow(1).createCell(0).setCellValue("r1");
		wb.getSheetAt(0).createRow(2).createCell(1).setCellValue("r2");
		wb.createSheet().createRow(0).createCell(0).setCellValue("alone");
		xls = folder.newFile("book.xls").getPath();
		try (FileOutputStream out = new FileOutputStream(xls)) {
			wb.write(out);
		}
	}

	@Test
	public void readsEveryCellKindOfEverySheetWithData() {
		Map<String, List<String[]>> all = PoiUtil.getAllContentByFileName(xls);
		assertEquals(1, all.size()); // sheet 1 has a single row and counts as empty
		List<String[]> rows = all.get("0");
		assertArrayEquals(new String[] { "3", date.toString(), "text", "A1+1", "true", null, "0.5" }, rows.get(0));
		assertArrayEquals(new String[] { "r1" }, rows.get(1));
		assertArrayEquals(new String[] { null, "r2" }, rows.get(2));
	}

	@Test
	public void readsFromAStartRowAndCellOrARowRange() throws Exception {
		List<String[]> rows = PoiUtil.poiExcelFromFile(xls, 0, 1, 1);
		assertEquals(2, rows.size());
		assertArrayEquals(new String[] { "r2" }, rows.get(1));
		try (FileInputStream in = new FileInputStream(xls)) {
			assertEquals(3, PoiUtil.poiExcelFromInputStream(in, 0, 0, 0).size());
		}
		assertEquals(2, PoiUtil.poiExcelFromFileByStartEnd(xls, 0, 1, 50, 0).size());
		assertEquals("alone", PoiUtil.poiExcelFromFileByStartEnd(xls, 1, 0, 1, 0).get(0)[0]);
		assertEquals("text", PoiUtil.getFirstRowByFile(xls).get(0)[2]);
		try (FileInputStream in = new FileInputStream(xls)) {
			List<String[]> first = PoiUtil.getFirstRow(in);
			assertEquals(1, first.size());
			assertEquals("3", first.get(0)[0]);
		}
	}

	@Test
	public void anUnreadableFileGivesNoContent() {
		String missing = new File(folder.getRoot(), "none.xls").getPath();
		assertTrue(PoiUtil.getAllContentByFileName(missing).isEmpty());
		assertNull(PoiUtil.poiExcelFromFile(missing, 0, 0, 0));
	}
}
