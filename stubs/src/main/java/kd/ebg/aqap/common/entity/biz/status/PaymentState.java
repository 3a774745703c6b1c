// Stand-in for the host platform: states of a payment.
package kd.ebg.aqap.common.entity.biz.status;

public enum PaymentState {
    PACKAGED(10), SUBMITTING(20), SUBMITED(30), SUCCESS(40), FAIL(50), UNKNOWN(60);

    private final int id;

    PaymentState(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name();
    }
}
