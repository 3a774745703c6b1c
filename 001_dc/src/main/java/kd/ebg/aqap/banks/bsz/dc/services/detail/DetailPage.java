package kd.ebg.aqap.banks.bsz.dc.services.detail;

import kd.ebg.aqap.banks.bsz.dc.bean.Header4Receive;
import kd.ebg.aqap.banks.bsz.dc.bean.OPCB000024_Receive;
import kd.ebg.aqap.banks.bsz.dc.bean.Root;
import kd.ebg.aqap.banks.bsz.dc.helper.Parser;
import kd.ebg.aqap.banks.bsz.dc.utils.Utils;

/**
 * Decides from a detail response whether more pages are left.
 */
public class DetailPage {

    /**
     * Must equal DetailImpl.PAGE_SIZE. With 50 and total 120, page 2 covers 100 rows and is not
     * last; page 3 covers 150 rows and is last.
     */
    public static final double PAGE_NUMBER = 50;

    public static boolean isLastPage(String rspStr, String pageTag) throws Exception {
        Root<Header4Receive, OPCB000024_Receive> root = Parser.getRecvObject(rspStr, "OPCB000024");
        Header4Receive header = root.getHeader();

        String headStatusCode = Utils.nullAsBlank(header.getRET_CODE());
        if(headStatusCode.equals("HDQP2001")){//返回码为HDQP2001时视为已到最后一页
            return true;
        }
        // Throws if TOTAL_ROW_COUNT is missing or not numeric; the exception reaches
        // DetailImpl.parse.
        int total = Integer.parseInt(root.getBody().getTOTAL_ROW_COUNT());
        if (total > Integer.parseInt(pageTag) * PAGE_NUMBER) {//当前总条数大于已查询的条数，代表不是最后一页
            return false;
        } else {
            return true;
        }
    }

}
