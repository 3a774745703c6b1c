// Stand-in for the host platform: base of a bank plug-in's payment-result query service.
package kd.ebg.aqap.business.payment.atomic;

import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.egf.common.framework.bank.api.IBankService;

public abstract class AbstractQueryPayImpl implements IBankService {

    public EBBankPayResponse queryPay(BankPayRequest request) {
        return doBiz(request);
    }

    public abstract int getBatchSize();

    public abstract String pack(BankPayRequest request);

    public abstract EBBankPayResponse parse(BankPayRequest request, String response);

    public abstract EBBankPayResponse doBiz(BankPayRequest request);
}
