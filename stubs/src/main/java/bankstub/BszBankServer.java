// Stand-in for the BSZ bank: HTTP server answering the gateway's SERVICE_CODE requests from the in-memory ledger.
package bankstub;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

/**
 * Takes the flat request map as JSON (POST, any path) and answers
 * {"header": {"RET_CODE", "RET_MSG", "CONSUMER_SEQ_NO"}, "body": {...}}. Transfers are booked at once, so
 * every order is final (90 success / 91 refused); OPCB000002 still reports its items as in the bank's hands (96),
 * their final state comes from OPCB000019. Orders and batches are kept on the ledger under "BSZ/" + their flow or
 * batch number.
 */
public class BszBankServer {

    private static final String OK = "000000";
    private static final String NOT_FOUND = "100001";
    private static final String NO_DETAIL = "HDQP2001";
    private static final String UNKNOWN = "999999";
    private static final String SUCCESS = "90";
    private static final String FAIL = "91";
    private static final String IN_HAND = "96";
    private static final String KEY = "BSZ/";

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter MACHINE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd-HH.mm.ss");
    private static final DateTimeFormatter SUBMIT_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    private static final AtomicLong NUMBERS = new AtomicLong();

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Ledger.load(Paths.get(args[1])));
        System.out.println("BSZ bank stand-in listening on port " + server.getAddress().getPort());
    }

    public static HttpServer start(int port, Ledger ledger) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                exchange.close();
                return;
            }
            JSONObject request = null;
            String reply;
            try {
                request = JSON.parseObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                synchronized (ledger) {
                    reply = answer(ledger, request);
                }
            } catch (RuntimeException e) {
                reply = reply(request, UNKNOWN, e.toString(), new JSONObject());
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    private static String answer(Ledger ledger, JSONObject req) {
        String code = String.valueOf(req.getString("SERVICE_CODE"));
        switch (code) {
            case "OPCB000003":
                return balance(ledger, req);
            case "OPCB000024":
                return details(ledger, req);
            case "OPCB000001":
                return singleTransfer(ledger, req);
            case "OPCB000025":
                return singleResult(ledger, req);
            case "OPCB000002":
            case "OPCB000004":
                return batchTransfer(ledger, req, code);
            case "OPCB000019":
                return batchResult(ledger, req);
            case "OPCB000006":
                return salaryResult(ledger, req);
            default:
                return reply(req, UNKNOWN, "unknown service code " + code, new JSONObject());
        }
    }

    /** OPCB000003: balance of CLIENT_ACCT_NO. */
    private static String balance(Ledger ledger, JSONObject req) {
        Ledger.Account acc = ledger.account(req.getString("CLIENT_ACCT_NO"));
        if (acc == null) {
            return reply(req, NOT_FOUND, "account not found: " + req.getString("CLIENT_ACCT_NO"), new JSONObject());
        }
        JSONObject body = new JSONObject(true);
        body.put("CLIENT_ACCT_NO", acc.accNo);
        body.put("ACCT_NAME", acc.accName);
        body.put("CCY", acc.currency);
        body.put("PRESENT_BALANCE", acc.balance.toPlainString());
        body.put("TODAY_AVAIL_AMT", acc.balance.toPlainString());
        return reply(req, OK, "success", body);
    }

    /** OPCB000024: the account's transactions in [START_DATE, END_DATE], oldest first, one page. */
    private static String details(Ledger ledger, JSONObject req) {
        Ledger.Account acc = ledger.account(req.getString("ACCT_NO"));
        if (acc == null) {
            return reply(req, NOT_FOUND, "account not found: " + req.getString("ACCT_NO"), new JSONObject());
        }
        List<Ledger.Txn> all = ledger.transactions(acc.accNo, LocalDate.parse(req.getString("START_DATE"), DATE),
                LocalDate.parse(req.getString("END_DATE"), DATE));
        if (all.isEmpty()) {
            return reply(req, NO_DETAIL, "no transactions in the period", new JSONObject());
        }
        JSONArray rows = new JSONArray();
        for (Ledger.Txn t : page(all, req)) {
            JSONObject row = new JSONObject(true);
            row.put("ACCT_NO", t.accNo);
            row.put("ORI_TRAN_DATE", t.date.format(DATE));
            row.put("MACHINE_TIME", LocalDateTime.of(t.date, t.time).format(MACHINE_TIME));
            row.put("OCCUR_AMT", t.amount.abs().toPlainString());
            row.put("CCY", acc.currency);
            row.put("DR_CR_FLAG", t.amount.signum() < 0 ? "D" : "C");
            row.put("BALANCE", t.balance.toPlainString());
            row.put("COUNTER_ACCT_NO", t.oppAccNo);
            row.put("COUNTER_ACCT_NAME", t.oppAccName);
            row.put("COUNTER_BRANCH_NAME", t.oppBankName);
            row.put("REMARK", t.remark);
            row.put("REMARK_CODE_NAME", t.remark);
            row.put("LOG_NO", t.seqNo);
            rows.add(row);
        }
        JSONObject body = new JSONObject(true);
        body.put("TOTAL_ROW_COUNT", String.valueOf(all.size()));
        body.put("TRAN_LIST_ARRAY", rows);
        return reply(req, OK, "success", body);
    }

    /** OPCB000001: one transfer; the new flow number contains the request's CONSUMER_SEQ_NO. */
    private static String singleTransfer(Ledger ledger, JSONObject req) {
        String flowNo = newNumber() + Objects.toString(req.getString("CONSUMER_SEQ_NO"), "");
        Order order = transfer(ledger, req.getString("PAYER_ACCT_NO"), req, req.getString("USAGE"));
        order.oldFlowNo = flowNo;
        order.flowNo = flowNo;
        ledger.keep(KEY + flowNo, order);
        JSONObject body = new JSONObject(true);
        body.put("ORDER_FLOWNO", flowNo);
        body.put("RET_STATE", order.state);
        return reply(req, OK, order.message, body);
    }

    /** OPCB000025: the result kept for FLOW_NO. */
    private static String singleResult(Ledger ledger, JSONObject req) {
        Object kept = ledger.kept(KEY + req.getString("FLOW_NO"));
        if (!(kept instanceof Order)) {
            return reply(req, NOT_FOUND, "order not found: " + req.getString("FLOW_NO"), new JSONObject());
        }
        Order order = (Order) kept;
        JSONObject item = new JSONObject(true);
        item.put("OLD_ORDER_FLOWNO", order.oldFlowNo);
        item.put("ORDER_FLOWNO", order.flowNo);
        item.put("ORDER_STATE", order.state);
        item.put("RET_MESSAGE", order.message);
        item.put("TRAN_CODE", "OPCB000001");
        JSONArray items = new JSONArray();
        items.add(item);
        JSONObject body = new JSONObject(true);
        body.put("FLOW_NO", req.getString("FLOW_NO"));
        body.put("ORG_LOW_NO", req.getString("ORG_LOW_NO"));
        body.put("TRAN_CODE", req.getString("TRAN_CODE"));
        body.put("ORDER_STATE", order.state);
        body.put("TOTAL_ROW_COUNT", "1");
        body.put("RESULT_ARRAY", items);
        return reply(req, OK, "success", body);
    }

    /**
     * OPCB000002 (batch transfer, RESULT_ARRAY per item under its ORDERFLOW_NO, each 96) and OPCB000004 (salary batch,
     * BATCH_NO only): each item of ACCT_ARRAY is booked or refused on its own; the batch is kept under BATCH_NO.
     */
    private static String batchTransfer(Ledger ledger, JSONObject req, String code) {
        boolean salary = "OPCB000004".equals(code);
        String batchNo = newNumber();
        String payer = req.getString("PAYER_ACCT_NO");
        List<Order> orders = new ArrayList<>();
        JSONArray results = new JSONArray();
        JSONArray items = req.getJSONArray("ACCT_ARRAY");
        for (int i = 0; i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i);
            Order order = transfer(ledger, payer, item, item.getString(salary ? "POSTSCRIPT" : "USAGE"));
            order.oldFlowNo = item.getString("ORDERFLOW_NO");
            order.flowNo = newNumber();
            orders.add(order);
            JSONObject result = new JSONObject(true);
            result.put("ORDER_FLOWNO", order.oldFlowNo);
            result.put("ORDER_STATE", IN_HAND);
            results.add(result);
        }
        ledger.keep(KEY + batchNo, orders);
        JSONObject body = new JSONObject(true);
        body.put("BATCH_NO", batchNo);
        if (!salary) {
            body.put("RESULT_ARRAY", results);
        }
        return reply(req, OK, "success", body);
    }

    /** OPCB000019: the items of batch BATCH_NO, one page. */
    private static String batchResult(Ledger ledger, JSONObject req) {
        List<Order> orders = batch(ledger, req.getString("BATCH_NO"));
        if (orders == null) {
            return reply(req, NOT_FOUND, "batch not found: " + req.getString("BATCH_NO"), new JSONObject());
        }
        JSONArray rows = new JSONArray();
        for (Order o : page(orders, req)) {
            JSONObject row = new JSONObject(true);
            row.put("ORDER_FLOWNO", o.flowNo);
            row.put("OLD_ORDER_FLOWNO", o.oldFlowNo);
            row.put("ORDER_STATE", o.state);
            row.put("ORDER_SUBMITTIME", o.time.format(SUBMIT_TIME));
            row.put("PAYER_ACCT_NO", o.payerAccNo);
            row.put("PAYEE_ACCT_NO", o.payeeAccNo);
            row.put("PAYEE_NAME", o.payeeName);
            row.put("TRAN_AMT", o.amount.toPlainString());
            rows.add(row);
        }
        JSONObject body = new JSONObject(true);
        body.put("TOTAL_NUM", String.valueOf(orders.size()));
        body.put("TOTALNUM", String.valueOf(orders.size()));
        body.put("TOTALAMT", total(orders).toPlainString());
        body.put("BATCHDETAIL_ARRAY", rows);
        return reply(req, OK, "success", body);
    }

    /** OPCB000006: the items of the salary batch whose BATCH_NO is sent as TRAN_FLOWNO, one page. */
    private static String salaryResult(Ledger ledger, JSONObject req) {
        List<Order> orders = batch(ledger, req.getString("TRAN_FLOWNO"));
        if (orders == null) {
            return reply(req, NOT_FOUND, "batch not found: " + req.getString("TRAN_FLOWNO"), new JSONObject());
        }
        JSONArray rows = new JSONArray();
        for (Order o : page(orders, req)) {
            JSONObject row = new JSONObject(true);
            row.put("SUBMIT_TIME", o.time.format(SUBMIT_TIME));
            row.put("PAY_ACCOUNT", o.payerAccNo);
            row.put("REC_ACCOUNT", o.payeeAccNo);
            row.put("REC_ACCOUNTNAME", o.payeeName);
            row.put("PAY_AMOUNT", o.amount.toPlainString());
            row.put("ORDER_STATE", o.state);
            row.put("ORDER_FLOWNO", o.flowNo);
            row.put("OLD_ORDER_FLOWNO", o.oldFlowNo);
            row.put("FAIL_REASON", FAIL.equals(o.state) ? o.message : null);
            rows.add(row);
        }
        JSONObject body = new JSONObject(true);
        body.put("TOTAL_ROW_COUNT", String.valueOf(orders.size()));
        body.put("SALARYDETAIL_ARRAY", rows);
        return reply(req, OK, "success", body);
    }

    private static Order transfer(Ledger ledger, String payer, JSONObject item, String remark) {
        Order order = new Order();
        order.payerAccNo = payer;
        order.payeeAccNo = item.getString("PAYEE_ACCT_NO");
        order.payeeName = item.getString("PAYEE_NAME");
        order.amount = new BigDecimal(item.getString("TRAN_AMT"));
        order.time = LocalDateTime.now();
        Ledger.Result result = ledger.transfer(payer, order.payeeAccNo, order.payeeName, order.amount, remark);
        order.state = result.ok ? SUCCESS : FAIL;
        order.message = result.ok ? "success" : result.message;
        return order;
    }

    @SuppressWarnings("unchecked")
    private static List<Order> batch(Ledger ledger, String batchNo) {
        Object kept = ledger.kept(KEY + batchNo);
        return kept instanceof List ? (List<Order>) kept : null;
    }

    /** The CURRENT_PAGE (1-based) of PAGE_ROW_COUNT rows; everything when no page size is sent. */
    private static <T> List<T> page(List<T> all, JSONObject req) {
        int rows = req.getIntValue("PAGE_ROW_COUNT");
        int page = Math.max(1, req.getIntValue("CURRENT_PAGE"));
        if (rows <= 0) {
            return all;
        }
        int from = (int) Math.min(all.size(), (long) (page - 1) * rows);
        return all.subList(from, Math.min(all.size(), from + rows));
    }

    private static BigDecimal total(List<Order> orders) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Order o : orders) {
            sum = sum.add(o.amount);
        }
        return sum;
    }

    private static String newNumber() {
        return LocalDate.now().format(DATE) + String.format("%08d", NUMBERS.incrementAndGet());
    }

    private static String reply(JSONObject req, String code, String msg, JSONObject body) {
        JSONObject header = new JSONObject(true);
        header.put("RET_CODE", code);
        header.put("RET_MSG", msg);
        header.put("CONSUMER_SEQ_NO", req == null ? null : req.getString("CONSUMER_SEQ_NO"));
        JSONObject root = new JSONObject(true);
        root.put("header", header);
        root.put("body", body);
        return root.toJSONString();
    }

    /** One booked or refused transfer, kept for the status queries. */
    private static class Order {
        String oldFlowNo, flowNo, state, message, payerAccNo, payeeAccNo, payeeName;
        BigDecimal amount;
        LocalDateTime time;
    }
}
