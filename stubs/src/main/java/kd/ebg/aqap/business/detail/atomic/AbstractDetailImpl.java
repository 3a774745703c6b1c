// Stand-in for the host platform: base of a bank plug-in's detail service, keeping the page state.
package kd.ebg.aqap.business.detail.atomic;

import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.detail.bank.EBBankDetailResponse;
import kd.ebg.egf.common.framework.bank.api.IBankService;

public abstract class AbstractDetailImpl implements IBankService {

    private String currentPage = "1";
    private boolean lastPage;

    public EBBankDetailResponse process(BankDetailRequest request) {
        return doBiz(request);
    }

    public abstract EBBankDetailResponse doBiz(BankDetailRequest request);

    public abstract String pack(BankDetailRequest request);

    public abstract EBBankDetailResponse parse(BankDetailRequest request, String response);

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = String.valueOf(currentPage);
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }
}
