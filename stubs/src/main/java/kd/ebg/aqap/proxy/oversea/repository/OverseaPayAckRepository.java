// Stand-in for the host platform: in-memory store of the bank's payment acknowledgements, the latest per payment.
package kd.ebg.aqap.proxy.oversea.repository;

import java.util.HashMap;
import java.util.Map;

import kd.ebg.aqap.proxy.oversea.entity.OverseaPayAck;

public class OverseaPayAckRepository {

    private final Map<String, OverseaPayAck> rows = new HashMap<>();

    public synchronized void save(String customID, String bankVersionID, OverseaPayAck ack) {
        rows.put(key(customID, bankVersionID, ack.getEndToEndId()), ack);
    }

    /** The last acknowledgement recorded for the payment's end-to-end id; null when there is none. */
    public synchronized OverseaPayAck find(String customID, String bankVersionID, String endToEndId) {
        return rows.get(key(customID, bankVersionID, endToEndId));
    }

    private static String key(String customID, String bankVersionID, String endToEndId) {
        return customID + "\u0001" + bankVersionID + "\u0001" + endToEndId;
    }
}
