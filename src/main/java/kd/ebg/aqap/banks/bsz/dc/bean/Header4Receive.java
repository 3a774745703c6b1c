/*
 * Holds the three header fields of a reply as strings; the JSONField names on the getters fix the
 * upper-case keys used in serialization.
 */
package kd.ebg.aqap.banks.bsz.dc.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Header fields of each reply; RET_CODE "000000" means success.
 */
public class Header4Receive {

	String RET_CODE;
	String RET_MSG;
	String CONSUMER_SEQ_NO;

	/**
	 * The getter names the key; the setter has no annotation.
	 */
	@JSONField(name = "RET_CODE")
	public String getRET_CODE() {
		return RET_CODE;
	}

	public void setRET_CODE(String rET_CODE) {
		RET_CODE = rET_CODE;
	}

	@JSONField(name = "RET_MSG")
	public String getRET_MSG() {
		return RET_MSG;
	}

	public void setRET_MSG(String rET_MSG) {
		RET_MSG = rET_MSG;
	}

	@JSONField(name = "CONSUMER_SEQ_NO")
	public String getCONSUMER_SEQ_NO() {
		return CONSUMER_SEQ_NO;
	}

	public void setCONSUMER_SEQ_NO(String cONSUMER_SEQ_NO) {
		CONSUMER_SEQ_NO = cONSUMER_SEQ_NO;
	}

}
