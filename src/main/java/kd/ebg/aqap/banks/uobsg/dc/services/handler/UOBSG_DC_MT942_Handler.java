package kd.ebg.aqap.banks.uobsg.dc.services.handler;

import com.prowidesoftware.swift.model.field.Field25;
import com.prowidesoftware.swift.model.field.Field34F;
import com.prowidesoftware.swift.model.mt.mt9xx.MT942;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.common.framework.handler.AbstractBizHandler;
import kd.ebg.egf.common.exception.EBExceiptionUtil;

/**
 * MT942 (interim transaction report) files: the statement lines of the day so far; they give no balance.
 */
public class UOBSG_DC_MT942_Handler extends AbstractBizHandler {

    @Override
    public boolean isMatch(String fileName, String content) {
        return SwiftStatements.allOfType(content, "942");
    }

    @Override
    public List<Object> process(String fileName, String content) {
        List<Object> stored = new ArrayList<>();
        for (String message : SwiftStatements.messages(content)) {
            MT942 mt = MT942.parse(message);
            Field25 account = mt.getField25();
            List<Field34F> floorLimits = mt.getField34F();
            // A report without an account or a floor limit fails the whole file at that message.
            if (account == null || floorLimits.isEmpty()) {
                throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("MT942文件%s中的报告缺少账号(:25:)或币种(:34F:)", "UOBSG_DC_MT942_Handler_0", "ebg-aqap-banks-citi-dc"), fileName));
            }
            // The report's currency is the one of its floor limit (:34F:), a field every MT942 has.
            stored.addAll(SwiftStatements.storeLines(account.getAccount(), floorLimits.get(0).getCurrency(),
                    mt.getSwiftMessage().getBlock4().getTags()));
        }
        return stored;
    }
}
