package kd.ebg.aqap.banks.uobsg.dc.services.payment.querypay;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.business.payment.atomic.AbstractQueryPayImpl;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.business.payment.utils.EBGBusinessUtils;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.common.utils.SpringContextUtil;
import kd.ebg.aqap.proxy.oversea.entity.OverseaPayAck;
import kd.ebg.aqap.proxy.oversea.repository.OverseaPayAckRepository;
import kd.ebg.egf.common.context.EBContext;

/**
 * Payment results of FAST and TT payments, read from the acknowledgements the bank pushed (recorded per
 * end-to-end id, which is the payment's bankDetailSeqId) instead of asking the bank.
 */
public class QueryPayImpl extends AbstractQueryPayImpl implements IQueryPay {

    /**
     * ISO 20022 transaction statuses by which the bank accepted the payment. ACTC (technical validation
     * passed) is not among them: the payment may still be rejected.
     */
    private static final Set<String> ACCEPTED = new HashSet<>(Arrays.asList(
            "ACSC", "ACCC", "ACSP", "ACCP", "ACWC", "ACWP", "ACFC", "ACIS"));

    /** Statuses by which the payment was not made: rejected, or cancelled. */
    private static final Set<String> FAILED = new HashSet<>(Arrays.asList("RJCT", "CANC"));

    @Override
    public int getBatchSize() {
        return 500;
    }

    @Override
    public EBBankPayResponse doBiz(BankPayRequest bankPayRequest) {
        EBContext context = EBContext.getContext();
        OverseaPayAckRepository repository = SpringContextUtil.getBean(OverseaPayAckRepository.class);
        for (PaymentInfo info : bankPayRequest.getPaymentInfos()) {
            // Looked up by bankDetailSeqId, which pack() wrote as the EndToEndId.
            OverseaPayAck ack = repository.find(context.getCustomID(), context.getBankVersionID(), info.getBankDetailSeqId());
            // Without an acknowledgement the payment stays SUBMITED.
            if (ack == null) {
                EBGBusinessUtils.setPaymentState(info, PaymentState.SUBMITED,
                        ResManager.loadKDString("银行尚未返回付款回执", "QueryPayImpl_0", "ebg-aqap-banks-citi-dc"), "", "");
            } else if (ACCEPTED.contains(ack.getStatus())) {
                EBGBusinessUtils.setPaymentState(info, PaymentState.SUCCESS,
                        ResManager.loadKDString("银行已受理付款", "QueryPayImpl_1", "ebg-aqap-banks-citi-dc"), ack.getStatus(), ack.getReason());
            } else if (FAILED.contains(ack.getStatus())) {
                // The reason is both the message and the bank's reason. It is empty when the
                // acknowledgement had no AddtlInf or Cd.
                EBGBusinessUtils.setPaymentState(info, PaymentState.FAIL, ack.getReason(), ack.getStatus(), ack.getReason());
            } else {
                // Any other status, e.g. ACTC or PDNG, keeps the payment SUBMITED with the status
                // in the message.
                EBGBusinessUtils.setPaymentState(info, PaymentState.SUBMITED,
                        String.format(ResManager.loadKDString("银行处理中，回执状态%s", "QueryPayImpl_2", "ebg-aqap-banks-citi-dc"), ack.getStatus()),
                        ack.getStatus(), ack.getReason());
            }
        }
        return new EBBankPayResponse(bankPayRequest.getPaymentInfos());
    }

    /** The results come from recorded acknowledgements; nothing is sent to the bank. */
    @Override
    public String pack(BankPayRequest bankPayRequest) {
        return null;
    }

    @Override
    public EBBankPayResponse parse(BankPayRequest bankPayRequest, String s) {
        return null;
    }

    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        return null;
    }

    @Override
    public String getBizDesc() {
        return null;
    }
}
