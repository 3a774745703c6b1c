/*
 * Queries the bank for the state of earlier payments under transaction code OPCB000025. A caller
 * builds the request with getSendRoot, parses the bank's JSON reply with getrecvRoot, then passes
 * that reply and the same payment list to recvStrategy. recvStrategy checks the header code,
 * matches each returned record to a payment by its old flow number and writes a PaymentState onto
 * that payment. One shared instance is reached through getInstance; the class keeps no per-call
 * state apart from the static transCode.
 */
package kd.ebg.aqap.banks.bsz.dc.services.interfaces;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.bsz.dc.bean.Header4Receive;
import kd.ebg.aqap.banks.bsz.dc.bean.Header4Send;
import kd.ebg.aqap.banks.bsz.dc.bean.OPCB000025_Receive;
import kd.ebg.aqap.banks.bsz.dc.bean.OPCB000025_ReceiveItem;
import kd.ebg.aqap.banks.bsz.dc.bean.OPCB000025_Send;
import kd.ebg.aqap.banks.bsz.dc.bean.Root;
import kd.ebg.aqap.banks.bsz.dc.constants.BSZConstants;
import kd.ebg.aqap.banks.bsz.dc.utils.Utils;
import kd.ebg.aqap.business.payment.utils.EBGBusinessUtils;
import kd.ebg.aqap.business.payment.utils.PaymentInfoSysFiled;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.utils.string.StringUtils;

public class OPCB000025 implements IMiniService<Root<Header4Send, OPCB000025_Send>,
        Root<Header4Receive, OPCB000025_Receive>, List<PaymentInfo>, List<PaymentInfo>> {
    /**
     * The nested holder class is loaded on the first getInstance call, so the single instance is
     * created at that point and then reused.
     */
    private static class Holder {
        private static final OPCB000025 instance = new OPCB000025();
    }

    public static OPCB000025 getInstance() {
        return Holder.instance;
    }

    /**
     * Sent as TRAN_CODE in every request body and returned by getTransCode.
     */
    public static String transCode = "OPCB000025";

    @Override
    public Root<Header4Send, OPCB000025_Send> getSendRoot(List<PaymentInfo> paymentInfos) throws Exception {
        Root<Header4Send, OPCB000025_Send> root = new Root<Header4Send, OPCB000025_Send>();
        OPCB000025_Send body = new OPCB000025_Send();
        // Only the first payment is read, so each request queries by one flow number; an empty
        // list makes get(0) throw IndexOutOfBoundsException.
        PaymentInfo paymentInfo = paymentInfos.get(0);
        body.setTRAN_CODE(transCode);
        String FLOW_NO = PaymentInfoSysFiled.get(paymentInfo, "ORDER_FLOWNO");
        String ORG_LOW_NO = PaymentInfoSysFiled.get(paymentInfo, "CONSUMER_SEQ_NO");
        // Only the flow number is required; CONSUMER_SEQ_NO is copied into ORG_LOW_NO even when it
        // is blank.
        if (StringUtils.isEmpty(FLOW_NO))
            throw EBExceiptionUtil.serviceException(ResManager.loadKDString("单据无流水号，无法查询付款状态", "OPCB000025_0", "ebg-aqap-banks-bsz-dc"));

        body.setFLOW_NO(FLOW_NO);
        body.setORG_LOW_NO(ORG_LOW_NO);
        root.setBody(body);
        return root;
    }

    @Override
    public Root<Header4Receive, OPCB000025_Receive> getrecvRoot(String rspStr) {
        // The anonymous TypeReference subclass keeps the generic arguments, so fastjson builds
        // Header4Receive and OPCB000025_Receive beans for the header and body.
        Root<Header4Receive, OPCB000025_Receive> root =
                JSON.parseObject(rspStr, new TypeReference<Root<Header4Receive, OPCB000025_Receive>>() {
                });
        return root;
    }

    @Override
    public List<PaymentInfo> recvStrategy(Root<Header4Receive, OPCB000025_Receive> root, List<PaymentInfo> paymentInfos) throws Exception {

        Header4Receive header = root.getHeader();
        OPCB000025_Receive body = root.getBody();
        String headStatusCode = Utils.nullAsBlank(header.getRET_CODE());
        String headStatusMsg = Utils.nullAsBlank(header.getRET_MSG());
        // The header code is checked against BSZConstants.HSUCCESS before the body is read.
        Utils.checkRspCode(headStatusCode, headStatusMsg, BSZConstants.HSUCCESS);
        // Every payment is set to UNKNOWN before the throw, so each one carries a state and the
        // header code and message even though processing stops.
        if (Utils.allfieldIsNUll(body)) {
            EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.UNKNOWN, ResManager.loadKDString("body节点不存在", "OPCB000025_1", "ebg-aqap-banks-bsz-dc"), headStatusCode, headStatusMsg);
            throw EBExceiptionUtil.serviceException(ResManager.loadKDString("银行返回报文header状态为000000，但body为空，需详询银行！", "OPCB000025_2", "ebg-aqap-banks-bsz-dc"));
        }
        List<OPCB000025_ReceiveItem> items = body.getRESULT_ARRAY();
        if (items == null || items.isEmpty())
            throw EBExceiptionUtil.serviceException(ResManager.loadKDString("未返回付款结果记录", "OPCB000025_3", "ebg-aqap-banks-bsz-dc"));
        for (OPCB000025_ReceiveItem item : items) {
            // Records are matched by OLD_ORDER_FLOWNO; a non-blank ORDER_FLOWNO from the bank then
            // replaces the payment's stored flow number.
            PaymentInfo info = Utils.selectPaymentrInfoFromOFN(paymentInfos, item.getOLD_ORDER_FLOWNO());
            String ORDER_FLOWNO = Utils.nullAsBlank(item.getORDER_FLOWNO());
            if (!StringUtils.isEmpty(ORDER_FLOWNO)) {
                PaymentInfoSysFiled.set(info, "ORDER_FLOWNO", ORDER_FLOWNO);
            }
            String statusCode = Utils.nullAsBlank(item.getORDER_STATE());
            // Codes missing from STATUS_MAP give a blank description and fall into the branch
            // below.
            String statusExpr = Utils.nullAsBlank(BSZConstants.STATUS_MAP.get(statusCode));
            if (StringUtils.isEmpty(statusExpr)) {
                // An unknown code in any record sets the whole list to UNKNOWN, including payments
                // that earlier records already updated, and the loop stops.
                EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.UNKNOWN, String.format(ResManager.loadKDString("银企无法识别状态码:%s", "OPCB000025_4", "ebg-aqap-banks-bsz-dc"), statusCode), headStatusCode, headStatusMsg);
                throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("银企无法识别body状态码：%s", "OPCB000025_5", "ebg-aqap-banks-bsz-dc"), statusCode));
            }
            String statusMsg = Utils.nullAsBlank(item.getRET_MESSAGE());
            // SUCCESS maps to SUCCESS, FAIL maps to FAIL, the three PRO codes map to SUBMITED, and
            // any other code that is in STATUS_MAP maps to UNKNOWN.
            if (statusCode.equals(BSZConstants.SUCCESS)) {
                EBGBusinessUtils.setPaymentState(info, PaymentState.SUCCESS, statusExpr, statusCode, statusMsg);
            } else if (statusCode.equals(BSZConstants.FAIL)) {
                EBGBusinessUtils.setPaymentState(info, PaymentState.FAIL, statusExpr, statusCode, statusMsg);
            } else if ((statusCode.equals(BSZConstants.PRO1)) || (statusCode.equals(BSZConstants.PRO2)) || (statusCode.equals(BSZConstants.PRO3))) {
                EBGBusinessUtils.setPaymentState(info, PaymentState.SUBMITED, statusExpr, statusCode, statusMsg);
            } else {
                EBGBusinessUtils.setPaymentState(info, PaymentState.UNKNOWN, statusExpr, statusCode, statusMsg);
            }
        }
        // The same list is returned, with its payments changed in place.
        return paymentInfos;
    }

    @Override
    public String getTransCode() {
        return transCode;
    }
}
