// Stand-in for the host platform: the thread-bound context of a scheduled run (tenant, account, trace id).
package kd.bos.context;

public class RequestContext {

    private static final ThreadLocal<RequestContext> CURRENT = new ThreadLocal<RequestContext>();

    /**
     * Never set in this stub, so the getters give null, unlike the platform's context.
     */
    private String tenantId;
    private String accountId;
    private String traceId;

    public RequestContext() {
    }

    public static void set(RequestContext context) {
        CURRENT.set(context);
    }

    public static RequestContext get() {
        return CURRENT.get();
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getTraceId() {
        return traceId;
    }
}
