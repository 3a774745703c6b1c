// Stand-in for the host platform: one payment as the platform hands it to a bank plug-in and keeps it.
package kd.ebg.aqap.common.model;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.LinkedHashMap;
import java.util.Map;

public class PaymentInfo {

    private String id;
    private int status;
    private int version;
    private String ownerNode;
    private LocalDateTime updateTime;
    private String statusMsg;
    private String bankStatus;
    private String bankMsg;
    private String kdFlagID;
    private String bizType;
    private String subBizType;
    private String linkpayType;
    private String bankVersionID;
    private String bankLoginID;
    private String customID;
    private String batchSeqID;
    private String bankBatchSeqID;
    private String bankDetailSeqId;
    private String detailBizNo;
    private String bankRefID;
    private String accNo;
    private String accName;
    private String incomeAccNo;
    private String incomeAccName;
    private String incomeCnaps;
    private String incomeBankAddress;
    private BigDecimal amount;
    private String currency;
    private String isoCurrencyCode;
    private String explanation;
    private String useCN;
    private String implClassName;
    private String queryImplClassName;
    private String packageKey;
    private String updateOperation;
    private String backErrorMsg;
    private LocalDateTime submitSuccessTime;
    private LocalDate payFinishDate;
    private boolean is2SameBank;
    private boolean is2SameCity;
    private boolean is2Individual;
    private boolean is2Merge;
    private boolean is2Urgent;
    private Map<String, String> sysFields = new LinkedHashMap<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getOwnerNode() {
        return ownerNode;
    }

    public void setOwnerNode(String ownerNode) {
        this.ownerNode = ownerNode;
    }

    public LocalDateTime getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(LocalDateTime updateTime) {
        this.updateTime = updateTime;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    public String getBankStatus() {
        return bankStatus;
    }

    public void setBankStatus(String bankStatus) {
        this.bankStatus = bankStatus;
    }

    public String getBankMsg() {
        return bankMsg;
    }

    public void setBankMsg(String bankMsg) {
        this.bankMsg = bankMsg;
    }

    public void setKdFlagID(String kdFlagID) {
        this.kdFlagID = kdFlagID;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getSubBizType() {
        return subBizType;
    }

    public void setSubBizType(String subBizType) {
        this.subBizType = subBizType;
    }

    public String getLinkpayType() {
        return linkpayType;
    }

    public void setLinkpayType(String linkpayType) {
        this.linkpayType = linkpayType;
    }

    public String getBankVersionID() {
        return bankVersionID;
    }

    public void setBankVersionID(String bankVersionID) {
        this.bankVersionID = bankVersionID;
    }

    public String getBankLoginID() {
        return bankLoginID;
    }

    public void setBankLoginID(String bankLoginID) {
        this.bankLoginID = bankLoginID;
    }

    public String getCustomID() {
        return customID;
    }

    public void setCustomID(String customID) {
        this.customID = customID;
    }

    public String getBatchSeqID() {
        return batchSeqID;
    }

    public String getBatchSeqId() {
        return batchSeqID;
    }

    public void setBatchSeqId(String batchSeqID) {
        this.batchSeqID = batchSeqID;
    }

    public String getBankBatchSeqID() {
        return bankBatchSeqID;
    }

    public void setBankBatchSeqID(String bankBatchSeqID) {
        this.bankBatchSeqID = bankBatchSeqID;
    }

    public String getBankBatchSeqId() {
        return bankBatchSeqID;
    }

    public String getBankDetailSeqId() {
        return bankDetailSeqId;
    }

    public void setBankDetailSeqId(String bankDetailSeqId) {
        this.bankDetailSeqId = bankDetailSeqId;
    }

    public String getDetailBizNo() {
        return detailBizNo;
    }

    public void setDetailBizNo(String detailBizNo) {
        this.detailBizNo = detailBizNo;
    }

    public String getBankRefID() {
        return bankRefID;
    }

    public void setBankRefID(String bankRefID) {
        this.bankRefID = bankRefID;
    }

    public String getAccNo() {
        return accNo;
    }

    public void setAccNo(String accNo) {
        this.accNo = accNo;
    }

    public String getAccName() {
        return accName;
    }

    public void setAccName(String accName) {
        this.accName = accName;
    }

    public String getIncomeAccNo() {
        return incomeAccNo;
    }

    public void setIncomeAccNo(String incomeAccNo) {
        this.incomeAccNo = incomeAccNo;
    }

    public String getIncomeAccName() {
        return incomeAccName;
    }

    public void setIncomeAccName(String incomeAccName) {
        this.incomeAccName = incomeAccName;
    }

    public String getIncomeCnaps() {
        return incomeCnaps;
    }

    public void setIncomeCnaps(String incomeCnaps) {
        this.incomeCnaps = incomeCnaps;
    }

    public String getIncomeBankAddress() {
        return incomeBankAddress;
    }

    public void setIncomeBankAddress(String incomeBankAddress) {
        this.incomeBankAddress = incomeBankAddress;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getIsoCurrencyCode() {
        return isoCurrencyCode;
    }

    public void setIsoCurrencyCode(String isoCurrencyCode) {
        this.isoCurrencyCode = isoCurrencyCode;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public String getUseCN() {
        return useCN;
    }

    public void setUseCN(String useCN) {
        this.useCN = useCN;
    }

    public String getUseCn() {
        return useCN;
    }

    public String getImplClassName() {
        return implClassName;
    }

    public void setImplClassName(String implClassName) {
        this.implClassName = implClassName;
    }

    public String getQueryImplClassName() {
        return queryImplClassName;
    }

    public void setQueryImplClassName(String queryImplClassName) {
        this.queryImplClassName = queryImplClassName;
    }

    public String getPackageKey() {
        return packageKey;
    }

    public void setPackageKey(String packageKey) {
        this.packageKey = packageKey;
    }

    public String getUpdateOperation() {
        return updateOperation;
    }

    public void setUpdateOperation(String updateOperation) {
        this.updateOperation = updateOperation;
    }

    public void setBackErrorMsg(String backErrorMsg) {
        this.backErrorMsg = backErrorMsg;
    }

    public void setSubmitSuccessTime(LocalDateTime submitSuccessTime) {
        this.submitSuccessTime = submitSuccessTime;
    }

    public void setPayFinishDate(LocalDate payFinishDate) {
        this.payFinishDate = payFinishDate;
    }

    public boolean is2SameBank() {
        return is2SameBank;
    }

    public void set2SameBank(boolean value) {
        this.is2SameBank = value;
    }

    public boolean is2SameCity() {
        return is2SameCity;
    }

    public void set2SameCity(boolean value) {
        this.is2SameCity = value;
    }

    public boolean is2Individual() {
        return is2Individual;
    }

    public void set2Individual(boolean value) {
        this.is2Individual = value;
    }

    public boolean is2Merge() {
        return is2Merge;
    }

    public void set2Merge(boolean value) {
        this.is2Merge = value;
    }

    public boolean is2Urgent() {
        return is2Urgent;
    }

    public void set2Urgent(boolean value) {
        this.is2Urgent = value;
    }

    public Map<String, String> getSysFields() {
        return sysFields;
    }

    public void setSysFields(Map<String, String> sysFields) {
        this.sysFields = sysFields;
    }

    /** A copy as a store would keep it; the named values are copied too. */
    public PaymentInfo copy() {
        PaymentInfo c = new PaymentInfo();
        c.id = id;
        c.status = status;
        c.version = version;
        c.ownerNode = ownerNode;
        c.updateTime = updateTime;
        c.statusMsg = statusMsg;
        c.bankStatus = bankStatus;
        c.bankMsg = bankMsg;
        c.kdFlagID = kdFlagID;
        c.bizType = bizType;
        c.subBizType = subBizType;
        c.linkpayType = linkpayType;
        c.bankVersionID = bankVersionID;
        c.bankLoginID = bankLoginID;
        c.customID = customID;
        c.batchSeqID = batchSeqID;
        c.bankBatchSeqID = bankBatchSeqID;
        c.bankDetailSeqId = bankDetailSeqId;
        c.detailBizNo = detailBizNo;
        c.bankRefID = bankRefID;
        c.accNo = accNo;
        c.accName = accName;
        c.incomeAccNo = incomeAccNo;
        c.incomeAccName = incomeAccName;
        c.incomeCnaps = incomeCnaps;
        c.incomeBankAddress = incomeBankAddress;
        c.amount = amount;
        c.currency = currency;
        c.isoCurrencyCode = isoCurrencyCode;
        c.explanation = explanation;
        c.useCN = useCN;
        c.implClassName = implClassName;
        c.queryImplClassName = queryImplClassName;
        c.packageKey = packageKey;
        c.updateOperation = updateOperation;
        c.backErrorMsg = backErrorMsg;
        c.submitSuccessTime = submitSuccessTime;
        c.payFinishDate = payFinishDate;
        c.is2SameBank = is2SameBank;
        c.is2SameCity = is2SameCity;
        c.is2Individual = is2Individual;
        c.is2Merge = is2Merge;
        c.is2Urgent = is2Urgent;
        c.sysFields = sysFields == null ? null : new LinkedHashMap<>(sysFields);
        return c;
    }
}
