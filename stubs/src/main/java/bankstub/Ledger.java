// Stand-in for the banks' books: an in-memory ledger (accounts, transactions, kept results) shared by the bank stand-ins.
package bankstub;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class Ledger {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HHmmss");

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, List<Txn>> txns = new HashMap<>();
    private final Map<String, Object> keptResults = new HashMap<>();
    private long lastSeq;

    public static Ledger load(Path accountsJson) throws IOException {
        return parse(new String(Files.readAllBytes(accountsJson), StandardCharsets.UTF_8));
    }

    public static Ledger parse(String json) {
        Ledger ledger = new Ledger();
        JSONArray list = JSON.parseObject(json).getJSONArray("accounts");
        for (int i = 0; list != null && i < list.size(); i++) {
            JSONObject a = list.getJSONObject(i);
            Account acc = new Account();
            acc.accNo = a.getString("accNo");
            acc.accName = a.getString("accName");
            acc.currency = a.getString("currency");
            acc.balance = new BigDecimal(a.getString("balance"));
            List<Txn> own = new ArrayList<>();
            JSONArray past = a.getJSONArray("transactions");
            for (int j = 0; past != null && j < past.size(); j++) {
                JSONObject t = past.getJSONObject(j);
                Txn txn = new Txn();
                txn.seqNo = ledger.nextSeq();
                txn.accNo = acc.accNo;
                txn.date = LocalDate.parse(t.getString("date"), DATE);
                String time = t.getString("time");
                txn.time = time == null || time.isEmpty() ? LocalTime.MIDNIGHT : LocalTime.parse(time, TIME);
                txn.amount = new BigDecimal(t.getString("amount"));
                txn.oppAccNo = t.getString("oppAccNo");
                txn.oppAccName = t.getString("oppAccName");
                txn.oppBankName = t.getString("oppBankName");
                txn.remark = t.getString("remark");
                own.add(txn);
            }
            own.sort(Comparator.comparing((Txn t) -> t.date).thenComparing(t -> t.time));
            BigDecimal running = acc.balance;
            for (int j = own.size() - 1; j >= 0; j--) {
                own.get(j).balance = running;
                running = running.subtract(own.get(j).amount);
            }
            ledger.accounts.put(acc.accNo, acc);
            ledger.txns.put(acc.accNo, own);
        }
        return ledger;
    }

    public synchronized Account account(String accNo) {
        return accNo == null ? null : accounts.get(accNo);
    }

    /** Moves money; ok=false with a message on unknown payer, non-positive amount or too little money. */
    public synchronized Result transfer(String payerAccNo, String payeeAccNo, String payeeName,
                                        BigDecimal amount, String remark) {
        Result result = new Result();
        Account payer = account(payerAccNo);
        if (payer == null) {
            result.message = "unknown payer account " + payerAccNo;
            return result;
        }
        if (amount == null || amount.signum() <= 0) {
            result.message = "amount must be positive";
            return result;
        }
        if (payer.balance.compareTo(amount) < 0) {
            result.message = "insufficient balance on account " + payerAccNo;
            return result;
        }
        LocalDateTime now = LocalDateTime.now();
        String seqNo = nextSeq();
        Account payee = account(payeeAccNo);
        payer.balance = payer.balance.subtract(amount);
        record(payer, seqNo, now, amount.negate(), payeeAccNo, payee != null ? payee.accName : payeeName, remark);
        if (payee != null) {
            payee.balance = payee.balance.add(amount);
            record(payee, seqNo, now, amount, payer.accNo, payer.accName, remark);
        }
        result.ok = true;
        result.seqNo = seqNo;
        return result;
    }

    /** Transactions of the account with date in [from, to], oldest first (empty list for unknown account). */
    public synchronized List<Txn> transactions(String accNo, LocalDate from, LocalDate to) {
        List<Txn> found = new ArrayList<>();
        List<Txn> own = accNo == null ? null : txns.get(accNo);
        if (own != null) {
            for (Txn t : own) {
                if (!t.date.isBefore(from) && !t.date.isAfter(to)) {
                    found.add(t);
                }
            }
        }
        return found;
    }

    public synchronized void keep(String key, Object value) {
        keptResults.put(key, value);
    }

    public synchronized Object kept(String key) {
        return key == null ? null : keptResults.get(key);
    }

    private void record(Account acc, String seqNo, LocalDateTime when, BigDecimal amount,
                        String oppAccNo, String oppAccName, String remark) {
        Txn txn = new Txn();
        txn.seqNo = seqNo;
        txn.accNo = acc.accNo;
        txn.date = when.toLocalDate();
        txn.time = when.toLocalTime().withNano(0);
        txn.amount = amount;
        txn.balance = acc.balance;
        txn.oppAccNo = oppAccNo;
        txn.oppAccName = oppAccName;
        txn.remark = remark;
        txns.get(acc.accNo).add(txn);
    }

    private String nextSeq() {
        long seq = System.currentTimeMillis() * 1000;
        lastSeq = Math.max(seq, lastSeq + 1);
        return String.valueOf(lastSeq);
    }

    public static class Account {
        public String accNo, accName, currency;
        public BigDecimal balance;
    }

    public static class Txn {
        public String seqNo, accNo, oppAccNo, oppAccName, oppBankName, remark;
        public LocalDate date;
        public LocalTime time;
        public BigDecimal amount;
        public BigDecimal balance;
    }

    public static class Result {
        public boolean ok;
        public String message;
        public String seqNo;
    }
}
