// Stand-in for the host platform: the bank's acknowledgement of one payment, taken from a file the bank pushed.
package kd.ebg.aqap.proxy.oversea.entity;

public class OverseaPayAck {

    private String endToEndId;
    private String status;
    private String reason;

    public OverseaPayAck(String endToEndId, String status, String reason) {
        this.endToEndId = endToEndId;
        this.status = status;
        this.reason = reason;
    }

    public String getEndToEndId() {
        return endToEndId;
    }

    public String getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }
}
