// Stand-in for the bank's open-API gateway (WZB_OPA): checks the SM2 signature, SM4-decrypts bizContent, answers from the shared Ledger and signs its SM4-encrypted reply.
package bankstub;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.encoders.Hex;

public class WzbGateway {

    private static final Provider BC = new BouncyCastleProvider();
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HHmmss");

    private final Ledger ledger;
    private final PrivateKey gatewayKey;
    private final PublicKey clientKey;
    private final SecretKeySpec sm4Key;
    private final IvParameterSpec sm4Iv;

    private WzbGateway(Ledger ledger, PrivateKey gatewayKey, PublicKey clientKey, byte[] sm4Key, byte[] sm4Iv) {
        this.ledger = ledger;
        this.gatewayKey = gatewayKey;
        this.clientKey = clientKey;
        this.sm4Key = new SecretKeySpec(sm4Key, "SM4");
        this.sm4Iv = new IvParameterSpec(sm4Iv);
    }

    /**
     * Key files as openssl writes them: PEM SM2 keys (PKCS#8 private, X.509 public); SM4 key and IV
     * as 32 hex characters.
     */
    public static HttpServer start(int port, Ledger ledger, Path gatewayPrivateKey, Path clientPublicKey,
                                   Path sm4Key, Path sm4Iv) throws IOException, GeneralSecurityException {
        KeyFactory keys = KeyFactory.getInstance("EC", BC);
        final WzbGateway gateway = new WzbGateway(ledger,
                keys.generatePrivate(new PKCS8EncodedKeySpec(pem(gatewayPrivateKey))),
                keys.generatePublic(new X509EncodedKeySpec(pem(clientPublicKey))),
                Hex.decode(text(sm4Key)), Hex.decode(text(sm4Iv)));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", gateway::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 6) {
            System.err.println("usage: WzbGateway <port> <accounts.json> <gateway_private.pem> <client_public.pem> <sm4_key.hex> <sm4_iv.hex>");
            System.exit(2);
        }
        HttpServer server = start(Integer.parseInt(args[0]), Ledger.load(Paths.get(args[1])),
                Paths.get(args[2]), Paths.get(args[3]), Paths.get(args[4]), Paths.get(args[5]));
        System.out.println("WZB_OPA gateway stand-in listening on port " + server.getAddress().getPort());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            JSONObject request = JSONObject.parseObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String bizContent = request == null ? null : request.getString("bizContent");
            String sign = request == null ? null : request.getString("sign");
            if (bizContent == null || sign == null || !verify(bizContent, sign)) {
                send(exchange, 401, error("SIGN_ERROR", "request signature does not verify").toJSONString());
                return;
            }
            JSONObject body;
            try {
                body = JSONObject.parseObject(sm4(Cipher.DECRYPT_MODE, bizContent));
            } catch (GeneralSecurityException | IllegalArgumentException e) {
                send(exchange, 400, error("DECRYPT_ERROR", "bizContent does not decrypt").toJSONString());
                return;
            }
            JSONObject answer = answer(code(exchange.getRequestURI().getPath()), body);
            String replyContent = sm4(Cipher.ENCRYPT_MODE, answer.toJSONString());
            JSONObject reply = new JSONObject();
            reply.put("bizContent", replyContent);
            reply.put("sign", sign(replyContent));
            send(exchange, 200, reply.toJSONString());
        } catch (Exception e) {
            send(exchange, 500, error("SYSTEM_ERROR", String.valueOf(e)).toJSONString());
        }
    }

    /** The service code after "/V1/" in the path, e.g. P01502. */
    private static String code(String path) {
        String[] parts = path.split("/");
        for (int i = 0; i + 1 < parts.length; i++) {
            if ("V1".equals(parts[i])) {
                return parts[i + 1];
            }
        }
        return "";
    }

    private JSONObject answer(String code, JSONObject body) {
        switch (code) {
            case "P01502":
                return balance(body);
            case "P01512":
                return details(body);
            case "P01506":
                return singleTransfer(body);
            case "P01508":
                return batchTransfer(body);
            case "P01507":
                return singleQuery(body);
            case "P01509":
                return batchQuery(body);
            default:
                return error("UNKNOWN_SERVICE", "unknown service " + code);
        }
    }

    private JSONObject balance(JSONObject body) {
        Ledger.Account account = ledger.account(body.getString("payAcctNo"));
        if (account == null) {
            return error("NO_ACCOUNT", "unknown account " + body.getString("payAcctNo"));
        }
        JSONObject result = new JSONObject();
        result.put("payAcctNo", account.accNo);
        result.put("payAcctBal", account.balance.toPlainString());
        return result;
    }

    private JSONObject details(JSONObject body) {
        LocalDate from = LocalDate.parse(body.getString("startDate").substring(0, 8), DATE);
        LocalDate to = LocalDate.parse(body.getString("endDate").substring(0, 8), DATE);
        JSONArray rows = new JSONArray();
        for (Ledger.Txn t : ledger.transactions(body.getString("payAcctNo"), from, to)) {
            JSONObject row = new JSONObject();
            row.put("rcvAcctNo", t.oppAccNo);
            row.put("rcvAcctName", t.oppAccName);
            row.put("rcvSysName", t.oppBankName);
            row.put("transDate", t.date.format(DATE));
            row.put("transTime", t.time.format(TIME));
            row.put("transAmt", t.amount.abs().toPlainString());
            row.put("dcFlag", t.amount.signum() < 0 ? "1" : "2");
            row.put("absInfo", t.remark);
            row.put("transSeqno", t.seqNo);
            row.put("payAcctBal", t.balance.toPlainString());
            rows.add(row);
        }
        JSONObject result = new JSONObject();
        result.put("payAcctNo", body.getString("payAcctNo"));
        result.put("transList", rows);
        return result;
    }

    private JSONObject singleTransfer(JSONObject body) {
        String orderNo = body.getString("orderNo");
        Ledger.Result moved = ledger.transfer(body.getString("payAcctNo"), body.getString("rcvAcctNo"),
                body.getString("rcvAcctName"), new BigDecimal(body.getString("transAmt")), body.getString("remark"));
        JSONObject result = new JSONObject();
        result.put("orderNo", orderNo);
        result.put("dealStatus", moved.ok ? "1" : "2");
        result.put("failedReason", moved.ok ? "" : moved.message);
        result.put("transSeqno", moved.seqNo);
        ledger.keep("WZB_OPA order " + orderNo, result);
        return result;
    }

    private JSONObject batchTransfer(JSONObject body) {
        String batchNo = body.getString("batchNo");
        JSONArray items = body.getJSONArray("transList");
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; items != null && i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i);
            Ledger.Result moved = ledger.transfer(body.getString("payAcctNo"), item.getString("rcvAcctNo"),
                    item.getString("rcvAcctName"), new BigDecimal(item.getString("transAmt")), item.getString("remark"));
            JSONObject row = new JSONObject();
            row.put("rcvAcctSeqno", item.getString("rcvAcctSeqno"));
            row.put("dealStatus", moved.ok ? "1" : "2");
            row.put("errMsg", moved.ok ? "" : moved.message);
            rows.add(row);
        }
        ledger.keep("WZB_OPA batch " + batchNo, rows);
        JSONObject result = new JSONObject();
        result.put("batchNo", batchNo);
        result.put("totalCnt", String.valueOf(rows.size()));
        return result;
    }

    private JSONObject singleQuery(JSONObject body) {
        Object kept = ledger.kept("WZB_OPA order " + body.getString("orderNo"));
        if (kept == null) {
            return error("NO_ORDER", "unknown order " + body.getString("orderNo"));
        }
        return (JSONObject) kept;
    }

    @SuppressWarnings("unchecked")
    private JSONObject batchQuery(JSONObject body) {
        Object kept = ledger.kept("WZB_OPA batch " + body.getString("batchNo"));
        if (kept == null) {
            return error("NO_BATCH", "unknown batch " + body.getString("batchNo"));
        }
        JSONObject result = new JSONObject();
        result.put("batchNo", body.getString("batchNo"));
        result.put("transList", new JSONArray(new ArrayList<Object>((List<JSONObject>) kept)));
        return result;
    }

    private static JSONObject error(String code, String message) {
        JSONObject result = new JSONObject();
        result.put("errCode", code);
        result.put("errMsg", message);
        return result;
    }

    private boolean verify(String data, String sign) throws GeneralSecurityException {
        Signature signature = Signature.getInstance("SM3withSM2", BC);
        signature.initVerify(clientKey);
        signature.update(data.getBytes(StandardCharsets.UTF_8));
        try {
            return signature.verify(Base64.getDecoder().decode(sign));
        } catch (IllegalArgumentException | java.security.SignatureException e) {
            return false;
        }
    }

    private String sign(String data) throws GeneralSecurityException {
        Signature signature = Signature.getInstance("SM3withSM2", BC);
        signature.initSign(gatewayKey);
        signature.update(data.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(signature.sign());
    }

    private String sm4(int mode, String data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("SM4/CBC/PKCS5Padding", BC);
        cipher.init(mode, sm4Key, sm4Iv);
        if (mode == Cipher.ENCRYPT_MODE) {
            return Base64.getEncoder().encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        }
        return new String(cipher.doFinal(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8);
    }

    private static byte[] pem(Path file) throws IOException {
        StringBuilder base64 = new StringBuilder();
        for (String line : text(file).split("\\r?\\n")) {
            if (!line.startsWith("-----")) {
                base64.append(line.trim());
            }
        }
        return Base64.getDecoder().decode(base64.toString());
    }

    private static String text(Path file) throws IOException {
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8).trim();
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
