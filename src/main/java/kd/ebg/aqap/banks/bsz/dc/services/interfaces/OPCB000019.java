/*
 * Queries the bank for the state of every payment in a batch, keyed by a batch number taken from
 * the first payment's bank reference, and writes the results back onto the matching payments.
 * getSendRoot requests page 1 with 50 rows. getrecvRoot parses the JSON reply into typed header
 * and body beans. recvStrategy checks the header, rejects an empty body, and then walks the batch
 * detail array. Unlike OPCB000006, it logs and skips any detail whose old order flow number
 * matches no payment. A single shared instance comes from getInstance, and the input list is
 * changed in place and returned.
 */
package kd.ebg.aqap.banks.bsz.dc.services.interfaces;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.bsz.dc.bean.Header4Receive;
import kd.ebg.aqap.banks.bsz.dc.bean.Header4Send;
import kd.ebg.aqap.banks.bsz.dc.bean.OPCB000019_Receive;
import kd.ebg.aqap.banks.bsz.dc.bean.OPCB000019_ReceiveItem;
import kd.ebg.aqap.banks.bsz.dc.bean.OPCB000019_Send;
import kd.ebg.aqap.banks.bsz.dc.bean.Root;
import kd.ebg.aqap.banks.bsz.dc.constants.BSZConstants;
import kd.ebg.aqap.banks.bsz.dc.utils.Utils;
import kd.ebg.aqap.business.payment.utils.EBGBusinessUtils;
import kd.ebg.aqap.business.payment.utils.PaymentInfoSysFiled;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.string.StringUtils;

/**
 * 代发状态查询
 */
public class OPCB000019 implements IMiniService<
        Root<Header4Send, OPCB000019_Send>,
        Root<Header4Receive, OPCB000019_Receive>,
        List<PaymentInfo>,
        List<PaymentInfo>> {
    public static EBGLogger logger = EBGLogger.getInstance().getLogger(OPCB000002.class);

    /**
     * Holder idiom: the instance is built once, when getInstance first touches this nested class.
     */
    private static class Holder {
        private static final OPCB000019 instance = new OPCB000019();
    }

    public static OPCB000019 getInstance() {
        return Holder.instance;
    }

    public static String transCode = "OPCB000019";


    @Override
    public Root<Header4Send, OPCB000019_Send> getSendRoot(List<PaymentInfo> paymentInfos) throws Exception {
        // Only the first entry is read; its bank reference serves as the batch number for the
        // whole list.
        PaymentInfo infos = paymentInfos.get(0);

        OPCB000019_Send body = new OPCB000019_Send();
        String BATCH_NO = infos.getBankRefID();

        // With no batch number the query cannot be formed, so an exception is thrown before any
        // body is attached to a root.
        if (StringUtils.isEmpty(BATCH_NO)) {
            throw EBExceiptionUtil.serviceException(ResManager.loadKDString("单据无批次号，无法查询付款状态", "OPCB000019_0", "ebg-aqap-banks-bsz-dc"));
        }
        body.setBATCH_NO(BATCH_NO);
        // Only the first page of 50 rows is asked for, so payments whose details fall beyond it
        // are not updated by this call.
        body.setPAGE_ROW_COUNT("50");
        body.setCURRENT_PAGE("1");
        // The root carries only the body; no header is set here.
        Root<Header4Send, OPCB000019_Send> root = new Root<>();
        root.setBody(body);
        return root;
    }

    @Override
    public Root<Header4Receive, OPCB000019_Receive> getrecvRoot(String rspStr) {
        // The TypeReference subclass keeps the generic arguments, so fastjson maps the header and
        // body onto their concrete bean classes.
        Root<Header4Receive, OPCB000019_Receive> root =
                JSON.parseObject(rspStr, new TypeReference<Root<Header4Receive, OPCB000019_Receive>>() {
                });
        return root;
    }

    @Override
    public List<PaymentInfo> recvStrategy(Root<Header4Receive, OPCB000019_Receive> root, List<PaymentInfo> paymentInfos) throws Exception {

        Header4Receive header = root.getHeader();
        OPCB000019_Receive body = root.getBody();

        //检查返回码
        String headStatusCode = Utils.nullAsBlank(header.getRET_CODE());
        String headStatusMsg = Utils.nullAsBlank(header.getRET_MSG());
        // Header fields are blanked from null before the comparison with BSZConstants.HSUCCESS,
        // and the body is read only after this check.
        Utils.checkRspCode(headStatusCode, headStatusMsg, BSZConstants.HSUCCESS);

        // An all-null body marks every payment UNKNOWN with the header code and message, then
        // raises an exception.
        if (Utils.allfieldIsNUll(body)) {
            EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.UNKNOWN, ResManager.loadKDString("body节点不存在", "OPCB000019_1", "ebg-aqap-banks-bsz-dc"), headStatusCode, headStatusMsg);
            throw EBExceiptionUtil.serviceException(ResManager.loadKDString("银行返回报文header状态为000000，但body为空，需详询银行！", "OPCB000019_2", "ebg-aqap-banks-bsz-dc"));
        }

        // Without a detail array no entry is set, and each keeps its state for the next query.
        List<OPCB000019_ReceiveItem> items = body.getBATCHDETAIL_ARRAY() == null ? new ArrayList<>() : body.getBATCHDETAIL_ARRAY();
        String statusMsg = "";
        for (OPCB000019_ReceiveItem item : items) {

            //银行状态码
            String bodyStatusCode = Utils.nullAsBlank(item.getORDER_STATE());
            //银行状态描述
            String bodyStatusExpr = Utils.nullAsBlank(BSZConstants.STATUS_MAP.get(bodyStatusCode));
            //状态码如果转换不过的话就throw
            if (StringUtils.isEmpty(bodyStatusExpr)) {
                // This check runs before the payment lookup, so an unrecognised code aborts the
                // reply even on a detail that matches no payment. The whole list is passed to be
                // marked UNKNOWN, which overrides states set earlier in the loop.
                EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.UNKNOWN, String.format(ResManager.loadKDString("银企无法识别状态码:%s", "OPCB000019_3", "ebg-aqap-banks-bsz-dc"), bodyStatusCode), headStatusCode, headStatusMsg);
                throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("银企云无法识别body状态码：%s", "OPCB000019_4", "ebg-aqap-banks-bsz-dc"), bodyStatusCode));
            }

            //根据key值找到payment
            //流水号
            String ORDER_FLOWNO = Utils.nullAsBlank(item.getORDER_FLOWNO());

            // The old order flow number is blanked from null before the lookup, so the match is
            // always given a string.
            PaymentInfo info = Utils.selectPaymentrInfoFromBatch(paymentInfos, Utils.nullAsBlank(item.getOLD_ORDER_FLOWNO()));

            // A detail with no matching payment is logged with its new flow number and skipped,
            // and the other payments are unaffected.
            if (info == null) {
                logger.error("未在数据库中找到匹配的流水：" + ORDER_FLOWNO);
                continue;
            }

            //写入流水号
            if (!StringUtils.isEmpty(ORDER_FLOWNO)) {
                // The new flow number is stored only when non-blank, so an empty value does not
                // replace an earlier one.
                PaymentInfoSysFiled.set(info, "ORDER_FLOWNO", ORDER_FLOWNO);
            }

            // SUCCESS and FAIL give final states, and every other recognised code gives SUBMITED;
            // the STATUS_MAP text becomes the description, with the bank code kept beside it.
            if (bodyStatusCode.equals(BSZConstants.SUCCESS)) {
                EBGBusinessUtils.setPaymentState(info, PaymentState.SUCCESS, bodyStatusExpr, bodyStatusCode, statusMsg);
            } else if (bodyStatusCode.equals(BSZConstants.FAIL)) {
                EBGBusinessUtils.setPaymentState(info, PaymentState.FAIL, bodyStatusExpr, bodyStatusCode, statusMsg);
            } else {
                EBGBusinessUtils.setPaymentState(info, PaymentState.SUBMITED, bodyStatusExpr, bodyStatusCode, statusMsg);
            }

        }
        // The same list object is returned, with its entries changed in place.
        return paymentInfos;
    }

    @Override
    public String getTransCode() {
        return transCode;
    }
}
