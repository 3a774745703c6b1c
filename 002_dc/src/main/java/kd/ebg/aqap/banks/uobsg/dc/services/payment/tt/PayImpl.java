package kd.ebg.aqap.banks.uobsg.dc.services.payment.tt;

import kd.ebg.aqap.banks.uobsg.dc.services.payment.Pain001;
import kd.ebg.aqap.banks.uobsg.dc.services.payment.querypay.QueryPayImpl;
import kd.ebg.aqap.business.payment.atomic.AbstractPayImpl;
import kd.ebg.aqap.business.payment.atomic.IPay;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.common.model.PaymentInfo;

/**
 * TT (telegraphic transfer): the payments in any currency but SGD. The batch goes to the bank as one payment file; the results come
 * back in the bank's acknowledgements, read by QueryPayImpl.
 */
public class PayImpl extends AbstractPayImpl implements IPay {

    @Override
    public int getBatchSize() {
        return 500;
    }

    @Override
    public Class<? extends IQueryPay> defaultQueryClass() {
        return QueryPayImpl.class;
    }

    @Override
    public boolean match(PaymentInfo paymentInfo) {
        return !"SGD".equalsIgnoreCase(paymentInfo.getCurrency());
    }

    @Override
    public String pack(BankPayRequest bankPayRequest) {
        return Pain001.pack(bankPayRequest, "TT");
    }

    /** The bank answers with acknowledgement files, not with a response to the file. */
    @Override
    public EBBankPayResponse parse(BankPayRequest bankPayRequest, String s) {
        return null;
    }

    @Override
    public EBBankPayResponse doBiz(BankPayRequest bankPayRequest) {
        Pain001.send(bankPayRequest, "TT");
        return new EBBankPayResponse(bankPayRequest.getPaymentInfos());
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
