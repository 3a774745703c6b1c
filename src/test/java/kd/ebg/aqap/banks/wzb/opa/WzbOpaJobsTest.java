/*
 * Runs WZB_OPA end to end: each test opens a trusted WzbFixture and sends meta, balance, detail,
 * pay and query commands through the example. The gateway answers from the fixture's ledger.
 * Payment tests then check that ledger directly for the money moved, and query tests rely on the
 * payments made earlier in the same fixture.
 */
package kd.ebg.aqap.banks.wzb.opa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** WZB_OPA: register, balance, details, payments and their queries, each through the example against the gateway stand-in. */
class WzbOpaJobsTest {

    @TempDir
    Path dir;

    @Test
    void metaShowsTheFourSmKeysAsTheSigningGroup() throws Exception {
        try (WzbFixture f = new WzbFixture(dir, true)) {
            JSONObject meta = f.object("meta");
            assertEquals("WZB_OPA", meta.getString("bankVersionID"));
            List<String> signing = new ArrayList<>();
            JSONArray items = meta.getJSONArray("loginConfig");
            for (int i = 0; i < items.size(); i++) {
                // Only items of type pgp are collected, in config order, so the list comparison
                // below also checks their order.
                if ("pgp".equals(items.getJSONObject(i).getString("type"))) {
                    signing.add(items.getJSONObject(i).getString("key") + ":" + items.getJSONObject(i).getString("inputType"));
                }
            }
            assertEquals(Arrays.asList("public_key:upload", "private_key:upload", "sm_key:upload", "sm_vi:upload"), signing);
            assertTrue(meta.getJSONArray("propertyItems").contains("wzb_opa_is_add_kd_flag"));
        }
    }

    @Test
    void balanceComesFromTheGateway() throws Exception {
        try (WzbFixture f = new WzbFixture(dir, true)) {
            JSONObject balance = f.array("balance 6001").getJSONObject(0);
            assertEquals(0, new BigDecimal("100000.00").compareTo(balance.getBigDecimal("currentBalance")));
        }
    }

    @Test
    void detailsTodayAndHistoryWithTheKdMarkSplit() throws Exception {
        try (WzbFixture f = new WzbFixture(dir, true)) {
            JSONArray today = f.array("detail 6001 " + WzbFixture.TODAY + " " + WzbFixture.TODAY);
            assertEquals(1, today.size());
            assertEquals("fee", today.getJSONObject(0).getString("explanation"));
            // The −5.00 fee comes back as a positive debitAmount of 5.00.
            assertEquals(0, new BigDecimal("5.00").compareTo(today.getJSONObject(0).getBigDecimal("debitAmount")));

            JSONArray history = f.array("detail 6001 " + WzbFixture.PAST + " " + WzbFixture.PAST);
            assertEquals(2, history.size());
            JSONObject rent = history.getJSONObject(0);
            assertEquals("7001", rent.getString("oppAccNo"));
            assertEquals(0, new BigDecimal("120.50").compareTo(rent.getBigDecimal("debitAmount")));
            // The balance after the rent line is today's 100000.00 with the later movements
            // undone: 100000.00 − 300.00 refund + 5.00 fee = 99705.00.
            assertEquals(0, new BigDecimal("99705.00").compareTo(rent.getBigDecimal("balance")));
            JSONObject refund = history.getJSONObject(1);
            assertEquals(0, new BigDecimal("300.00").compareTo(refund.getBigDecimal("creditAmount")));
            // The remark "900000000087654321_KD_refund" yields "refund" as the explanation and the
            // last eight digits of its 18-digit prefix as payBankDetailSeqID.
            assertEquals("87654321", refund.getString("payBankDetailSeqID"));
            assertEquals("refund", refund.getString("explanation"));
        }
    }

    @Test
    void singleAndBatchPaymentMoveTheMoney() throws Exception {
        try (WzbFixture f = new WzbFixture(dir, true)) {
            JSONObject single = f.object("pay " + f.payments("s", "100.00"));
            assertEquals("SUBMITED", f.status(single, "s1"));
            // All three batch payments read SUBMITED at send time, even the 999999.00 one, which
            // the 100000.00 account cannot cover.
            JSONObject batch = f.object("pay " + f.payments("b", "10.00", "20.00", "999999.00"));
            for (String id : new String[]{"b1", "b2", "b3"}) {
                assertEquals("SUBMITED", f.status(batch, id));
            }
            // Only the covered payments moved: 100000.00 − 100.00 − 10.00 − 20.00 = 99870.00 out
            // of 6001, and 100.00 + 10.00 + 20.00 = 130.00 into 7001.
            assertEquals(0, new BigDecimal("99870.00").compareTo(f.ledger.account("6001").balance));
            assertEquals(0, new BigDecimal("130.00").compareTo(f.ledger.account("7001").balance));
            JSONArray today = f.array("detail 6001 " + WzbFixture.TODAY + " " + WzbFixture.TODAY);
            // Row 0 is the fee already in the ledger for today; row 1 is the 100.00 single payment
            // with its "rent" remark, which carries an eight-character payBankDetailSeqID.
            assertEquals("rent", today.getJSONObject(1).getString("explanation"));
            assertEquals(8, today.getJSONObject(1).getString("payBankDetailSeqID").length());
        }
    }

    @Test
    void queriesGiveTheStatesTheBankDecided() throws Exception {
        try (WzbFixture f = new WzbFixture(dir, true)) {
            f.object("pay " + f.payments("s", "100.00"));
            f.object("pay " + f.payments("b", "10.00", "20.00", "999999.00"));
            JSONObject query = f.object("query");
            assertEquals("SUCCESS", f.status(query, "s1"));
            assertEquals("SUCCESS", f.status(query, "b1"));
            assertEquals("SUCCESS", f.status(query, "b2"));
            // The 999999.00 payment was accepted at send time but is turned down by the bank, and
            // the query carries the bank's reason into bankMsg.
            assertEquals("FAIL", f.status(query, "b3"));
            assertTrue(f.payment(query, "b3").getString("bankMsg").contains("insufficient balance"));
        }
    }
}
