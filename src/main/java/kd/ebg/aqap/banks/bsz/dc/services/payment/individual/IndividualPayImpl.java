/*
 * Sends one payment per bank request and writes the bank's reply back onto that payment. doBiz has
 * Packer build a request map from the payment list and the business code, and posts the map
 * through ApiUtils. It logs both the request and the reply, then passes the raw reply to parse.
 * parse reads the reply into a Root for the same code and lets Parser fill in the request's
 * payment records. Status follow-ups go to IndividualQueryPayImpl.
 */
package kd.ebg.aqap.banks.bsz.dc.services.payment.individual;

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

/**
 * 单笔对私付款
 */
public class IndividualPayImpl extends AbstractPayImpl implements IPay {
    private static final EBGLogger logger = EBGLogger.getInstance().getLogger(IndividualPayImpl.class);

    /**
     * One payment per request; BatchIndividualPayImpl sends up to 50.
     */
    @Override
    public int getBatchSize() {
        return 1;
    }

    @Override
    public Class<? extends IQueryPay> defaultQueryClass() {
        return IndividualQueryPayImpl.class;
    }

    /**
     * doBiz builds its request through Packer and does not call this method.
     */
    @Override
    public String pack(BankPayRequest bankRequest) {
        return null;
    }

    /**
     * Any failure while reading the reply is logged and rethrown as a service exception that
     * carries the original message, including a failed cast if Parser.analyse returns something
     * other than a list.
     */
    @Override
    public EBBankPayResponse parse(BankPayRequest bankRequest, String responseStr) {
        try {
            Root root = Parser.getRecvObject(responseStr, getBizCode());
            List<PaymentInfo> paymentInfo = (List<PaymentInfo>) Parser.analyse(getBizCode(), bankRequest.getPaymentInfos(), root);
            return new EBBankPayResponse(paymentInfo);
        } catch (Exception e) {
            logger.error("付款异常：" + e.getMessage(), e);
            throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("付款异常：%s", "IndividualPayImpl_0", "ebg-aqap-banks-bsz-dc"), e.getMessage()), e);

        }
    }

    /**
     * A service exception thrown by parse is also caught here, so it is recorded on the context
     * and wrapped a second time with this method's message.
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
            logger.error("单笔对公付款出现异常:" + e.getMessage());
            String errorMsg = ResManager.loadKDString("单笔对公付款出现异常", "IndividualPayImpl_1", "ebg-aqap-banks-bsz-dc");
            // If the message is null or empty, only the generic text is used, so the error never
            // ends in a bare "null".
            if (!StringUtils.isEmpty(e.getMessage())) {
                errorMsg = String.format(ResManager.loadKDString("单笔对公付款出现异常:%s", "IndividualPayImpl_2", "ebg-aqap-banks-bsz-dc"), e.getMessage());
            }
            throw EBExceiptionUtil.serviceException(errorMsg, e);
        }
    }

    @Override
    public String getDeveloper() {
        return "dev";
    }


    /**
     * The same code goes to Packer and to Parser, so building the request and reading the reply
     * stay tied to one interface.
     */
    @Override
    public String getBizCode() {
        return "OPCB000001";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("单笔对私支付", "IndividualPayImpl_5", "ebg-aqap-banks-bsz-dc");
    }

    @Override
    public boolean match(PaymentInfo paymentInfo) {
        return false;
    }
}
