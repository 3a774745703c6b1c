// Stand-in for the host platform: operation tags written on a payment.
package kd.ebg.aqap.common.entity.biz.status;

public enum UpdateOpState {
    PAY_FAIL("pay_fail");

    private final String id;

    UpdateOpState(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
