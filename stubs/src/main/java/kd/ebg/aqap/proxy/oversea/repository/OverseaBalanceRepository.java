// Stand-in for the host platform: in-memory store of the balances taken from files the bank pushed.
package kd.ebg.aqap.proxy.oversea.repository;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kd.ebg.aqap.proxy.oversea.entity.OverseaBalance;

public class OverseaBalanceRepository {

    private final List<OverseaBalance> rows = new ArrayList<>();

    public synchronized void save(OverseaBalance balance) {
        rows.add(balance.copy());
    }

    /** The latest by balance date (of equal dates the one saved last) for the key; null when there is none. */
    public synchronized OverseaBalance getLastestBalance(String accNo, String customID, String bankVersionID, String currency) {
        OverseaBalance latest = null;
        for (OverseaBalance row : rows) {
            if (Objects.equals(accNo, row.getAccNo()) && Objects.equals(customID, row.getCustomID())
                    && Objects.equals(bankVersionID, row.getBankVersionID()) && Objects.equals(currency, row.getCurrency())
                    && (latest == null || !row.getBalanceDate().isBefore(latest.getBalanceDate()))) {
                latest = row;
            }
        }
        return latest == null ? null : latest.copy();
    }
}
