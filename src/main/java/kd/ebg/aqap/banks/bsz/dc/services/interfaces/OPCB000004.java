/*
 * Submits a batch of payments and records only whether the bank accepted it. getSendRoot takes the
 * payer from the first record, adds one array entry per record and picks the business type from
 * the explanations. getrecvRoot parses the JSON reply. recvStrategy checks the header, and on a
 * returned batch number stores it and marks every record SUBMITED; without one it marks every
 * record UNKNOWN. No record reaches SUCCESS or FAIL here. One shared instance is reached through
 * getInstance.
 */
package kd.ebg.aqap.banks.bsz.dc.services.interfaces;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.bsz.dc.bean.Header4Receive;
import kd.ebg.aqap.banks.bsz.dc.bean.Header4Send;
import kd.ebg.aqap.banks.bsz.dc.bean.OPCB000004_Receive;
import kd.ebg.aqap.banks.bsz.dc.bean.OPCB000004_Send;
import kd.ebg.aqap.banks.bsz.dc.bean.OPCB000004_SendItem;
import kd.ebg.aqap.banks.bsz.dc.bean.Root;
import kd.ebg.aqap.banks.bsz.dc.constants.BSZConstants;
import kd.ebg.aqap.banks.bsz.dc.utils.Utils;
import kd.ebg.aqap.business.payment.utils.EBGBusinessUtils;
import kd.ebg.aqap.business.payment.utils.PaymentInfoSysFiled;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.utils.string.StringUtils;

public class OPCB000004 implements IMiniService<Root<Header4Send, OPCB000004_Send>, Root<Header4Receive, OPCB000004_Receive>, List<PaymentInfo>, List<PaymentInfo>> {

    private static class Holder {
        private static final OPCB000004 instance = new OPCB000004();
    }

    public static OPCB000004 getInstance() {
        return Holder.instance;
    }

    public static String transCode = "OPCB000004";

    @Override
    public Root<Header4Send, OPCB000004_Send> getSendRoot(List<PaymentInfo> paymentInfos) throws Exception {
        Root<Header4Send, OPCB000004_Send> root = new Root<>();
        // Payer account and name come from the first record only; an empty list throws
        // IndexOutOfBoundsException here.
        PaymentInfo paymentInfo = paymentInfos.get(0);
        OPCB000004_Send body = new OPCB000004_Send();
        List<OPCB000004_SendItem> items = new ArrayList<>(1);
        body.setPAYER_ACCT_NO(paymentInfo.getAccNo());
        body.setPAYER_NAME(paymentInfo.getAccName());
        // The count is the list size, e.g. two records send "2".
        body.setBATCH_TOTAL_CNT(String.valueOf(paymentInfos.size()));
        body.setBATCH_TOTAL_AMT(Utils.getTotalAmount(paymentInfos));
        // BUSS_TYPE starts at "2" and becomes "1" as soon as any one explanation contains the wage
        // keyword; it never switches back. For example, three items with one wage item send "1".
        body.setBUSS_TYPE("2");
        // 批量业务类型由明细是否是工资来判断
        for (PaymentInfo info : paymentInfos) {
            OPCB000004_SendItem item = new OPCB000004_SendItem();
            item.setORDERFLOW_NO(info.getDetailBizNo());
            item.setPAYEE_ACCT_NO(info.getIncomeAccNo());
            item.setPAYEE_NAME(info.getIncomeAccName());
            item.setTRAN_AMT(info.getAmount().toString());
            item.setPOSTSCRIPT(info.getExplanation());
            items.add(item);
            // The item is already added before this check. A null explanation would make contains
            // throw a NullPointerException.
            if (info.getExplanation().contains(ResManager.loadKDString("工资", "OPCB000004_0", "ebg-aqap-banks-bsz-dc"))) {
                body.setBUSS_TYPE("1");
            }
        }
        body.setACCT_ARRAY(items);
        root.setBody(body);
        return root;
    }

    @Override
    public Root<Header4Receive, OPCB000004_Receive> getrecvRoot(String rspStr) {
        // The TypeReference subclass keeps the generic arguments for fastjson's binding.
        Root<Header4Receive, OPCB000004_Receive> root = JSON.parseObject(rspStr, new TypeReference<Root<Header4Receive, OPCB000004_Receive>>() {
        });
        return root;
    }

    @Override
    public List<PaymentInfo> recvStrategy(Root<Header4Receive, OPCB000004_Receive> root, List<PaymentInfo> paymentInfos) throws Exception {
        Header4Receive header = root.getHeader();
        OPCB000004_Receive body = root.getBody();
        // Only this first record receives the BATCH_NO and PAY_TRANSCODE system fields.
        PaymentInfo paymentInfo = paymentInfos.get(0);
        String headStatusCode = Utils.nullAsBlank(header.getRET_CODE());
        String headStatusMsg = Utils.nullAsBlank(header.getRET_MSG());
        Utils.checkRspCode(headStatusCode, headStatusMsg, BSZConstants.HSUCCESS);
        // A body whose fields are all null marks every record UNKNOWN, then throws.
        if (Utils.allfieldIsNUll(body)) {
            EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.UNKNOWN, ResManager.loadKDString("body节点不存在", "OPCB000004_1", "ebg-aqap-banks-bsz-dc"), headStatusCode, headStatusMsg);
            throw EBExceiptionUtil.serviceException(ResManager.loadKDString("银行返回报文header状态为000000，但body为空，需详询银行！", "OPCB000004_2", "ebg-aqap-banks-bsz-dc"));
        }
        String BATCH_NO = Utils.nullAsBlank(body.getBATCH_NO());
        // A returned batch number is treated as acceptance. It goes onto the first record's system
        // fields and every record's bank reference id, and all records become SUBMITED with the
        // header code and message.
        if (StringUtils.isNotEmpty(BATCH_NO)) {
            PaymentInfoSysFiled.set(paymentInfo, "BATCH_NO", BATCH_NO);
            PaymentInfoSysFiled.set(paymentInfo, "PAY_TRANSCODE", getTransCode());
            setBankRefId(paymentInfos, BATCH_NO);
            EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.SUBMITED, ResManager.loadKDString("提交成功", "OPCB000004_3", "ebg-aqap-banks-bsz-dc"), headStatusCode, headStatusMsg);
        } else {
            // Without a batch number the records become UNKNOWN. Unlike OPCB000002, no exception
            // is thrown and the list is still returned.
            EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.UNKNOWN, ResManager.loadKDString("提交状态未知", "OPCB000004_4", "ebg-aqap-banks-bsz-dc"), headStatusCode, headStatusMsg);
        }
        return paymentInfos;
    }

    @Override
    public String getTransCode() {
        return transCode;
    }

    /**
     * Same helper as in OPCB000002: it gives every record the same bank reference id.
     */
    public static void setBankRefId(List<PaymentInfo> paymentInfos, String bankRefId) {
        for (PaymentInfo info : paymentInfos) {
            info.setBankRefID(bankRefId);
        }
    }
}
