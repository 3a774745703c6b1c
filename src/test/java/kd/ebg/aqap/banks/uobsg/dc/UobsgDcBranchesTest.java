package kd.ebg.aqap.banks.uobsg.dc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import kd.ebg.aqap.common.model.PaymentInfo;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The UOBSG_DC branches the jobs rest on. */
class UobsgDcBranchesTest {

    @TempDir
    Path dir;

    @Test
    void balanceFailsWithItsMessageWhenNoStatementWasStored() throws Exception {
        String error = new UobFixture(dir).object("balance 1001").getString("error");
        assertTrue(error.startsWith("大华银行余额记录不存在"), error);
    }

    @Test
    void aBalanceOfAnotherCurrencyIsNotTaken() throws Exception {
        UobFixture f = new UobFixture(dir);
        f.run("files " + f.folder("in", "stmt.940", UobFixture.mt940TwoAccounts()));
        assertTrue(f.object("balance 1001 USD").containsKey("error"));
    }

    @Test
    void aRejectionFailsWithItsReasonAndAPaymentWithoutAcknowledgementStaysSubmitted() throws Exception {
        UobFixture f = new UobFixture(dir);
        f.run("pay " + f.payments("p", "SGD", "SGD"));
        List<String> ids = UobFixture.endToEndIds(f.uploads().get(0));
        f.run("files " + f.folder("acks", "ack.xml", UobFixture.ack(ids.get(0), "RJCT")));
        JSONObject queried = f.object("query");
        assertEquals("FAIL", f.payment(queried, "p1").getString("status"));
        assertEquals("Invalid account", f.payment(queried, "p1").getString("bankMsg"));
        assertEquals("RJCT", f.payment(queried, "p1").getString("bankStatus"));
        assertEquals("SUBMITED", f.payment(queried, "p2").getString("status"));
    }

    @Test
    void aFileNoHandlerTakesIsLeftAlone() throws Exception {
        UobFixture f = new UobFixture(dir);
        JSONArray items = f.array("files " + f.folder("in", "notes.txt", ":25:1001\n:62F:C250105SGD1,00\n", "other.xml", "<a/>"));
        for (int i = 0; i < items.size(); i++) {
            assertNull(items.getJSONObject(i).get("handler"));
            assertNull(items.getJSONObject(i).get("stored"));
        }
        assertTrue(f.object("balance 1001").containsKey("error"));
    }

    @Test
    void fastAndTtEachTakeOnlyTheirOwnPayments() throws Exception {
        PaymentInfo sgd = new PaymentInfo();
        sgd.setCurrency("SGD");
        PaymentInfo usd = new PaymentInfo();
        usd.setCurrency("USD");
        assertTrue(new kd.ebg.aqap.banks.uobsg.dc.services.payment.fast.PayImpl().match(sgd));
        assertFalse(new kd.ebg.aqap.banks.uobsg.dc.services.payment.fast.PayImpl().match(usd));
        assertTrue(new kd.ebg.aqap.banks.uobsg.dc.services.payment.tt.PayImpl().match(usd));
        assertFalse(new kd.ebg.aqap.banks.uobsg.dc.services.payment.tt.PayImpl().match(sgd));

        UobFixture f = new UobFixture(dir);
        JSONObject paid = f.object("pay " + f.payments("p", "USD", "SGD"));
        assertTrue(f.payment(paid, "p1").getString("impl").endsWith(".tt.PayImpl"));
        assertTrue(f.payment(paid, "p2").getString("impl").endsWith(".fast.PayImpl"));
        assertEquals(2, f.uploads().size());
        assertTrue(Files.exists(f.uploads().get(0)));
    }

    @Test
    void aLineSentInTheMt942AndAgainInTheMt940IsStoredOnce() throws Exception {
        UobFixture f = new UobFixture(dir);
        String d = UobFixture.yymmdd(UobFixture.TODAY);
        String line = ":61:" + d + d.substring(2) + "C75,00NTRFINV42//UOB0042";
        f.run("files " + f.folder("in1", "i.942", UobFixture.mt942Today()));
        f.run("files " + f.folder("in2", "s.940", UobFixture.fin("940", ":20:S", ":25:1001", ":28C:1/1", ":60F:C" + d + "SGD0,00",
                line, ":86:Invoice 42 from Dave", ":62F:C" + d + "SGD75,00")));
        assertEquals(1, f.array("detail 1001 " + UobFixture.TODAY + " " + UobFixture.TODAY).size());
    }
}
