// Stand-in for the host platform: receipt number of a detail, a digest of its key fields.
package kd.ebg.aqap.common.framework.match;

import org.apache.commons.codec.digest.DigestUtils;

public class MatchRule {

    private static final MatchRule INSTANCE = new MatchRule();

    public static MatchRule getInstance() {
        return INSTANCE;
    }

    public String getReceiptNo(String accNo, String transDate, String jsonStr) {
        return DigestUtils.sha256Hex(accNo + "|" + transDate + "|" + jsonStr);
    }
}
