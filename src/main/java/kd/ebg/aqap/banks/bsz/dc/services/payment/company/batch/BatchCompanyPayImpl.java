/*
 * Sends corporate payments to the bank in batches of up to 50 in one API call. doBiz has Packer
 * build a single request map from every PaymentInfo in the request, keyed to this class's business
 * code, then posts it with ApiUtils and logs both sides. parse has Parser read the reply into a
 * Root and map it back onto the same PaymentInfo list, which becomes the response. Errors are
 * recorded on the EBContext and rethrown with a batch-specific message. BatchCompanyQueryPayImpl
 * is named as the class that follows up these payments.
 */
package kd.ebg.aqap.banks.bsz.dc.services.payment.company.batch;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.bsz.dc.bean.Root;
import kd.ebg.aqap.banks.bsz.dc.helper.Packer;
import kd.ebg.aqap.banks.bsz.dc.helper.Parser;
import kd.ebg.aqap.banks.bsz.dc.utils.ApiUtils;
import kd.ebg.aqap.business.payment.atomic.AbstractPayImpl;
import kd.ebg.aqap.business.payment.atomic.IPay;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.string.StringUtils;

public class BatchCompanyPayImpl extends AbstractPayImpl implements IPay {
    private static final EBGLogger logger = EBGLogger.getInstance().getLogger(BatchCompanyPayImpl.class);

    @Override
    public int getBatchSize() {
        // A batch holds at most 50 payments, all of which Packer puts into one request map in
        // doBiz.
        return 50;
    }

    @Override
    public Class<? extends IQueryPay> defaultQueryClass() {
        // Batch query service, also limited to 50 per request. It reads status with its own
        // business code.
        return BatchCompanyQueryPayImpl.class;
    }

    /**
     * 报文由 doBiz 通过接口发送，此处不组报文
     */
    @Override
    public String pack(BankPayRequest bankPayRequest) {
        return null;
    }

    @Override
    public EBBankPayResponse parse(BankPayRequest bankPayRequest, String responseStr) {
        try {
            // The reply is read under the batch payment code, the same code used to pack the
            // request.
            Root root = Parser.getRecvObject(responseStr, getBizCode());
            // Parser.analyse gets the whole batch list and the parsed Root. Its result, cast
            // without a type check, is the list the response reports.
            List<PaymentInfo> paymentInfos = (List) Parser.analyse(getBizCode(), bankPayRequest.getPaymentInfos(), root);
            return new EBBankPayResponse(paymentInfos);
        } catch (Exception e) {
            logger.error("批量付款异常：" + e.getMessage(), e);
            // The localized batch prefix is followed by the original message, and the cause is
            // attached.
            throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("批量付款异常：%s","BatchCompanyPayImpl_0", "ebg-aqap-banks-bsz-dc"), e.getMessage()), e);
        }
    }

    @Override
    public EBBankPayResponse doBiz(BankPayRequest bankPayRequest) {
        try {
            // 组报文
            Map bodyMap = Packer.getSendObject(bankPayRequest.getPaymentInfos(), getBizCode());
            // The whole batch's request map is logged in one line through its toString.
            logger.info("请求报文：{}", bodyMap.toString());
            // 请求接口
            String responseStr = ApiUtils.doPostRequest(bodyMap);
            // One reply covers the whole batch. It is logged before parse runs, so it stays on
            // record if parsing fails.
            logger.info("响应报文：{}", responseStr);
            // 解析报文
            return parse(bankPayRequest, responseStr);
        } catch (Exception e) {
            // The cause is stored on the current context before the exception is rethrown.
            EBContext.getContext().setExceptionMsg(e);
            logger.error("批量对公付款出现异常:" + e.getMessage());
            String errorMsg = ResManager.loadKDString("批量对公付款出现异常","BatchCompanyPayImpl_1", "ebg-aqap-banks-bsz-dc");
            // A blank or null message leaves only the prefix. A message such as "timeout" is
            // appended as ":timeout".
            if (!StringUtils.isEmpty(e.getMessage())) {
                errorMsg = String.format(ResManager.loadKDString("批量对公付款出现异常:%s","BatchCompanyPayImpl_2", "ebg-aqap-banks-bsz-dc"), e.getMessage());
            }
            throw EBExceiptionUtil.serviceException(errorMsg, e);
        }
    }

    @Override
    public String getDeveloper() {
        return "dev";
    }

    @Override
    public String getBizCode() {
        // This code is shared by Packer and both Parser calls in this class.
        return "OPCB000002";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("批量对公支付","BatchCompanyPayImpl_5", "ebg-aqap-banks-bsz-dc");
    }

    @Override
    public boolean match(PaymentInfo paymentInfo) {
        // This returns false for every PaymentInfo.
        return false;
    }
}
