/*
 * Sends a payment to the bank and records it as submitted. doBiz picks the single-transfer or
 * batch-transfer endpoint by how many PaymentInfo entries the request holds. pack builds the
 * matching JSON body, PostUtil.sendMsgForPay posts it, and parse marks the payments SUBMITED
 * without reading an outcome from the reply. The final state is settled by QueryPaymentImpl, which
 * relies on the same bankBatchSeqID and bankDetailSeqId values that pack sends, and any error on
 * the way is rethrown as a service exception.
 */
package kd.ebg.aqap.banks.wzb.opa.services.payment.single;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.wzb.opa.WzbOpaBankBusinessConfig;
import kd.ebg.aqap.banks.wzb.opa.constants.Constants;
import kd.ebg.aqap.banks.wzb.opa.util.GetStore;
import kd.ebg.aqap.banks.wzb.opa.util.MsgParser;
import kd.ebg.aqap.banks.wzb.opa.util.PostUtil;
import kd.ebg.aqap.business.payment.atomic.AbstractPayImpl;
import kd.ebg.aqap.business.payment.atomic.IPay;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.business.payment.utils.EBGBusinessUtils;
import kd.ebg.aqap.business.payment.utils.PaymentUtil;
import kd.ebg.aqap.common.core.utils.BizNoUtil;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.exception.EBExceiptionUtil;

public class PaymentImpl extends AbstractPayImpl implements IPay {

    @Override
    public int getBatchSize() {
        // Batch size reported to the framework; a batch body carries one transList entry per
        // payment in the request.
        return 100;
    }

    @Override
    public Class<? extends IQueryPay> defaultQueryClass() {
        // QueryPaymentImpl settles the state that parse leaves as SUBMITED.
        return QueryPaymentImpl.class;
    }

    @Override
    public String pack(BankPayRequest bankPayRequest) {

        List<PaymentInfo> paymentInfos = bankPayRequest.getPaymentInfos();
        // The first payment supplies the payer account, the account name and the batch sequence ID
        // for the whole request, so an empty list fails here.
        PaymentInfo info = paymentInfos.get(0);

        //如果是批量支付，走下面的逻辑
        if (paymentInfos.size() > 1){
            JSONObject body = new JSONObject();
            String date = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd"));
            body.put("transDate",date);
            // orderNo and batchNo both carry the batch sequence ID, which QueryPaymentImpl later
            // sends as batchNo to look the batch up.
            body.put("orderNo", info.getBankBatchSeqID());
            body.put("payAcctName", info.getAccName());
            body.put("payAcctNo", info.getAccNo());
            body.put("batchNo", info.getBankBatchSeqID());

            // sumAmt is the exact BigDecimal sum of all amounts; for example, 100.00 and 50.5 give
            // "150.50", with totalCnt "2".
            BigDecimal totalAmount = BigDecimal.ZERO;
            for (PaymentInfo paymentInfo : paymentInfos) {
                totalAmount = totalAmount.add(paymentInfo.getAmount());
            }
            body.put("sumAmt",totalAmount.toString());
            body.put("totalCnt", paymentInfos.size()+"");

            body.put("dcFlag","2");

            JSONArray array = new JSONArray();
            body.put("transList",array);
            for (PaymentInfo paymentInfo : paymentInfos) {
                JSONObject each = new JSONObject();
                array.add(each);
                each.put("rcvAcctNo",paymentInfo.getIncomeAccNo());
                // rcvAcctSeqno carries each payment's detail sequence ID, so the batch query can
                // match returned rows back to payments.
                each.put("rcvAcctSeqno",paymentInfo.getBankDetailSeqId());
                each.put("rcvAcctName",paymentInfo.getIncomeAccName());
                each.put("transAmt",paymentInfo.getAmount().toString());
                each.put("busCode","8");
                each.put("remark",paymentInfo.getExplanation());
            }
            return JSONObject.toJSONString(body);
        }


        JSONObject body = new JSONObject();
        body.put("payAcctNo", info.getAccNo());
        body.put("transAmt", info.getAmount().toString());
        body.put("payAcctName", info.getAccName());
        body.put("rcvAcctNo", info.getIncomeAccNo());
        body.put("rcvAcctName", info.getIncomeAccName());
        body.put("curCode", "1"); //币种 1 人民币
        body.put("curType", "0"); //现钞标志 0 现钞，固定

        //按配置在备注中添加 KD 标记
        String exp = info.getExplanation();
        // When the config flag is on, BizNoUtil.cont joins the detail sequence ID into the remark
        // and the payment records it as its KD flag ID.
        if (WzbOpaBankBusinessConfig.isAddKDFlagToPay()) {
            exp = BizNoUtil.cont(info.getBankDetailSeqId(), exp);
            PaymentUtil.setKdFlagIDByBankDetailSeqID(info);
        }
        body.put("remark",exp);//备注 可为空
        // The single query sends this batch sequence ID as orderNo, so the two values must match.
        body.put("orderNo", info.getBankBatchSeqID());
        body.put("reserve2", "");

        return JSONObject.toJSONString(body);
    }

    @Override
    public EBBankPayResponse parse(BankPayRequest bankPayRequest, String responseStr) {
        List<PaymentInfo> paymentInfos = bankPayRequest.getPaymentInfos();
        // MsgParser extracts the message from the raw response, and the parse below throws on
        // invalid JSON, which doBiz wraps. The state update runs only for a well-formed reply and
        // marks every payment SUBMITED whatever the reply contains.
        String result = MsgParser.getReceMsg(responseStr);

        //校验返回报文为合法 JSON
        JSONObject.parseObject(result);

        //以下这个的意思是明确处于业务已受理处理中状态
        EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.SUBMITED , ResManager.loadKDString("银行已发送 银行处理状态", "PaymentImpl_1",
                "ebg-aqap-banks-wzb-dc"), "", "");

        // Returns the request's own list, now all SUBMITED; QueryPaymentImpl decides success or
        // failure later.
        return new EBBankPayResponse(bankPayRequest.getPaymentInfos());
    }

    @Override
    public String getDeveloper() {
        return "ht";
    }

    @Override
    public String getBizCode() {
        return Constants.PAY_INNER_TRANSCODE;
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("单笔、批量支付", "PaymentImpl_2",
                "ebg-aqap-banks-wzb-dc");
    }

    @Override
    public boolean match(PaymentInfo paymentInfo) {
        // Only payments whose sub-business type is exactly "pay" are handled here.
        return "pay".equals(paymentInfo.getSubBizType());
    }

    @Override
    public EBBankPayResponse doBiz(BankPayRequest request) {
        // Uses the single-transfer endpoint by default and switches to the batch endpoint when
        // there is more than one payment, mirroring the branch in pack.
        String url = GetStore.getBaseUrl() + "/V1/P01506/S01/singletrans";

        List<PaymentInfo> paymentInfos = request.getPaymentInfos();
        //如果是批量支付，走下面的逻辑
        if (paymentInfos.size() > 1){
            url = GetStore.getBaseUrl() + "/V1/P01508/S01/batchtrans";
        }

        // Any Throwable from packing, posting or parsing is wrapped by
        // EBExceiptionUtil.serviceException and rethrown.
        try {
            String rqstStr = pack(request);
            String rspStr = PostUtil.sendMsgForPay(rqstStr, url);
            return this.parse(request, rspStr);
        } catch (Throwable t) {
            // 抛出 服务端异常EBServiceException
            throw EBExceiptionUtil.serviceException(t);
        }
    }
}
