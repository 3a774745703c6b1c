// Stand-in for the host platform: record of a payment that was handed to the bank (repeat-submit guard).
package kd.ebg.aqap.common.model;

import java.time.LocalDateTime;

public class PaymentInfoRecord {

    private String id;
    private int updateCount;
    private LocalDateTime createTime;
    private LocalDateTime updateTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getUpdateCount() {
        return updateCount;
    }

    public void setUpdateCount(int updateCount) {
        this.updateCount = updateCount;
    }

    public void setCreateTime(LocalDateTime createTime) {
        this.createTime = createTime;
    }

    public LocalDateTime getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(LocalDateTime updateTime) {
        this.updateTime = updateTime;
    }

    public PaymentInfoRecord copy() {
        PaymentInfoRecord c = new PaymentInfoRecord();
        c.id = id;
        c.updateCount = updateCount;
        c.createTime = createTime;
        c.updateTime = updateTime;
        return c;
    }
}
