/*
 * Sets up a full WZB_OPA environment in a temporary directory: fresh SM2 key pairs and SM4 key and
 * IV as files, a ledger served by a local WzbGateway HTTP server, and a login.json that points
 * GatewayExample at that server. The constructor order matters: the key files must exist before
 * the gateway starts, and the gateway must be bound before the login is written, because the login
 * URL carries its port. Tests send commands through object or array, which return the example's
 * JSON output, and look up payments by id with the temp-dir prefix that payments adds. close stops
 * the server, so callers use the fixture in try-with-resources.
 */
package kd.ebg.aqap.banks.wzb.opa;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.spec.ECGenParameterSpec;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Base64;

import bankstub.Ledger;
import bankstub.WzbGateway;
import example.GatewayExample;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.encoders.Hex;

/**
 * A WZB_OPA login joined as the example joins it, against the gateway stand-in on a free loopback
 * port, with SM2 key pairs and SM4 key/IV made here. Accounts: 6001 (100000.00; two transactions
 * three days ago, one of them carrying a KD mark, and one today), 7001 (payee, 0.00).
 */
class WzbFixture implements AutoCloseable {
    /**
     * Both dates are computed once in yyyyMMdd form when the class loads, so PAST is always three
     * days before TODAY, whatever the time of day.
     */
    static final String TODAY = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
    static final String PAST = LocalDate.now().minusDays(3).format(DateTimeFormatter.BASIC_ISO_DATE);

    final Path dir;
    final Ledger ledger;
    final HttpServer server;
    final GatewayExample example;
    /**
     * Sixteen random bytes give the 128-bit SM4 key and IV as 32 hex characters; the fields stay
     * readable so tests can encrypt replies the way the gateway does.
     */
    final String smKey = Hex.toHexString(random(16));
    final String smIv = Hex.toHexString(random(16));

    /** @param trustedGateway false: the login holds a public key the gateway does not sign with */
    WzbFixture(Path dir, boolean trustedGateway) throws Exception {
        this.dir = dir;
        KeyPair client = sm2();
        KeyPair gateway = sm2();
        write("client_private.pem", pem("PRIVATE KEY", client.getPrivate().getEncoded()));
        write("client_public.pem", pem("PUBLIC KEY", client.getPublic().getEncoded()));
        write("gateway_private.pem", pem("PRIVATE KEY", gateway.getPrivate().getEncoded()));
        // When trustedGateway is false, the login gets the public key of a third, unrelated pair,
        // so every reply signed with gateway_private.pem fails verification.
        write("gateway_public.pem", pem("PUBLIC KEY", (trustedGateway ? gateway : sm2()).getPublic().getEncoded()));
        write("sm4_key.hex", smKey + "\n");
        write("sm4_iv.hex", smIv + "\n");

        JSONArray txns = new JSONArray();
        // Signed amounts: negative for money out of 6001, positive for money in; the Carol remark
        // carries the _KD_ mark that the detail tests split.
        txns.add(txn(PAST, "093000", "-120.50", "7001", "Bob", "rent"));
        txns.add(txn(PAST, "101500", "300.00", "9001", "Carol", "900000000087654321_KD_refund"));
        txns.add(txn(TODAY, "000100", "-5.00", "9002", "Dave", "fee"));
        JSONArray accounts = new JSONArray();
        accounts.add(account("6001", "Acme Ltd", "100000.00").fluentPut("transactions", txns));
        accounts.add(account("7001", "Bob", "0.00"));
        // The ledger is kept as a field so tests can read balances directly after payments have
        // run through the gateway.
        ledger = Ledger.parse(new JSONObject().fluentPut("accounts", accounts).toJSONString());
        // Port 0 lets the OS pick a free port; the gateway signs with its private key, checks
        // requests against the client public key, and encrypts with the same SM4 key and IV as the
        // login.
        server = WzbGateway.start(0, ledger, dir.resolve("gateway_private.pem"), dir.resolve("client_public.pem"),
                dir.resolve("sm4_key.hex"), dir.resolve("sm4_iv.hex"));

        // The login id includes the temp directory name so each fixture has its own login, and the
        // ip is built from the port the server actually bound.
        JSONObject login = new JSONObject()
                .fluentPut("metaDataClass", WzbOpaMetaDataImpl.class.getName())
                .fluentPut("bankLoginID", "wzb-" + dir.getFileName()).fluentPut("customID", "cust1")
                .fluentPut("parameters", new JSONObject().fluentPut("appId", "app1")
                        .fluentPut("ip", "http://localhost:" + server.getAddress().getPort() + "/prdApiGW/"))
                .fluentPut("files", new JSONObject().fluentPut("public_key", "gateway_public.pem")
                        .fluentPut("private_key", "client_private.pem").fluentPut("sm_key", "sm4_key.hex").fluentPut("sm_vi", "sm4_iv.hex"))
                .fluentPut("settings", new JSONObject().fluentPut("wzb_opa_is_add_kd_flag", "true"))
                .fluentPut("accounts", JSON.parseArray("[{\"accNo\":\"6001\",\"accName\":\"Acme Ltd\",\"currency\":\"156\"}]"));
        write("login.json", login.toJSONString());
        // Started last, once login.json exists and the gateway is already listening.
        example = GatewayExample.start(dir.resolve("login.json"));
    }

    /** Pays from 6001 to 7001, one payment per amount; ids are "<prefix>1", "<prefix>2", ... */
    Path payments(String prefix, String... amounts) throws IOException {
        JSONArray list = new JSONArray();
        for (int i = 0; i < amounts.length; i++) {
            // Each id is prefixed with the temp directory name so ids are unique per fixture;
            // payment and status add the same prefix when looking them up. For example, prefix "b"
            // with three amounts gives b1, b2 and b3.
            list.add(new JSONObject().fluentPut("id", dir.getFileName() + prefix + (i + 1)).fluentPut("accNo", "6001")
                    .fluentPut("accName", "Acme Ltd").fluentPut("incomeAccNo", "7001").fluentPut("incomeAccName", "Bob")
                    .fluentPut("amount", amounts[i]).fluentPut("currency", "156").fluentPut("isoCurrencyCode", "CNY")
                    .fluentPut("subBizType", "pay").fluentPut("explanation", "rent"));
        }
        // Returns the written file's path, which callers append to "pay ".
        return write(prefix + ".json", list.toJSONString());
    }

    JSONObject object(String command) {
        return JSON.parseObject(example.run(command));
    }

    JSONArray array(String command) {
        return JSON.parseArray(example.run(command));
    }

    /** Status of the given payment (id without the folder prefix) in a pay/query result. */
    String status(JSONObject result, String id) {
        return payment(result, id).getString("status");
    }

    /**
     * Scans the result's payments array linearly for the prefixed id; a missing id fails the test
     * with the whole result in the message instead of returning null.
     */
    JSONObject payment(JSONObject result, String id) {
        JSONArray payments = result.getJSONArray("payments");
        for (int i = 0; i < payments.size(); i++) {
            if ((dir.getFileName() + id).equals(payments.getJSONObject(i).getString("id"))) {
                return payments.getJSONObject(i);
            }
        }
        throw new AssertionError("no payment " + id + " in " + result);
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private Path write(String name, String content) throws IOException {
        return Files.write(dir.resolve(name), content.getBytes(StandardCharsets.UTF_8));
    }

    private static JSONObject account(String accNo, String name, String balance) {
        return new JSONObject().fluentPut("accNo", accNo).fluentPut("accName", name).fluentPut("currency", "156").fluentPut("balance", balance);
    }

    private static JSONObject txn(String date, String time, String amount, String oppAccNo, String oppAccName, String remark) {
        return new JSONObject().fluentPut("date", date).fluentPut("time", time).fluentPut("amount", amount)
                .fluentPut("oppAccNo", oppAccNo).fluentPut("oppAccName", oppAccName).fluentPut("oppBankName", "Other Bank")
                .fluentPut("remark", remark);
    }

    private static KeyPair sm2() throws Exception {
        // The BouncyCastle provider is passed to this call only, not registered globally, and the
        // sm2p256v1 curve gives SM2 keys.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC", new BouncyCastleProvider());
        generator.initialize(new ECGenParameterSpec("sm2p256v1"));
        return generator.generateKeyPair();
    }

    private static String pem(String type, byte[] der) {
        // The MIME encoder wraps the Base64 at 64 characters with "\n", the line layout PEM files
        // use; getEncoded gives PKCS#8 for private keys and X.509 SubjectPublicKeyInfo for public
        // keys.
        return "-----BEGIN " + type + "-----\n" + Base64.getMimeEncoder(64, "\n".getBytes(StandardCharsets.US_ASCII)).encodeToString(der)
                + "\n-----END " + type + "-----\n";
    }

    private static byte[] random(int n) {
        byte[] bytes = new byte[n];
        // Each call uses a new SecureRandom, so key and IV are independent and differ on every
        // fixture.
        new SecureRandom().nextBytes(bytes);
        return bytes;
    }
}
