/*
 * Describes one payer-to-payee transfer request as flat strings for JSON serialization. It holds
 * the payer's account, name and branch, the payee's branch, account, name and account type, plus
 * currency, transaction type, amount, usage and postscript. Each getter's fastjson annotation pins
 * the JSON key to the field's exact uppercase name. No value is validated or converted, so callers
 * must supply every field already in the expected format. Under fastjson's default settings, a
 * field left null is left out of the output.
 */
package kd.ebg.aqap.banks.bsz.dc.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class OPCB000001_Send {

	String PAYER_ACCT_NO;
	String PAYER_NAME;
	String PAYER_OPEN_BRANCH_ID;
	String PAYER_OPEN_BRANCH_NAME;

	/**
	 * From here on, the fields use the same JSON keys as OPCB000002_SendItem, which carries them
	 * once per entry of a batch.
	 */
	String PAYEE_OPEN_BRANCH_ID;
	String PAYEE_OPEN_BRANCH_NAME;
	String PAYEE_ACCT_NO;
	String PAYEE_NAME;
	String CCY;
	String PAYEE_ACCT_TYPE;
	String TRAN_TYPE;
	/**
	 * The amount is text, so it is sent exactly as written, with no rounding or scale applied
	 * here. For example, 12.5 and 12.50 leave as different strings.
	 */
	String TRAN_AMT;
	String USAGE;
	String POSTSCRIPT;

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
	 * The key sent comes from this annotation's name, so renaming the field alone does not change
	 * the JSON.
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
