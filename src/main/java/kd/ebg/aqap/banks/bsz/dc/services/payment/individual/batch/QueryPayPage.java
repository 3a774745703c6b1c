/*
 * Counts pages as numeric strings starting at "1", with 20 records per page.
 */
package kd.ebg.aqap.banks.bsz.dc.services.payment.individual.batch;

public class QueryPayPage {
    public String getFirstPageTag() {
        return "1";
    }

    /**
     * 是否是最后一页（每页20条）
     */
    public boolean isLastPage(Integer totalCount,String pageTag) {
        // With page "3" and 60 records, 3*20=60 >= 60, so it is the last page.
        return Integer.parseInt(pageTag) * 20 >= totalCount;
    }

    /**
     * 下页标识
     */
    public String getNextPageTag(String currentPageTag){
        return String.valueOf(Integer.parseInt(currentPageTag)+1);
    }

}
