// Stand-in for the host platform: base of a bank plug-in's balance service.
package kd.ebg.aqap.business.balance.atomic;

import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.balance.bank.EBBankBalanceResponse;
import kd.ebg.egf.common.exception.EBServiceException;
import kd.ebg.egf.common.framework.bank.api.IBankService;

public abstract class AbstractBalanceImpl implements IBankService {

    public EBBankBalanceResponse balance(BankBalanceRequest request) {
        return doBiz(request);
    }

    public EBBankBalanceResponse doBiz(BankBalanceRequest request) {
        throw new EBServiceException("no bank transport in the stand-in");
    }

    public abstract String pack(BankBalanceRequest request);

    public abstract EBBankBalanceResponse parse(BankBalanceRequest request, String response);

    public boolean async() {
        return false;
    }
}
