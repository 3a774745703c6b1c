/*
 * Answers balance queries from stored balance records instead of sending a request to the bank.
 * balance looks up the latest record for the account, the current customer, the bank version and
 * the requested currency. It copies that record into a single BalanceInfo. The pack and parse
 * steps of the base request cycle return null, because this path builds and parses no messages.
 */
package kd.ebg.aqap.banks.uobsg.dc.services.balance;

import com.google.common.collect.Lists;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.business.balance.atomic.AbstractBalanceImpl;
import kd.ebg.aqap.business.balance.atomic.IBalance;
import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.balance.bank.EBBankBalanceResponse;
import kd.ebg.aqap.common.utils.SpringContextUtil;
import kd.ebg.aqap.proxy.oversea.entity.OverseaBalance;
import kd.ebg.aqap.proxy.oversea.repository.OverseaBalanceRepository;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.model.bank.BankAcnt;

/**
 * @Description 余额
 */
public class BalanceImpl extends AbstractBalanceImpl implements IBalance {

    @Override
    public EBBankBalanceResponse balance(BankBalanceRequest bankReqObj) {
        BankAcnt bankAcnt=bankReqObj.getAcnt();
        EBContext ebContext = EBContext.getContext();
        OverseaBalanceRepository overseaBalanceRepository = SpringContextUtil.getBean(OverseaBalanceRepository.class);
        // The lookup key combines the account number, the customer ID and version ID from the
        // thread's EBContext, and the requested currency, so a context must already be set for the
        // current thread.
        OverseaBalance overseaBalance = overseaBalanceRepository.getLastestBalance(bankAcnt.getAccNo(), ebContext.getCustomID(),
                ebContext.getBankVersionID(),bankReqObj.getBankCurrency());
        // No stored record yields a service exception rather than an empty response, so callers
        // never get an empty balance list.
        if (overseaBalance == null) {
            throw EBExceiptionUtil.serviceException(ResManager.loadKDString("大华银行余额记录不存在，请先确认银行是否推送了对应的文件数据", "BalanceImpl_0", "ebg-aqap-banks-citi-dc"));
        }
        BalanceInfo balanceInfo = new BalanceInfo();
        balanceInfo.setCurrentBalance(overseaBalance.getCurrentBalance());
        // Currency comes from the request, which matches the currency used in the lookup; the
        // record's last-day balance fills the last-day available balance.
        balanceInfo.setBankCurrency(bankReqObj.getBankCurrency());
        balanceInfo.setAvailableBalance(overseaBalance.getAvailableBalance());
        balanceInfo.setBankAcnt(bankAcnt);
        balanceInfo.setLastDayAvlBalance(overseaBalance.getLastDayBalance());
        balanceInfo.setBalanceDateTime(overseaBalance.getBalanceDate());
        return new EBBankBalanceResponse(Lists.newArrayList(balanceInfo));
    }

    /**
     * Unused by balance, which reads stored data, so no request message is built.
     */
    @Override
    public String pack(BankBalanceRequest bankBalanceRequest) {
        return null;
    }

    @Override
    public EBBankBalanceResponse parse(BankBalanceRequest bankBalanceRequest, String s) {
        // No bank reply is parsed on this path, so null is returned.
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
