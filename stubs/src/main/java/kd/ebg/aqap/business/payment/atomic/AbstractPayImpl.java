// Stand-in for the host platform: base of a bank plug-in's payment service.
package kd.ebg.aqap.business.payment.atomic;

import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.framework.bank.api.IBankService;

public abstract class AbstractPayImpl implements IBankService {

    public EBBankPayResponse pay(BankPayRequest request) {
        return doBiz(request);
    }

    public abstract int getBatchSize();

    public abstract Class<? extends IQueryPay> defaultQueryClass();

    public abstract String pack(BankPayRequest request);

    public abstract EBBankPayResponse parse(BankPayRequest request, String response);

    public abstract EBBankPayResponse doBiz(BankPayRequest request);

    public abstract boolean match(PaymentInfo paymentInfo);
}
