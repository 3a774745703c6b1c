/*
 * Holds one order row of a batch-detail result as fifteen plain strings, each reached only through
 * its getter and setter. The getter annotations make fastjson use the exact uppercase key for
 * every field, and fields with no value stay null. Amounts, times, states and currency codes are
 * stored as text with no parsing or checks, so their format is whatever was put in.
 */
package kd.ebg.aqap.banks.bsz.dc.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class OPCB000019_ReceiveItem {
	//网银订单流水号
	String ORDER_FLOWNO;
	//原网银订单流水号
	String OLD_ORDER_FLOWNO;
	//订单状态
	String ORDER_STATE;
	//订单提交时间
	String ORDER_SUBMITTIME;
	//业务流水号
	String BSNCODE;
	//转账类型
	String TRANSFER_TYPE;
	//转出账号
	String PAYER_ACCT_NO;
	//转入账号
	String PAYEE_ACCT_NO;
	//交易金额
	String TRAN_AMT;
	//手续费
	String CHARGE_AMT;
	//付款人户名
	String PAYER_NAME;
	//收款人户名
	String PAYEE_NAME;
	//收款人开户行
	String PAYEE_OPEN_BRANCH_NAME;
	//币种
	String CCY;
	//附言
	String USAGE;


	@JSONField(name = "ORDER_FLOWNO")
	public String getORDER_FLOWNO() {
		return ORDER_FLOWNO;
	}

	public void setORDER_FLOWNO(String ORDER_FLOWNO) {
		this.ORDER_FLOWNO = ORDER_FLOWNO;
	}

	/**
	 * OLD_ORDER_FLOWNO is a key separate from ORDER_FLOWNO. Nothing here links the two or requires
	 * either one to be present.
	 */
	@JSONField(name = "OLD_ORDER_FLOWNO")
	public String getOLD_ORDER_FLOWNO() {
		return OLD_ORDER_FLOWNO;
	}

	public void setOLD_ORDER_FLOWNO(String OLD_ORDER_FLOWNO) {
		this.OLD_ORDER_FLOWNO = OLD_ORDER_FLOWNO;
	}

	/**
	 * The state is opaque text, and this class does not decide which values mean success or
	 * failure.
	 */
	@JSONField(name = "ORDER_STATE")
	public String getORDER_STATE() {
		return ORDER_STATE;
	}

	public void setORDER_STATE(String ORDER_STATE) {
		this.ORDER_STATE = ORDER_STATE;
	}

	/**
	 * The submission time is text with no pattern enforced, so any comparison or parsing belongs
	 * to the caller.
	 */
	@JSONField(name = "ORDER_SUBMITTIME")
	public String getORDER_SUBMITTIME() {
		return ORDER_SUBMITTIME;
	}

	public void setORDER_SUBMITTIME(String ORDER_SUBMITTIME) {
		this.ORDER_SUBMITTIME = ORDER_SUBMITTIME;
	}

	@JSONField(name = "BSNCODE")
	public String getBSNCODE() {
		return BSNCODE;
	}

	public void setBSNCODE(String BSNCODE) {
		this.BSNCODE = BSNCODE;
	}

	@JSONField(name = "TRANSFER_TYPE")
	public String getTRANSFER_TYPE() {
		return TRANSFER_TYPE;
	}

	public void setTRANSFER_TYPE(String TRANSFER_TYPE) {
		this.TRANSFER_TYPE = TRANSFER_TYPE;
	}

	@JSONField(name = "PAYER_ACCT_NO")
	public String getPAYER_ACCT_NO() {
		return PAYER_ACCT_NO;
	}

	public void setPAYER_ACCT_NO(String PAYER_ACCT_NO) {
		this.PAYER_ACCT_NO = PAYER_ACCT_NO;
	}

	@JSONField(name = "PAYEE_ACCT_NO")
	public String getPAYEE_ACCT_NO() {
		return PAYEE_ACCT_NO;
	}

	public void setPAYEE_ACCT_NO(String PAYEE_ACCT_NO) {
		this.PAYEE_ACCT_NO = PAYEE_ACCT_NO;
	}

	/**
	 * TRAN_AMT and CHARGE_AMT are held as separate strings and no total is formed here. For
	 * example, an amount of "100.00" with a charge of "0.50" stays as two independent texts.
	 */
	@JSONField(name = "TRAN_AMT")
	public String getTRAN_AMT() {
		return TRAN_AMT;
	}

	public void setTRAN_AMT(String TRAN_AMT) {
		this.TRAN_AMT = TRAN_AMT;
	}

	@JSONField(name = "CHARGE_AMT")
	public String getCHARGE_AMT() {
		return CHARGE_AMT;
	}

	public void setCHARGE_AMT(String CHARGE_AMT) {
		this.CHARGE_AMT = CHARGE_AMT;
	}

	@JSONField(name = "PAYER_NAME")
	public String getPAYER_NAME() {
		return PAYER_NAME;
	}

	public void setPAYER_NAME(String PAYER_NAME) {
		this.PAYER_NAME = PAYER_NAME;
	}

	@JSONField(name = "PAYEE_NAME")
	public String getPAYEE_NAME() {
		return PAYEE_NAME;
	}

	public void setPAYEE_NAME(String PAYEE_NAME) {
		this.PAYEE_NAME = PAYEE_NAME;
	}

	@JSONField(name = "PAYEE_OPEN_BRANCH_NAME")
	public String getPAYEE_OPEN_BRANCH_NAME() {
		return PAYEE_OPEN_BRANCH_NAME;
	}

	public void setPAYEE_OPEN_BRANCH_NAME(String PAYEE_OPEN_BRANCH_NAME) {
		this.PAYEE_OPEN_BRANCH_NAME = PAYEE_OPEN_BRANCH_NAME;
	}

	@JSONField(name = "CCY")
	public String getCCY() {
		return CCY;
	}

	public void setCCY(String CCY) {
		this.CCY = CCY;
	}

	/**
	 * USAGE is free text that may also be null, and no length limit applies in this class.
	 */
	@JSONField(name = "USAGE")
	public String getUSAGE() {
		return USAGE;
	}

	public void setUSAGE(String USAGE) {
		this.USAGE = USAGE;
	}
}
