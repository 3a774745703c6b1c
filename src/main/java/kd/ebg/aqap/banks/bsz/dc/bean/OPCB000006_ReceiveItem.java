/*
 * Represents one row of the OPCB000006 result list, with every value, including PAY_AMOUNT and
 * SUBMIT_TIME, kept as an unparsed string under the key fixed on its getter. Each row also has
 * BATCH_TOTAL_CNT, BATCH_TOTAL_AMT and BUSS_TYPE, the keys OPCB000004_Send sets at batch level.
 * Those values are therefore read per row here rather than once in OPCB000006_Receive.
 */
package kd.ebg.aqap.banks.bsz.dc.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class OPCB000006_ReceiveItem {

    //提交时间
    String SUBMIT_TIME;
    //付款账号
    String PAY_ACCOUNT;
    //收款账号
    String REC_ACCOUNT;
    //收款人姓名
    String REC_ACCOUNTNAME;
    //交易金额
    String PAY_AMOUNT;
    //交易状态
    String ORDER_STATE;
    //子流水号
    String ORDER_FLOWNO;
    //原子流水
    String OLD_ORDER_FLOWNO;
    //交易失败原因
    String FAIL_REASON;
    //总笔数
    String BATCH_TOTAL_CNT;
    //总金额
    String BATCH_TOTAL_AMT;
    //批量业务类型
    String BUSS_TYPE;

    @JSONField(name = "SUBMIT_TIME")
    public String getSUBMIT_TIME() {
        return SUBMIT_TIME;
    }

    public void setSUBMIT_TIME(String SUBMIT_TIME) {
        this.SUBMIT_TIME = SUBMIT_TIME;
    }

    @JSONField(name = "PAY_ACCOUNT")
    public String getPAY_ACCOUNT() {
        return PAY_ACCOUNT;
    }

    public void setPAY_ACCOUNT(String PAY_ACCOUNT) {
        this.PAY_ACCOUNT = PAY_ACCOUNT;
    }

    @JSONField(name = "REC_ACCOUNT")
    public String getREC_ACCOUNT() {
        return REC_ACCOUNT;
    }

    public void setREC_ACCOUNT(String REC_ACCOUNT) {
        this.REC_ACCOUNT = REC_ACCOUNT;
    }

    @JSONField(name = "REC_ACCOUNTNAME")
    public String getREC_ACCOUNTNAME() {
        return REC_ACCOUNTNAME;
    }

    public void setREC_ACCOUNTNAME(String REC_ACCOUNTNAME) {
        this.REC_ACCOUNTNAME = REC_ACCOUNTNAME;
    }

    /**
     * PAY_AMOUNT is text, such as "150.00", so comparing it with the TRAN_AMT that was sent means
     * either comparing strings or parsing both. As strings, "150.00" and "150.0" are not equal.
     */
    @JSONField(name = "PAY_AMOUNT")
    public String getPAY_AMOUNT() {
        return PAY_AMOUNT;
    }

    public void setPAY_AMOUNT(String PAY_AMOUNT) {
        this.PAY_AMOUNT = PAY_AMOUNT;
    }

    /**
     * ORDER_STATE and FAIL_REASON are raw strings. This class maps no state codes and ties
     * FAIL_REASON to no particular state.
     */
    @JSONField(name = "ORDER_STATE")
    public String getORDER_STATE() {
        return ORDER_STATE;
    }

    public void setORDER_STATE(String ORDER_STATE) {
        this.ORDER_STATE = ORDER_STATE;
    }

    @JSONField(name = "ORDER_FLOWNO")
    public String getORDER_FLOWNO() {
        return ORDER_FLOWNO;
    }

    public void setORDER_FLOWNO(String ORDER_FLOWNO) {
        this.ORDER_FLOWNO = ORDER_FLOWNO;
    }

    /**
     * OLD_ORDER_FLOWNO is a separate field from ORDER_FLOWNO; nothing here links the two or
     * requires either to be present.
     */
    @JSONField(name = "OLD_ORDER_FLOWNO")
    public String getOLD_ORDER_FLOWNO() {
        return OLD_ORDER_FLOWNO;
    }

    public void setOLD_ORDER_FLOWNO(String OLD_ORDER_FLOWNO) {
        this.OLD_ORDER_FLOWNO = OLD_ORDER_FLOWNO;
    }

    @JSONField(name = "FAIL_REASON")
    public String getFAIL_REASON() {
        return FAIL_REASON;
    }

    public void setFAIL_REASON(String FAIL_REASON) {
        this.FAIL_REASON = FAIL_REASON;
    }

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
