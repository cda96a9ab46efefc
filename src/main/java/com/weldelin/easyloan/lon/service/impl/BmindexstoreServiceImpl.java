/*
 * Builds a text listing of a model's index formulas from the rows that one mapped statement
 * returns for the model id.
 */
package com.weldelin.easyloan.lon.service.impl;

import com.weldelin.easyloan.lon.manager.TbPubBmIndexStoreManager;
import com.weldelin.easyloan.lon.service.BmindexstoreService;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BmindexstoreServiceImpl implements BmindexstoreService {

	private static Logger log = LoggerFactory.getLogger(BmindexstoreServiceImpl.class);

	@Autowired
	private TbPubBmIndexStoreManager tbPubBmIndexStoreManager;

	@Override
	@SuppressWarnings("unchecked")
	public String getShowModel(String modelId) {
		StringBuffer showBuffer = new StringBuffer();
		// Rows come back as maps read by the keys indexCode, indexName and indexFormula, and the
		// model id is the only parameter.
		List<Map<String, Object>> indexList = tbPubBmIndexStoreManager.execSqlForList("TbPubBmIndexStore.getValues", modelId);
		for (Map<String, Object> map : indexList) {
			// Rows without a formula are skipped. A row A1, Ratio, x/y yields "A1 Ratio: x/y" plus
			// a newline, and no rows give an empty string.
			if (map.get("indexFormula") != null) {
				showBuffer.append(map.get("indexCode")).append(" ").append(map.get("indexName"))
						.append(": ").append(map.get("indexFormula")).append("\n");
			}
		}
		log.debug("模型[" + modelId + "]指标公式：\n" + showBuffer);
		return showBuffer.toString();
	}
}
