/*
 * Turns a bank response into domain results for one transaction code. getRecvObject trims the raw
 * response text and hands it to the matching OPCB service singleton, which parses it into a Root.
 * analyse then gives that Root, together with the original request data, to the same service's
 * recvStrategy. The eight codes match those used when building requests.
 */
package kd.ebg.aqap.banks.bsz.dc.helper;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.bsz.dc.bean.Root;
import kd.ebg.aqap.banks.bsz.dc.services.interfaces.OPCB000001;
import kd.ebg.aqap.banks.bsz.dc.services.interfaces.OPCB000002;
import kd.ebg.aqap.banks.bsz.dc.services.interfaces.OPCB000003;
import kd.ebg.aqap.banks.bsz.dc.services.interfaces.OPCB000004;
import kd.ebg.aqap.banks.bsz.dc.services.interfaces.OPCB000006;
import kd.ebg.aqap.banks.bsz.dc.services.interfaces.OPCB000019;
import kd.ebg.aqap.banks.bsz.dc.services.interfaces.OPCB000024;
import kd.ebg.aqap.banks.bsz.dc.services.interfaces.OPCB000025;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.egf.common.exception.EBExceiptionUtil;

public class Parser {
    /**
     * Dispatch here uses only the transaction code, with no type check, and an unknown code throws
     * a service exception.
     */
    public static Root getRecvObject(String str, String transcode) throws Exception {
        // Strips one outer pair of brackets, so "[{...}]" becomes "{...}" before parsing. Text
        // inside the brackets is left as it is, and text without both brackets passes through
        // unchanged.
        if (str.startsWith("[") && str.endsWith("]")) {
            str = str.substring(1, str.length() - 1);
        }
        if ("OPCB000001".equals(transcode)) {
            return OPCB000001.getInstance().getrecvRoot(str);
        } else if ("OPCB000002".equals(transcode)) {
            return OPCB000002.getInstance().getrecvRoot(str);
        } else if ("OPCB000003".equals(transcode)) {
            return OPCB000003.getInstance().getrecvRoot(str);
        } else if ("OPCB000024".equals(transcode)) {
            return OPCB000024.getInstance().getrecvRoot(str);
        } else if ("OPCB000004".equals(transcode)) {
            return OPCB000004.getInstance().getrecvRoot(str);
        } else if ("OPCB000006".equals(transcode)) {
            return OPCB000006.getInstance().getrecvRoot(str);
        } else if ("OPCB000019".equals(transcode)) {
            return OPCB000019.getInstance().getrecvRoot(str);
        } else if ("OPCB000025".equals(transcode)) {
            return OPCB000025.getInstance().getrecvRoot(str);
        }
        throw EBExceiptionUtil.serviceException(
                ResManager.loadKDString("请求数据类型有误，请修改",
                        "Parser_0", "ebg-aqap-banks-bsz-dc"));
    }

    /**
     * The returned object's type depends on the service. The code and the runtime type of tranData
     * must match the same pairs Packer accepts: a balance request for OPCB000003, a detail request
     * for OPCB000024, and a List for the rest.
     */
    public static Object analyse(String transcode, Object tranData, Root root) throws Exception {
        if ("OPCB000003".equals(transcode) && tranData instanceof BankBalanceRequest) {
            return OPCB000003.getInstance().recvStrategy(root, (BankBalanceRequest) tranData);
        } else if ("OPCB000024".equals(transcode) && tranData instanceof BankDetailRequest) {
            return OPCB000024.getInstance().recvStrategy(root, (BankDetailRequest) tranData);
        } else if ("OPCB000001".equals(transcode) && tranData instanceof List) {
            return OPCB000001.getInstance().recvStrategy(root, (List) tranData);
        } else if ("OPCB000025".equals(transcode) && tranData instanceof List) {
            return OPCB000025.getInstance().recvStrategy(root, (List) tranData);
        } else if ("OPCB000002".equals(transcode) && tranData instanceof List) {
            return OPCB000002.getInstance().recvStrategy(root, (List) tranData);
        } else if ("OPCB000004".equals(transcode) && tranData instanceof List) {
            return OPCB000004.getInstance().recvStrategy(root, (List) tranData);
        } else if ("OPCB000006".equals(transcode) && tranData instanceof List) {
            return OPCB000006.getInstance().recvStrategy(root, (List) tranData);
        } else if ("OPCB000019".equals(transcode) && tranData instanceof List) {
            return OPCB000019.getInstance().recvStrategy(root, (List) tranData);
        }
        // A code that is unknown and a code paired with the wrong data type both end here with the
        // same message.
        throw EBExceiptionUtil.serviceException(
                ResManager.loadKDString("请求数据类型有误，请修改",
                        "Parser_0", "ebg-aqap-banks-bsz-dc"));
    }
}
