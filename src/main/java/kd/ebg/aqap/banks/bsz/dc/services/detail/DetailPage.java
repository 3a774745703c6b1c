/*
 * Decides from a raw detail reply whether the page just fetched is the last one. A header code
 * equal to BSZConstants.HDETAILNULL means the last page. Otherwise the reported total is compared
 * with the rows requested so far.
 */
package kd.ebg.aqap.banks.bsz.dc.services.detail;

import kd.ebg.aqap.banks.bsz.dc.bean.Header4Receive;
import kd.ebg.aqap.banks.bsz.dc.bean.OPCB000024_Receive;
import kd.ebg.aqap.banks.bsz.dc.bean.Root;
import kd.ebg.aqap.banks.bsz.dc.helper.Parser;
import kd.ebg.aqap.banks.bsz.dc.constants.BSZConstants;
import kd.ebg.aqap.banks.bsz.dc.utils.Utils;

public class DetailPage {

    public static boolean isLastPage(String rspStr, String pageTag) throws Exception {
        Root<Header4Receive, OPCB000024_Receive> root = Parser.getRecvObject(rspStr, "OPCB000024");
        Header4Receive header = root.getHeader();

        String headStatusCode = Utils.nullAsBlank(header.getRET_CODE());
        if(headStatusCode.equals(BSZConstants.HDETAILNULL)){//返回码为HDQP2001时视为已到最后一页
            return true;
        }
        // Example: with pageTag "2" and 50 rows per page, 100 rows have been requested. A total of
        // 101 means more pages remain, while 100 means this is the last one. A total or pageTag
        // that is not a number throws NumberFormatException.
        int total = Integer.parseInt(root.getBody().getTOTAL_ROW_COUNT());
        if (total > Integer.parseInt(pageTag) * DetailImpl.PAGE_SIZE) {//当前总条数大于已查询的条数，代表不是最后一页
            return false;
        } else {
            return true;
        }
    }

}
