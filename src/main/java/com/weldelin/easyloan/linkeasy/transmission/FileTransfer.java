/*
 * Serializable package that carries one transaction file between the two ends. of() turns a
 * BusinessFileDataVo into GBK bytes. It also records the row class names, the separator setting
 * and, per column, the widest value's byte width. The receiver stores the bytes as a file and
 * calls read() on this same object to rebuild the rows. Both ends therefore need the same row
 * classes, with no-argument constructors.
 */
package com.weldelin.easyloan.linkeasy.transmission;

import com.weldelin.easyloan.linkeasy.meta.BaseBusinessVO;
import com.weldelin.easyloan.linkeasy.meta.BusinessFileDataVo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import dordalix.util.FileUtil;
import dordalix.util.GitFormat;

/**
 * 一个文件的传送: 发送方按文件格式写成的文件内容, 以及读回它所需的说明 (行的vo类、定长格式的各列字节宽度).
 * 文件的第一行是文件头 (有文件头时), 其余每行一个文件体; 各列是vo的字段, 按声明顺序.
 * 分隔符格式: 各列用分隔符分隔; 定长格式: 各列由 FileUtil.getFieldStr 补足到该列最长值的字节数 (汉字两字节, 文件用GBK编码).
 * 日期写作 yyyyMMddHHmmss.
 */
public class FileTransfer implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Encodes content and decodes the stored file alike; cut counts characters above 255 as two
	 * bytes.
	 */
	static final Charset CHARSET = Charset.forName("GBK");

	/**
	 * Second precision: the milliseconds of a Date are lost on the round trip.
	 */
	static final String DATE_PATTERN = "yyyyMMddHHmmss";

	private String fileName;

	private boolean bySeparator;

	private String separator;

	private String headClass;

	/**
	 * Widest value per column in bytes, computed while writing; read needs these widths to cut
	 * fixed-width lines.
	 */
	private int[] headWidths;

	private String bodyClass;

	private int[] bodyWidths;

	private byte[] content;

	/**
	 * 按发送方设置的格式写出文件
	 */
	public static FileTransfer of(BusinessFileDataVo data) {
		FileTransfer transfer = new FileTransfer();
		transfer.fileName = data.getFileName();
		transfer.bySeparator = data.isBySeparator();
		transfer.separator = data.getFileFieldSeparator();
		StringBuilder text = new StringBuilder();
		if (data.hasFileHead()) {
			transfer.headClass = data.getFileHeadData().getClass().getName();
			transfer.headWidths = transfer.write(Collections.singletonList(data.getFileHeadData()), text);
		}
		List<BaseBusinessVO> bodys = data.getFileBodyDataList();
		if (!bodys.isEmpty()) {
			// The column layout comes from the first body row's class; every other row must be an
			// instance of it, or field access fails.
			transfer.bodyClass = bodys.get(0).getClass().getName();
			transfer.bodyWidths = transfer.write(bodys, text);
		}
		transfer.content = text.toString().getBytes(CHARSET);
		return transfer;
	}

	/**
	 * 读回写在磁盘上的文件
	 */
	public void read(File file, BusinessFileDataVo data) throws IOException {
		data.setFileName(fileName);
		data.setBySeparator(bySeparator);
		data.setFileFieldSeparator(separator);
		BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), CHARSET));
		try {
			String line;
			// The header line is consumed only when a header was written; otherwise every line is
			// a body row.
			if (headClass != null && (line = reader.readLine()) != null) {
				data.setFileHeadData(parse(line, headClass, headWidths));
			}
			// With no body class, any remaining lines are ignored.
			while (bodyClass != null && (line = reader.readLine()) != null) {
				data.addFileBodyData(parse(line, bodyClass, bodyWidths));
			}
		} finally {
			reader.close();
		}
	}

	public String getFileName() {
		return fileName;
	}

	public byte[] getContent() {
		return content;
	}

	/** 写出各行, 返回各列宽度 */
	private int[] write(List<BaseBusinessVO> rows, StringBuilder text) {
		// Two passes: the widths must reflect every row before any row can be padded to them.
		List<Field> fields = fields(rows.get(0).getClass());
		int[] widths = new int[fields.size()];
		List<String[]> lines = new ArrayList<String[]>();
		for (BaseBusinessVO row : rows) {
			String[] values = new String[fields.size()];
			for (int i = 0; i < values.length; i++) {
				values[i] = toText(fields.get(i), row);
				// Measured on the trimmed text, while the untrimmed value is what gets written.
				widths[i] = Math.max(widths[i], GitFormat.strLength(values[i].trim()));
			}
			lines.add(values);
		}
		for (String[] values : lines) {
			for (int i = 0; i < values.length; i++) {
				if (bySeparator) {
					text.append(i > 0 ? separator : "").append(values[i]);
				} else {
					String type = fields.get(i).getType() == String.class ? "AN" : "N";
					text.append(FileUtil.getFieldStr(type, widths[i], 'O', values[i]));
				}
			}
			text.append('\n');
		}
		return widths;
	}

	private BaseBusinessVO parse(String line, String className, int[] widths) throws IOException {
		try {
			Class<? extends BaseBusinessVO> type = Class.forName(className).asSubclass(BaseBusinessVO.class);
			BaseBusinessVO vo = type.newInstance();
			List<Field> fields = fields(type);
			// Pattern.quote makes a separator such as "|" literal, and limit -1 keeps trailing
			// empty columns, so "a||" gives three values.
			String[] values = bySeparator ? line.split(Pattern.quote(separator), -1) : cut(line, widths);
			// Extra values are ignored, and missing ones leave the field at its default.
			for (int i = 0; i < fields.size() && i < values.length; i++) {
				String value = values[i].trim();
				// A blank column leaves the field at null or 0 instead of being converted.
				if (value.length() > 0) {
					fields.get(i).set(vo, toValue(fields.get(i).getType(), value));
				}
			}
			return vo;
		} catch (Exception e) {
			// Any failure, from loading the class to a bad number, is reported with the file name
			// and the raw line.
			throw new IOException("cannot read line of " + fileName + ": " + line, e);
		}
	}

	/** 按字节宽度切分定长行 */
	private static String[] cut(String line, int[] widths) {
		String[] values = new String[widths.length];
		int pos = 0;
		for (int i = 0; i < widths.length; i++) {
			int start = pos;
			for (int width = 0; pos < line.length() && width < widths[i]; pos++) {
				width += line.charAt(pos) > 255 ? 2 : 1;
			}
			values[i] = line.substring(start, pos);
		}
		return values;
	}

	private static List<Field> fields(Class<?> type) {
		List<Field> fields = new ArrayList<Field>();
		// Walks up to Object and puts each level's fields in front, so superclass fields come
		// first; static and transient fields are skipped. For FileHeaderBusinessVO, BaseBusinessVO
		// adds nothing, because its only field is static.
		for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
			List<Field> own = new ArrayList<Field>();
			for (Field field : c.getDeclaredFields()) {
				if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
					field.setAccessible(true);
					own.add(field);
				}
			}
			fields.addAll(0, own);
		}
		return fields;
	}

	private static String toText(Field field, Object row) {
		try {
			Object value = field.get(row);
			// Null is written as an empty column, which read then leaves unset.
			if (value == null) {
				return "";
			}
			if (value instanceof Date) {
				return new SimpleDateFormat(DATE_PATTERN).format((Date) value);
			}
			return value.toString();
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Supports String, Date types, int/Integer, long/Long, double/Double and BigDecimal; any other
	 * field type throws, and parse reports that as an IOException.
	 */
	private static Object toValue(Class<?> type, String text) throws ParseException {
		if (type == String.class) {
			return text;
		}
		if (Date.class.isAssignableFrom(type)) {
			return new SimpleDateFormat(DATE_PATTERN).parse(text);
		}
		// getFieldStr fills numbers with leading zeros, also before a minus sign
		text = text.replaceFirst("^0+-", "-");
		// By this point "000-12" has become "-12". Other leading zeros, as in "0012", need no
		// stripping, because the valueOf methods and BigDecimal accept them.
		if (type == int.class || type == Integer.class) {
			return Integer.valueOf(text);
		}
		if (type == long.class || type == Long.class) {
			return Long.valueOf(text);
		}
		if (type == double.class || type == Double.class) {
			return Double.valueOf(text);
		}
		if (type == BigDecimal.class) {
			return new BigDecimal(text);
		}
		throw new IllegalArgumentException("unsupported field type " + type.getName());
	}
}
