/*
 * Mutable holder for one transaction file: an optional single header row, a list of body rows and
 * the format settings. FileTransfer.of reads it to write the file. FileTransfer.read fills an
 * empty holder back in.
 */
package com.weldelin.easyloan.linkeasy.meta;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易的文件数据: 文件头一行、文件体多行, 及文件格式 (分隔符分隔或按字节定长)
 */
public class BusinessFileDataVo {

	private BaseBusinessVO fileHeadData;

	/**
	 * Starts empty and is never reassigned, so it is never null.
	 */
	private List<BaseBusinessVO> fileBodyDataList = new ArrayList<BaseBusinessVO>();

	/** true: 各列用分隔符分隔; false: 各列按字节定长 */
	private boolean bySeparator;

	private String fileFieldSeparator;

	private String fileName;

	public boolean hasFileHead() {
		return fileHeadData != null;
	}

	public BaseBusinessVO getFileHeadData() {
		return fileHeadData;
	}

	public void setFileHeadData(BaseBusinessVO fileHeadData) {
		this.fileHeadData = fileHeadData;
	}

	/**
	 * Returns the live list, so changes made through it affect this object.
	 */
	public List<BaseBusinessVO> getFileBodyDataList() {
		return fileBodyDataList;
	}

	public void addFileBodyData(BaseBusinessVO fileBodyData) {
		fileBodyDataList.add(fileBodyData);
	}

	public boolean isBySeparator() {
		return bySeparator;
	}

	public void setBySeparator(boolean bySeparator) {
		this.bySeparator = bySeparator;
	}

	public String getFileFieldSeparator() {
		return fileFieldSeparator;
	}

	public void setFileFieldSeparator(String fileFieldSeparator) {
		this.fileFieldSeparator = fileFieldSeparator;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
