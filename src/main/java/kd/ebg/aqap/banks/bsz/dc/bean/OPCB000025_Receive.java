/*
 * Holds the parsed OPCB000025 reply. Fastjson binds each upper-case JSON key named in a field's
 * @JSONField onto that field, and the getters and setters only read and write those fields.
 * RESULT_ARRAY carries one OPCB000025_ReceiveItem per returned entry. ORDER_STATE and
 * TOTAL_ROW_COUNT describe the reply as a whole.
 */
package kd.ebg.aqap.banks.bsz.dc.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class OPCB000025_Receive {


    /**
     * 流水状态
     CHAR 8
     */
    @JSONField(name = "ORDER_STATE")
    String ORDER_STATE;


    /**
     * 流水响应参数数组
     [ ]

     */
    @JSONField(name = "RESULT_ARRAY")
    List<OPCB000025_ReceiveItem> RESULT_ARRAY;

    /**
     * 总条数
     CHAR 9
     */
    @JSONField(name = "TOTAL_ROW_COUNT")
    String TOTAL_ROW_COUNT;
    /**
     * FLOW_NO, ORG_LOW_NO and TRAN_CODE use the same JSON keys as the matching fields of
     * OPCB000025_Send.
     */
    @JSONField(name = "FLOW_NO")
    String FLOW_NO;
    @JSONField(name = "ORG_LOW_NO")
    String ORG_LOW_NO;
    @JSONField(name = "TRAN_CODE")
    String TRAN_CODE;


    public String getORDER_STATE() {
        return ORDER_STATE;
    }

    public void setORDER_STATE(String ORDER_STATE) {
        this.ORDER_STATE = ORDER_STATE;
    }

    /**
     * Returns the list fastjson built: null when the reply had no RESULT_ARRAY key, and an empty
     * list for an empty JSON array.
     */
    public List<OPCB000025_ReceiveItem> getRESULT_ARRAY() {
        return RESULT_ARRAY;
    }

    public void setRESULT_ARRAY(List<OPCB000025_ReceiveItem> RESULT_ARRAY) {
        this.RESULT_ARRAY = RESULT_ARRAY;
    }

    /**
     * The count stays the raw String, so a caller that pages must parse it and handle null when
     * the key was absent.
     */
    public String getTOTAL_ROW_COUNT() {
        return TOTAL_ROW_COUNT;
    }

    public void setTOTAL_ROW_COUNT(String TOTAL_ROW_COUNT) {
        this.TOTAL_ROW_COUNT = TOTAL_ROW_COUNT;
    }

    public String getFLOW_NO() {
        return FLOW_NO;
    }

    public void setFLOW_NO(String FLOW_NO) {
        this.FLOW_NO = FLOW_NO;
    }


    public String getORG_LOW_NO() {
        return ORG_LOW_NO;
    }


    public void setORG_LOW_NO(String ORG_LOW_NO) {
        this.ORG_LOW_NO = ORG_LOW_NO;
    }

    public String getTRAN_CODE() {
        return TRAN_CODE;
    }

    public void setTRAN_CODE(String TRAN_CODE) {
        this.TRAN_CODE = TRAN_CODE;
    }
}
