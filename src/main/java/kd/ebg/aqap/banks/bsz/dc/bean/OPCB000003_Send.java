/*
 * Carries the four request values for OPCB000003 as strings under the fixed uppercase keys set by
 * @JSONField on the getters, the same keys OPCB000003_Receive uses. No value is checked or
 * defaulted, so an unset field stays null.
 */
package kd.ebg.aqap.banks.bsz.dc.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class OPCB000003_Send {
    //电子账号
    String CLIENT_ACCT_NO;
    //账户序号
    String ACCT_SERIAL_NO;
    //币种
    String CCY;
    //钞汇标志
    String CA_TT_FLAG;

    @JSONField(name = "CLIENT_ACCT_NO")
    public String getCLIENT_ACCT_NO() {
        return CLIENT_ACCT_NO;
    }

    /**
     * Setters are unannotated and store the argument exactly as given.
     */
    public void setCLIENT_ACCT_NO(String CLIENT_ACCT_NO) {
        this.CLIENT_ACCT_NO = CLIENT_ACCT_NO;
    }

    @JSONField(name = "ACCT_SERIAL_NO")
    public String getACCT_SERIAL_NO() {
        return ACCT_SERIAL_NO;
    }

    public void setACCT_SERIAL_NO(String ACCT_SERIAL_NO) {
        this.ACCT_SERIAL_NO = ACCT_SERIAL_NO;
    }

    @JSONField(name = "CCY")
    public String getCCY() {
        return CCY;
    }

    public void setCCY(String CCY) {
        this.CCY = CCY;
    }

    @JSONField(name = "CA_TT_FLAG")
    public String getCA_TT_FLAG() {
        return CA_TT_FLAG;
    }

    public void setCA_TT_FLAG(String CA_TT_FLAG) {
        this.CA_TT_FLAG = CA_TT_FLAG;
    }
}
