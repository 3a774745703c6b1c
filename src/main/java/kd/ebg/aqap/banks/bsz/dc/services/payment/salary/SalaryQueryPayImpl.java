/*
 * Queries the bank for the outcome of salary payments already submitted and maps the reply back
 * onto the batch's PaymentInfo records. The flow matches SalaryPayImpl step for step. doBiz builds
 * a request map with Packer under business code OPCB000006, posts it through
 * ApiUtils.doPostRequest, and passes the raw reply to parse, which decodes it with Parser under
 * the same code. getBatchSize reports 20 payments per batch.
 */
package kd.ebg.aqap.banks.bsz.dc.services.payment.salary;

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

public class SalaryQueryPayImpl extends AbstractQueryPayImpl implements IQueryPay {
    private static final EBGLogger logger = EBGLogger.getInstance().getLogger(SalaryQueryPayImpl.class);

    @Override
    public int getBatchSize() {
        return 20;
    }


    @Override
    public String pack(BankPayRequest bankPayRequest) {
        return null;
    }

    @Override
    public EBBankPayResponse parse(BankPayRequest bankPayRequest, String responseStr) {
        try {
            // The query code is passed in, so Parser handles this reply under OPCB000006 rather
            // than under the submission code.
            Root root = Parser.getRecvObject(responseStr, this.getBizCode());
            // The same PaymentInfo list that was queried is passed in. The unchecked cast assumes
            // analyse returns PaymentInfo elements.
            List<PaymentInfo> paymentInfos = (List<PaymentInfo>) Parser.analyse(this.getBizCode(), bankPayRequest.getPaymentInfos(), root);
            return new EBBankPayResponse(paymentInfos);
        } catch (Exception e) {
            // A decode failure is logged with its stack trace and surfaces as a service exception
            // with the localized query-failure text.
            logger.error("付款查询异常："+e.getMessage(), e);
            throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("付款查询异常：%s", "SalaryQueryPayImpl_0", "ebg-aqap-banks-bsz-dc"), e.getMessage()), e);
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
            // Every failure is recorded on the request context and rethrown wrapped in a new
            // service exception. This includes a service exception raised by parse.
            EBContext.getContext().setExceptionMsg(e);
            logger.error("代发工资付款查询出现异常:"+e.getMessage());
            String errorMsg = ResManager.loadKDString("代发工资付款查询出现异常", "SalaryQueryPayImpl_1", "ebg-aqap-banks-bsz-dc");
            // A null or empty message falls back to the plain localized text without the colon
            // suffix.
            if (!StringUtils.isEmpty(e.getMessage())) {
                errorMsg = String.format(ResManager.loadKDString("代发工资付款查询出现异常:%s", "SalaryQueryPayImpl_2", "ebg-aqap-banks-bsz-dc"), e.getMessage());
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
        return "OPCB000006";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("代发工资查询", "SalaryQueryPayImpl_5", "ebg-aqap-banks-bsz-dc");
    }
}
