/*
 * Submits salary payment batches to the bank and turns the bank's reply into per-payment results.
 * doBiz asks Packer for a request map under business code OPCB000004, sends it through
 * ApiUtils.doPostRequest, and hands the raw reply to parse, which reads it with Parser under the
 * same code. Follow-up status checks go through SalaryQueryPayImpl, which is named as the default
 * query class. getBatchSize reports 20 payments per batch.
 */
package kd.ebg.aqap.banks.bsz.dc.services.payment.salary;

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

public class SalaryPayImpl extends AbstractPayImpl implements IPay {
    private static final EBGLogger logger = EBGLogger.getInstance().getLogger(SalaryPayImpl.class);

    @Override
    public int getBatchSize() {
        return 20;
    }

    @Override
    public Class<? extends IQueryPay> defaultQueryClass() {
        // The framework is pointed to SalaryQueryPayImpl for status queries. That class shares
        // this class's send-and-parse flow but uses code OPCB000006.
        return SalaryQueryPayImpl.class;
    }

    @Override
    public boolean match(PaymentInfo paymentInfo) {
        return false;
    }

    @Override
    public String pack(BankPayRequest bankPayRequest) {
        return null;
    }

    @Override
    public EBBankPayResponse parse(BankPayRequest bankPayRequest, String responseStr) {
        try {
            // The reply is decoded against the same business code that built the request, so
            // changing getBizCode affects both directions.
            Root root = Parser.getRecvObject(responseStr, this.getBizCode());
            // Parser.analyse receives the request's own PaymentInfo list with the decoded root.
            // Its untyped result is cast unchecked, so a different element type would only fail
            // later, when an element is used.
            List<PaymentInfo> paymentInfos = (List<PaymentInfo>) Parser.analyse(this.getBizCode(), bankPayRequest.getPaymentInfos(), root);
            return new EBBankPayResponse(paymentInfos);
        } catch (Exception e) {
            // Any decode failure is logged with its stack trace and rethrown as a service
            // exception that carries the original message.
            logger.error("付款异常："+e.getMessage(), e);
            throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("付款异常：%s", "SalaryPayImpl_0", "ebg-aqap-banks-bsz-dc"), e.getMessage()), e);
        }
    }

    @Override
    public EBBankPayResponse doBiz(BankPayRequest bankPayRequest) {
        try {
            Map bodyMap = Packer.getSendObject(bankPayRequest.getPaymentInfos(), this.getBizCode());
            logger.info("请求报文：{}",bodyMap.toString());
            String responseStr = ApiUtils.doPostRequest(bodyMap);
            logger.info("响应报文：{}",responseStr);
            return this.parse(bankPayRequest, responseStr);
        } catch (Exception e) {
            // The failure is stored on the request context before rethrowing. This also catches
            // the service exception already thrown by parse, which gets wrapped a second time.
            EBContext.getContext().setExceptionMsg(e);
            logger.error("代发工资付款出现异常:"+e.getMessage());
            String errorMsg = ResManager.loadKDString("代发工资付款出现异常", "SalaryPayImpl_1", "ebg-aqap-banks-bsz-dc");
            // The exception message is appended only when it is non-empty. For example, a
            // NullPointerException with no message yields just the bare localized text.
            if (!StringUtils.isEmpty(e.getMessage())) {
                errorMsg = String.format(ResManager.loadKDString("代发工资付款出现异常:%s", "SalaryPayImpl_2", "ebg-aqap-banks-bsz-dc"), e.getMessage());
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
        return "OPCB000004";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("代发工资", "SalaryPayImpl_5", "ebg-aqap-banks-bsz-dc");
    }
}
