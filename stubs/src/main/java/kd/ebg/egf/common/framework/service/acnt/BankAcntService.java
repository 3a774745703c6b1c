// Stand-in for the host platform: in-memory store of the customers' bank accounts.
package kd.ebg.egf.common.framework.service.acnt;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.ebg.egf.common.model.bank.BankAcnt;

public class BankAcntService {

    private static final BankAcntService INSTANCE = new BankAcntService();

    private final Map<String, BankAcnt> accounts = new ConcurrentHashMap<String, BankAcnt>();

    public static BankAcntService getInstance() {
        return INSTANCE;
    }

    public BankAcnt selectByCustomIDAndAccNo(String customID, String accNo) {
        BankAcnt stored = accounts.get(customID + "\n" + accNo);
        return stored == null ? null : copy(stored);
    }

    public void save(BankAcnt acnt) {
        accounts.put(acnt.getCustomID() + "\n" + acnt.getAccNo(), copy(acnt));
    }

    private static BankAcnt copy(BankAcnt acnt) {
        BankAcnt copy = new BankAcnt();
        copy.setAccNo(acnt.getAccNo());
        copy.setAccName(acnt.getAccName());
        copy.setBankLoginId(acnt.getBankLoginId());
        copy.setBankVersionId(acnt.getBankVersionId());
        copy.setCurrency(acnt.getCurrency());
        copy.setCustomID(acnt.getCustomID());
        return copy;
    }
}
