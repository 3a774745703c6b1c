/*
 * Sends up to 50 payments to the bank in one request and writes the bank's reply back onto each of
 * them. doBiz has Packer turn the whole payment list and the business code into a request map, and
 * posts the map through ApiUtils. It logs the request and reply, then passes the reply to parse.
 * parse reads it into a Root and lets Parser match the outcome to the request's payment records.
 * Status checks go to BatchIndividualQueryPayImpl.
 */
package kd.ebg.aqap.banks.bsz.dc.services.payment.individual.batch;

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
 * 批量对私付款
 */
public class BatchIndividualPayImpl extends AbstractPayImpl implements IPay {

    private static final EBGLogger logger = EBGLogger.getInstance().getLogger(BatchIndividualPayImpl.class);

    /**
     * At most 50 payments go in one request; IndividualPayImpl sends one.
     */
    @Override
    public int getBatchSize() {
        return 50;
    }

    @Override
    public Class<? extends IQueryPay> defaultQueryClass() {
        return BatchIndividualQueryPayImpl.class;
    }

    /**
     * doBiz builds its request through Packer and does not call this method.
     */
    @Override
    public String pack(BankPayRequest bankRequest) {
        return null;
    }

    /**
     * The whole reply is parsed against the full payment list of the request; any exception is
     * logged and rethrown as one service exception with the original message.
     */
    @Override
    public EBBankPayResponse parse(BankPayRequest bankRequest, String responseStr) {
        try {
            Root root = Parser.getRecvObject(responseStr, getBizCode());
            List<PaymentInfo> paymentInfo = (List<PaymentInfo>) Parser.analyse(getBizCode(), bankRequest.getPaymentInfos(), root);
            return new EBBankPayResponse(paymentInfo);
        } catch (Exception e) {
            logger.error("批量付款异常：" + e.getMessage(), e);
            throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("批量付款异常：%s", "BatchIndividualPayImpl_0", "ebg-aqap-banks-bsz-dc"), e.getMessage()), e);

        }
    }

    /**
     * Exceptions from Packer, the post or parse all end here; one thrown by parse is stored on the
     * context and wrapped a second time.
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
            logger.error("批量对公付款出现异常:" + e.getMessage());

            String errorMsg = ResManager.loadKDString("批量对公付款出现异常", "BatchIndividualPayImpl_1", "ebg-aqap-banks-bsz-dc");
            // If the message is null or empty, only the generic text is used.
            if (!StringUtils.isEmpty(e.getMessage())) {
                errorMsg = String.format(ResManager.loadKDString("批量对公付款出现异常:%s", "BatchIndividualPayImpl_2", "ebg-aqap-banks-bsz-dc"), e.getMessage());
            }
            throw EBExceiptionUtil.serviceException(errorMsg, e);
        }
    }

    @Override
    public String getDeveloper() {
        return "dev";
    }


    /**
     * The same code goes to Packer and to Parser, so the request and its reply are handled for one
     * interface.
     */
    @Override
    public String getBizCode() {
        return "OPCB000002";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("批量对私支付", "BatchIndividualPayImpl_5", "ebg-aqap-banks-bsz-dc");
    }

    @Override
    public boolean match(PaymentInfo paymentInfo) {
        return false;
    }

}
