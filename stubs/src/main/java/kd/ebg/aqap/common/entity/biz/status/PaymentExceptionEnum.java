// Stand-in for the host platform: kinds of payment exception notices.
package kd.ebg.aqap.common.entity.biz.status;

public enum PaymentExceptionEnum {
    REPEAT_COMMIT_ERROR(1, "重复提交");

    private final int id;
    private final String cnName;

    PaymentExceptionEnum(int id, String cnName) {
        this.id = id;
        this.cnName = cnName;
    }

    public int getId() {
        return id;
    }

    public String getCnName() {
        return cnName;
    }
}
