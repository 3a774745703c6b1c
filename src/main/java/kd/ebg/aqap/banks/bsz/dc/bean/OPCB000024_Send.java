/*
 * Holds the parameters of a transaction-detail query as strings, with each getter's @JSONField
 * fixing the uppercase JSON key. Page size is the only field with a starting value; every other
 * field stays null until set. No field is checked for range or format.
 */
package kd.ebg.aqap.banks.bsz.dc.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 单笔交易明细接口请求体
 */
public class OPCB000024_Send {
	// 帐号
	String ACCT_NO;
	// 起始交易日期
	String START_DATE;
	// 结束交易日期
	String END_DATE;
	// 笔数
	String CNT;
	// 页数
	String CURRENT_PAGE;
	// 页大小
	String PAGE_ROW_COUNT = "50";
	// 币种
	String CCY;
	// 钞汇标志
	String CA_TT_FLAG;
	// 排序标识
	String SORT_MODE;

	@JSONField(name = "ACCT_NO")
	public String getACCT_NO() {
		return ACCT_NO;
	}

	public void setACCT_NO(String ACCT_NO) {
		this.ACCT_NO = ACCT_NO;
	}

	@JSONField(name = "START_DATE")
	public String getSTART_DATE() {
		return START_DATE;
	}

	public void setSTART_DATE(String START_DATE) {
		this.START_DATE = START_DATE;
	}

	@JSONField(name = "END_DATE")
	public String getEND_DATE() {
		return END_DATE;
	}

	public void setEND_DATE(String END_DATE) {
		this.END_DATE = END_DATE;
	}

	/**
	 * CNT and the paging fields are set independently, and nothing ties CNT to CURRENT_PAGE or
	 * PAGE_ROW_COUNT.
	 */
	@JSONField(name = "CNT")
	public String getCNT() {
		return CNT;
	}

	public void setCNT(String CNT) {
		this.CNT = CNT;
	}

	@JSONField(name = "CURRENT_PAGE")
	public String getCURRENT_PAGE() {
		return CURRENT_PAGE;
	}

	public void setCURRENT_PAGE(String CURRENT_PAGE) {
		this.CURRENT_PAGE = CURRENT_PAGE;
	}

	/**
	 * A fresh instance returns "50" here without any setter call. Setting null removes that
	 * default, and under fastjson's default settings a null value is left out of the written JSON.
	 */
	@JSONField(name = "PAGE_ROW_COUNT")
	public String getPAGE_ROW_COUNT() {
		return PAGE_ROW_COUNT;
	}

	public void setPAGE_ROW_COUNT(String PAGE_ROW_COUNT) {
		this.PAGE_ROW_COUNT = PAGE_ROW_COUNT;
	}

	@JSONField(name = "CCY")
	public String getCCY() {
		return CCY;
	}

	public void setCCY(String CCY) {
		this.CCY = CCY;
	}

	@JSONField(name = "CA_TT_FLAG")
	public String getCA_TT_FLAG() {
		return CA_TT_FLAG;
	}

	public void setCA_TT_FLAG(String CA_TT_FLAG) {
		this.CA_TT_FLAG = CA_TT_FLAG;
	}

	/**
	 * The sort mode is opaque text and is never checked here against any set of allowed values.
	 */
	@JSONField(name = "SORT_MODE")
	public String getSORT_MODE() {
		return SORT_MODE;
	}

	public void setSORT_MODE(String SORT_MODE) {
		this.SORT_MODE = SORT_MODE;
	}
}
