/*
 * Checks the UOBSG_DC edge cases the jobs depend on, each against a fresh UobFixture in its own
 * temporary folder. The cases are a balance with no stored statement and a payment file only
 * partly acknowledged. The others are files that no handler accepts and a transaction line that
 * arrives in both an MT942 and an MT940.
 */
package kd.ebg.aqap.banks.uobsg.dc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The UOBSG_DC branches the jobs rest on. */
class UobsgDcBranchesTest {

    @TempDir
    Path dir;

    @Test
    void balanceFailsWithItsMessageWhenNoStatementWasStored() throws Exception {
        // A new fixture has stored no statement, so the balance command must fail.
        String error = new UobFixture(dir).object("balance 1001").getString("error");
        assertTrue(error.startsWith("大华银行余额记录不存在"), error);
    }

    @Test
    void aPaymentWithoutAcknowledgementStaysSubmitted() throws Exception {
        UobFixture f = new UobFixture(dir);
        f.run("pay " + f.payments("p", "SGD", "SGD"));
        // Takes the ids from the first upload file by name, in the order they were written.
        List<String> ids = UobFixture.endToEndIds(f.uploads().get(0));
        // Only the first id is acknowledged, with ACSC. The second appears in no ack and must stay
        // SUBMITED.
        f.run("files " + f.folder("acks", "ack.xml", UobFixture.ack(ids.get(0), "ACSC")));
        JSONObject queried = f.object("query");
        assertEquals("SUCCESS", f.payment(queried, "p1").getString("status"));
        assertEquals("SUBMITED", f.payment(queried, "p2").getString("status"));
    }

    @Test
    void aFileNoHandlerTakesIsLeftAlone() throws Exception {
        UobFixture f = new UobFixture(dir);
        // Neither file is taken: no item names a handler or reports anything stored. The balance
        // lines in notes.txt must still not give 1001 a balance.
        JSONArray items = f.array("files " + f.folder("in", "notes.txt", ":25:1001\n:62F:C250105SGD1,00\n", "other.xml", "<a/>"));
        for (int i = 0; i < items.size(); i++) {
            assertNull(items.getJSONObject(i).get("handler"));
            assertNull(items.getJSONObject(i).get("stored"));
        }
        assertTrue(f.object("balance 1001").containsKey("error"));
    }

    @Test
    void aLineSentInTheMt942AndAgainInTheMt940IsStoredOnce() throws Exception {
        UobFixture f = new UobFixture(dir);
        String d = UobFixture.yymmdd(UobFixture.TODAY);
        // The same :61: line, with the same dates, amount and reference UOB0042, as in mt942Today.
        String line = ":61:" + d + d.substring(2) + "C75,00NTRFINV42//UOB0042";
        f.run("files " + f.folder("in1", "i.942", UobFixture.mt942Today()));
        f.run("files " + f.folder("in2", "s.940", UobFixture.fin("940", ":20:S", ":25:1001", ":28C:1/1", ":60F:C" + d + "SGD0,00",
                line, ":86:Invoice 42 from Dave", ":62F:C" + d + "SGD75,00")));
        // Both files carry the line for today, yet only one detail is kept.
        assertEquals(1, f.array("detail 1001 " + UobFixture.TODAY + " " + UobFixture.TODAY).size());
    }
}
