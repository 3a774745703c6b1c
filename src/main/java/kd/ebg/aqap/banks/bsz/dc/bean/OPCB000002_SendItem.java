/*
 * Describes one payee entry of a batch request's ACCT_ARRAY: an order flow number plus the payee's
 * branch, account, name and account type, with currency, transaction type, amount, usage and
 * postscript, all as strings. Getter annotations pin each JSON key to the exact field name. Apart
 * from ORDERFLOW_NO, the keys match those of the single-transfer request OPCB000001_Send, so the
 * payee and amount fields can be filled the same way in both.
 */
package kd.ebg.aqap.banks.bsz.dc.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class OPCB000002_SendItem {

	/**
	 * Each entry carries its own flow number, separate from the batch-level fields of
	 * OPCB000002_Send.
	 */
	String ORDERFLOW_NO;
	String PAYEE_OPEN_BRANCH_ID;
	String PAYEE_OPEN_BRANCH_NAME;
	String PAYEE_ACCT_NO;
	String PAYEE_NAME;
	String CCY;
	String PAYEE_ACCT_TYPE;
	String TRAN_TYPE;
	String TRAN_AMT;
	String USAGE;
	String POSTSCRIPT;

	@JSONField(name = "ORDERFLOW_NO")
	public String getORDERFLOW_NO() {
		return ORDERFLOW_NO;
	}

	public void setORDERFLOW_NO(String oRDERFLOW_NO) {
		ORDERFLOW_NO = oRDERFLOW_NO;
	}

	@JSONField(name = "PAYEE_OPEN_BRANCH_ID")
	public String getPAYEE_OPEN_BRANCH_ID() {
		return PAYEE_OPEN_BRANCH_ID;
	}

	public void setPAYEE_OPEN_BRANCH_ID(String pAYEE_OPEN_BRANCH_ID) {
		PAYEE_OPEN_BRANCH_ID = pAYEE_OPEN_BRANCH_ID;
	}

	@JSONField(name = "PAYEE_OPEN_BRANCH_NAME")
	public String getPAYEE_OPEN_BRANCH_NAME() {
		return PAYEE_OPEN_BRANCH_NAME;
	}

	public void setPAYEE_OPEN_BRANCH_NAME(String pAYEE_OPEN_BRANCH_NAME) {
		PAYEE_OPEN_BRANCH_NAME = pAYEE_OPEN_BRANCH_NAME;
	}

	@JSONField(name = "PAYEE_ACCT_NO")
	public String getPAYEE_ACCT_NO() {
		return PAYEE_ACCT_NO;
	}

	public void setPAYEE_ACCT_NO(String pAYEE_ACCT_NO) {
		PAYEE_ACCT_NO = pAYEE_ACCT_NO;
	}

	@JSONField(name = "PAYEE_NAME")
	public String getPAYEE_NAME() {
		return PAYEE_NAME;
	}

	public void setPAYEE_NAME(String pAYEE_NAME) {
		PAYEE_NAME = pAYEE_NAME;
	}

	@JSONField(name = "CCY")
	public String getCCY() {
		return CCY;
	}

	public void setCCY(String cCY) {
		CCY = cCY;
	}

	@JSONField(name = "PAYEE_ACCT_TYPE")
	public String getPAYEE_ACCT_TYPE() {
		return PAYEE_ACCT_TYPE;
	}

	public void setPAYEE_ACCT_TYPE(String pAYEE_ACCT_TYPE) {
		PAYEE_ACCT_TYPE = pAYEE_ACCT_TYPE;
	}

	@JSONField(name = "TRAN_TYPE")
	public String getTRAN_TYPE() {
		return TRAN_TYPE;
	}

	public void setTRAN_TYPE(String tRAN_TYPE) {
		TRAN_TYPE = tRAN_TYPE;
	}

	/**
	 * The amount is text and is sent unchanged. None of these classes sums the entries' amounts
	 * into TOTALAMT.
	 */
	@JSONField(name = "TRAN_AMT")
	public String getTRAN_AMT() {
		return TRAN_AMT;
	}

	public void setTRAN_AMT(String tRAN_AMT) {
		TRAN_AMT = tRAN_AMT;
	}

	@JSONField(name = "USAGE")
	public String getUSAGE() {
		return USAGE;
	}

	public void setUSAGE(String uSAGE) {
		USAGE = uSAGE;
	}

	@JSONField(name = "POSTSCRIPT")
	public String getPOSTSCRIPT() {
		return POSTSCRIPT;
	}

	public void setPOSTSCRIPT(String pOSTSCRIPT) {
		POSTSCRIPT = pOSTSCRIPT;
	}

}
