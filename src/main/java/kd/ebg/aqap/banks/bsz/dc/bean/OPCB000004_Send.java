/*
 * Builds an OPCB000004 batch request from payer fields, a list of OPCB000004_SendItem entries
 * under ACCT_ARRAY, and batch totals. fastjson writes all of these under the keys fixed on the
 * getters.
 */
package kd.ebg.aqap.banks.bsz.dc.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class OPCB000004_Send {
    //结算卡号
    String PAYER_ACCT_NO;
    //开户人姓名
    String PAYER_NAME;
    //内容区域
    List<OPCB000004_SendItem> ACCT_ARRAY;
    //总笔数
    String BATCH_TOTAL_CNT;
    //总金额
    String BATCH_TOTAL_AMT;
    //批量业务类型
    String BUSS_TYPE;


    @JSONField(name = "PAYER_ACCT_NO")
    public String getPAYER_ACCT_NO() {
        return PAYER_ACCT_NO;
    }

    public void setPAYER_ACCT_NO(String PAYER_ACCT_NO) {
        this.PAYER_ACCT_NO = PAYER_ACCT_NO;
    }

    @JSONField(name = "PAYER_NAME")
    public String getPAYER_NAME() {
        return PAYER_NAME;
    }

    public void setPAYER_NAME(String PAYER_NAME) {
        this.PAYER_NAME = PAYER_NAME;
    }

    @JSONField(name = "ACCT_ARRAY")
    public List<OPCB000004_SendItem> getACCT_ARRAY() {
        return ACCT_ARRAY;
    }

    /**
     * The list is stored by reference, so changes the caller makes to it later show up when the
     * bean is serialized; a null list stays null.
     */
    public void setACCT_ARRAY(List<OPCB000004_SendItem> ACCT_ARRAY) {
        this.ACCT_ARRAY = ACCT_ARRAY;
    }

    @JSONField(name = "BATCH_TOTAL_CNT")
    public String getBATCH_TOTAL_CNT() {
        return BATCH_TOTAL_CNT;
    }

    /**
     * BATCH_TOTAL_CNT and BATCH_TOTAL_AMT are set independently of ACCT_ARRAY. Nothing here checks
     * that a two-item list carries a count of "2", or that the amount equals the sum of the items'
     * TRAN_AMT values.
     */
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
