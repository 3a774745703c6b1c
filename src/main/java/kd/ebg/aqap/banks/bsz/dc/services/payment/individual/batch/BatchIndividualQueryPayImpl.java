/*
 * Queries the bank for the status of up to 50 payments in one request and writes the answers onto
 * those payments. doBiz packs the payment list with this class's business code, posts it via
 * ApiUtils, logs both messages and passes the reply to parse. parse reads the reply into a Root,
 * and Parser updates each payment record of the request.
 */
package kd.ebg.aqap.banks.bsz.dc.services.payment.individual.batch;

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
 * 批量对私付款查询
 */
public class BatchIndividualQueryPayImpl extends AbstractQueryPayImpl implements IQueryPay {
    private static final EBGLogger logger = EBGLogger.getInstance().getLogger(BatchIndividualQueryPayImpl.class);

    /**
     * At most 50 payments are queried per request.
     */
    @Override
    public int getBatchSize() {
        return 50;
    }

    /**
     * doBiz packs its request through Packer and does not call this method.
     */
    @Override
    public String pack(BankPayRequest bankRequest) {
        return null;
    }

    /**
     * Any failure while reading the reply is logged and rethrown as a service exception that
     * carries the original message.
     */
    @Override
    public EBBankPayResponse parse(BankPayRequest bankRequest, String responseStr) {
        try {
            Root root = Parser.getRecvObject(responseStr, getBizCode());
            List<PaymentInfo> paymentInfo = (List<PaymentInfo>) Parser.analyse(getBizCode(), bankRequest.getPaymentInfos(), root);
            return new EBBankPayResponse(paymentInfo);
        } catch (Exception e) {
            logger.error("批量付款查询异常：" + e.getMessage(), e);
            throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("批量付款查询异常：%s", "BatchIndividualQueryPayImpl_0", "ebg-aqap-banks-bsz-dc"), e.getMessage()), e);

        }
    }

    /**
     * Exceptions thrown by parse are caught here too, recorded on the context and wrapped again
     * with this method's message.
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
            logger.error("批量对私付款查询出现异常:" + e.getMessage());
            String errorMsg = ResManager.loadKDString("批量对私付款查询出现异常", "BatchIndividualQueryPayImpl_1", "ebg-aqap-banks-bsz-dc");

            // If the message is null or empty, only the generic text is used.
            if (!StringUtils.isEmpty(e.getMessage())) {
                errorMsg = String.format(ResManager.loadKDString("批量对私付款查询出现异常:%s", "BatchIndividualQueryPayImpl_2", "ebg-aqap-banks-bsz-dc"), e.getMessage());
            }
            throw EBExceiptionUtil.serviceException(errorMsg, e);
        }
    }

    public String getDeveloper() {
        return "dev";
    }

    /**
     * Shared by Packer and Parser, so the query and its reply use the same interface code.
     */
    @Override
    public String getBizCode() {
        return "OPCB000019";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("批量对私支付查询", "BatchIndividualQueryPayImpl_5", "ebg-aqap-banks-bsz-dc");
    }
}
