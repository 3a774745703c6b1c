/*
 * Holds the single BATCH_NO string from an OPCB000004 response; here the annotation sits on the
 * field rather than on the getter.
 */
package kd.ebg.aqap.banks.bsz.dc.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class OPCB000004_Receive {
    @JSONField(name = "BATCH_NO")
    String BATCH_NO;

    public String getBATCH_NO() {
        return BATCH_NO;
    }

    public void setBATCH_NO(String BATCH_NO) {
        this.BATCH_NO = BATCH_NO;
    }
}
