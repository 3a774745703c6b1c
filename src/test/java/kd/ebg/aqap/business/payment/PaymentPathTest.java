/*
 * Tests the payment path for BSZ_DC single payments against a BszFixture bank. Pretreatment picks
 * the pay and query classes and builds the package key. Pay and query commands run end to end,
 * while BankPayTask is driven directly with payments built by packaged in the same way the
 * platform saves them. The scheduled sync skips payments whose batch holds the submit lock, and
 * routing rules are tried in order. FailingPay lets a test make sending fail in a chosen way, and
 * its static state is reset after use.
 */
package kd.ebg.aqap.business.payment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import example.BszFixture;
import kd.ebg.aqap.banks.bsz.dc.BszDcMetaDataImpl;
import kd.ebg.aqap.banks.bsz.dc.services.payment.company.CompanyPayImpl;
import kd.ebg.aqap.business.payment.atomic.IPretreat;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.business.payment.cache.CachePayStorage;
import kd.ebg.aqap.business.payment.intercept.PayControlManager;
import kd.ebg.aqap.business.payment.task.BankPayTask;
import kd.ebg.aqap.common.core.utils.Sequence;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.framework.frame.BankBundleManager;
import kd.ebg.aqap.common.framework.services.PaymentInfoService;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBLoginAccessException;
import kd.ebg.egf.common.exception.EBPayFailException;
import kd.ebg.egf.common.exception.EBServiceException;
import kd.ebg.egf.common.framework.bank.api.IBankService;

/** The payment path with BSZ_DC single payments: pretreatment, payment and query, BankPayTask, the scheduled sync and routing. */
class PaymentPathTest {

    @TempDir
    Path dir;

    /**
     * Reads the balance straight from the fixture's ledger, so checks do not depend on the
     * plug-in's own balance query.
     */
    private static BigDecimal balance(BszFixture bsz, String accNo) {
        return bsz.ledger.account(accNo).balance;
    }

    private static JSONObject pay(BszFixture bsz, String... payments) throws Exception {
        // The payments go into a file, which the pay command reads through the "@" prefix; states
        // then gives one object per payment id.
        bsz.write("payments.json", "[" + String.join(",", payments) + "]");
        return BszFixture.states(bsz.object("pay @payments.json").getJSONArray("payments"));
    }

    @Test
    void pretreatmentAssignsServiceQueryClassAndPackageKey() throws Exception {
        try (BszFixture bsz = new BszFixture(dir, Collections.emptyMap(), true)) {
            // The first IPretreat registered for BSZ_DC is used, the same one packaged uses below.
            IPretreat pretreat = BankBundleManager.getInstance().getImpls("BSZ_DC", IPretreat.class).get(0);
            PaymentInfo info = JSONObject.parseObject(BszFixture.payment("pre1", "6001", "7001", "1.00", "pay", "", true, false), PaymentInfo.class);
            // The key is cleared so the asserted value is exactly what appendData builds from
            // account, same-bank and urgent flags.
            info.setPackageKey("");
            pretreat.appendData(info);
            assertTrue(info.getImplClassName().endsWith("IndividualPayImpl"));
            assertTrue(info.getQueryImplClassName().endsWith("IndividualQueryPayImpl"));
            assertEquals("accNo=6001;sameBank=true;urgent=false;", info.getPackageKey());
            // Switching subBizType and running appendData again moves the payment to
            // SalaryPayImpl; "income" has no pay class and is refused with EBServiceException.
            info.setSubBizType("pay_for_salary");
            pretreat.appendData(info);
            assertTrue(info.getImplClassName().endsWith("SalaryPayImpl"));
            info.setSubBizType("income");
            assertThrows(EBServiceException.class, () -> pretreat.appendData(info));
        }
    }

    @Test
    void singleCompanyPaymentIsSentThenQueriedToSuccess() throws Exception {
        try (BszFixture bsz = new BszFixture(dir, Collections.emptyMap(), true)) {
            JSONObject paid = pay(bsz, BszFixture.payment("c1", "6001", "7001", "100.00", "pay", "", false, false));
            assertEquals("SUBMITED", paid.getJSONObject("c1").getString("status"));
            assertTrue(paid.getJSONObject("c1").getString("impl").endsWith("CompanyPayImpl"));
            // The 100.00 reached 7001 at send time, while the payment still reads SUBMITED until
            // the query turns it to SUCCESS.
            assertEquals(0, balance(bsz, "7001").compareTo(new BigDecimal("100.00")));
            JSONObject queried = BszFixture.states(bsz.object("query").getJSONArray("payments"));
            assertEquals("SUCCESS", queried.getJSONObject("c1").getString("status"));
        }
    }

    @Test
    void singleIndividualPaymentIsSentThenQueriedAndARefusalFails() throws Exception {
        try (BszFixture bsz = new BszFixture(dir, Collections.emptyMap(), true)) {
            JSONObject paid = pay(bsz, BszFixture.payment("i1", "6001", "7001", "25.00", "pay", "", true, false),
                    BszFixture.payment("i2", "6002", "7001", "500.00", "pay", "", true, false));
            assertTrue(paid.getJSONObject("i1").getString("impl").endsWith("IndividualPayImpl"));
            // 6002 cannot cover 500.00, so i2 fails at send time with the account named in
            // bankMsg, keeps its 50.00, and stays FAIL on query.
            assertEquals("FAIL", paid.getJSONObject("i2").getString("status"));
            assertTrue(paid.getJSONObject("i2").getString("bankMsg").contains("6002"));
            assertEquals(0, balance(bsz, "6002").compareTo(new BigDecimal("50.00")));
            JSONObject queried = BszFixture.states(bsz.object("query").getJSONArray("payments"));
            assertEquals("SUCCESS", queried.getJSONObject("i1").getString("status"));
            assertEquals("FAIL", queried.getJSONObject("i2").getString("status"));
        }
    }

    /** A payment packaged as the platform packages it, not yet sent. */
    private static BankPayRequest packaged(String id, String amount) {
        PaymentInfo info = JSONObject.parseObject(BszFixture.payment(id, "6001", "7001", amount, "pay", "", false, false), PaymentInfo.class);
        // Bank version, login and custom ids come from the current context, which the fixture has
        // set up, so the saved row belongs to this login.
        EBContext context = EBContext.getContext();
        info.setBankVersionID("BSZ_DC");
        info.setBankLoginID(context.getBankLoginID());
        info.setCustomID(context.getCustomID());
        info.setBankDetailSeqId(Sequence.gen18Sequence());
        info.setPackageKey("");
        // Pretreatment must run before the batch id and the PACKAGED state are set, and both must
        // be in place before acceptance.
        BankBundleManager.getInstance().getImpls("BSZ_DC", IPretreat.class).get(0).appendData(info);
        info.setBankBatchSeqID(Sequence.gen18Sequence());
        info.setStatus(PaymentState.PACKAGED.getId());
        // Acceptance records the payment as it stands now, so any field changed later makes
        // BankPayTask refuse to send it, as the t2 case shows.
        PayControlManager.accept(info);
        PaymentInfoService.getInstance().save(Collections.singletonList(info));
        BankPayRequest request = new BankPayRequest();
        request.setBankBatchSeqID(info.getBankBatchSeqID());
        request.setPaymentInfos(new java.util.ArrayList<>(Collections.singletonList(info)));
        return request;
    }

    private static int status(String id) {
        return PaymentInfoService.getInstance().selectById(id).getStatus();
    }

    @Test
    void bankPayTaskSendsOnceAndOnlyWhatThePlatformAcceptedAndOwns() throws Exception {
        try (BszFixture bsz = new BszFixture(dir, Collections.emptyMap(), true)) {
            // The meta command runs first, as the other suites use it to register the bank, before
            // BankPayTask is driven directly instead of through the pay command.
            bsz.run("meta");
            BankPayRequest sent = packaged("t1", "10.00");
            new BankPayTask(sent, EBContext.getContext()).doBiz();
            assertEquals(PaymentState.SUBMITED.getId(), status("t1"));
            assertEquals(0, balance(bsz, "7001").compareTo(new BigDecimal("10.00")));

            // Sent a second time: the record of what went to the bank blocks it.
            PaymentInfo again = PaymentInfoService.getInstance().selectById("t1");
            // The stored row is reset to PACKAGED and saved, yet doBiz returns null: the record
            // that t1 was already sent stops a second send.
            again.setStatus(PaymentState.PACKAGED.getId());
            PaymentInfoService.getInstance().save(Collections.singletonList(again));
            sent.setPaymentInfos(new java.util.ArrayList<>(Collections.singletonList(again)));
            assertNull(new BankPayTask(sent, EBContext.getContext()).doBiz());

            // Changed after the platform accepted it: saved, not sent.
            BankPayRequest changed = packaged("t2", "20.00");
            // The amount is changed after acceptance; the task returns null without sending, and
            // the row stays PACKAGED.
            changed.getPaymentInfos().get(0).setAmount(new BigDecimal("2000.00"));
            assertNull(new BankPayTask(changed, EBContext.getContext()).doBiz());
            assertEquals(PaymentState.PACKAGED.getId(), status("t2"));

            // Owned by another node: not sent.
            BankPayRequest foreign = packaged("t3", "30.00");
            // Once the row belongs to another node, this node neither sends it nor changes its
            // state; 7001 still holds only t1's 10.00.
            PaymentInfoService.getInstance().setOwnerNode("t3", "other-node");
            assertNull(new BankPayTask(foreign, EBContext.getContext()).doBiz());
            assertEquals(PaymentState.PACKAGED.getId(), status("t3"));
            assertEquals(0, balance(bsz, "7001").compareTo(new BigDecimal("10.00")));
        }
    }

    /** CompanyPayImpl whose sending fails as set, as a lost login or a refusal by the bank fails. */
    public static class FailingPay extends CompanyPayImpl {
        /**
         * Static, because the instance that runs is created from its class name, not by the test;
         * null means it behaves exactly like CompanyPayImpl.
         */
        static RuntimeException failure;

        @Override
        public EBBankPayResponse doBiz(BankPayRequest request) {
            if (failure != null) {
                throw failure;
            }
            return super.doBiz(request);
        }
    }

    private static BankPayRequest packagedForFailingPay(String id, String amount) {
        BankPayRequest request = packaged(id, amount);
        // The impl class is swapped after packaging and saved again, so the stored row and the
        // request both name FailingPay.
        request.getPaymentInfos().get(0).setImplClassName(FailingPay.class.getName());
        PaymentInfoService.getInstance().save(request.getPaymentInfos());
        return request;
    }

    @Test
    void bankPayTaskFailsARefusalAndPaysAgainAfterALostLogin() throws Exception {
        try (BszFixture bsz = new BszFixture(dir, Collections.emptyMap(), true)) {
            bsz.run("meta");
            // An anonymous BszDcMetaDataImpl is registered whose class list adds FailingPay, so
            // BSZ_DC can resolve the class name set by packagedForFailingPay; this relies on the
            // super list accepting add.
            BankBundleManager.getInstance().register(new BszDcMetaDataImpl() {
                @Override
                public List<Class<? extends IBankService>> getBizImplClasses() {
                    List<Class<? extends IBankService>> classes = super.getBizImplClasses();
                    classes.add(FailingPay.class);
                    return classes;
                }
            });
            try {
                // Refused with no cause: FAIL, with the refusal as the bank's message.
                FailingPay.failure = new EBPayFailException("refused");
                new BankPayTask(packagedForFailingPay("f1", "1.00"), EBContext.getContext()).doBiz();
                assertEquals(PaymentState.FAIL.getId(), status("f1"));

                // The login is lost before sending: back to PACKAGED, and the next run sends it.
                FailingPay.failure = new EBLoginAccessException("login lost");
                BankPayRequest lost = packagedForFailingPay("f2", "2.00");
                new BankPayTask(lost, EBContext.getContext()).doBiz();
                assertEquals(PaymentState.PACKAGED.getId(), status("f2"));
                FailingPay.failure = null;
                // The row is reloaded so the second run works from the stored PACKAGED state; with
                // the failure cleared it sends, and 7001 receives 2.00.
                lost.setPaymentInfos(new java.util.ArrayList<>(Collections.singletonList(PaymentInfoService.getInstance().selectById("f2"))));
                new BankPayTask(lost, EBContext.getContext()).doBiz();
                assertEquals(PaymentState.SUBMITED.getId(), status("f2"));
                assertEquals(0, balance(bsz, "7001").compareTo(new BigDecimal("2.00")));
            } finally {
                // The failure is cleared in finally, because the static field would otherwise leak
                // into later tests that run FailingPay.
                FailingPay.failure = null;
            }
        }
    }

    @Test
    void scheduleSyncsOpenPaymentsOlderThanFiveMinutesUnlessTheBatchIsHeld() throws Exception {
        try (BszFixture bsz = new BszFixture(dir, Collections.emptyMap(), true)) {
            JSONObject paid = pay(bsz, BszFixture.payment("s1", "6001", "7001", "5.00", "pay", "", false, false),
                    BszFixture.payment("s2", "6001", "7001", "6.00", "pay", "", false, false));
            String heldBatch = paid.getJSONObject("s2").getString("bankBatchSeqID");
            // Both update times are set six minutes back, past the five-minute age the schedule
            // requires, so only the lock separates s1 from s2.
            PaymentInfoService.getInstance().setUpdateTime("s1", LocalDateTime.now().minusMinutes(6));
            PaymentInfoService.getInstance().setUpdateTime("s2", LocalDateTime.now().minusMinutes(6));
            // Holding s2's batch submit lock makes the schedule skip it: s1 syncs to SUCCESS while
            // s2 stays SUBMITED. The lock is released in finally so it cannot outlive the test.
            CachePayStorage.checkSubmitLock(heldBatch);
            try {
                JSONObject synced = BszFixture.states(bsz.array("schedule"));
                assertEquals("SUCCESS", synced.getJSONObject("s1").getString("status"));
                assertEquals("SUBMITED", synced.getJSONObject("s2").getString("status"));
            } finally {
                CachePayStorage.release(heldBatch);
            }
        }
    }

    @Test
    void routingTakesTheFirstMatchingEnabledConfig() throws Exception {
        try (BszFixture bsz = new BszFixture(dir, Collections.emptyMap(), true)) {
            String pkg = "kd.ebg.aqap.banks.bsz.dc.services.payment.";
            // Four configs in sort order. Config 1 names SalaryPayImpl but is disabled, so it
            // never matches. Config 2 needs individual=true and an explanation containing "bonus".
            // Config 3 needs an amount over 1000. Config 4 has no rules and catches the rest.
            bsz.write("rules.json", "["
                    + "{\"id\":1,\"group.number\":\"BSZ_DC\",\"enable\":\"0\",\"sort_num\":1,\"bd_interface.class_name\":\"" + pkg + "salary.SalaryPayImpl\"},"
                    + "{\"id\":2,\"group.number\":\"BSZ_DC\",\"enable\":\"1\",\"sort_num\":2,\"bd_interface.class_name\":\"" + pkg + "individual.IndividualPayImpl\","
                    + "\"rules\":[{\"key\":\"individual\",\"condition\":\"=\",\"value\":\"true\"},{\"key\":\"explanation\",\"condition\":\"contains\",\"value\":\"bonus\"}]},"
                    + "{\"id\":3,\"group.number\":\"BSZ_DC\",\"enable\":\"1\",\"sort_num\":3,\"bd_interface.class_name\":\"" + pkg + "company.CompanyPayImpl\","
                    + "\"rules\":[{\"key\":\"amount\",\"condition\":\">\",\"value\":\"1000\"}]},"
                    + "{\"id\":4,\"group.number\":\"BSZ_DC\",\"enable\":\"1\",\"sort_num\":4,\"bd_interface.class_name\":\"" + pkg + "company.batch.BatchCompanyPayImpl\"}]");
            // bonus is individual with "year-end bonus", so it matches config 2; big at 5000.00
            // fails config 2 but is above 1000, so it matches config 3.
            JSONObject bonus = JSONObject.parseObject(BszFixture.payment("bonus", "6001", "7001", "5.00", "pay", "", true, false));
            bonus.put("explanation", "year-end bonus");
            bsz.write("route.json", "[" + bonus.toJSONString() + ","
                    + BszFixture.payment("big", "6001", "7001", "5000.00", "pay", "", false, false) + ","
                    + BszFixture.payment("small", "6001", "7001", "1000.00", "pay", "", true, false) + "]");
            JSONObject routed = BszFixture.states(bsz.array("route @rules.json @route.json"));
            assertEquals(pkg + "individual.IndividualQueryPayImpl", routed.getJSONObject("bonus").getString("queryImpl"));
            assertEquals(pkg + "company.CompanyQueryPayImpl", routed.getJSONObject("big").getString("queryImpl"));
            // small is individual but its explanation has no "bonus", and 1000.00 is not greater
            // than 1000, so it falls through to config 4. Each query class follows from the chosen
            // pay class.
            assertEquals(pkg + "company.batch.BatchCompanyPayImpl", routed.getJSONObject("small").getString("impl"));
            assertEquals(pkg + "company.batch.BatchCompanyQueryPayImpl", routed.getJSONObject("small").getString("queryImpl"));
        }
    }
}
