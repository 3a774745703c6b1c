/*
 * Describes one entry of the ACCT_ARRAY list in OPCB000004_Send. Every value, including TRAN_AMT,
 * is held as a string under the key fixed on its getter.
 */
package kd.ebg.aqap.banks.bsz.dc.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class OPCB000004_SendItem {
    //子流水号
    String ORDERFLOW_NO;
    //交易账号
    String PAYEE_ACCT_NO;
    //开户人姓名
    String PAYEE_NAME;
    //金额
    String TRAN_AMT;
    //附言
    String POSTSCRIPT;

    /**
     * The key here is ORDERFLOW_NO, while result rows in OPCB000006_ReceiveItem use ORDER_FLOWNO.
     * The underscore sits in a different place, so code that pairs the two must use each spelling
     * exactly.
     */
    @JSONField(name = "ORDERFLOW_NO")
    public String getORDERFLOW_NO() {
        return ORDERFLOW_NO;
    }

    public void setORDERFLOW_NO(String ORDERFLOW_NO) {
        this.ORDERFLOW_NO = ORDERFLOW_NO;
    }

    @JSONField(name = "PAYEE_ACCT_NO")
    public String getPAYEE_ACCT_NO() {
        return PAYEE_ACCT_NO;
    }

    public void setPAYEE_ACCT_NO(String PAYEE_ACCT_NO) {
        this.PAYEE_ACCT_NO = PAYEE_ACCT_NO;
    }

    @JSONField(name = "PAYEE_NAME")
    public String getPAYEE_NAME() {
        return PAYEE_NAME;
    }

    public void setPAYEE_NAME(String PAYEE_NAME) {
        this.PAYEE_NAME = PAYEE_NAME;
    }

    @JSONField(name = "TRAN_AMT")
    public String getTRAN_AMT() {
        return TRAN_AMT;
    }

    public void setTRAN_AMT(String TRAN_AMT) {
        this.TRAN_AMT = TRAN_AMT;
    }

    @JSONField(name = "POSTSCRIPT")
    public String getPOSTSCRIPT() {
        return POSTSCRIPT;
    }

    public void setPOSTSCRIPT(String POSTSCRIPT) {
        this.POSTSCRIPT = POSTSCRIPT;
    }

}
