/*
 * Builds and reads a bank query that reports the payment state of each entry in a batch, looked up
 * by a transaction flow number taken from the first payment's bank reference. getSendRoot fills
 * only the request body and asks for the first page of 20 rows. getrecvRoot parses the JSON reply
 * into typed header and body beans. recvStrategy checks the header, matches each returned detail
 * to a payment by its old order flow number, and sets that payment's state. One shared instance
 * comes from getInstance, and the PaymentInfo list passed in is updated in place and returned.
 */
package kd.ebg.aqap.banks.bsz.dc.services.interfaces;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.bsz.dc.bean.Header4Receive;
import kd.ebg.aqap.banks.bsz.dc.bean.Header4Send;
import kd.ebg.aqap.banks.bsz.dc.bean.OPCB000006_Receive;
import kd.ebg.aqap.banks.bsz.dc.bean.OPCB000006_ReceiveItem;
import kd.ebg.aqap.banks.bsz.dc.bean.OPCB000006_Send;
import kd.ebg.aqap.banks.bsz.dc.bean.Root;
import kd.ebg.aqap.banks.bsz.dc.constants.BSZConstants;
import kd.ebg.aqap.banks.bsz.dc.utils.Utils;
import kd.ebg.aqap.business.payment.utils.EBGBusinessUtils;
import kd.ebg.aqap.business.payment.utils.PaymentInfoSysFiled;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.utils.string.StringUtils;

/**
 * 代发付款状态查询（按流水号）
 */
public class OPCB000006 implements IMiniService<
        Root<Header4Send, OPCB000006_Send>,
        Root<Header4Receive, OPCB000006_Receive>,
        List<PaymentInfo>,
        List<PaymentInfo>> {

    /**
     * Lazy holder: the JVM creates the single instance on the first getInstance call, and class
     * initialization makes that thread-safe.
     */
    private static class Holder {
        private static final OPCB000006 instance = new OPCB000006();
    }

    public static OPCB000006 getInstance() {
        return Holder.instance;
    }

    public static String transCode = "OPCB000006";


    @Override
    public Root<Header4Send, OPCB000006_Send> getSendRoot(List<PaymentInfo> paymentInfos) throws Exception {
        Root<Header4Send, OPCB000006_Send> root = new Root<>();

        // Only the first payment is read, so its bank reference stands for the whole list as one
        // batch.
        PaymentInfo paymentInfo = paymentInfos.get(0);

        OPCB000006_Send body = new OPCB000006_Send();
        String BATCH_NO = paymentInfo.getBankRefID();

        // Without a reference there is nothing to query, so an exception stops the call before any
        // request is built.
        if (StringUtils.isEmpty(BATCH_NO)) {
            throw EBExceiptionUtil.serviceException(ResManager.loadKDString("单据无批次号，无法查询付款状态", "OPCB000006_0", "ebg-aqap-banks-bsz-dc"));
        }

        body.setTRAN_FLOWNO(BATCH_NO);
        // Page 1 of 20 rows is the only page requested; nothing here fetches later pages.
        body.setPAGE_ROW_COUNT("20");
        body.setCURRENT_PAGE("1");
        // Only the body is set on the root; its header is left unset here.
        root.setBody(body);

        return root;
    }

    @Override
    public Root<Header4Receive, OPCB000006_Receive> getrecvRoot(String rspStr) {
        // The anonymous TypeReference keeps the generic arguments, so fastjson builds the header
        // and body as their concrete bean types instead of generic maps.
        Root<Header4Receive, OPCB000006_Receive> root =
                JSON.parseObject(rspStr, new TypeReference<Root<Header4Receive, OPCB000006_Receive>>() {
                });
        return root;
    }

    @Override
    public List<PaymentInfo> recvStrategy(Root<Header4Receive, OPCB000006_Receive> root, List<PaymentInfo> paymentInfos) throws Exception {
        Header4Receive header = root.getHeader();
        OPCB000006_Receive body = root.getBody();

        //检查返回码
        String headStatusCode = Utils.nullAsBlank(header.getRET_CODE());
        String headStatusMsg = Utils.nullAsBlank(header.getRET_MSG());
        // Null header fields are turned into blank strings first, so the success check against
        // BSZConstants.HSUCCESS never receives null.
        Utils.checkRspCode(headStatusCode, headStatusMsg, BSZConstants.HSUCCESS);

        // A body with every field null counts as no result: the whole list is marked UNKNOWN with
        // the header code and message, then an exception reports the empty body.
        if (Utils.allfieldIsNUll(body)) {
            EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.UNKNOWN, ResManager.loadKDString("body节点不存在", "OPCB000006_1", "ebg-aqap-banks-bsz-dc"), headStatusCode, headStatusMsg);
            throw EBExceiptionUtil.serviceException(ResManager.loadKDString("银行返回报文header状态为000000，但body为空，需详询银行！", "OPCB000006_2", "ebg-aqap-banks-bsz-dc"));
        }

        // A missing detail array is treated as empty, so the loop runs zero times and the list
        // comes back unchanged.
        List<OPCB000006_ReceiveItem> items = body.getSALARYDETAIL_ARRAY() == null ? new ArrayList<>() : body.getSALARYDETAIL_ARRAY();
        for (OPCB000006_ReceiveItem item : items) {
            PaymentInfo info = Utils.selectPaymentrInfoFromBatch(paymentInfos, item.getOLD_ORDER_FLOWNO());

            String ORDER_FLOWNO = Utils.nullAsBlank(item.getORDER_FLOWNO());

            // The bank's new order flow number is written only when present, so a blank value does
            // not replace one already stored.
            if (!StringUtils.isEmpty(ORDER_FLOWNO)) {
                PaymentInfoSysFiled.set(info, "ORDER_FLOWNO", ORDER_FLOWNO);
            }

            String bodyStatusCode = Utils.nullAsBlank(item.getORDER_STATE());

            String bodyStatusExpr = Utils.nullAsBlank(BSZConstants.STATUS_MAP.get(bodyStatusCode));
            // A code with no STATUS_MAP entry aborts the whole reply: the full list is passed to
            // be marked UNKNOWN, which also overrides states set for earlier details in this loop,
            // and then an exception is thrown.
            if (StringUtils.isEmpty(bodyStatusExpr)) {
                EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.UNKNOWN, String.format(ResManager.loadKDString("银企无法识别状态码:%s", "OPCB000006_3", "ebg-aqap-banks-bsz-dc"), bodyStatusCode), headStatusCode, headStatusMsg);
                throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("银企无法识别body状态码：%s", "OPCB000006_4", "ebg-aqap-banks-bsz-dc"), bodyStatusCode));
            }

            String statusMsg = Utils.nullAsBlank(item.getFAIL_REASON());
            // SUCCESS and FAIL codes give final states; any other code that STATUS_MAP recognises
            // gives SUBMITED. The STATUS_MAP text is the description, and the bank's fail reason
            // goes in as the message.
            if (bodyStatusCode.equals(BSZConstants.SUCCESS)) {
                EBGBusinessUtils.setPaymentState(info, PaymentState.SUCCESS, bodyStatusExpr, bodyStatusCode, statusMsg);
            } else if (bodyStatusCode.equals(BSZConstants.FAIL)) {
                EBGBusinessUtils.setPaymentState(info, PaymentState.FAIL, bodyStatusExpr, bodyStatusCode, statusMsg);
            } else {
                EBGBusinessUtils.setPaymentState(info, PaymentState.SUBMITED, bodyStatusExpr, bodyStatusCode, statusMsg);
            }
        }
        return paymentInfos;
    }

    @Override
    public String getTransCode() {
        return transCode;
    }
}
