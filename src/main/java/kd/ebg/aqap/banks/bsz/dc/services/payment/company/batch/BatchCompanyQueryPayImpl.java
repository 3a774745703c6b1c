/*
 * Queries the bank for the status of a batch of up to 50 corporate payments with one API call.
 * doBiz has Packer build a request map from the request's PaymentInfo list under this class's
 * business code, posts it with ApiUtils, logs the request and the reply, and passes the reply to
 * parse. parse uses Parser to read the reply into a Root and map it back onto the same list for
 * the response. Each failure is recorded on the EBContext and rethrown as a service exception that
 * names the batch query.
 */
package kd.ebg.aqap.banks.bsz.dc.services.payment.company.batch;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.bsz.dc.bean.Root;
import kd.ebg.aqap.banks.bsz.dc.helper.Packer;
import kd.ebg.aqap.banks.bsz.dc.helper.Parser;
import kd.ebg.aqap.banks.bsz.dc.utils.ApiUtils;
import kd.ebg.aqap.business.payment.atomic.AbstractQueryPayImpl;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.string.StringUtils;

public class BatchCompanyQueryPayImpl extends AbstractQueryPayImpl implements IQueryPay {
    private static final EBGLogger logger = EBGLogger.getInstance().getLogger(BatchCompanyQueryPayImpl.class);

    @Override
    public int getBatchSize() {
        // Up to 50 payments are queried in one request, the same limit as BatchCompanyPayImpl.
        return 50;
    }

    @Override
    public String pack(BankPayRequest bankPayRequest) {
        // The query request is not built here. doBiz builds it as a map and posts it.
        return null;
    }

    @Override
    public EBBankPayResponse parse(BankPayRequest bankPayRequest, String responseStr) {
        try {
            // The batch query code is used so the reply is read as a query result, not as a
            // payment reply.
            Root root = Parser.getRecvObject(responseStr, getBizCode());
            // The result list from Parser.analyse is cast without a type check and becomes the
            // response for the whole batch.
            List<PaymentInfo> paymentInfos = (List) Parser.analyse(getBizCode(), bankPayRequest.getPaymentInfos(), root);
            return new EBBankPayResponse(paymentInfos);
        } catch (Exception e) {
            logger.error("批量付款查询异常：" + e.getMessage(), e);
            // The original message is kept after the localized batch query prefix, with the cause
            // attached.
            throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("批量付款查询异常：%s","BatchCompanyQueryPayImpl_0", "ebg-aqap-banks-bsz-dc"), e.getMessage()), e);
        }
    }

    @Override
    public EBBankPayResponse doBiz(BankPayRequest bankPayRequest) {
        try {
            // 组报文
            Map bodyMap = Packer.getSendObject(bankPayRequest.getPaymentInfos(), getBizCode());
            // The logged request is the map's toString for all payments in the batch.
            logger.info("请求报文：{}", bodyMap.toString());
            // 请求接口
            String responseStr = ApiUtils.doPostRequest(bodyMap);
            // The reply is logged before parsing, so a reply that fails to parse can still be
            // inspected.
            logger.info("响应报文：{}", responseStr);
            // 解析报文
            return parse(bankPayRequest, responseStr);
        } catch (Exception e) {
            // The exception is recorded on the context first, then wrapped.
            EBContext.getContext().setExceptionMsg(e);
            logger.error("批量对公付款查询出现异常:" + e.getMessage());
            String errorMsg = ResManager.loadKDString("批量对公付款查询出现异常","BatchCompanyQueryPayImpl_1", "ebg-aqap-banks-bsz-dc");
            // A null or empty message leaves just the prefix; otherwise it follows a colon.
            if (!StringUtils.isEmpty(e.getMessage())) {
                errorMsg = String.format(ResManager.loadKDString("批量对公付款查询出现异常:%s","BatchCompanyQueryPayImpl_2", "ebg-aqap-banks-bsz-dc"), e.getMessage());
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
        // Passed to Packer and Parser, so requests and replies are handled under the batch query
        // code.
        return "OPCB000019";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("批量对公支付查询","BatchCompanyQueryPayImpl_5", "ebg-aqap-banks-bsz-dc");
    }
}
