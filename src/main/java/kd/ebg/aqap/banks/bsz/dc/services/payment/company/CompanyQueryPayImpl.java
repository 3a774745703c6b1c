/*
 * Queries the bank for the status of a single corporate payment. It follows the same path as the
 * payment service: doBiz builds a request map with Packer under this class's business code, posts
 * it with ApiUtils, logs the request and the reply, and hands the reply to parse. parse uses
 * Parser to turn the reply into a Root and map it onto the request's PaymentInfo list. Failures
 * are recorded on the EBContext and rethrown as service exceptions with a query-specific message.
 */
package kd.ebg.aqap.banks.bsz.dc.services.payment.company;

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

public class CompanyQueryPayImpl extends AbstractQueryPayImpl implements IQueryPay {

    private static final EBGLogger logger = EBGLogger.getInstance().getLogger(CompanyQueryPayImpl.class);

    @Override
    public int getBatchSize() {
        // Each query covers at most one payment.
        return 1;
    }

    @Override
    public String pack(BankPayRequest bankPayRequest) {
        // pack is not used to build the query; doBiz builds it as a map and posts it directly.
        return null;
    }

    @Override
    public EBBankPayResponse parse(BankPayRequest bankPayRequest, String responseStr) {
        try {
            // The query code is passed here, not the payment code, so the reply is read as a query
            // result.
            Root root = Parser.getRecvObject(responseStr, getBizCode());
            // The PaymentInfo list comes from the query request, and the list returned by
            // Parser.analyse is what the response carries.
            List<PaymentInfo> paymentInfos = (List) Parser.analyse(getBizCode(), bankPayRequest.getPaymentInfos(), root);
            return new EBBankPayResponse(paymentInfos);
        } catch (Exception e) {
            logger.error("付款查询异常：" + e.getMessage(), e);
            // The original message follows the localized query prefix, and the cause is kept.
            throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("付款查询异常：%s","CompanyQueryPayImpl_0", "ebg-aqap-banks-bsz-dc"), e.getMessage()), e);
        }
    }

    @Override
    public EBBankPayResponse doBiz(BankPayRequest bankPayRequest) {
        try {
            // 组报文
            Map bodyMap = Packer.getSendObject(bankPayRequest.getPaymentInfos(), getBizCode());
            // The logged form of the request comes from the map's toString.
            logger.info("请求报文：{}", bodyMap.toString());
            // 请求接口
            String responseStr = ApiUtils.doPostRequest(bodyMap);
            // The reply is logged before it is parsed, so a reply that fails to parse is still on
            // record.
            logger.info("响应报文：{}", responseStr);
            // 解析报文
            return parse(bankPayRequest, responseStr);
        } catch (Exception e) {
            // The exception is recorded on the context before the service exception is built.
            EBContext.getContext().setExceptionMsg(e);
            logger.error("单笔对公付款查询出现异常:" + e.getMessage());
            String errorMsg = ResManager.loadKDString("单笔对公付款查询出现异常","CompanyQueryPayImpl_1", "ebg-aqap-banks-bsz-dc");
            // With an empty or null message only the prefix is used; otherwise the message is
            // appended after a colon.
            if (!StringUtils.isEmpty(e.getMessage())) {
                errorMsg = String.format(ResManager.loadKDString("单笔对公付款查询出现异常:%s","CompanyQueryPayImpl_2", "ebg-aqap-banks-bsz-dc"), e.getMessage());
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
        // Used for both packing and parsing. It must stay paired with the reply format Parser
        // expects for queries.
        return "OPCB000025";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("单笔对公支付查询","CompanyQueryPayImpl_5", "ebg-aqap-banks-bsz-dc");
    }
}
