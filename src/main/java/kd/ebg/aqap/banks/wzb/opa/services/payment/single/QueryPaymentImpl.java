/*
 * Queries the bank for the outcome of payments sent by PaymentImpl and maps the reply onto payment
 * states. doBiz chooses the single or batch query endpoint by list size, and pack builds a body
 * keyed by the batch sequence ID the payment used. PostUtil.sendMsg posts it and parse reads
 * dealStatus. A single reply sets one state for the whole list, while a batch reply sets each
 * payment separately by matching rcvAcctSeqno. Status codes map 0 to SUBMITED, 1 to SUCCESS, 2 to
 * FAIL and anything else to UNKNOWN.
 */
package kd.ebg.aqap.banks.wzb.opa.services.payment.single;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.wzb.opa.constants.Constants;
import kd.ebg.aqap.banks.wzb.opa.util.GetStore;
import kd.ebg.aqap.banks.wzb.opa.util.MsgParser;
import kd.ebg.aqap.banks.wzb.opa.util.PostUtil;
import kd.ebg.aqap.business.payment.atomic.AbstractQueryPayImpl;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.business.payment.utils.EBGBusinessUtils;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.exception.EBExceiptionUtil;

public class QueryPaymentImpl extends AbstractQueryPayImpl implements IQueryPay {
    @Override
    public int getBatchSize() {
        // Batch size reported to the framework, twice the 100 used for payments.
        return 200;
    }

    @Override
    public String pack(BankPayRequest bankPayRequest) {

        List<PaymentInfo> paymentInfos = bankPayRequest.getPaymentInfos();
        PaymentInfo info = paymentInfos.get(0);

        //如果是批量支付，走下面的逻辑
        if (paymentInfos.size() > 1){
            JSONObject body = new JSONObject();
            body.put("payAcctNo", info.getAccNo());
            // The batch query needs only the payer account and the batch sequence ID that was sent
            // as batchNo at payment time.
            body.put("batchNo", info.getBankBatchSeqID());

            return JSONObject.toJSONString(body);
        }

        JSONObject body = new JSONObject();
        // The single query sends busCode "2" with the payer account and the orderNo used when the
        // payment was made.
        body.put("busCode", "2");
        body.put("payAcctNo", info.getAccNo());
        body.put("orderNo",info.getBankBatchSeqID());
        return JSONObject.toJSONString(body);
    }

    @Override
    public EBBankPayResponse parse(BankPayRequest bankPayRequest, String responseStr) {
        List<PaymentInfo> paymentInfos = bankPayRequest.getPaymentInfos();
        String result = MsgParser.getReceMsg(responseStr);
        // Invalid JSON throws here, and doBiz wraps the error as a service exception.
        JSONObject response = JSONObject.parseObject(result);

        //如果是批量支付，走下面的逻辑
        if (paymentInfos.size() > 1){
            // A missing or empty transList gives no per-payment data, so every payment in the
            // request becomes UNKNOWN and the method returns early.
            JSONArray transList = response.getJSONArray("transList");
            if (transList == null || transList.size() == 0){
                EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.UNKNOWN , "", "", "");
                return new EBBankPayResponse(bankPayRequest.getPaymentInfos());
            }
            for (int i = 0; i < transList.size(); i++) {
                JSONObject each = transList.getJSONObject(i);
                String dealStatus = each.getString("dealStatus"); // 0出款中
                String errMsg = each.getString("errMsg");
                String rcvAcctSeqno = each.getString("rcvAcctSeqno");

                // Looks up the request's payment for this row's rcvAcctSeqno, the value
                // PaymentImpl sent from getBankDetailSeqId. Rows with no match are skipped, and
                // payments with no row are left untouched here.
                PaymentInfo payment = EBGBusinessUtils.selectPaymentInfo(paymentInfos, rcvAcctSeqno);
                if (payment != null){
                    // Each row maps "0" (still paying out) to SUBMITED, "1" to SUCCESS and "2" to
                    // FAIL with the row's errMsg. Any other or missing value gives UNKNOWN,
                    // keeping the code and errMsg.
                    if ("0".equals(dealStatus)){
                        EBGBusinessUtils.setPaymentState(payment, PaymentState.SUBMITED , ResManager.loadKDString("银行已发送 银行处理状态", "QueryPaymentImpl_1",
                                "ebg-aqap-banks-wzb-opa"), "", "");
                    }else  if ("1".equals(dealStatus)){
                        EBGBusinessUtils.setPaymentState(payment, PaymentState.SUCCESS , "", dealStatus , ResManager.loadKDString("交易成功", "QueryPaymentImpl_2",
                                "ebg-aqap-banks-wzb-opa"));
                    }else  if ("2".equals(dealStatus)){
                        EBGBusinessUtils.setPaymentState(payment, PaymentState.FAIL , "", dealStatus, errMsg);
                    }else{
                        EBGBusinessUtils.setPaymentState(payment, PaymentState.UNKNOWN , "", dealStatus, errMsg);
                    }
                }
            }
        }else{
            // A single reply carries dealStatus and failedReason at the top level, and the state
            // applies to every payment in the list.
            String dealStatus = response.getString("dealStatus"); // 0出款中
            String failedReason  = response.getString("failedReason");

            // Same mapping as the batch rows, but the failure text comes from failedReason; for
            // example, dealStatus "2" gives FAIL with failedReason as the message.
            if ("0".equals(dealStatus)){
                EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.SUBMITED , ResManager.loadKDString("银行已发送 银行处理状态", "QueryPaymentImpl_1",
                        "ebg-aqap-banks-wzb-opa"), "", "");
            }else  if ("1".equals(dealStatus)){
                EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.SUCCESS , "", dealStatus , ResManager.loadKDString("交易成功", "QueryPaymentImpl_2",
                        "ebg-aqap-banks-wzb-opa"));
            }else  if ("2".equals(dealStatus)){
                EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.FAIL , "", dealStatus, failedReason);
            }else{
                EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.UNKNOWN , "", dealStatus, failedReason);
            }
        }

        // Returns the request's own list, with states updated in place.
        return new EBBankPayResponse(bankPayRequest.getPaymentInfos());
    }

    @Override
    public String getDeveloper() {
        return "ht";
    }

    @Override
    public String getBizCode() {
        return Constants.QUERY_PAY_TRANSCODE;
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("支付状态查询", "QueryPaymentImpl_3",
                "ebg-aqap-banks-wzb-opa");
    }

    @Override
    public EBBankPayResponse doBiz(BankPayRequest request) {
        // Uses the single query endpoint by default and the batch query endpoint when there is
        // more than one payment; this must agree with the branches in pack and parse.
        String url = GetStore.getBaseUrl() + "/V1/P01507/S01/selsingletrans";

        List<PaymentInfo> paymentInfos = request.getPaymentInfos();
        //如果是批量支付，走下面的逻辑
        if (paymentInfos.size() > 1){
            url = GetStore.getBaseUrl() + "/V1/P01509/S01/selbatchtrans";
        }

        // Posts through PostUtil.sendMsg rather than sendMsgForPay, and rethrows any Throwable as
        // a service exception.
        try {
            String rqstStr = pack(request);
            String rspStr = PostUtil.sendMsg(rqstStr, url);
            return this.parse(request, rspStr);
        } catch (Throwable t) {
            // 抛出 服务端异常EBServiceException
            throw EBExceiptionUtil.serviceException(t);
        }
    }
}
