/*
 * Holds a single reply's RET_STATE and ORDER_FLOWNO strings. Here the fastjson name annotations
 * sit on the fields rather than on the getters.
 */
package kd.ebg.aqap.banks.bsz.dc.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class OPCB000001_Receive {

	@JSONField(name = "RET_STATE")
	String RET_STATE;

	@JSONField(name = "ORDER_FLOWNO")
	String ORDER_FLOWNO;


	public String getRET_STATE() {
		return RET_STATE;
	}

	public void setRET_STATE(String rET_STATE) {
		RET_STATE = rET_STATE;
	}

	public String getORDER_FLOWNO() {
		return ORDER_FLOWNO;
	}

	public void setORDER_FLOWNO(String oRDER_FLOWNO) {
		ORDER_FLOWNO = oRDER_FLOWNO;
	}

}
