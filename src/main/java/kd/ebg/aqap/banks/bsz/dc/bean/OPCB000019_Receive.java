/*
 * Holds one batch-detail response: a list of OPCB000019_ReceiveItem rows plus total and type
 * strings. Unlike the other beans, the @JSONField names sit on the fields rather than on the
 * getters. The list stays null until it is set.
 */
package kd.ebg.aqap.banks.bsz.dc.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class OPCB000019_Receive {
	@JSONField(name = "BATCHDETAIL_ARRAY")
	List<OPCB000019_ReceiveItem> BATCHDETAIL_ARRAY;
	/**
	 * TOTAL_NUM and TOTALNUM are two separate keys stored independently. Neither is computed from
	 * the other or from the size of BATCHDETAIL_ARRAY, so they may disagree.
	 */
	@JSONField(name = "TOTAL_NUM")
	String TOTAL_NUM;
	@JSONField(name = "TOTALAMT")
	String TOTALAMT;
	@JSONField(name = "TOTALNUM")
	String TOTALNUM;
	@JSONField(name = "BATCH_TYPE")
	String BATCH_TYPE;

	public List<OPCB000019_ReceiveItem> getBATCHDETAIL_ARRAY() {
		return BATCHDETAIL_ARRAY;
	}

	public void setBATCHDETAIL_ARRAY(List<OPCB000019_ReceiveItem> BATCHDETAIL_ARRAY) {
		this.BATCHDETAIL_ARRAY = BATCHDETAIL_ARRAY;
	}

	public String getTOTAL_NUM() {
		return TOTAL_NUM;
	}

	public void setTOTAL_NUM(String TOTAL_NUM) {
		this.TOTAL_NUM = TOTAL_NUM;
	}

	public String getTOTALAMT() {
		return TOTALAMT;
	}

	public void setTOTALAMT(String TOTALAMT) {
		this.TOTALAMT = TOTALAMT;
	}

	public String getTOTALNUM() {
		return TOTALNUM;
	}

	public void setTOTALNUM(String TOTALNUM) {
		this.TOTALNUM = TOTALNUM;
	}

	public String getBATCH_TYPE() {
		return BATCH_TYPE;
	}

	public void setBATCH_TYPE(String BATCH_TYPE) {
		this.BATCH_TYPE = BATCH_TYPE;
	}
}
