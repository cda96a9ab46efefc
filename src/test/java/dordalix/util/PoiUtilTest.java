/*
 * Builds small .xls workbooks with POI in a temporary folder and checks how PoiUtil reads them. It
 * reads each sheet with data, keyed by sheet index. It also reads from a start row and cell,
 * between a start and end row, or only the first row. Cells come back as strings, absent cells as
 * null, and formulas as their stored result. A missing file or one that is not a workbook gives
 * null.
 */
package dordalix.util;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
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
		xls = write(wb, "book.xls");
	}

	private String write(HSSFWorkbook wb, String name) throws Exception {
		// The expected 4 for A1+1 and 0.2 for C1*2 come from the results stored here.
		wb.getCreationHelper().createFormulaEvaluator().evaluateAll(); // as a spreadsheet program saves it
		String file = folder.newFile(name).getPath();
		try (FileOutputStream out = new FileOutputStream(file)) {
			wb.write(out);
		}
		return file;
	}

	@Test
	public void readsEveryCellKindOfEverySheetWithData() {
		Map<String, List<String[]>> all = PoiUtil.getAllContentByFileName(xls);
		assertEquals(2, all.size());
		List<String[]> rows = all.get("0");
		// Cell 5 was never created, so its slot is null while cell 6 still follows; a whole number
		// like 3 loses its .0.
		assertArrayEquals(new String[] { "3", date.toString(), "text", "4", "true", null, "0.5" }, rows.get(0));
		// Each row array ends at its last cell, so row 1 has one entry and row 2 starts with null
		// for its empty cell 0.
		assertArrayEquals(new String[] { "r1" }, rows.get(1));
		assertArrayEquals(new String[] { null, "r2" }, rows.get(2));
	}

	@Test
	public void readsFromAStartRowAndCellOrARowRange() throws Exception {
		// Arguments are sheet, start row and start cell: starting at row 1 gives two rows, and
		// cell 1 onward turns row 2 into just r2.
		List<String[]> rows = PoiUtil.poiExcelFromFile(xls, 0, 1, 1);
		assertEquals(2, rows.size());
		assertArrayEquals(new String[] { "r2" }, rows.get(1));
		try (FileInputStream in = new FileInputStream(xls)) {
			assertEquals(3, PoiUtil.poiExcelFromInputStream(in, 0, 0, 0).size());
		}
		// An end row past the data is cut to the rows that exist: rows 1 to 50 of sheet 0 give
		// two.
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
	public void readsGapRowsShortRowsDecimalsAndFormulaResultsAsShown() throws Exception {
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFRow row = wb.createSheet().createRow(0);
		row.createCell(0).setCellValue("id");
		row.createCell(1).setCellValue("rate");
		row.createCell(2).setCellValue(0.1);
		row.createCell(3).setCellFormula("C1*2");
		wb.getSheetAt(0).createRow(2).createCell(0).setCellValue("end"); // row 1 left out
		String file = write(wb, "gaps.xls");
		String[] first = PoiUtil.poiExcelFromFileByStartEnd(file, 0, 0, 1, 2).get(0);
		// From cell 2, 0.1 reads as written rather than as a long binary fraction.
		assertEquals("0.1", first[0]);
		assertEquals("0.2", first[1]);
		List<String[]> rows = PoiUtil.poiExcelFromFile(file, 0, 1, 2);
		assertEquals(2, rows.size());
		// The absent row 1 still takes a place as an empty array, so list positions follow the
		// sheet's rows.
		assertArrayEquals(new String[0], rows.get(0));
		assertArrayEquals(new String[0], rows.get(1)); // one cell, fewer than the start cell 2
	}

	@Test
	public void anUnreadableFileOrNoWorkbookGivesNull() throws Exception {
		String missing = new File(folder.getRoot(), "none.xls").getPath();
		File text = folder.newFile("text.xls");
		Files.write(text.toPath(), "no workbook".getBytes("UTF-8"));
		for (String file : new String[] { missing, text.getPath() }) {
			// Neither case throws; each reader returns null.
			assertNull(PoiUtil.getAllContentByFileName(file));
			assertNull(PoiUtil.poiExcelFromFile(file, 0, 0, 0));
		}
	}
}
