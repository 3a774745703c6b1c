/*
 * Holds one transaction-detail row as fifteen plain strings accessed through getters and setters,
 * with @JSONField on each getter pinning the uppercase JSON key. No parsing, defaults or checks
 * happen here. Dates, times, amounts, balance and flags keep their text as given, and any field
 * never set stays null.
 */
package kd.ebg.aqap.banks.bsz.dc.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 单笔交易明细返回项
 */
public class OPCB000024_ReceiveItem {

	// 帐号
	String ACCT_NO;
	// 交易日期
	String ORI_TRAN_DATE;
	// 交易时间
	String MACHINE_TIME;
	// 发生额
	String OCCUR_AMT;
	// 币种
	String CCY;
	// 收付标志
	String DR_CR_FLAG;
	// 余额
	String BALANCE;
	// 对方帐号
	String COUNTER_ACCT_NO;
	// 摘要码
	String REMARK;
	// 摘要码名称
	String REMARK_CODE_NAME;
	// 对方客户名
	String COUNTER_ACCT_NAME;
	// 对方行名
	String COUNTER_BRANCH_NAME;
	// 附言
	String POSTSCRIPT;
	// 交易流水
	String LOG_NO;
	// 交易子流水
	String LOG_SEQ_NO;

	@JSONField(name = "ACCT_NO")
	public String getACCT_NO() {
		return ACCT_NO;
	}

	public void setACCT_NO(String ACCT_NO) {
		this.ACCT_NO = ACCT_NO;
	}

	/**
	 * The date and the time are two separate strings with no format enforced on either. Combining
	 * them into one timestamp is left to the caller.
	 */
	@JSONField(name = "ORI_TRAN_DATE")
	public String getORI_TRAN_DATE() {
		return ORI_TRAN_DATE;
	}

	public void setORI_TRAN_DATE(String ORI_TRAN_DATE) {
		this.ORI_TRAN_DATE = ORI_TRAN_DATE;
	}

	@JSONField(name = "MACHINE_TIME")
	public String getMACHINE_TIME() {
		return MACHINE_TIME;
	}

	public void setMACHINE_TIME(String MACHINE_TIME) {
		this.MACHINE_TIME = MACHINE_TIME;
	}

	/**
	 * This class never combines OCCUR_AMT with DR_CR_FLAG, so both reach the caller as separate
	 * text.
	 */
	@JSONField(name = "OCCUR_AMT")
	public String getOCCUR_AMT() {
		return OCCUR_AMT;
	}

	public void setOCCUR_AMT(String OCCUR_AMT) {
		this.OCCUR_AMT = OCCUR_AMT;
	}

	@JSONField(name = "CCY")
	public String getCCY() {
		return CCY;
	}

	public void setCCY(String CCY) {
		this.CCY = CCY;
	}

	@JSONField(name = "DR_CR_FLAG")
	public String getDR_CR_FLAG() {
		return DR_CR_FLAG;
	}

	public void setDR_CR_FLAG(String DR_CR_FLAG) {
		this.DR_CR_FLAG = DR_CR_FLAG;
	}

	/**
	 * BALANCE is returned as received and is not recomputed from OCCUR_AMT.
	 */
	@JSONField(name = "BALANCE")
	public String getBALANCE() {
		return BALANCE;
	}

	public void setBALANCE(String BALANCE) {
		this.BALANCE = BALANCE;
	}

	@JSONField(name = "COUNTER_ACCT_NO")
	public String getCOUNTER_ACCT_NO() {
		return COUNTER_ACCT_NO;
	}

	public void setCOUNTER_ACCT_NO(String COUNTER_ACCT_NO) {
		this.COUNTER_ACCT_NO = COUNTER_ACCT_NO;
	}

	/**
	 * REMARK and REMARK_CODE_NAME are stored independently, and no lookup here maps one to the
	 * other.
	 */
	@JSONField(name = "REMARK")
	public String getREMARK() {
		return REMARK;
	}

	public void setREMARK(String REMARK) {
		this.REMARK = REMARK;
	}

	@JSONField(name = "REMARK_CODE_NAME")
	public String getREMARK_CODE_NAME() {
		return REMARK_CODE_NAME;
	}

	public void setREMARK_CODE_NAME(String REMARK_CODE_NAME) {
		this.REMARK_CODE_NAME = REMARK_CODE_NAME;
	}

	@JSONField(name = "COUNTER_ACCT_NAME")
	public String getCOUNTER_ACCT_NAME() {
		return COUNTER_ACCT_NAME;
	}

	public void setCOUNTER_ACCT_NAME(String COUNTER_ACCT_NAME) {
		this.COUNTER_ACCT_NAME = COUNTER_ACCT_NAME;
	}

	@JSONField(name = "COUNTER_BRANCH_NAME")
	public String getCOUNTER_BRANCH_NAME() {
		return COUNTER_BRANCH_NAME;
	}

	public void setCOUNTER_BRANCH_NAME(String COUNTER_BRANCH_NAME) {
		this.COUNTER_BRANCH_NAME = COUNTER_BRANCH_NAME;
	}

	@JSONField(name = "POSTSCRIPT")
	public String getPOSTSCRIPT() {
		return POSTSCRIPT;
	}

	public void setPOSTSCRIPT(String POSTSCRIPT) {
		this.POSTSCRIPT = POSTSCRIPT;
	}

	/**
	 * LOG_NO and LOG_SEQ_NO are separate keys, and no combined key is built here. If a row needs
	 * both to identify it, the caller must join them itself.
	 */
	@JSONField(name = "LOG_NO")
	public String getLOG_NO() {
		return LOG_NO;
	}

	public void setLOG_NO(String LOG_NO) {
		this.LOG_NO = LOG_NO;
	}

	@JSONField(name = "LOG_SEQ_NO")
	public String getLOG_SEQ_NO() {
		return LOG_SEQ_NO;
	}

	public void setLOG_SEQ_NO(String LOG_SEQ_NO) {
		this.LOG_SEQ_NO = LOG_SEQ_NO;
	}
}
