/*
 * Checks the BSZ_DC batch company, batch individual and salary payments. Each is submitted with
 * pay and then resolved with query against the ledger. Then it feeds replies the ledger never
 * produces through cannedBank. The helpers write the payment list to payments.json, run the
 * command and key the returned payments by id, so a test asserts per payment.
 */
package kd.ebg.aqap.banks.bsz.dc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.math.BigDecimal;
import java.nio.file.Path;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import example.BszFixture;

/** BSZ_DC batch company, batch individual and salary payments and their queries. */
class BszBatchPaymentTest {

    @TempDir
    Path dir;

    /**
     * The JSON strings become one array file. The "@" in the command expands to the test folder.
     */
    private static JSONObject pay(BszFixture bsz, String... payments) throws Exception {
        bsz.write("payments.json", "[" + String.join(",", payments) + "]");
        return BszFixture.states(bsz.object("pay @payments.json").getJSONArray("payments"));
    }

    private static JSONObject query(BszFixture bsz) {
        return BszFixture.states(bsz.object("query").getJSONArray("payments"));
    }

    private static void assertState(JSONObject states, String id, String status) {
        assertEquals(status, states.getJSONObject(id).getString("status"), states.toJSONString());
    }

    private static String batchPayment(String id, String amount, boolean individual) {
        // Every batch payment pays from 6002, which holds 50.00, to 7001, with merge on, so
        // several items share one batch.
        return BszFixture.payment(id, "6002", "7001", amount, "pay_for_salary", "", individual, true);
    }

    @Test
    void mergedCompanyBatchIsSubmittedThenQueriedItemByItem() throws Exception {
        try (BszFixture bsz = new BszFixture(dir, Collections.emptyMap(), true)) {
            // 30.00 + 40.00 exceeds 50.00: bc1 leaves 20.00 in 6002 and bc2 fails, as the balance
            // check below expects.
            JSONObject paid = pay(bsz, batchPayment("bc1", "30.00", false), batchPayment("bc2", "40.00", false));
            assertTrue(paid.getJSONObject("bc1").getString("impl").endsWith("BatchCompanyPayImpl"));
            // One shared bank batch id shows that both items went in one merged batch.
            assertEquals(paid.getJSONObject("bc1").getString("bankBatchSeqID"), paid.getJSONObject("bc2").getString("bankBatchSeqID"));
            assertState(paid, "bc1", "SUBMITED");
            assertState(paid, "bc2", "SUBMITED");
            JSONObject queried = query(bsz);
            assertState(queried, "bc1", "SUCCESS");
            assertState(queried, "bc2", "FAIL");
            assertEquals(0, bsz.ledger.account("6002").balance.compareTo(new BigDecimal("20.00")));
        }
    }

    @Test
    void mergedIndividualBatchIsSubmittedThenQueriedItemByItem() throws Exception {
        try (BszFixture bsz = new BszFixture(dir, Collections.emptyMap(), true)) {
            // 45.00 + 45.00 exceeds 50.00, so only the first item can succeed.
            JSONObject paid = pay(bsz, batchPayment("bi1", "45.00", true), batchPayment("bi2", "45.00", true));
            assertTrue(paid.getJSONObject("bi1").getString("impl").endsWith("BatchIndividualPayImpl"));
            assertState(paid, "bi1", "SUBMITED");
            assertState(paid, "bi2", "SUBMITED");
            JSONObject queried = query(bsz);
            assertState(queried, "bi1", "SUCCESS");
            assertState(queried, "bi2", "FAIL");
        }
    }

    @Test
    void salaryBatchIsSubmittedThenQueriedWithTheRefusalReason() throws Exception {
        try (BszFixture bsz = new BszFixture(dir, Collections.emptyMap(), true)) {
            // Merge off, subBizType "pay" and useCN "工资" are what route these payments to
            // SalaryPayImpl.
            JSONObject paid = pay(bsz, BszFixture.payment("w1", "6002", "7001", "30.00", "pay", "工资", true, false),
                    BszFixture.payment("w2", "6002", "7001", "40.00", "pay", "工资", true, false));
            assertTrue(paid.getJSONObject("w1").getString("impl").endsWith("SalaryPayImpl"));
            assertState(paid, "w1", "SUBMITED");
            assertState(paid, "w2", "SUBMITED");
            JSONObject queried = query(bsz);
            assertState(queried, "w1", "SUCCESS");
            assertState(queried, "w2", "FAIL");
            // The refusal reason is the bank's message, which names the paying account.
            assertTrue(queried.getJSONObject("w2").getString("bankMsg").contains("6002"));
            // 7001 starts at 0.00, so 30.00 means only w1 was credited.
            assertEquals(0, bsz.ledger.account("7001").balance.compareTo(new BigDecimal("30.00")));
        }
    }

    private static String reply(String body) {
        // Wraps a body in a success header (RET_CODE 000000), so only the body decides the
        // outcome.
        return "{\"header\":{\"RET_CODE\":\"000000\",\"RET_MSG\":\"ok\"},\"body\":" + body + "}";
    }

    private static String flow(JSONObject request, int item) {
        // The canned replies echo the flow numbers the code sent, so each result can be tied back
        // to a payment.
        return ((JSONArray) request.get("ACCT_ARRAY")).getJSONObject(item).getString("ORDERFLOW_NO");
    }

    @Test
    void batchRepliesTheCodeCannotReadLeaveTheRightStates() throws Exception {
        try (BszFixture bsz = new BszFixture(dir, Collections.emptyMap(), true)) {
            // A state the bank does not list marks the whole batch UNKNOWN.
            HttpServer canned = bsz.cannedBank(r -> reply("{\"BATCH_NO\":\"B1\",\"RESULT_ARRAY\":[{\"ORDER_FLOWNO\":\"" + flow(r, 0)
                    + "\",\"ORDER_STATE\":\"90\"},{\"ORDER_FLOWNO\":\"" + flow(r, 1) + "\",\"ORDER_STATE\":\"77\"}]}"));
            JSONObject paid = pay(bsz, batchPayment("u1", "1.00", false), batchPayment("u2", "1.00", false));
            assertState(paid, "u1", "UNKNOWN");
            assertState(paid, "u2", "UNKNOWN");
            // Each canned server is stopped before the next cannedBank call repoints the login.
            canned.stop(0);

            // A result for no payment of the batch is skipped; the payment it does not name stays sent.
            canned = bsz.cannedBank(r -> reply("{\"BATCH_NO\":\"B2\",\"RESULT_ARRAY\":[{\"ORDER_FLOWNO\":\"stray\",\"ORDER_STATE\":\"90\"},{\"ORDER_FLOWNO\":\""
                    + flow(r, 0) + "\",\"ORDER_STATE\":\"91\",\"RET_MESSAGE\":\"closed\"}]}"));
            paid = pay(bsz, batchPayment("m1", "1.00", false), batchPayment("m2", "1.00", false));
            assertState(paid, "m1", "FAIL");
            assertState(paid, "m2", "SUBMITED");
            canned.stop(0);

            // A salary reply without a batch number leaves the batch UNKNOWN, with no bank reference to query by.
            canned = bsz.cannedBank(r -> reply("{}"));
            paid = pay(bsz, BszFixture.payment("n1", "6002", "7001", "1.00", "pay", "工资", true, false));
            assertState(paid, "n1", "UNKNOWN");
            // The query reports an error about the missing batch number and leaves n1 UNKNOWN.
            JSONObject queried = bsz.object("query");
            assertTrue(queried.getJSONArray("errors").toJSONString().contains("单据无批次号"), queried.toJSONString());
            assertState(BszFixture.states(queried.getJSONArray("payments")), "n1", "UNKNOWN");
            canned.stop(0);
        }
    }
}
