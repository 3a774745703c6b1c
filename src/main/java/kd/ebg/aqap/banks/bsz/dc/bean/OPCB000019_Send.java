/*
 * Holds the three paging parameters of a batch-detail query as strings, with getter annotations
 * fixing the uppercase JSON keys. No defaults are set, so BATCH_NO, CURRENT_PAGE and
 * PAGE_ROW_COUNT stay null until a caller sets them.
 */
package kd.ebg.aqap.banks.bsz.dc.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class OPCB000019_Send {
	//客户订单文件标志
	String BATCH_NO;
	//页码
	String CURRENT_PAGE;
	//每页记录数
	String PAGE_ROW_COUNT;

	@JSONField(name = "BATCH_NO")
	public String getBATCH_NO() {
		return BATCH_NO;
	}

	public void setBATCH_NO(String BATCH_NO) {
		this.BATCH_NO = BATCH_NO;
	}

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
}
