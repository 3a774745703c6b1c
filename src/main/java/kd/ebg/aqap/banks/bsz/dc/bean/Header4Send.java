/*
 * Carries the header fields of an outgoing message as strings. Each getter has a fastjson name
 * annotation, so the JSON key is exactly the field's spelling (uppercase with underscores) rather
 * than a name fastjson would derive from the getter. Setters store values unchanged, with no
 * format checks on dates, timestamps or codes.
 */
package kd.ebg.aqap.banks.bsz.dc.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class Header4Send {

	String CONSUMER_SEQ_NO;
	String HOST_NO;
	String TRAN_DATE;
	String TRAN_TIMESTAMP;
	String SERVICE_CODE;
	String transCode;

	@JSONField(name = "CONSUMER_SEQ_NO")
	public String getCONSUMER_SEQ_NO() {
		return CONSUMER_SEQ_NO;
	}

	public void setCONSUMER_SEQ_NO(String cONSUMER_SEQ_NO) {
		CONSUMER_SEQ_NO = cONSUMER_SEQ_NO;
	}

	@JSONField(name = "HOST_NO")
	public String getHOST_NO() {
		return HOST_NO;
	}

	public void setHOST_NO(String hOST_NO) {
		HOST_NO = hOST_NO;
	}

	@JSONField(name = "TRAN_DATE")
	public String getTRAN_DATE() {
		return TRAN_DATE;
	}

	public void setTRAN_DATE(String tRAN_DATE) {
		TRAN_DATE = tRAN_DATE;
	}

	@JSONField(name = "TRAN_TIMESTAMP")
	public String getTRAN_TIMESTAMP() {
		return TRAN_TIMESTAMP;
	}

	public void setTRAN_TIMESTAMP(String tRAN_TIMESTAMP) {
		TRAN_TIMESTAMP = tRAN_TIMESTAMP;
	}

	@JSONField(name = "SERVICE_CODE")
	public String getSERVICE_CODE() {
		return SERVICE_CODE;
	}

	public void setSERVICE_CODE(String sERVICE_CODE) {
		SERVICE_CODE = sERVICE_CODE;
	}

	/**
	 * Keeps the camel-case key, unlike every other key in this header.
	 */
	@JSONField(name = "transCode")
	public String getTransCode() {
		return transCode;
	}

	public void setTransCode(String transCode) {
		this.transCode = transCode;
	}

}
