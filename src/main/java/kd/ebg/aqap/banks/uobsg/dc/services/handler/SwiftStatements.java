package kd.ebg.aqap.banks.uobsg.dc.services.handler;

import com.prowidesoftware.swift.model.SwiftMessage;
import com.prowidesoftware.swift.model.Tag;
import com.prowidesoftware.swift.model.field.Field61;
import com.prowidesoftware.swift.model.field.Field86;

import java.io.IOException;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.aqap.common.utils.SpringContextUtil;
import kd.ebg.aqap.proxy.oversea.repository.OverseaDetailRepository;
import kd.ebg.egf.common.context.EBContext;

/**
 * What the MT940 and MT942 handlers share: a pushed file holds one or more SWIFT FIN messages
 * ({1:..}{2:..}{4:..-}), one statement each; the statement lines (:61: with the :86: after it) become details.
 */
final class SwiftStatements {

    /**
     * The pattern yy maps two-digit years into 2000–2099, e.g. 240315 is 2024-03-15.
     */
    private static final DateTimeFormatter YYMMDD = DateTimeFormatter.ofPattern("yyMMdd");

    private SwiftStatements() {
    }

    /** The messages of the file, split where each basic header block {1: starts. */
    static List<String> messages(String content) {
        List<String> messages = new ArrayList<>();
        // Anything before the first {1: is dropped; content without {1: gives an empty list.
        int start = content.indexOf("{1:");
        while (start >= 0) {
            // Searching from start + 3 skips the header just found.
            int next = content.indexOf("{1:", start + 3);
            // Each piece runs up to the next header, the last one to the end of the content. trim
            // drops the line breaks between messages.
            messages.add(content.substring(start, next < 0 ? content.length() : next).trim());
            start = next;
        }
        return messages;
    }

    /** Whether the file holds messages and all of them are of the given type, e.g. "940". */
    static boolean allOfType(String content, String type) {
        // Non-SWIFT content is rejected before any parsing.
        if (content == null || !content.trim().startsWith("{1:")) {
            return false;
        }
        try {
            for (String message : messages(content)) {
                // One message of another type makes the whole file fail to match, so a file mixing
                // 940 and 942 matches neither handler.
                if (!type.equals(SwiftMessage.parse(message).getType())) {
                    return false;
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Stores each statement line of the message block as a detail of the account and returns the details. */
    static List<DetailInfo> storeLines(String accNo, String currency, List<Tag> tags) {
        EBContext context = EBContext.getContext();
        OverseaDetailRepository repository = SpringContextUtil.getBean(OverseaDetailRepository.class);
        List<DetailInfo> details = new ArrayList<>();
        for (int i = 0; i < tags.size(); i++) {
            // Only :61: starts a detail; :20:, :25:, balances and an :86: not right after a :61:
            // are skipped.
            if (!Field61.NAME.equals(tags.get(i).getName())) {
                continue;
            }
            Field61 line = new Field61(tags.get(i).getValue());
            Field86 info = null;
            // The :86: is taken only when it directly follows this :61:.
            if (i + 1 < tags.size() && Field86.NAME.equals(tags.get(i + 1).getName())) {
                info = new Field86(tags.get(i + 1).getValue());
            }
            DetailInfo detail = new DetailInfo();
            detail.setAccNo(accNo);
            detail.setCurrency(currency);
            // The transaction date is the line's value date, not its entry date.
            detail.setTransDate(LocalDate.parse(line.getValueDate(), YYMMDD));
            // D and RC (reversal of a credit) take money out of the account; C and RD bring it in.
            String mark = line.getDebitCreditMark();
            BigDecimal amount = line.getAmountAsBigDecimal();
            if ("D".equals(mark) || "RC".equals(mark)) {
                detail.setDebitAmount(amount);
                detail.setCreditAmount(BigDecimal.ZERO);
            } else {
                detail.setDebitAmount(BigDecimal.ZERO);
                detail.setCreditAmount(amount);
            }
            String bankRef = line.getReferenceOfTheAccountServicingInstitution();
            // The bank's reference (after // in :61:) is preferred. The owner's reference is used
            // when the bank's is absent.
            detail.setBankDetailNo(bankRef != null ? bankRef : line.getReferenceForTheAccountOwner());
            detail.setExplanation(info != null ? String.join(" ", info.getLines()) : line.getSupplementaryDetails());
            // The same line sent again (an MT942 line in the day's MT940, or a file pushed twice) replaces the stored one.
            String lineKey = line.getValue() + (info != null ? "|" + info.getValue() : "");
            repository.save(context.getCustomID(), context.getBankVersionID(), accNo, lineKey, detail);
            details.add(detail);
        }
        return details;
    }
}
