/*
 * Holds the parameters of a receipt query as strings; a caller sets them, and each getter's
 * @JSONField fixes the uppercase key fastjson writes. Nothing here checks that START_DATE precedes
 * END_DATE, that START_AMT is not above END_AMT, or that paging values are numeric. Unset fields
 * remain null.
 */
package kd.ebg.aqap.banks.bsz.dc.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class OPCB000016_Send {
	//客户号
	String ACCT_NO;
	//起始交易日期(yyyyMMdd)
	String START_DATE;
	//结束交易日期(yyyyMMdd)
	String END_DATE;
	// 起始交易金额
	String START_AMT;
	//结束交易金额
	String END_AMT;
	// 页数
	String CURRENT_PAGE;
	// 页大小
	String PAGE_ROW_COUNT;
	// 查询总笔数
	String BATCH_TOTAL_CNT;
	// 查询总金额
	String BATCH_TOTAL_AMT;
	//业务来源类型
	String BUSS_TYPE;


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
	 * START_AMT and END_AMT are passed through as text and never compared in this class, so a
	 * reversed range stays as given.
	 */
	@JSONField(name = "START_AMT")
	public String getSTART_AMT() {
		return START_AMT;
	}

	public void setSTART_AMT(String START_AMT) {
		this.START_AMT = START_AMT;
	}

	@JSONField(name = "END_AMT")
	public String getEND_AMT() {
		return END_AMT;
	}

	public void setEND_AMT(String END_AMT) {
		this.END_AMT = END_AMT;
	}

	/**
	 * The page number and page size are independent strings with no default. This differs from
	 * OPCB000024_Send, whose page size starts at "50".
	 */
	@JSONField(name = "CURRENT_PAGE")
	public String getCURRENT_PAGE() {
		return CURRENT_PAGE;
	}

	public void setCURRENT_PAGE(String CURRENT_PAGE) {
		this.CURRENT_PAGE = CURRENT_PAGE;
	}

	@JSONField(name = "PAGE_ROW_COUNT")
	public String getPAGE_ROW_COUNT() {
		return PAGE_ROW_COUNT;
	}

	public void setPAGE_ROW_COUNT(String PAGE_ROW_COUNT) {
		this.PAGE_ROW_COUNT = PAGE_ROW_COUNT;
	}

	/**
	 * BATCH_TOTAL_CNT and BATCH_TOTAL_AMT are set by the caller like any other field, and nothing
	 * here derives them from the other values.
	 */
	@JSONField(name = "BATCH_TOTAL_CNT")
	public String getBATCH_TOTAL_CNT() {
		return BATCH_TOTAL_CNT;
	}

	public void setBATCH_TOTAL_CNT(String BATCH_TOTAL_CNT) {
		this.BATCH_TOTAL_CNT = BATCH_TOTAL_CNT;
	}

	@JSONField(name = "BATCH_TOTAL_AMT")
	public String getBATCH_TOTAL_AMT() {
		return BATCH_TOTAL_AMT;
	}

	public void setBATCH_TOTAL_AMT(String BATCH_TOTAL_AMT) {
		this.BATCH_TOTAL_AMT = BATCH_TOTAL_AMT;
	}

	@JSONField(name = "BUSS_TYPE")
	public String getBUSS_TYPE() {
		return BUSS_TYPE;
	}

	public void setBUSS_TYPE(String BUSS_TYPE) {
		this.BUSS_TYPE = BUSS_TYPE;
	}
}
