/*
 * Describes a batch transfer request: one payer block, a customer number, batch totals, and
 * ACCT_ARRAY, a list of OPCB000002_SendItem entries with one payee each. Getters carry fastjson
 * annotations so each key matches its field name exactly. TOTALAMT and TOTALNUM are set
 * separately, and nothing here derives them from the list. For example, items of 100.00 and 50.00
 * sum to 150.00 with a count of 2, and the caller must set those values itself.
 */
package kd.ebg.aqap.banks.bsz.dc.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class OPCB000002_Send {

	String CSTNO;
	String PAYER_ACCT_NO;
	String PAYER_NAME;
	String PAYER_OPEN_BRANCH_ID;
	String PAYER_OPEN_BRANCH_NAME;
	String TOTALAMT;
	String TOTALNUM;

	/**
	 * Serialized as a nested array of item objects. Under fastjson's default settings, a null list
	 * is left out.
	 */
	List<OPCB000002_SendItem> ACCT_ARRAY;
	@JSONField(name = "CSTNO")
	public String getCSTNO() {
		return CSTNO;
	}

	public void setCSTNO(String cSTNO) {
		CSTNO = cSTNO;
	}

	@JSONField(name = "PAYER_ACCT_NO")
	public String getPAYER_ACCT_NO() {
		return PAYER_ACCT_NO;
	}

	public void setPAYER_ACCT_NO(String pAYER_ACCT_NO) {
		PAYER_ACCT_NO = pAYER_ACCT_NO;
	}

	@JSONField(name = "PAYER_NAME")
	public String getPAYER_NAME() {
		return PAYER_NAME;
	}

	public void setPAYER_NAME(String pAYER_NAME) {
		PAYER_NAME = pAYER_NAME;
	}

	@JSONField(name = "PAYER_OPEN_BRANCH_ID")
	public String getPAYER_OPEN_BRANCH_ID() {
		return PAYER_OPEN_BRANCH_ID;
	}

	public void setPAYER_OPEN_BRANCH_ID(String pAYER_OPEN_BRANCH_ID) {
		PAYER_OPEN_BRANCH_ID = pAYER_OPEN_BRANCH_ID;
	}

	@JSONField(name = "PAYER_OPEN_BRANCH_NAME")
	public String getPAYER_OPEN_BRANCH_NAME() {
		return PAYER_OPEN_BRANCH_NAME;
	}

	public void setPAYER_OPEN_BRANCH_NAME(String pAYER_OPEN_BRANCH_NAME) {
		PAYER_OPEN_BRANCH_NAME = pAYER_OPEN_BRANCH_NAME;
	}

	@JSONField(name = "TOTALAMT")
	public String getTOTALAMT() {
		return TOTALAMT;
	}

	public void setTOTALAMT(String tOTALAMT) {
		TOTALAMT = tOTALAMT;
	}

	@JSONField(name = "TOTALNUM")
	public String getTOTALNUM() {
		return TOTALNUM;
	}

	public void setTOTALNUM(String tOTALNUM) {
		TOTALNUM = tOTALNUM;
	}

	@JSONField(name = "ACCT_ARRAY")
	public List<OPCB000002_SendItem> getACCT_ARRAY() {
		return ACCT_ARRAY;
	}

	public void setACCT_ARRAY(List<OPCB000002_SendItem> aCCT_ARRAY) {
		ACCT_ARRAY = aCCT_ARRAY;
	}

}
