// Stand-in for the host platform: the history-detail service a bank plug-in offers.
package kd.ebg.aqap.business.detail.atomic;

import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.detail.bank.EBBankDetailResponse;

public interface IHisDetail {

    EBBankDetailResponse hisDetail(BankDetailRequest request);
}
