/*
 * Holds one page of OPCB000006 results: a list of OPCB000006_ReceiveItem rows and TOTAL_ROW_COUNT
 * as text, bound by annotations on the fields rather than the getters. Either field stays null
 * when its key is absent.
 */
package kd.ebg.aqap.banks.bsz.dc.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class OPCB000006_Receive {

    @JSONField(name = "SALARYDETAIL_ARRAY")
    List<OPCB000006_ReceiveItem> SALARYDETAIL_ARRAY;
    @JSONField(name = "TOTAL_ROW_COUNT")
    String TOTAL_ROW_COUNT;


    public List<OPCB000006_ReceiveItem> getSALARYDETAIL_ARRAY() {
        return SALARYDETAIL_ARRAY;
    }

    public void setSALARYDETAIL_ARRAY(List<OPCB000006_ReceiveItem> SALARYDETAIL_ARRAY) {
        this.SALARYDETAIL_ARRAY = SALARYDETAIL_ARRAY;
    }

    public String getTOTAL_ROW_COUNT() {
        return TOTAL_ROW_COUNT;
    }

    public void setTOTAL_ROW_COUNT(String TOTAL_ROW_COUNT) {
        this.TOTAL_ROW_COUNT = TOTAL_ROW_COUNT;
    }
}
