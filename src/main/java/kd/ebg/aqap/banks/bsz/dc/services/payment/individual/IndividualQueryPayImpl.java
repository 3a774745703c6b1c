/*
 * Asks the bank for the status of one payment per request and writes the answer onto that payment.
 * doBiz packs the payment list with this class's business code, posts it through ApiUtils, logs
 * both messages and hands the raw reply to parse. parse turns the reply into a Root and lets
 * Parser update the request's payment records.
 */
package kd.ebg.aqap.banks.bsz.dc.services.payment.individual;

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

/**
 * 单笔对私支付查询
 */
public class IndividualQueryPayImpl extends AbstractQueryPayImpl implements IQueryPay {

    private static final EBGLogger logger = EBGLogger.getInstance().getLogger(IndividualQueryPayImpl.class);

    /**
     * One payment per query; BatchIndividualQueryPayImpl queries up to 50.
     */
    @Override
    public int getBatchSize() {
        return 1;
    }

    /**
     * doBiz packs its request through Packer and does not call this method.
     */
    @Override
    public String pack(BankPayRequest bankRequest) {
        return null;
    }

    /**
     * Failures while reading the reply are logged with their stack trace and rethrown as a service
     * exception that keeps the original message.
     */
    @Override
    public EBBankPayResponse parse(BankPayRequest bankRequest, String responseStr) {
        try {
            Root root = Parser.getRecvObject(responseStr, getBizCode());
            List<PaymentInfo> paymentInfo = (List<PaymentInfo>) Parser.analyse(getBizCode(), bankRequest.getPaymentInfos(), root);
            return new EBBankPayResponse(paymentInfo);
        } catch (Exception e) {
            logger.error("付款查询异常：" + e.getMessage(), e);
            throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("付款查询异常：%s", "IndividualQueryPayImpl_0", "ebg-aqap-banks-bsz-dc"), e.getMessage()), e);

        }
    }

    /**
     * Exceptions from parse land here as well, so they are stored on the context and wrapped
     * again.
     */
    @Override
    public EBBankPayResponse doBiz(BankPayRequest bankRequest) {
        try {
            Map bodyMap = Packer.getSendObject(bankRequest.getPaymentInfos(), getBizCode());
            logger.info("请求报文：{}", bodyMap.toString());
            String responseStr = ApiUtils.doPostRequest(bodyMap);
            logger.info("响应报文：{}", responseStr);

            return parse(bankRequest, responseStr);
        } catch (Exception e) {
            EBContext.getContext().setExceptionMsg(e);
            logger.error("单笔对公付款查询出现异常:" + e.getMessage());
            String errorMsg = ResManager.loadKDString("单笔对公付款查询出现异常", "IndividualQueryPayImpl_1", "ebg-aqap-banks-bsz-dc");
            // If the message is null or empty, only the generic text is used.
            if (!StringUtils.isEmpty(e.getMessage())) {
                errorMsg = String.format(ResManager.loadKDString("单笔对公付款查询出现异常:%s", "IndividualQueryPayImpl_2", "ebg-aqap-banks-bsz-dc"), e.getMessage());
            }
            throw EBExceiptionUtil.serviceException(errorMsg, e);
        }
    }

    @Override
    public String getDeveloper() {
        return "dev";
    }

    /**
     * Shared by Packer and Parser, so the query request and the reply parsing use the same
     * interface code.
     */
    @Override
    public String getBizCode() {
        return "OPCB000025";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("单笔对私支付查询", "IndividualQueryPayImpl_5", "ebg-aqap-banks-bsz-dc");
    }
}
