/*
 * Builds the OPCB000025 request body. Fastjson serializes it through the annotated getters and
 * writes each value under the upper-case key named in its @JSONField. CURRENT_PAGE and
 * PAGE_ROW_COUNT select a page of results, and OPCB000025_Receive reports TOTAL_ROW_COUNT for it.
 */
package kd.ebg.aqap.banks.bsz.dc.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class OPCB000025_Send {


    /**
     * 客户申请序列号
     */
    String FLOW_NO;
    /**
     * 企业标识号
     */
    String ORG_LOW_NO;
    /**
     * 交易码
     */
    String TRAN_CODE;
    /**
     * 当前页码
     */
    String CURRENT_PAGE;


    /**
     * 每页行数
     */
    String PAGE_ROW_COUNT;

    @JSONField(name = "FLOW_NO")
    public String getFLOW_NO() {
        return FLOW_NO;
    }

    public void setFLOW_NO(String FLOW_NO) {
        this.FLOW_NO = FLOW_NO;
    }

    @JSONField(name = "ORG_LOW_NO")
    public String getORG_LOW_NO() {
        return ORG_LOW_NO;
    }

    public void setORG_LOW_NO(String ORG_LOW_NO) {
        this.ORG_LOW_NO = ORG_LOW_NO;
    }

    @JSONField(name = "TRAN_CODE")
    public String getTRAN_CODE() {
        return TRAN_CODE;
    }

    public void setTRAN_CODE(String TRAN_CODE) {
        this.TRAN_CODE = TRAN_CODE;
    }

    /**
     * The paging values are Strings, so numbers must be converted before they are set. An unset
     * value stays null, and under fastjson's default settings null properties are omitted from the
     * output.
     */
    @JSONField(name = "CURRENT_PAGE")
    public String getCURRENT_PAGE() {
        return CURRENT_PAGE;
    }

    public void setCURRENT_PAGE(String CURRENT_PAGE) {
        this.CURRENT_PAGE = CURRENT_PAGE;
    }

    @JSONField(name = "PAGE_ROW_COUNT")
    public String getPAGE_ROW_COUNT() {
        return PAGE_ROW_COUNT;
    }

    public void setPAGE_ROW_COUNT(String PAGE_ROW_COUNT) {
        this.PAGE_ROW_COUNT = PAGE_ROW_COUNT;
    }
}
