/*
 * Holds the OPCB000006 query parameters: TRAN_FLOWNO, plus CURRENT_PAGE and PAGE_ROW_COUNT for
 * paging, all strings under the keys fixed on the getters. Page values must be set as text, for
 * example "1" and "20", and an unset one stays null.
 */
package kd.ebg.aqap.banks.bsz.dc.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class OPCB000006_Send {
    //交易流水号
    String TRAN_FLOWNO;
    //当前页数
    String CURRENT_PAGE;
    //每页的行数
    String PAGE_ROW_COUNT;

    @JSONField(name = "TRAN_FLOWNO")
    public String getTRAN_FLOWNO() {
        return TRAN_FLOWNO;
    }

    public void setTRAN_FLOWNO(String TRAN_FLOWNO) {
        this.TRAN_FLOWNO = TRAN_FLOWNO;
    }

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
