// Stand-in for the host platform: the payment store, kept in memory as copies (status, owner node, version, update time).
package kd.ebg.aqap.common.framework.services;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.common.model.PaymentInfoRecord;

public class PaymentInfoService {

    /** Name of this process's node. */
    public static final String NODE = "node-" + ProcessHandle.current().pid();

    private static final PaymentInfoService INSTANCE = new PaymentInfoService();

    private final Map<String, PaymentInfo> payments = new LinkedHashMap<>();
    private final Map<String, PaymentInfoRecord> records = new LinkedHashMap<>();

    public static PaymentInfoService getInstance() {
        return INSTANCE;
    }

    /** Stores copies; the new version is written back into the given objects. */
    public synchronized void save(List<PaymentInfo> infos) {
        LocalDateTime now = LocalDateTime.now();
        for (PaymentInfo info : infos) {
            PaymentInfo stored = payments.get(info.getId());
            PaymentInfo copy = info.copy();
            if (copy.getOwnerNode() == null) {
                copy.setOwnerNode(stored != null && stored.getOwnerNode() != null ? stored.getOwnerNode() : NODE);
            }
            int version = (stored != null ? stored.getVersion() : info.getVersion()) + 1;
            copy.setVersion(version);
            copy.setUpdateTime(now);
            payments.put(copy.getId(), copy);
            info.setVersion(version);
        }
    }

    /** True when the batch has rows and this node owns all of them. */
    public synchronized boolean isBatchOwnMe(String bankBatchSeqID) {
        boolean found = false;
        for (PaymentInfo stored : payments.values()) {
            if (bankBatchSeqID != null && bankBatchSeqID.equals(stored.getBankBatchSeqID())) {
                if (!NODE.equals(stored.getOwnerNode())) {
                    return false;
                }
                found = true;
            }
        }
        return found;
    }

    /** Moves the given payments whose stored status is "from" to "to"; answers those moved. */
    public synchronized List<PaymentInfo> compareAndStateState(List<PaymentInfo> infos, PaymentState from, PaymentState to) {
        List<PaymentInfo> changed = new ArrayList<>();
        LocalDateTime now = LocalDateTime.now();
        for (PaymentInfo info : infos) {
            PaymentInfo stored = payments.get(info.getId());
            if (stored != null && stored.getStatus() == from.getId()) {
                stored.setStatus(to.getId());
                stored.setVersion(stored.getVersion() + 1);
                stored.setUpdateTime(now);
                info.setStatus(to.getId());
                info.setVersion(stored.getVersion());
                changed.add(info);
            }
        }
        return changed;
    }

    /** Writes the given payments whose version is still the stored one; answers those written. */
    public synchronized List<PaymentInfo> updateWithVersion(List<PaymentInfo> infos) {
        List<PaymentInfo> written = new ArrayList<>();
        LocalDateTime now = LocalDateTime.now();
        for (PaymentInfo info : infos) {
            PaymentInfo stored = payments.get(info.getId());
            if (stored != null && stored.getVersion() == info.getVersion()) {
                PaymentInfo copy = info.copy();
                if (copy.getOwnerNode() == null) {
                    copy.setOwnerNode(stored.getOwnerNode());
                }
                copy.setVersion(info.getVersion() + 1);
                copy.setUpdateTime(now);
                payments.put(copy.getId(), copy);
                info.setVersion(copy.getVersion());
                written.add(info);
            }
        }
        return written;
    }

    public synchronized PaymentInfoRecord findById(String id) {
        PaymentInfoRecord record = records.get(id);
        return record == null ? null : record.copy();
    }

    public synchronized void saveSubmitBankRecord(List<PaymentInfoRecord> submitRecords, boolean isUpdate) {
        for (PaymentInfoRecord record : submitRecords) {
            records.put(record.getId(), record.copy());
        }
    }

    public synchronized void deleteSubmitBankRecord(List<PaymentInfo> infos) {
        for (PaymentInfo info : infos) {
            records.remove(info.getId());
        }
    }

    public synchronized List<PaymentInfo> selectByStatusAndOwnIsMe(int status1, int status2, LocalDateTime before, int limit) {
        return select(status1, status2, before, limit, true);
    }

    public synchronized List<PaymentInfo> selectByStatusAndOwnIsNotMe(int status1, int status2, LocalDateTime before, int limit) {
        return select(status1, status2, before, limit, false);
    }

    private List<PaymentInfo> select(int status1, int status2, LocalDateTime before, int limit, boolean mine) {
        List<PaymentInfo> result = new ArrayList<>();
        for (PaymentInfo stored : payments.values()) {
            if (result.size() >= limit) {
                break;
            }
            boolean statusMatches = stored.getStatus() == status1 || stored.getStatus() == status2;
            boolean old = stored.getUpdateTime() != null && stored.getUpdateTime().isBefore(before);
            if (statusMatches && old && NODE.equals(stored.getOwnerNode()) == mine) {
                result.add(stored.copy());
            }
        }
        return result;
    }

    /** Takes over the batch's rows owned by other nodes; answers copies of them. */
    public synchronized List<PaymentInfo> modifyOwnToMe(List<PaymentInfo> infos, String bankBatchSeqId) {
        List<PaymentInfo> taken = new ArrayList<>();
        for (PaymentInfo stored : payments.values()) {
            if (bankBatchSeqId != null && bankBatchSeqId.equals(stored.getBankBatchSeqID())
                    && !NODE.equals(stored.getOwnerNode())) {
                stored.setOwnerNode(NODE);
                stored.setVersion(stored.getVersion() + 1);
                taken.add(stored.copy());
            }
        }
        return taken;
    }

    /** Host side: copies of every stored payment, in insertion order. */
    public synchronized List<PaymentInfo> selectAll() {
        List<PaymentInfo> result = new ArrayList<>();
        for (PaymentInfo stored : payments.values()) {
            result.add(stored.copy());
        }
        return result;
    }

    /** Host side: a copy of the stored payment, or null. */
    public synchronized PaymentInfo selectById(String id) {
        PaymentInfo stored = payments.get(id);
        return stored == null ? null : stored.copy();
    }

    /**
     * Host side (tests): sets the owner node of a stored payment. Kept because no other node shares this
     * in-memory store, so a payment owned by another node cannot come about otherwise.
     */
    public synchronized void setOwnerNode(String id, String node) {
        payments.get(id).setOwnerNode(node);
    }

    /**
     * Host side (tests): sets the update time of a stored payment. Kept because the schedule takes only
     * payments unchanged for five minutes, which a test cannot otherwise reach without waiting that long.
     */
    public synchronized void setUpdateTime(String id, LocalDateTime time) {
        payments.get(id).setUpdateTime(time);
    }
}
