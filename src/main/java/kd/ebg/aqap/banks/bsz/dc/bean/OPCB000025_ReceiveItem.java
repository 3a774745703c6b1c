/*
 * Describes one element of RESULT_ARRAY in OPCB000025_Receive, giving a single entry's state,
 * error text and old and new flow numbers. Here @JSONField sits on each getter rather than on the
 * field, and the names match the upper-case keys used in the reply.
 */
package kd.ebg.aqap.banks.bsz.dc.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class OPCB000025_ReceiveItem {

    /**
     * 流水状态
     CHAR 8
     */
    String ORDER_STATE;

    /**
     * 错误信息

     */
    String RET_MESSAGE;

    /**
     * 流水号

     */
    String ORDER_FLOWNO;

    /**
     * 原流水号
     NUMBER 16
     */
    String OLD_ORDER_FLOWNO;

    /**
     * TRAN_CODE has no description of its own and uses the same key string as TRAN_CODE in the
     * request and reply beans.
     */
    String TRAN_CODE;


    @JSONField(name = "ORDER_STATE")
    public String getORDER_STATE() {
        return ORDER_STATE;
    }

    public void setORDER_STATE(String ORDER_STATE) {
        this.ORDER_STATE = ORDER_STATE;
    }

    @JSONField(name = "RET_MESSAGE")
    public String getRET_MESSAGE() {
        return RET_MESSAGE;
    }

    public void setRET_MESSAGE(String RET_MESSAGE) {
        this.RET_MESSAGE = RET_MESSAGE;
    }

    @JSONField(name = "ORDER_FLOWNO")
    public String getORDER_FLOWNO() {
        return ORDER_FLOWNO;
    }

    public void setORDER_FLOWNO(String ORDER_FLOWNO) {
        this.ORDER_FLOWNO = ORDER_FLOWNO;
    }

    /**
     * OLD_ORDER_FLOWNO is documented as NUMBER 16 yet kept as a String, so leading zeros and the
     * exact digits received survive unchanged.
     */
    @JSONField(name = "OLD_ORDER_FLOWNO")
    public String getOLD_ORDER_FLOWNO() {
        return OLD_ORDER_FLOWNO;
    }

    public void setOLD_ORDER_FLOWNO(String OLD_ORDER_FLOWNO) {
        this.OLD_ORDER_FLOWNO = OLD_ORDER_FLOWNO;
    }

    @JSONField(name = "TRAN_CODE")
    public String getTRAN_CODE() {
        return TRAN_CODE;
    }

    public void setTRAN_CODE(String TRAN_CODE) {
        this.TRAN_CODE = TRAN_CODE;
    }
}
