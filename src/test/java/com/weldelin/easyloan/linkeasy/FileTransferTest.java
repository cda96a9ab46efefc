/*
 * Builds file data with one header and two body rows, turns it into bytes through FileTransfer.of,
 * writes them to a temporary file and parses them back with read, comparing every field. The round
 * trip runs once with separated fields and once with fixed-width fields, and the raw GBK lines are
 * then checked for exact layout.
 */
package com.weldelin.easyloan.linkeasy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.weldelin.demo.business.vo.business.FileBodyBusinessVO;
import com.weldelin.demo.business.vo.business.FileHeaderBusinessVO;
import com.weldelin.easyloan.linkeasy.meta.BusinessDataVO;
import com.weldelin.easyloan.linkeasy.meta.BusinessFileDataVo;
import com.weldelin.easyloan.linkeasy.transmission.FileTransfer;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileTransferTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The rows differ so that padding and nulls show: a two-character name, age -7 and an address,
	 * then a four-character name, age 100 and a null address; salaries are 1234.5 and 2469.0.
	 */
	private BusinessFileDataVo file(boolean bySeparator) throws Exception {
		BusinessFileDataVo data = new BusinessDataVO().newFileData();
		FileHeaderBusinessVO head = new FileHeaderBusinessVO();
		head.setDepartmentCode("0012");
		head.setDepartmentName("综合部");
		head.setUserCount(2);
		data.setFileHeadData(head);
		String[] names = { "张三", "欧阳小明" };
		for (int i = 0; i < 2; i++) {
			FileBodyBusinessVO body = new FileBodyBusinessVO();
			body.setNum(i + 1);
			body.setUserName(names[i]);
			body.setAge(i == 0 ? -7 : 100);
			body.setBirthday(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("1990-05-06 07:08:09"));
			body.setSalary(1234.5 * (i + 1));
			body.setAddress(i == 0 ? "北京" : null);
			data.addFileBodyData(body);
		}
		data.setBySeparator(bySeparator);
		data.setFileFieldSeparator(";");
		data.setFileName("users.txt");
		return data;
	}

	/** writes the sent file to disk as the listener does and reads it back */
	private String[] sendAndReadBack(boolean bySeparator) throws Exception {
		BusinessFileDataVo sent = file(bySeparator);
		FileTransfer transfer = FileTransfer.of(sent);
		File disk = folder.newFile();
		Files.write(disk.toPath(), transfer.getContent());
		BusinessFileDataVo got = new BusinessFileDataVo();
		transfer.read(disk, got);
		FileHeaderBusinessVO head = (FileHeaderBusinessVO) got.getFileHeadData();
		assertEquals("0012/综合部/2", head.getDepartmentCode() + "/" + head.getDepartmentName() + "/" + head.getUserCount());
		assertEquals(2, got.getFileBodyDataList().size());
		for (int i = 0; i < 2; i++) {
			FileBodyBusinessVO a = (FileBodyBusinessVO) sent.getFileBodyDataList().get(i);
			FileBodyBusinessVO b = (FileBodyBusinessVO) got.getFileBodyDataList().get(i);
			// Joining the six fields compares them in one assertion; the birthday enters through
			// Date.toString, so its time of day must survive too.
			assertEquals(a.getNum() + a.getUserName() + a.getAge() + a.getBirthday() + a.getSalary() + a.getAddress(),
					b.getNum() + b.getUserName() + b.getAge() + b.getBirthday() + b.getSalary() + b.getAddress());
		}
		// A null address must read back as null, not as an empty string or spaces.
		assertNull(((FileBodyBusinessVO) got.getFileBodyDataList().get(1)).getAddress());
		return new String(transfer.getContent(), "GBK").split("\n");
	}

	@Test
	public void separatorFileReadsBack() throws Exception {
		String[] lines = sendAndReadBack(true);
		assertEquals("0012;综合部;2", lines[0]);
		// Empty fields between values are kept, the birthday is written as yyyyMMddHHmmss, and the
		// null address leaves the last field empty.
		assertEquals("2;;欧阳小明;100;;19900506070809;;;2469.0;", lines[2]);
	}

	@Test
	public void fixedWidthFileReadsBack() throws Exception {
		String[] lines = sendAndReadBack(false);
		assertEquals("0012综合部2", lines[0]);
		// In GBK each Chinese character takes two bytes, so the name field is eight bytes: 张三 is
		// four bytes plus four spaces, while 欧阳小明 fills all eight. Age is three wide and
		// zero-padded (-7 becomes 0-7). Address is four bytes: 北京, or four spaces for null.
		assertEquals("1张三    0-7199005060708091234.5北京", lines[1]);
		assertEquals("2欧阳小明100199005060708092469.0    ", lines[2]);
	}
}
