/*
 * Turns a pushed file of MT940 messages into stored balances and statement lines for the current
 * context's customer and bank version. isMatch accepts a file only if every message in it parses
 * as type 940. process reads the messages in file order and keeps each account's :60F: opening
 * balance until a message with :62F: arrives. It then saves one OverseaBalance with the closing
 * balance, the optional :64: available balance and that opening balance. The :61:/:86: lines of
 * every message are stored through SwiftStatements.storeLines, and all saved objects are returned
 * in the order they were stored.
 */
package kd.ebg.aqap.banks.uobsg.dc.services.handler;

import com.prowidesoftware.swift.model.field.Field25;
import com.prowidesoftware.swift.model.field.Field60F;
import com.prowidesoftware.swift.model.field.Field62F;
import com.prowidesoftware.swift.model.field.Field64;
import com.prowidesoftware.swift.model.mt.mt9xx.MT940;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.common.framework.handler.AbstractBizHandler;
import kd.ebg.aqap.common.utils.SpringContextUtil;
import kd.ebg.aqap.proxy.oversea.entity.OverseaBalance;
import kd.ebg.aqap.proxy.oversea.repository.OverseaBalanceRepository;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBExceiptionUtil;

/**
 * MT940 (customer statement) files: per statement the account's balances and its statement lines.
 */
public class UOBSG_DC_MT940_Handler extends AbstractBizHandler {

    /**
     * Parses the six-digit :62F: date.
     */
    private static final DateTimeFormatter YYMMDD = DateTimeFormatter.ofPattern("yyMMdd");

    @Override
    public boolean isMatch(String fileName, String content) {
        return SwiftStatements.allOfType(content, "940");
    }

    @Override
    public List<Object> process(String fileName, String content) {
        EBContext context = EBContext.getContext();
        OverseaBalanceRepository repository = SpringContextUtil.getBean(OverseaBalanceRepository.class);
        List<Object> stored = new ArrayList<>();
        // A statement may be split over several messages (pages): :60F: opens the first page and :62F:
        // closes the last one, the pages between carry :60M:/:62M:. The opening balance is kept per
        // account until the closing balance arrives.
        Map<String, Field60F> openings = new HashMap<>();
        for (String message : SwiftStatements.messages(content)) {
            MT940 mt = MT940.parse(message);
            Field25 account = mt.getField25();
            Field62F closing = mt.getField62F();
            // Each message needs :25: and either :62F: or :62M:. Otherwise the whole file fails,
            // although balances and lines saved from earlier messages stay stored.
            if (account == null || (closing == null && mt.getField62M() == null)) {
                throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("MT940文件%s中的对账单缺少账号(:25:)或期末余额(:62F:/:62M:)", "UOBSG_DC_MT940_Handler_0", "ebg-aqap-banks-citi-dc"), fileName));
            }
            String accNo = account.getAccount();
            // A later :60F: for the same account replaces one that no closing balance has used
            // yet.
            if (mt.getField60F() != null) {
                openings.put(accNo, mt.getField60F());
            }
            // The currency comes from :62F: or, on a middle page, from :62M:. It is also given to
            // the page's statement lines.
            String currency = closing != null ? closing.getCurrency() : mt.getField62M().getCurrency();
            if (closing != null) {
                OverseaBalance balance = new OverseaBalance();
                balance.setAccNo(accNo);
                balance.setCustomID(context.getCustomID());
                balance.setBankVersionID(context.getBankVersionID());
                balance.setCurrency(currency);
                balance.setCurrentBalance(signed(closing.getDCMark(), closing.getAmountAsBigDecimal()));
                Field64 available = mt.getField64();
                if (available != null) {
                    balance.setAvailableBalance(signed(available.getDCMark(), available.getAmountAsBigDecimal()));
                }
                // Removing the opening balance means it is used only once. A closing page with no
                // earlier :60F: in this file leaves the last-day balance unset.
                Field60F opening = openings.remove(accNo);
                if (opening != null) {
                    balance.setLastDayBalance(signed(opening.getDCMark(), opening.getAmountAsBigDecimal()));
                }
                // The balance date is the :62F: date at midnight.
                balance.setBalanceDate(LocalDate.parse(closing.getDate(), YYMMDD).atStartOfDay());
                repository.save(balance);
                stored.add(balance);
            }
            stored.addAll(SwiftStatements.storeLines(accNo, currency, mt.getSwiftMessage().getBlock4().getTags()));
        }
        return stored;
    }

    /** A balance marked D (debit) is negative. */
    private static BigDecimal signed(String mark, BigDecimal amount) {
        // For example, D with 100.00 gives -100.00, while C or any other mark leaves the amount
        // unchanged.
        return "D".equals(mark) ? amount.negate() : amount;
    }
}
