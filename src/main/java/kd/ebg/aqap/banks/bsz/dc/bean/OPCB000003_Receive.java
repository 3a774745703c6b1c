/*
 * Holds the fields of one OPCB000003 response as plain strings, which fastjson reads and writes
 * under the exact uppercase keys named in the getter annotations. The request bean OPCB000003_Send
 * uses four of the same keys: CLIENT_ACCT_NO, ACCT_SERIAL_NO, CCY and CA_TT_FLAG. So those values
 * appear on both sides under identical names. No method here validates, converts or derives
 * anything; each getter returns one field and each setter replaces one field.
 */
package kd.ebg.aqap.banks.bsz.dc.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Has only the implicit no-argument constructor, and every field has a public getter and setter,
 * which lets fastjson create an instance and populate it from a JSON object.
 */
public class OPCB000003_Receive {

    /**
     * Fields have no access modifier, so code in the same package can read or write them directly
     * without the setters. Every field starts as null and stays null when its key is absent from
     * the parsed input.
     */
    String CLIENT_ACCT_NO;                          //银行电子账号
    String CLIENT_TYPE;                             //用户类型
    String CLIENT_STATUS_WORD;                      //用户状态
    String GLOBAL_TYPE;                             //证件类型
    String GLOBAL_ID;                               //证件号码
    String CLIENT_NAME;                             //客户名
    String ACCT_NAME;                               //户名
    String MOBILE;                                  //手机号码
    String OPEN_ACCT_BRANCH_ID;                     //开户机构号
    /**
     * ACCT_SERIAL_NO, CCY and CA_TT_FLAG, together with CLIENT_ACCT_NO above, use the same keys as
     * the four fields of OPCB000003_Send.
     */
    String ACCT_SERIAL_NO;                          //账户序号
    String CCY;                                     //币种
    String CA_TT_FLAG;                              //钞汇标志
    String ACCT_STAT;                               //账户状态
    String ACCT_KIND;                               //账户种类
    String DEPOSIT_ACCT_TYPE;                       //存款类型
    String CURRENT_ACCT_TYPE;                       //活期账户类型
    /**
     * TODAY_AVAIL_AMT and PRESENT_BALANCE are kept as strings exactly as received, so a value such
     * as "1234.50" keeps its text form and scale. Any arithmetic needs an explicit parse, and new
     * BigDecimal throws on a null value and on an empty string.
     */
    String TODAY_AVAIL_AMT;                         //当前可用余额
    String PRESENT_BALANCE;                         //当前账面余额
    /**
     * INT_RATE is likewise text; no unit, scale or percentage conversion is applied here.
     */
    String INT_RATE;                                //利率
    /**
     * START_DATE, EXPIRY_DATE and OPEN_ACCT_DATE are strings with no format check, so whatever
     * date layout the input uses is passed through unchanged.
     */
    String START_DATE;                              //起始日期
    String EXPIRY_DATE;                             //到期日期
    String TERM;                                    //定期存期
    String CERT_NO;                                 //凭证号码
    String CERT_TYPE;                               //凭证类别
    String ACCT_TYPE;                               //账户类型
    String OPEN_ACCT_DATE;                          //开户日期


    @JSONField(name = "CLIENT_ACCT_NO")
    public String getCLIENT_ACCT_NO() {
        return CLIENT_ACCT_NO;
    }

    @JSONField(name = "CLIENT_TYPE")
    public String getCLIENT_TYPE() {
        return CLIENT_TYPE;
    }

    @JSONField(name = "CLIENT_STATUS_WORD")
    public String getCLIENT_STATUS_WORD() {
        return CLIENT_STATUS_WORD;
    }

    @JSONField(name = "GLOBAL_TYPE")
    public String getGLOBAL_TYPE() {
        return GLOBAL_TYPE;
    }

    @JSONField(name = "GLOBAL_ID")
    public String getGLOBAL_ID() {
        return GLOBAL_ID;
    }

    @JSONField(name = "CLIENT_NAME")
    public String getCLIENT_NAME() {
        return CLIENT_NAME;
    }

    @JSONField(name = "ACCT_NAME")
    public String getACCT_NAME() {
        return ACCT_NAME;
    }

    @JSONField(name = "MOBILE")
    public String getMOBILE() {
        return MOBILE;
    }

    @JSONField(name = "OPEN_ACCT_BRANCH_ID")
    public String getOPEN_ACCT_BRANCH_ID() {
        return OPEN_ACCT_BRANCH_ID;
    }

    @JSONField(name = "ACCT_SERIAL_NO")
    public String getACCT_SERIAL_NO() {
        return ACCT_SERIAL_NO;
    }

    @JSONField(name = "CCY")
    public String getCCY() {
        return CCY;
    }

    @JSONField(name = "CA_TT_FLAG")
    public String getCA_TT_FLAG() {
        return CA_TT_FLAG;
    }

    @JSONField(name = "ACCT_STAT")
    public String getACCT_STAT() {
        return ACCT_STAT;
    }

    @JSONField(name = "ACCT_KIND")
    public String getACCT_KIND() {
        return ACCT_KIND;
    }

    @JSONField(name = "DEPOSIT_ACCT_TYPE")
    public String getDEPOSIT_ACCT_TYPE() {
        return DEPOSIT_ACCT_TYPE;
    }

    @JSONField(name = "CURRENT_ACCT_TYPE")
    public String getCURRENT_ACCT_TYPE() {
        return CURRENT_ACCT_TYPE;
    }

    @JSONField(name = "TODAY_AVAIL_AMT")
    public String getTODAY_AVAIL_AMT() {
        return TODAY_AVAIL_AMT;
    }

    @JSONField(name = "PRESENT_BALANCE")
    public String getPRESENT_BALANCE() {
        return PRESENT_BALANCE;
    }

    @JSONField(name = "INT_RATE")
    public String getINT_RATE() {
        return INT_RATE;
    }

    @JSONField(name = "START_DATE")
    public String getSTART_DATE() {
        return START_DATE;
    }

    @JSONField(name = "EXPIRY_DATE")
    public String getEXPIRY_DATE() {
        return EXPIRY_DATE;
    }

    @JSONField(name = "TERM")
    public String getTERM() {
        return TERM;
    }

    @JSONField(name = "CERT_NO")
    public String getCERT_NO() {
        return CERT_NO;
    }

    @JSONField(name = "CERT_TYPE")
    public String getCERT_TYPE() {
        return CERT_TYPE;
    }

    @JSONField(name = "ACCT_TYPE")
    public String getACCT_TYPE() {
        return ACCT_TYPE;
    }

    @JSONField(name = "OPEN_ACCT_DATE")
    public String getOPEN_ACCT_DATE() {
        return OPEN_ACCT_DATE;
    }

    /**
     * Setters carry no annotation; each assigns the given value as is, including null, with no
     * trimming or validation.
     */
    public void setCLIENT_ACCT_NO(String CLIENT_ACCT_NO) {
        this.CLIENT_ACCT_NO = CLIENT_ACCT_NO;
    }

    public void setCLIENT_TYPE(String CLIENT_TYPE) {
        this.CLIENT_TYPE = CLIENT_TYPE;
    }

    public void setCLIENT_STATUS_WORD(String CLIENT_STATUS_WORD) {
        this.CLIENT_STATUS_WORD = CLIENT_STATUS_WORD;
    }

    public void setGLOBAL_TYPE(String GLOBAL_TYPE) {
        this.GLOBAL_TYPE = GLOBAL_TYPE;
    }

    public void setGLOBAL_ID(String GLOBAL_ID) {
        this.GLOBAL_ID = GLOBAL_ID;
    }

    public void setCLIENT_NAME(String CLIENT_NAME) {
        this.CLIENT_NAME = CLIENT_NAME;
    }

    public void setACCT_NAME(String ACCT_NAME) {
        this.ACCT_NAME = ACCT_NAME;
    }

    public void setMOBILE(String MOBILE) {
        this.MOBILE = MOBILE;
    }

    public void setOPEN_ACCT_BRANCH_ID(String OPEN_ACCT_BRANCH_ID) {
        this.OPEN_ACCT_BRANCH_ID = OPEN_ACCT_BRANCH_ID;
    }

    public void setACCT_SERIAL_NO(String ACCT_SERIAL_NO) {
        this.ACCT_SERIAL_NO = ACCT_SERIAL_NO;
    }

    public void setCCY(String CCY) {
        this.CCY = CCY;
    }

    public void setCA_TT_FLAG(String CA_TT_FLAG) {
        this.CA_TT_FLAG = CA_TT_FLAG;
    }

    public void setACCT_STAT(String ACCT_STAT) {
        this.ACCT_STAT = ACCT_STAT;
    }

    public void setACCT_KIND(String ACCT_KIND) {
        this.ACCT_KIND = ACCT_KIND;
    }

    public void setDEPOSIT_ACCT_TYPE(String DEPOSIT_ACCT_TYPE) {
        this.DEPOSIT_ACCT_TYPE = DEPOSIT_ACCT_TYPE;
    }

    public void setCURRENT_ACCT_TYPE(String CURRENT_ACCT_TYPE) {
        this.CURRENT_ACCT_TYPE = CURRENT_ACCT_TYPE;
    }

    public void setTODAY_AVAIL_AMT(String TODAY_AVAIL_AMT) {
        this.TODAY_AVAIL_AMT = TODAY_AVAIL_AMT;
    }

    public void setPRESENT_BALANCE(String PRESENT_BALANCE) {
        this.PRESENT_BALANCE = PRESENT_BALANCE;
    }

    public void setINT_RATE(String INT_RATE) {
        this.INT_RATE = INT_RATE;
    }

    public void setSTART_DATE(String START_DATE) {
        this.START_DATE = START_DATE;
    }

    public void setEXPIRY_DATE(String EXPIRY_DATE) {
        this.EXPIRY_DATE = EXPIRY_DATE;
    }

    public void setTERM(String TERM) {
        this.TERM = TERM;
    }

    public void setCERT_NO(String CERT_NO) {
        this.CERT_NO = CERT_NO;
    }

    public void setCERT_TYPE(String CERT_TYPE) {
        this.CERT_TYPE = CERT_TYPE;
    }

    public void setACCT_TYPE(String ACCT_TYPE) {
        this.ACCT_TYPE = ACCT_TYPE;
    }

    public void setOPEN_ACCT_DATE(String OPEN_ACCT_DATE) {
        this.OPEN_ACCT_DATE = OPEN_ACCT_DATE;
    }
}
