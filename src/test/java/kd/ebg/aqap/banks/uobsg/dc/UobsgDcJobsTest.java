/*
 * Drives the UOBSG_DC bank through the example program using bank files built by UobFixture,
 * covering registration, statement intake, balances, details, FAST and TT payment files, and
 * acknowledgements. Each test builds its own fixture on a fresh temporary directory, so no test
 * depends on another. Intake tests write files into a folder and pass that folder to the "files"
 * command. They then check which handler took the files and what it stored. Payment tests read
 * back the uploaded files, and the acknowledgement test feeds their end-to-end ids back in, so the
 * pay command must run before the ack is built and before "query".
 */
package kd.ebg.aqap.banks.uobsg.dc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** UOBSG_DC: register, statement intake, balance, details, FAST and TT payments, acknowledgements and query, each through the example with hand-made bank files. */
class UobsgDcJobsTest {

    /**
     * JUnit gives each test method its own directory, so uploads, intake folders and stored lines
     * never carry over from one test to the next.
     */
    @TempDir
    Path dir;

    @Test
    void metaRegistersTheBankWithItsFileHandlers() throws Exception {
        JSONObject meta = new UobFixture(dir).object("meta");
        assertEquals("UOBSG_DC", meta.getString("bankVersionID"));
        // The login config is searched as serialized text, so this only proves that an item with
        // key pay_file_name exists, not where it sits or what else it holds.
        assertTrue(meta.getJSONArray("loginConfig").toJSONString().contains("\"key\":\"pay_file_name\""));
        assertEquals(3, meta.getJSONArray("handlers").size());
        assertEquals(5, meta.getJSONArray("services").size());
    }

    @Test
    void mt940IntakeGivesTheBalanceOfEachAccount() throws Exception {
        UobFixture f = new UobFixture(dir);
        // folder writes the named file into the "in" folder and returns that folder, which the
        // files command scans; the five stored lines span both accounts in the MT940 file.
        JSONArray taken = f.array("files " + f.folder("in", "stmt.940", UobFixture.mt940TwoAccounts()));
        assertEquals("UOBSG_DC_MT940_Handler", taken.getJSONObject(0).getString("handler"));
        assertEquals(5, taken.getJSONObject(0).getJSONArray("stored").size());

        JSONObject sgd = f.array("balance 1001").getJSONObject(0);
        // compareTo ignores scale, so 919.5 and 919.50 both pass; BigDecimal.equals would reject a
        // value parsed with a different number of decimals.
        assertEquals(0, new BigDecimal("919.50").compareTo(sgd.getBigDecimal("currentBalance")));
        assertEquals(0, new BigDecimal("900.00").compareTo(sgd.getBigDecimal("availableBalance")));
        assertEquals(0, new BigDecimal("1000.00").compareTo(sgd.getBigDecimal("lastDayAvlBalance")));
        JSONObject usd = f.array("balance 1002").getJSONObject(0);
        assertEquals(0, new BigDecimal("450.00").compareTo(usd.getBigDecimal("currentBalance")));
    }

    @Test
    void mt942IntakeStoresItsLines() throws Exception {
        UobFixture f = new UobFixture(dir);
        JSONObject taken = f.array("files " + f.folder("in", "interim.942", UobFixture.mt942Today())).getJSONObject(0);
        assertEquals("UOBSG_DC_MT942_Handler", taken.getString("handler"));
        JSONObject line = taken.getJSONArray("stored").getJSONObject(0);
        assertEquals(0, new BigDecimal("75.00").compareTo(line.getBigDecimal("creditAmount")));
        assertEquals("Invoice 42 from Dave", line.getString("explanation"));
    }

    @Test
    void detailsTodayAndHistory() throws Exception {
        UobFixture f = new UobFixture(dir);
        f.run("files " + f.folder("in", "a.940", UobFixture.mt940TwoAccounts(), "b.942", UobFixture.mt942Today()));
        // A range from PAST to PAST covers that single day, so only the two history lines of
        // account 1001 come back, in file order: the 100.50 debit first, then the refund.
        JSONArray history = f.array("detail 1001 " + UobFixture.PAST + " " + UobFixture.PAST);
        assertEquals(2, history.size());
        assertEquals(0, new BigDecimal("100.50").compareTo(history.getJSONObject(0).getBigDecimal("debitAmount")));
        assertEquals("UOB0001", history.getJSONObject(0).getString("bankDetailNo"));
        assertEquals("Refund from Carol", history.getJSONObject(1).getString("explanation"));
        // The TODAY-to-TODAY range for 1001 must exclude both PAST lines, leaving exactly one row.
        JSONArray today = f.array("detail 1001 " + UobFixture.TODAY + " " + UobFixture.TODAY);
        assertEquals(1, today.size());
        assertEquals(1, f.array("detail 1002 " + UobFixture.PAST + " " + UobFixture.TODAY).size());
    }

    @Test
    void fastPaymentWritesOneFileAndIsSubmitted() throws Exception {
        UobFixture f = new UobFixture(dir);
        // Two SGD payments, fast1 and fast2, both end up in one FAST file, as shown by the single
        // upload and its two end-to-end ids.
        JSONObject paid = f.object("pay " + f.payments("fast", "SGD", "SGD"));
        assertEquals("SUBMITED", f.payment(paid, "fast1").getString("status"));
        assertTrue(f.payment(paid, "fast2").getString("impl").endsWith(".fast.PayImpl"));
        List<Path> files = f.uploads();
        assertEquals(1, files.size());
        assertTrue(files.get(0).getFileName().toString().startsWith("ACME_FAST_"));
        String xml = new String(Files.readAllBytes(files.get(0)), StandardCharsets.UTF_8);
        // The payee name written as "Bob &amp; Co" proves the ampersand is escaped when the
        // pain.001 XML is written.
        assertTrue(xml.contains("pain.001.001.03") && xml.contains("<InstdAmt Ccy=\"SGD\">100.00</InstdAmt>") && xml.contains("Bob &amp; Co"));
        assertEquals(2, UobFixture.endToEndIds(files.get(0)).size());
    }

    @Test
    void ttPaymentWritesOneFileAndIsSubmitted() throws Exception {
        UobFixture f = new UobFixture(dir);
        JSONObject paid = f.object("pay " + f.payments("tt", "USD"));
        assertEquals("SUBMITED", f.payment(paid, "tt1").getString("status"));
        List<Path> files = f.uploads();
        assertEquals(1, files.size());
        assertTrue(files.get(0).getFileName().toString().startsWith("ACME_TT_"));
        assertTrue(new String(Files.readAllBytes(files.get(0)), StandardCharsets.UTF_8).contains("<InstdAmt Ccy=\"USD\">100.00</InstdAmt>"));
    }

    @Test
    void acknowledgementIntakeAndQuery() throws Exception {
        UobFixture f = new UobFixture(dir);
        // One SGD and one USD payment: p1 lands in the FAST file, which is uploaded first, and p2
        // lands in the TT file, which is uploaded second, matching the order read back below.
        f.run("pay " + f.payments("p", "SGD", "USD"));
        List<Path> files = f.uploads();
        String fast = UobFixture.endToEndIds(files.get(0)).get(0);
        String tt = UobFixture.endToEndIds(files.get(1)).get(0);
        // The acknowledgement pairs ACSC with the FAST id and RJCT with the TT id, and its handler
        // stores one line per id.
        JSONObject taken = f.array("files " + f.folder("acks", "ack.xml", UobFixture.ack(fast, "ACSC", tt, "RJCT"))).getJSONObject(0);
        assertEquals("UOBSG_DC_PAY_ACK_XML_Handler", taken.getString("handler"));
        assertEquals(2, taken.getJSONArray("stored").size());

        JSONObject queried = f.object("query");
        // ACSC maps to SUCCESS; RJCT maps to FAIL, with the reason from the ack carried into
        // statusMsg.
        assertEquals("SUCCESS", f.payment(queried, "p1").getString("status"));
        JSONObject rejected = f.payment(queried, "p2");
        assertEquals("FAIL", rejected.getString("status"));
        assertEquals("Invalid account", rejected.getString("statusMsg"));
    }
}
