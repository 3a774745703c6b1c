/*
 * Holds a batch reply: a batch number plus a list of per-order results, each an
 * OPCB000002_ReceiveItem. Fastjson fills both from the RESULT_ARRAY and BATCH_NO keys named on the
 * fields.
 */
package kd.ebg.aqap.banks.bsz.dc.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class OPCB000002_Receive {
    // 返回值
	@JSONField(name = "RESULT_ARRAY")
	List<OPCB000002_ReceiveItem> RESULT_ARRAY;

	@JSONField(name = "BATCH_NO")
	String BATCH_NO;

	public List<OPCB000002_ReceiveItem> getRESULT_ARRAY() {
		return RESULT_ARRAY;
	}

	public void setRESULT_ARRAY(List<OPCB000002_ReceiveItem> rESULT_ARRAY) {
		RESULT_ARRAY = rESULT_ARRAY;
	}

	public String getBATCH_NO() {
		return BATCH_NO;
	}

	public void setBATCH_NO(String bATCH_NO) {
		BATCH_NO = bATCH_NO;
	}

}
