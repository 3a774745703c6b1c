/*
 * Sends one corporate payment to the bank through an API call. doBiz has Packer build a request
 * map for the business code from getBizCode, posts the map with ApiUtils, logs both the request
 * and the reply, and passes the raw reply to parse. parse has Parser read the reply into a Root
 * and map it back onto the request's PaymentInfo list, which becomes the EBBankPayResponse. Each
 * failure is stored on the EBContext and rethrown as a service exception. Follow-up status checks
 * go to CompanyQueryPayImpl.
 */
package kd.ebg.aqap.banks.bsz.dc.services.payment.company;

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

public class CompanyPayImpl extends AbstractPayImpl implements IPay {
    private static final EBGLogger logger = EBGLogger.getInstance().getLogger(CompanyPayImpl.class);

    @Override
    public int getBatchSize() {
        // Each request holds at most one payment; BatchCompanyPayImpl allows 50.
        return 1;
    }

    @Override
    public Class<? extends IQueryPay> defaultQueryClass() {
        // The query service reads results through the same Packer/Parser path, but under its own
        // business code.
        return CompanyQueryPayImpl.class;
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
            // The same getBizCode value goes to Packer in doBiz and to both Parser calls, so the
            // reply is read under the code it was requested with.
            Root root = Parser.getRecvObject(responseStr, getBizCode());
            // Parser.analyse gets the request's own PaymentInfo list together with the parsed
            // Root. The unchecked cast means a wrong element type would only fail later, when the
            // list is used.
            List<PaymentInfo> paymentInfos = (List) Parser.analyse(getBizCode(), bankPayRequest.getPaymentInfos(), root);
            return new EBBankPayResponse(paymentInfos);
        } catch (Exception e) {
            logger.error("付款异常：" + e.getMessage(), e);
            // The localized prefix carries the original exception text, and the cause is attached
            // for its stack trace.
            throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("付款异常：%s","CompanyPayImpl_0", "ebg-aqap-banks-bsz-dc"), e.getMessage()), e);
        }
    }

    @Override
    public EBBankPayResponse doBiz(BankPayRequest bankPayRequest) {
        try {
            // 组报文
            Map bodyMap = Packer.getSendObject(bankPayRequest.getPaymentInfos(), getBizCode());
            // The map is logged through its toString, so what is logged depends on the Map type
            // Packer returns.
            logger.info("请求报文：{}", bodyMap.toString());
            // 请求接口
            String responseStr = ApiUtils.doPostRequest(bodyMap);
            // The reply is logged before parsing, so it is still on record if parse throws.
            logger.info("响应报文：{}", responseStr);
            // 解析报文
            return parse(bankPayRequest, responseStr);
        } catch (Exception e) {
            // The cause is stored on the current EBContext before the exception is rethrown, so
            // code reading the context can see it.
            EBContext.getContext().setExceptionMsg(e);
            logger.error("单笔对公付款出现异常:" + e.getMessage());
            String errorMsg = ResManager.loadKDString("单笔对公付款出现异常","CompanyPayImpl_1", "ebg-aqap-banks-bsz-dc");
            // An exception with a null or empty message gives the bare localized text. A message
            // of "timeout" gives that text followed by ":timeout".
            if (!StringUtils.isEmpty(e.getMessage())) {
                errorMsg = String.format(ResManager.loadKDString("单笔对公付款出现异常:%s","CompanyPayImpl_2", "ebg-aqap-banks-bsz-dc"), e.getMessage());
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
        // Packer and Parser both receive this code. It differs from the one CompanyQueryPayImpl
        // uses.
        return "OPCB000001";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("单笔对公支付","CompanyPayImpl_5", "ebg-aqap-banks-bsz-dc");
    }

    @Override
    public boolean match(PaymentInfo paymentInfo) {
        // This returns false for every PaymentInfo, whatever its content.
        return false;
    }
}
