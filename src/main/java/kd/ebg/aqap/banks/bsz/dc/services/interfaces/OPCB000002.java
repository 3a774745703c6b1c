/*
 * Sends a batch of payments as one request and maps the bank's JSON reply back onto the same
 * payment records. getSendRoot takes the payer and totals from the list and adds one array entry
 * per record. getrecvRoot parses the reply text into a typed root. recvStrategy checks the header,
 * requires a batch number, stamps it on the records and sets each record's state from its matching
 * result entry. recvStrategy must get the same list that getSendRoot was built from, because
 * results are matched back to records by flow number. One shared instance is reached through
 * getInstance, and it has no instance fields.
 */
package kd.ebg.aqap.banks.bsz.dc.services.interfaces;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.bsz.dc.bean.Header4Receive;
import kd.ebg.aqap.banks.bsz.dc.bean.Header4Send;
import kd.ebg.aqap.banks.bsz.dc.bean.OPCB000002_Receive;
import kd.ebg.aqap.banks.bsz.dc.bean.OPCB000002_ReceiveItem;
import kd.ebg.aqap.banks.bsz.dc.bean.OPCB000002_Send;
import kd.ebg.aqap.banks.bsz.dc.bean.OPCB000002_SendItem;
import kd.ebg.aqap.banks.bsz.dc.bean.Root;
import kd.ebg.aqap.banks.bsz.dc.constants.BSZConstants;
import kd.ebg.aqap.banks.bsz.dc.helper.Dealer;
import kd.ebg.aqap.banks.bsz.dc.utils.Utils;
import kd.ebg.aqap.business.payment.utils.EBGBusinessUtils;
import kd.ebg.aqap.business.payment.utils.PaymentInfoSysFiled;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.string.StringUtils;

public class OPCB000002 implements IMiniService<Root<Header4Send, OPCB000002_Send>, Root<Header4Receive, OPCB000002_Receive>, List<PaymentInfo>, List<PaymentInfo>> {

    /**
     * Lazy holder: the instance is created on the first call to getInstance, and Java class
     * initialization guarantees it is created once even under concurrent calls.
     */
    private static class Holder {
        private static final OPCB000002 instance = new OPCB000002();
    }

    public static EBGLogger logger = EBGLogger.getInstance().getLogger(OPCB000002.class);

    public static OPCB000002 getInstance() {
        return Holder.instance;
    }

    /**
     * Returned by getTransCode and stored on the first record as PAY_TRANSCODE once the bank
     * returns a batch number.
     */
    public static String transCode = "OPCB000002";

    @Override
    public Root<Header4Send, OPCB000002_Send> getSendRoot(List<PaymentInfo> paymentInfos) throws Exception {
        // Payer account and name come from the first record only, so payer fields of later records
        // are never read. An empty list throws IndexOutOfBoundsException here.
        PaymentInfo paymentInfo = paymentInfos.get(0);
        OPCB000002_Send body = new OPCB000002_Send();
        body.setCSTNO(RequestContextUtils.getBankParameterValue("CST_NO"));
        body.setPAYER_ACCT_NO(paymentInfo.getAccNo());
        body.setPAYER_NAME(paymentInfo.getAccName());
        body.setTOTALAMT(Utils.getTotalAmount(paymentInfos));
        // The count is the list size, e.g. three records send "3".
        body.setTOTALNUM(String.valueOf(paymentInfos.size()));
        List<OPCB000002_SendItem> items = new ArrayList<>(1);
        for (PaymentInfo info : paymentInfos) {
            OPCB000002_SendItem item = new OPCB000002_SendItem();
            item.setORDERFLOW_NO(info.getDetailBizNo());
            // Branch CNAPS code and address are sent only when the payee is at another bank; for
            // same-bank items both stay unset.
            if (false == info.is2SameBank()) {
                item.setPAYEE_OPEN_BRANCH_ID(info.getIncomeCnaps());
                item.setPAYEE_OPEN_BRANCH_NAME(info.getIncomeBankAddress());
            }
            item.setPAYEE_ACCT_NO(info.getIncomeAccNo());
            item.setPAYEE_NAME(info.getIncomeAccName());
            item.setCCY(info.getCurrency());
            // "1" marks an individual payee account, "0" any other.
            item.setPAYEE_ACCT_TYPE(info.is2Individual() ? "1" : "0");
            item.setTRAN_TYPE(Dealer.chooseTransType(info, true));
            item.setTRAN_AMT(info.getAmount().toString());
            item.setUSAGE(info.getUseCn());
            item.setPOSTSCRIPT(info.getExplanation());
            items.add(item);
        }
        body.setACCT_ARRAY(items);
        Root<Header4Send, OPCB000002_Send> root = new Root<>();
        root.setBody(body);
        return root;
    }

    @Override
    public Root<Header4Receive, OPCB000002_Receive> getrecvRoot(String rspStr) {
        // The anonymous TypeReference subclass keeps the generic arguments, so fastjson can bind
        // header and body to their concrete bean types.
        Root<Header4Receive, OPCB000002_Receive> root = JSON.parseObject(rspStr, new TypeReference<Root<Header4Receive, OPCB000002_Receive>>() {
        });
        return root;
    }

    @Override
    public List<PaymentInfo> recvStrategy(Root<Header4Receive, OPCB000002_Receive> root, List<PaymentInfo> paymentInfos) throws Exception {
        Header4Receive header = root.getHeader();
        OPCB000002_Receive body = root.getBody();
        // Only this first record receives the BATCH_NO and PAY_TRANSCODE system fields below.
        PaymentInfo paymentInfo = paymentInfos.get(0);
        String headStatusCode = Utils.nullAsBlank(header.getRET_CODE());
        String headStatusMsg = Utils.nullAsBlank(header.getRET_MSG());
        // Runs before any body field is read. The header code and message are also reused in the
        // UNKNOWN states set below.
        Utils.checkRspCode(headStatusCode, headStatusMsg, BSZConstants.HSUCCESS);
        // A body whose fields are all null marks every record UNKNOWN before throwing, so the
        // records carry a state even though the call fails.
        if (Utils.allfieldIsNUll(body)) {
            EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.UNKNOWN, ResManager.loadKDString("body节点不存在", "OPCB000002_0", "ebg-aqap-banks-bsz-dc"), headStatusCode, headStatusMsg);
            throw EBExceiptionUtil.serviceException(ResManager.loadKDString("银行返回报文header状态为000000，但body为空，需详询银行！", "OPCB000002_1", "ebg-aqap-banks-bsz-dc"));
        }
        String BATCH_NO = Utils.nullAsBlank(body.getBATCH_NO());
        // The batch number is written to the first record's system fields and to every record's
        // bank reference id before the items are examined.
        if (StringUtils.isNotEmpty(BATCH_NO)) {
            PaymentInfoSysFiled.set(paymentInfo, "BATCH_NO", BATCH_NO);
            PaymentInfoSysFiled.set(paymentInfo, "PAY_TRANSCODE", getTransCode());
            setBankRefId(paymentInfos, BATCH_NO);
            // Without a result array no entry is set here; each keeps its state and is queried by
            // the batch number.
            List<OPCB000002_ReceiveItem> items = body.getRESULT_ARRAY() == null ? new ArrayList<>() : body.getRESULT_ARRAY();
            for (OPCB000002_ReceiveItem item : items) {
                String bodyStatusCode = Utils.nullAsBlank(item.getORDER_STATE());
                // 未登记的状态码按空描述处理，交由下方统一报错
                String bodyStatusExpr = BSZConstants.STATUS_MAP.get(bodyStatusCode) == null ? ""
                        : Utils.nullAsBlank(BSZConstants.STATUS_MAP.get(bodyStatusCode).loadKDString());
                // One unrecognised code on any item marks the whole list UNKNOWN and aborts.
                // Records already given a state earlier in this loop are overwritten as well.
                if (StringUtils.isEmpty(bodyStatusExpr)) {
                    EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.UNKNOWN, String.format(ResManager.loadKDString("银企无法识别状态码%s", "OPCB000002_3", "ebg-aqap-banks-bsz-dc"), bodyStatusCode), headStatusCode, headStatusMsg);
                    throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("银企无法识别body状态码：%s", "OPCB000002_4", "ebg-aqap-banks-bsz-dc"), bodyStatusCode));
                }
                String statusMsg = Utils.nullAsBlank(item.getRET_MESSAGE());
                String orderFlowNo = Utils.nullAsBlank(item.getORDER_FLOWNO());
                // Matches by ORDER_FLOWNO, which getSendRoot filled from each record's detail
                // business number.
                PaymentInfo info = Utils.selectPaymentrInfoFromBatch(paymentInfos, orderFlowNo);
                // An item with no matching record is only logged. A record that no item names
                // keeps whatever state it had.
                if (info == null) {
                    logger.error("未在数据库中找到匹配的流水：" + orderFlowNo);
                    continue;
                }
                // Only the SUCCESS and FAIL codes give a final state; every other recognised code
                // leaves the record SUBMITED, with the code's description and the item's message.
                if (bodyStatusCode.equals(BSZConstants.SUCCESS)) {
                    EBGBusinessUtils.setPaymentState(info, PaymentState.SUCCESS, bodyStatusExpr, bodyStatusCode, statusMsg);
                } else if (bodyStatusCode.equals(BSZConstants.FAIL)) {
                    EBGBusinessUtils.setPaymentState(info, PaymentState.FAIL, bodyStatusExpr, bodyStatusCode, statusMsg);
                } else {
                    EBGBusinessUtils.setPaymentState(info, PaymentState.SUBMITED, bodyStatusExpr, bodyStatusCode, statusMsg);
                }
            }
        } else {
            // A blank batch number throws without touching any record's state, unlike the
            // empty-body case above.
            logger.error("银行返回报文中BATCH_NO为空，需详询银行！");
            throw EBExceiptionUtil.serviceException(ResManager.loadKDString("银行返回报文中BATCH_NO为空，需详询银行！", "OPCB000002_2", "ebg-aqap-banks-bsz-dc"));
        }
        return paymentInfos;
    }

    @Override
    public String getTransCode() {
        return transCode;
    }

    /**
     * Writes the same id to every record, overwriting any earlier one; an empty list changes
     * nothing.
     */
    public static void setBankRefId(List<PaymentInfo> paymentInfos, String bankRefId) {
        for (PaymentInfo info : paymentInfos) {
            info.setBankRefID(bankRefId);
        }
    }
}
