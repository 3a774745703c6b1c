/*
 * Holds one transaction-list response: the rows as OPCB000024_ReceiveItem objects and a total
 * count kept as text, with the key names declared on the fields. The list stays null until it is
 * set, and TOTAL_ROW_COUNT is never checked against the list size.
 */
package kd.ebg.aqap.banks.bsz.dc.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class OPCB000024_Receive {
	// 交易列表_数组
	@JSONField(name = "TRAN_LIST_ARRAY")
	List<OPCB000024_ReceiveItem> TRAN_LIST_ARRAY;
	//返回数据总笔数
	@JSONField(name = "TOTAL_ROW_COUNT")
	String TOTAL_ROW_COUNT;

	public List<OPCB000024_ReceiveItem> getTRAN_LIST_ARRAY() {
		return TRAN_LIST_ARRAY;
	}

	public void setTRAN_LIST_ARRAY(List<OPCB000024_ReceiveItem> TRAN_LIST_ARRAY) {
		this.TRAN_LIST_ARRAY = TRAN_LIST_ARRAY;
	}

	public String getTOTAL_ROW_COUNT() {
		return TOTAL_ROW_COUNT;
	}

	public void setTOTAL_ROW_COUNT(String TOTAL_ROW_COUNT) {
		this.TOTAL_ROW_COUNT = TOTAL_ROW_COUNT;
	}
}
