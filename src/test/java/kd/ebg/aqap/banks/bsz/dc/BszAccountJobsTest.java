/*
 * Checks the BSZ_DC account commands end to end through BszFixture: the meta registration, today's
 * balance, paged history, a bank error code and a missing key file. Each test builds its own
 * fixture in a fresh temporary folder and closes it with try-with-resources, which stops the
 * ledger server.
 */
package kd.ebg.aqap.banks.bsz.dc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.file.Path;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import example.BszFixture;

/** BSZ_DC register, balance and details through the example, against the bank stand-in. */
class BszAccountJobsTest {

    @TempDir
    Path dir;

    @Test
    void registersTheBankWithItsSettingsGroupsAndParameters() throws Exception {
        // Empty settings and key files present: the plain working setup.
        try (BszFixture bsz = new BszFixture(dir, Collections.emptyMap(), true)) {
            JSONObject meta = bsz.object("meta");
            assertEquals("BSZ_DC", meta.getString("bankVersionID"));
            JSONObject login = new JSONObject();
            // The loginConfig entries are indexed by their key field so each parameter can be
            // checked by name.
            meta.getJSONArray("loginConfig").forEach(o -> login.put(((JSONObject) o).getString("key"), o));
            assertEquals("bank_login", login.getJSONObject("HOST_NO").getString("type"));
            assertEquals("bank_front", login.getJSONObject("ip").getString("type"));
            assertEquals("pgp", login.getJSONObject("private_cipher").getString("type"));
            assertEquals("password", login.getJSONObject("private_cipher").getString("inputType"));
            JSONArray items = meta.getJSONArray("propertyItems");
            // The array is the assertion message, so a failure shows every property item.
            assertTrue(items.contains("bsz_dc_is_add_kd_flag") && items.contains("acc_type"), items.toJSONString());
            assertTrue(!items.contains("bank_area_code"), items.toJSONString());
            assertEquals(13, meta.getJSONArray("services").size());
        }
    }

    @Test
    void todaysBalanceComesFromTheBank() throws Exception {
        try (BszFixture bsz = new BszFixture(dir, Collections.emptyMap(), true)) {
            JSONObject balance = bsz.array("balance 6001").getJSONObject(0);
            // compareTo is used so that a scale difference between the reply and the ledger, such
            // as 100000.0 against 100000.00, still passes.
            assertEquals(0, balance.getBigDecimal("currentBalance").compareTo(bsz.ledger.account("6001").balance));
            assertEquals("Acme Ltd", balance.getJSONObject("bankAcnt").getString("accName"));
        }
    }

    @Test
    void historyIsPagedAndAnEmptyDayGivesNoDetails() throws Exception {
        try (BszFixture bsz = new BszFixture(dir, Collections.emptyMap(), true)) {
            // 60 rows: the first page holds 50, so a second page must be asked for.
            JSONArray history = bsz.array("detail 6001 " + BszFixture.PAST + " " + BszFixture.PAST);
            assertEquals(60, history.size());
            // Row 59 is the last generated row, so the order across pages is kept.
            assertEquals("r59", history.getJSONObject(59).getString("explanation"));
            // Row 0 is i = 0 with amount -1.00, which must come back as a debit of 1.
            assertEquals(0, history.getJSONObject(0).getBigDecimal("debitAmount").compareTo(java.math.BigDecimal.ONE));
            // Nothing today: the bank answers HDQP2001, which is an empty list.
            assertEquals(0, bsz.array("detail 6001 " + BszFixture.DAY + " " + BszFixture.DAY).size());
        }
    }

    @Test
    void aBankErrorCodeEndsWithTheBanksMessage() throws Exception {
        try (BszFixture bsz = new BszFixture(dir, Collections.emptyMap(), true)) {
            // 8001 is in the login but not in the ledger, so the bank answers with an error. The
            // message must carry the account number.
            String error = bsz.object("balance 8001").getString("error");
            assertTrue(error.contains("银行返回") && error.contains("8001"), error);
        }
    }

    @Test
    void aMissingUploadedKeyStopsTheRequest() throws Exception {
        // Built without key files, so the request stops before reaching the bank.
        try (BszFixture bsz = new BszFixture(dir, Collections.emptyMap(), false)) {
            String error = bsz.object("balance 6001").getString("error");
            assertTrue(error.contains("获取客户端公钥失败"), error);
        }
    }
}
