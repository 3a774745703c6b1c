/*
 * Holds one RESULT_ARRAY entry: order state, return message and order flow number, all as strings.
 * Its key ORDER_FLOWNO is spelled differently from ORDERFLOW_NO in OPCB000002_SendItem, so the two
 * cannot share a field name.
 */
package kd.ebg.aqap.banks.bsz.dc.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class OPCB000002_ReceiveItem {

	String ORDER_STATE;
	String RET_MESSAGE;
	String ORDER_FLOWNO;


	@JSONField(name = "ORDER_STATE")
	public String getORDER_STATE() {
		return ORDER_STATE;
	}

	public void setORDER_STATE(String oRDER_STATE) {
		ORDER_STATE = oRDER_STATE;
	}

	@JSONField(name = "RET_MESSAGE")
	public String getRET_MESSAGE() {
		return RET_MESSAGE;
	}

	public void setRET_MESSAGE(String rET_MESSAGE) {
		RET_MESSAGE = rET_MESSAGE;
	}

	@JSONField(name = "ORDER_FLOWNO")
	public String getORDER_FLOWNO() {
		return ORDER_FLOWNO;
	}

	public void setORDER_FLOWNO(String oRDER_FLOWNO) {
		ORDER_FLOWNO = oRDER_FLOWNO;
	}


}
