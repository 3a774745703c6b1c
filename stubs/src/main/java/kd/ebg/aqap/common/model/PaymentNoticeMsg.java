// Stand-in for the host platform: a payment exception notice.
package kd.ebg.aqap.common.model;

import java.time.LocalDateTime;

public class PaymentNoticeMsg {

    private String id;
    private String bankBatchId;
    private int expType;
    private String expTitle;
    private String expMsg;
    private LocalDateTime updateTime;
    private boolean readed;
    private String customId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBankBatchId() {
        return bankBatchId;
    }

    public void setBankBatchId(String bankBatchId) {
        this.bankBatchId = bankBatchId;
    }

    public void setExpType(int expType) {
        this.expType = expType;
    }

    public String getExpTitle() {
        return expTitle;
    }

    public void setExpTitle(String expTitle) {
        this.expTitle = expTitle;
    }

    public void setExpMsg(String expMsg) {
        this.expMsg = expMsg;
    }

    public LocalDateTime getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(LocalDateTime updateTime) {
        this.updateTime = updateTime;
    }

    public void setReaded(boolean readed) {
        this.readed = readed;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }
}
