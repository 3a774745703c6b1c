/*
 * Holds one page of OPCB000016 results, with keys bound by field annotations. Unlike in
 * OPCB000006_Receive, TOTAL_ROW_COUNT is an Integer here, so it is null when the key is absent,
 * and unboxing it then throws NullPointerException.
 */
package kd.ebg.aqap.banks.bsz.dc.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class OPCB000016_Receive {
    @JSONField(name = "TOTAL_ROW_COUNT")
    Integer TOTAL_ROW_COUNT;
    @JSONField(name = "RECEIPT_ARRAY")
    List<OPCB000016_ReceiveItem> RECEIPT_ARRAY;

    public Integer getTOTAL_ROW_COUNT() {
        return TOTAL_ROW_COUNT;
    }

    public void setTOTAL_ROW_COUNT(Integer TOTAL_ROW_COUNT) {
        this.TOTAL_ROW_COUNT = TOTAL_ROW_COUNT;
    }

    public List<OPCB000016_ReceiveItem> getRECEIPT_ARRAY() {
        return RECEIPT_ARRAY;
    }

    public void setRECEIPT_ARRAY(List<OPCB000016_ReceiveItem> RECEIPT_ARRAY) {
        this.RECEIPT_ARRAY = RECEIPT_ARRAY;
    }


}
