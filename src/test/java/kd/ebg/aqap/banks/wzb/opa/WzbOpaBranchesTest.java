/*
 * Checks WZB_OPA cases the end-to-end jobs never reach: a reply whose signature fails
 * verification, a reply body that cannot be decrypted, and query parsing for status codes and rows
 * that the gateway never sends. The last two call MsgParser and QueryPaymentImpl directly, using
 * replies encrypted here with the fixture's SM4 key and IV. That way, each branch's input is fully
 * controlled.
 */
package kd.ebg.aqap.banks.wzb.opa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import kd.ebg.aqap.banks.wzb.opa.services.payment.single.QueryPaymentImpl;
import kd.ebg.aqap.banks.wzb.opa.util.MsgParser;
import kd.ebg.aqap.banks.wzb.opa.util.SMHelper;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBServiceException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The branches the WZB_OPA jobs rest on. */
class WzbOpaBranchesTest {

    @TempDir
    Path dir;

    @Test
    void aReplyWhoseSignatureDoesNotVerifyIsRefusedAndAPaymentSentEndsUnknown() throws Exception {
        // Untrusted fixture: the login holds a public key that does not match the one the gateway
        // signs with.
        try (WzbFixture f = new WzbFixture(dir, false)) {
            assertTrue(f.object("balance 6001").getString("error").contains("验签失败"));
            JSONObject pay = f.object("pay " + f.payments("s", "100.00"));
            // The payment reached the gateway before the reply was refused, so it ends UNKNOWN
            // rather than FAIL. The ledger shows the 100.00 really moved: 100000.00 − 100.00 =
            // 99900.00.
            assertEquals("UNKNOWN", f.status(pay, "s1"));
            // The verification error is kept in the context as the throwable raised after sending,
            // which is what turns the state into UNKNOWN.
            assertTrue(EBContext.getContext().getThrowableAfterSend().getMessage().contains("验签失败"));
            assertEquals(0, new BigDecimal("99900.00").compareTo(f.ledger.account("6001").balance));
        }
    }

    @Test
    void aReplyThatDoesNotDecryptEndsInTheDecryptionError() throws Exception {
        try (WzbFixture f = new WzbFixture(dir, true)) {
            // A bizContent that is not SM4 ciphertext under the login key.
            EBServiceException e = assertThrows(EBServiceException.class,
                    () -> MsgParser.getReceMsg("{\"bizContent\":\"bm90IGEgY2lwaGVy\"}"));
            assertEquals("解密数据异常", e.getMessage());
        }
    }

    @Test
    void queryBranchesTheJobsDoNotTake() throws Exception {
        try (WzbFixture f = new WzbFixture(dir, true)) {
            // Batch: 0 stays sent, a status the code does not know is unknown, a row naming no payment changes nothing.
            List<PaymentInfo> batch = Arrays.asList(payment("q0"), payment("q9"), payment("qx"));
            JSONArray rows = new JSONArray();
            for (String s : new String[]{"0", "9"}) {
                rows.add(new JSONObject().fluentPut("rcvAcctSeqno", "q" + s).fluentPut("dealStatus", s).fluentPut("errMsg", "m" + s));
            }
            // A row whose sequence number matches no payment in the request; it must touch
            // nothing.
            rows.add(new JSONObject().fluentPut("rcvAcctSeqno", "nobody").fluentPut("dealStatus", "1"));
            BankPayRequest request = new BankPayRequest();
            request.setPaymentInfos(batch);
            new QueryPaymentImpl().parse(request, reply(f, new JSONObject().fluentPut("transList", rows)));
            assertEquals(PaymentState.SUBMITED.getId(), batch.get(0).getStatus());
            assertEquals(PaymentState.UNKNOWN.getId(), batch.get(1).getStatus());
            // qx keeps SUBMITED and its bankMsg "before", showing that neither the unmatched row
            // nor the batch pass overwrote it.
            assertEquals(PaymentState.SUBMITED.getId(), batch.get(2).getStatus());
            assertEquals("before", batch.get(2).getBankMsg());

            // Single: 0, a refusal with its reason, a status the code does not know.
            String[][] cases = {{"0", "SUBMITED"}, {"2", "FAIL"}, {"7", "UNKNOWN"}};
            for (String[] c : cases) {
                PaymentInfo info = payment("s");
                // One payment per request selects the single-reply path, where dealStatus sits at
                // the top of the reply instead of inside transList.
                request.setPaymentInfos(Arrays.asList(info));
                new QueryPaymentImpl().parse(request, reply(f, new JSONObject().fluentPut("dealStatus", c[0]).fluentPut("failedReason", "why")));
                // c[0] is the assertion message, so a failure names the status code that went
                // wrong.
                assertEquals(PaymentState.valueOf(c[1]).getId(), info.getStatus(), c[0]);
            }
        }
    }

    /**
     * Every helper payment starts SUBMITED with bankMsg "before", so any field the parse leaves
     * alone stays visibly unchanged.
     */
    private static PaymentInfo payment(String bankDetailSeqId) {
        PaymentInfo info = new PaymentInfo();
        info.setBankDetailSeqId(bankDetailSeqId);
        info.setStatus(PaymentState.SUBMITED.getId());
        info.setBankMsg("before");
        return info;
    }

    /** A gateway reply as the plug-in receives it, encrypted with the login's SM4 key. */
    private static String reply(WzbFixture f, JSONObject content) throws Exception {
        // Encrypts with the same key and IV as the login, so MsgParser decrypts it as if it came
        // from the gateway.
        return new JSONObject().fluentPut("bizContent", SMHelper.encrypt(content.toJSONString(), f.smKey, f.smIv)).toJSONString();
    }
}
