/*
 * Brings up a BSZ_DC login for tests. The constructor builds a Ledger of three accounts and serves
 * it through BszBankServer on a free port. It then writes a login.json whose ip parameter points
 * at that port and starts GatewayExample on it. Tests then issue text commands through run, object
 * or array and inspect the ledger directly. cannedBank swaps the bank address for a handler that
 * returns scripted replies. The same parameters map is pushed again so the running example
 * follows. close stops only the ledger's server.
 */
package example;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;

import bankstub.BszBankServer;
import bankstub.Ledger;

/**
 * A BSZ_DC login joined as the example joins it, against the bank stand-in on a free loopback port.
 * Accounts: 6001 (payer, 100000.00, 60 past transactions three days ago), 6002 (payer, 50.00),
 * 7001 (payee held by the bank).
 */
public class BszFixture implements AutoCloseable {
    /**
     * Both dates are yyyyMMdd, fixed when the class loads. PAST is three days before DAY.
     */
    public static final String DAY = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
    public static final String PAST = LocalDate.now().minusDays(3).format(DateTimeFormatter.BASIC_ISO_DATE);

    public final Path dir;
    public final Ledger ledger;
    public final HttpServer server;
    public final GatewayExample example;
    public final String bankLoginID;
    /**
     * Kept as a field so cannedBank can change ip and push the whole map again.
     */
    private final Map<String, String> parameters = new java.util.HashMap<>();

    public BszFixture(Path dir, Map<String, String> settings, boolean withKeys) throws Exception {
        this.dir = dir;
        // A global system property, so the fixture built last decides the storage root for
        // everything in the JVM.
        System.setProperty("ebg.storage.root", dir.resolve("storage").toString());
        JSONArray txns = new JSONArray();
        // Each of the 60 rows is timed "10" + i + "00". Even i debits 1.00 and odd i credits 2.00.
        // For example, i = 59 gives time "105900", amount "2.00", oppAccNo "959" and remark "r59".
        for (int i = 0; i < 60; i++) {
            txns.add(new JSONObject().fluentPut("date", PAST).fluentPut("time", String.format("10%02d00", i))
                    .fluentPut("amount", i % 2 == 0 ? "-1.00" : "2.00").fluentPut("oppAccNo", "9" + i)
                    .fluentPut("oppAccName", "Opp " + i).fluentPut("oppBankName", "Bank").fluentPut("remark", "r" + i));
        }
        JSONArray accounts = new JSONArray();
        accounts.add(account("6001", "Acme Ltd", "100000.00").fluentPut("transactions", txns));
        accounts.add(account("6002", "Acme Two", "50.00"));
        accounts.add(account("7001", "Bob", "0.00"));
        ledger = Ledger.parse(new JSONObject().fluentPut("accounts", accounts).toJSONString());
        // Port 0 lets the OS choose. The real port is read back when building ip.
        server = BszBankServer.start(0, ledger);
        // Named after the temporary folder, so each test has its own login id.
        bankLoginID = "bsz-" + dir.getFileName();
        parameters.put("ip", "http://localhost:" + server.getAddress().getPort() + "/api");
        parameters.put("HOST_NO", "H1");
        parameters.put("CST_NO", "C1");
        parameters.put("is_sign", "false");
        parameters.put("private_cipher", "pw");
        // The login lists 8001, which the ledger does not hold, and leaves out 7001, which it
        // does. Tests rely on both facts.
        JSONObject login = new JSONObject()
                .fluentPut("metaDataClass", "kd.ebg.aqap.banks.bsz.dc.BszDcMetaDataImpl")
                .fluentPut("bankLoginID", bankLoginID).fluentPut("customID", "cust1")
                .fluentPut("parameters", parameters)
                .fluentPut("settings", settings)
                .fluentPut("accounts", JSON.parseArray("[{\"accNo\":\"6001\",\"accName\":\"Acme Ltd\",\"currency\":\"156\"},"
                        + "{\"accNo\":\"6002\",\"accName\":\"Acme Two\",\"currency\":\"156\"},{\"accNo\":\"8001\",\"accName\":\"Ghost\",\"currency\":\"156\"}]"));
        // Without keys, the login has no files entry at all. File values are names relative to
        // dir.
        if (withKeys) {
            login.put("files", new JSONObject().fluentPut("public_pk", write("public_pk.txt", "PK"))
                    .fluentPut("private_cert", write("private.sm2", "SM2")).fluentPut("private_cert_file", write("private.cer", "CER")));
        }
        example = GatewayExample.start(dir.resolve(write("login.json", login.toJSONString())));
    }

    /** Points the login at a bank that answers each request with the given reply (for codes the ledger never gives). */
    public HttpServer cannedBank(java.util.function.Function<JSONObject, String> reply) throws IOException {
        // Bound to loopback on a free port. The caller must stop it.
        HttpServer canned = HttpServer.create(new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0);
        canned.createContext("/", exchange -> {
            // Each request body is read as UTF-8 JSON and passed to reply. The answer is always
            // HTTP 200.
            JSONObject request = JSON.parseObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = reply.apply(request).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        canned.start();
        // Only ip changes. The ledger's server keeps running, and a later call points the login
        // elsewhere again.
        parameters.put("ip", "http://localhost:" + canned.getAddress().getPort() + "/api");
        kd.ebg.egf.common.context.RequestContextUtils.setBankParameterValues(bankLoginID, parameters);
        return canned;
    }

    private static JSONObject account(String accNo, String name, String balance) {
        return new JSONObject().fluentPut("accNo", accNo).fluentPut("accName", name).fluentPut("currency", "156").fluentPut("balance", balance);
    }

    /** Writes a file into the fixture's folder and returns its name relative to it. */
    public String write(String name, String content) throws IOException {
        Files.write(dir.resolve(name), content.getBytes(StandardCharsets.UTF_8));
        return name;
    }

    public String run(String command) {
        // Every "@" becomes the folder path plus a slash. For example, "pay @payments.json"
        // becomes "pay <dir>/payments.json".
        return example.run(command.replace("@", dir.toString() + "/"));
    }

    public JSONObject object(String command) {
        return JSON.parseObject(run(command));
    }

    public JSONArray array(String command) {
        return JSON.parseArray(run(command));
    }

    /** The payments of a pay/query/schedule reply keyed by id. */
    public static JSONObject states(JSONArray payments) {
        JSONObject byId = new JSONObject();
        for (int i = 0; i < payments.size(); i++) {
            // With duplicate ids, the later payment replaces the earlier one.
            byId.put(payments.getJSONObject(i).getString("id"), payments.getJSONObject(i));
        }
        return byId;
    }

    /**
     * Every payment is marked same-bank in CNY (currency 156), with fixed account names. Only the
     * ids, accounts, amount, type, useCN and the individual and merge flags vary.
     */
    public static String payment(String id, String accNo, String incomeAccNo, String amount, String subBizType, String useCN, boolean individual, boolean merge) {
        return new JSONObject().fluentPut("id", id).fluentPut("accNo", accNo).fluentPut("accName", "Acme")
                .fluentPut("incomeAccNo", incomeAccNo).fluentPut("incomeAccName", "Bob").fluentPut("amount", amount)
                .fluentPut("currency", "156").fluentPut("isoCurrencyCode", "CNY").fluentPut("subBizType", subBizType)
                .fluentPut("explanation", "pay " + id).fluentPut("useCN", useCN).fluentPut("2SameBank", true)
                .fluentPut("2Individual", individual).fluentPut("2Merge", merge).toJSONString();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
