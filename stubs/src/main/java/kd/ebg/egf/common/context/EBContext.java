// Stand-in for the host platform: the thread-bound context of one bank request, with its builder.
package kd.ebg.egf.common.context;

import java.util.Map;

import kd.ebg.egf.common.model.bank.BankAcnt;

public class EBContext {

    private static final ThreadLocal<EBContext> CURRENT = new ThreadLocal<EBContext>();

    private long createTime;
    private String customID;
    private String requestSeqID;
    private String bizName;
    private String subBizName;
    private String bankVersionID;
    private String bankLoginID;
    private String bizSeqID;
    private String logBizSeqID;
    private String logRequestSeqID;
    private String loggerBatchNo;
    private String loggerDetailNo;
    private String loggerBankNo;
    private boolean schedule;
    private BankAcnt bankAcnt;
    private Map<String, String> runningParams;
    private Exception exceptionMsg;
    private Throwable throwableAfterSend;

    public static EBContext getContext() {
        return CURRENT.get();
    }

    public static void setContext(EBContext context) {
        CURRENT.set(context);
    }

    public static void initParameter() {
        EBContext context = CURRENT.get();
        if (context != null) {
            context.exceptionMsg = null;
            context.throwableAfterSend = null;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCustomID() {
        return customID;
    }

    public void setCustomID(String customID) {
        this.customID = customID;
    }

    public void setRequestSeqID(String requestSeqID) {
        this.requestSeqID = requestSeqID;
    }

    public String getBizName() {
        return bizName;
    }

    public void setBizName(String bizName) {
        this.bizName = bizName;
    }

    public String getSubBizName() {
        return subBizName;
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

    public String getBizSeqID() {
        return bizSeqID;
    }

    public void setBizSeqID(String bizSeqID) {
        this.bizSeqID = bizSeqID;
    }

    public void setLogBizSeqID(String logBizSeqID) {
        this.logBizSeqID = logBizSeqID;
    }

    public void setLogRequestSeqID(String logRequestSeqID) {
        this.logRequestSeqID = logRequestSeqID;
    }

    public void setBankAcnt(BankAcnt bankAcnt) {
        this.bankAcnt = bankAcnt;
    }

    public void setRunningParams(Map<String, String> runningParams) {
        this.runningParams = runningParams;
    }

    public void setExceptionMsg(Exception exceptionMsg) {
        this.exceptionMsg = exceptionMsg;
    }

    public Throwable getThrowableAfterSend() {
        return throwableAfterSend;
    }

    public void setThrowableAfterSend(Throwable throwableAfterSend) {
        this.throwableAfterSend = throwableAfterSend;
    }

    public static class Builder {

        private final EBContext context = new EBContext();

        public Builder createTime(long createTime) {
            context.createTime = createTime;
            return this;
        }

        public Builder customID(String customID) {
            context.customID = customID;
            return this;
        }

        public Builder requestSeqID(String requestSeqID) {
            context.requestSeqID = requestSeqID;
            return this;
        }

        public Builder bizName(String bizName) {
            context.bizName = bizName;
            return this;
        }

        public Builder subBizName(String subBizName) {
            context.subBizName = subBizName;
            return this;
        }

        public Builder bankVersionID(String bankVersionID) {
            context.bankVersionID = bankVersionID;
            return this;
        }

        public Builder bankLoginID(String bankLoginID) {
            context.bankLoginID = bankLoginID;
            return this;
        }

        public Builder bizSeqID(String bizSeqID) {
            context.bizSeqID = bizSeqID;
            return this;
        }

        public Builder logBizSeqID(String logBizSeqID) {
            context.logBizSeqID = logBizSeqID;
            return this;
        }

        public Builder logRequestSeqID(String logRequestSeqID) {
            context.logRequestSeqID = logRequestSeqID;
            return this;
        }

        public Builder loggerBatchNo(String loggerBatchNo) {
            context.loggerBatchNo = loggerBatchNo;
            return this;
        }

        public Builder loggerDetailNo(String loggerDetailNo) {
            context.loggerDetailNo = loggerDetailNo;
            return this;
        }

        public Builder loggerBankNo(String loggerBankNo) {
            context.loggerBankNo = loggerBankNo;
            return this;
        }

        public Builder schedule(boolean schedule) {
            context.schedule = schedule;
            return this;
        }

        public EBContext build() {
            return context;
        }
    }
}
