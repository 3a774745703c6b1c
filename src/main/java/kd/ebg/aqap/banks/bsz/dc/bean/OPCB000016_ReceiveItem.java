/*
 * Holds one receipt record as plain strings, reached only through its getter and setter, with no
 * parsing, defaults or checks. Each of the fourteen getters carries @JSONField, so fastjson writes
 * each value under the exact uppercase key shown. Every field starts as null and stays null until
 * its setter is called. Dates, amounts and flags keep whatever text they hold, so callers parse
 * and validate them themselves.
 */
package kd.ebg.aqap.banks.bsz.dc.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class OPCB000016_ReceiveItem {
	//回单编号
	String RECEIPT_NO;
	//交易日期(yyyyMMdd)
	String TRAN_DATE;
	//核心交易流水
	String CORE_SEQ_NO;
	//收付标志
	String DR_CR_FLAG;
	//交易金额
	String TRAN_AMT;
	//证件类型
	String CERT_TYPE;
	//证件号码
	String CERT_NO;
	//对方账号
	String COUNTER_ACCT_NO;
	//对方账户名
	String COUNTER_ACCT_NAME;
	//凭证下载次数
	String CERTF_DL_CNT;
	//凭证校验号
	String VERIFY_NO;
	//业务来源类型
	String BUSS_TYPE;
	//客户号
	String ACCT_NO;
	//工资标记
	String WAGES_PAYING_FLAG;


	/**
	 * The annotation pins the JSON key to exactly RECEIPT_NO, and the same pattern repeats on
	 * every getter below. Renaming a getter therefore leaves the key unchanged, but editing the
	 * annotation's name changes what is written.
	 */
	@JSONField(name = "RECEIPT_NO")
	public String getRECEIPT_NO() {
		return RECEIPT_NO;
	}

	public void setRECEIPT_NO(String RECEIPT_NO) {
		this.RECEIPT_NO = RECEIPT_NO;
	}

	/**
	 * Returned exactly as stored, because nothing in this class enforces the date pattern. A
	 * malformed date only fails where some caller parses it.
	 */
	@JSONField(name = "TRAN_DATE")
	public String getTRAN_DATE() {
		return TRAN_DATE;
	}

	public void setTRAN_DATE(String TRAN_DATE) {
		this.TRAN_DATE = TRAN_DATE;
	}

	@JSONField(name = "CORE_SEQ_NO")
	public String getCORE_SEQ_NO() {
		return CORE_SEQ_NO;
	}

	public void setCORE_SEQ_NO(String CORE_SEQ_NO) {
		this.CORE_SEQ_NO = CORE_SEQ_NO;
	}

	/**
	 * The flag is opaque text here, and this class does not decide which values mean incoming or
	 * outgoing.
	 */
	@JSONField(name = "DR_CR_FLAG")
	public String getDR_CR_FLAG() {
		return DR_CR_FLAG;
	}

	public void setDR_CR_FLAG(String DR_CR_FLAG) {
		this.DR_CR_FLAG = DR_CR_FLAG;
	}

	/**
	 * The amount is kept as a String rather than a number, so text such as "100.50" passes through
	 * unchanged with no rounding in this class.
	 */
	@JSONField(name = "TRAN_AMT")
	public String getTRAN_AMT() {
		return TRAN_AMT;
	}

	public void setTRAN_AMT(String TRAN_AMT) {
		this.TRAN_AMT = TRAN_AMT;
	}

	@JSONField(name = "CERT_TYPE")
	public String getCERT_TYPE() {
		return CERT_TYPE;
	}

	public void setCERT_TYPE(String CERT_TYPE) {
		this.CERT_TYPE = CERT_TYPE;
	}

	@JSONField(name = "CERT_NO")
	public String getCERT_NO() {
		return CERT_NO;
	}

	public void setCERT_NO(String CERT_NO) {
		this.CERT_NO = CERT_NO;
	}

	@JSONField(name = "COUNTER_ACCT_NO")
	public String getCOUNTER_ACCT_NO() {
		return COUNTER_ACCT_NO;
	}

	public void setCOUNTER_ACCT_NO(String COUNTER_ACCT_NO) {
		this.COUNTER_ACCT_NO = COUNTER_ACCT_NO;
	}

	@JSONField(name = "COUNTER_ACCT_NAME")
	public String getCOUNTER_ACCT_NAME() {
		return COUNTER_ACCT_NAME;
	}

	public void setCOUNTER_ACCT_NAME(String COUNTER_ACCT_NAME) {
		this.COUNTER_ACCT_NAME = COUNTER_ACCT_NAME;
	}

	/**
	 * The download count is held as text and is never incremented or compared here.
	 */
	@JSONField(name = "CERTF_DL_CNT")
	public String getCERTF_DL_CNT() {
		return CERTF_DL_CNT;
	}

	public void setCERTF_DL_CNT(String CERTF_DL_CNT) {
		this.CERTF_DL_CNT = CERTF_DL_CNT;
	}

	@JSONField(name = "VERIFY_NO")
	public String getVERIFY_NO() {
		return VERIFY_NO;
	}

	public void setVERIFY_NO(String VERIFY_NO) {
		this.VERIFY_NO = VERIFY_NO;
	}

	@JSONField(name = "BUSS_TYPE")
	public String getBUSS_TYPE() {
		return BUSS_TYPE;
	}

	public void setBUSS_TYPE(String BUSS_TYPE) {
		this.BUSS_TYPE = BUSS_TYPE;
	}

	@JSONField(name = "ACCT_NO")
	public String getACCT_NO() {
		return ACCT_NO;
	}

	public void setACCT_NO(String ACCT_NO) {
		this.ACCT_NO = ACCT_NO;
	}

	@JSONField(name = "WAGES_PAYING_FLAG")
	public String getWAGES_PAYING_FLAG() {
		return WAGES_PAYING_FLAG;
	}

	public void setWAGES_PAYING_FLAG(String WAGES_PAYING_FLAG) {
		this.WAGES_PAYING_FLAG = WAGES_PAYING_FLAG;
	}
}
