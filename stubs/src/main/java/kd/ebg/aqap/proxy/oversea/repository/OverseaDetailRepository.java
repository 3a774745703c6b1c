// Stand-in for the host platform: in-memory store of the statement lines taken from files the bank pushed.
package kd.ebg.aqap.proxy.oversea.repository;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kd.ebg.aqap.common.model.DetailInfo;

public class OverseaDetailRepository {

    private final Map<String, Entry> rows = new LinkedHashMap<>();

    /** Keeps one line per lineKey of the account: a line the bank sends again (e.g. in MT942 and MT940) replaces the stored one. */
    public synchronized void save(String customID, String bankVersionID, String accNo, String lineKey, DetailInfo detail) {
        rows.put(customID + "\u0001" + bankVersionID + "\u0001" + accNo + "\u0001" + lineKey,
                new Entry(customID, bankVersionID, accNo, detail));
    }

    /** The stored lines of the account with a transaction date from start to end (both included), in the order first stored. */
    public synchronized List<DetailInfo> find(String customID, String bankVersionID, String accNo, LocalDate start, LocalDate end) {
        List<DetailInfo> found = new ArrayList<>();
        for (Entry e : rows.values()) {
            LocalDate date = e.detail.getTransDate();
            if (Objects.equals(e.customID, customID) && Objects.equals(e.bankVersionID, bankVersionID)
                    && Objects.equals(e.accNo, accNo)
                    && !date.isBefore(start) && !date.isAfter(end)) {
                found.add(e.detail);
            }
        }
        return found;
    }

    private static class Entry {
        final String customID;
        final String bankVersionID;
        final String accNo;
        final DetailInfo detail;

        Entry(String customID, String bankVersionID, String accNo, DetailInfo detail) {
            this.customID = customID;
            this.bankVersionID = bankVersionID;
            this.accNo = accNo;
            this.detail = detail;
        }
    }
}
