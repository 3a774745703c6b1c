/*
 * Sends one request to the gateway and returns the whole JSON reply, with its bizContent still
 * encrypted. The work has two phases. A failure while encrypting, signing or opening the
 * connection happens before the body is written, so it never touches the context. A failure from
 * writing the body onward is, for payments, also recorded on the context through
 * setThrowableAfterSend. A reply is accepted only with HTTP 200 and a bizContent whose sign
 * verifies under the gateway's public key.
 */
package kd.ebg.aqap.banks.wzb.opa.util;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.exception.EBServiceException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 开放平台通讯: the body goes out SM4-encrypted as bizContent, signed with SM2; the reply's
 * signature is checked before its text is handed back for MsgParser.
 */
public class PostUtil {

    private static final Logger logger = LoggerFactory.getLogger(PostUtil.class);

    /**
     * Timeouts in milliseconds: 30 s to connect, 60 s to read.
     */
    private static final int CONNECT_TIMEOUT = 30 * 1000;

    private static final int READ_TIMEOUT = 60 * 1000;

    public static String sendMsg(String body, String url) {
        return send(body, url, false);
    }

    /**
     * As sendMsg; a failure once the request has left is also put on the context, because the bank
     * may hold the payment.
     */
    public static String sendMsgForPay(String body, String url) {
        return send(body, url, true);
    }

    private static String send(String body, String url, boolean forPay) {
        logger.info("请求地址：" + url);
        logger.info("请求明文：" + body);
        String request;
        HttpURLConnection conn;
        try {
            // The signature covers the Base64 cipher text, not the plain body; each GetStore call
            // here loads and decrypts a stored file.
            String bizContent = SMHelper.encrypt(body, GetStore.getSM(), GetStore.getVI());
            JSONObject message = new JSONObject();
            message.put("appId", GetStore.getAppId());
            message.put("bizContent", bizContent);
            message.put("sign", SMHelper.sign(bizContent, GetStore.getPrivateKey()));
            request = message.toJSONString();

            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            conn.connect();
        } catch (EBServiceException e) {
            throw e;
        } catch (Exception e) {
            throw EBExceiptionUtil.serviceException(ResManager.loadKDString("请求银行前出现异常：", "PostUtil_0", "ebg-aqap-banks-wzb-opa") + e.getMessage(), e);
        }

        try {
            try (OutputStream out = conn.getOutputStream()) {
                out.write(request.getBytes(StandardCharsets.UTF_8));
            }
            int code = conn.getResponseCode();
            // Codes of 400 and above are read from the error stream, which can be null; read turns
            // that into "", so a bodiless 404 yields "银行返回HTTP状态404：".
            String reply = read(code < 400 ? conn.getInputStream() : conn.getErrorStream());
            logger.info("银行返回：" + reply);
            // Any code other than 200 is a failure, including other 2xx codes.
            if (code != HttpURLConnection.HTTP_OK) {
                throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("银行返回HTTP状态%1$s：%2$s", "PostUtil_1", "ebg-aqap-banks-wzb-opa"), code, reply));
            }
            JSONObject response = JSONObject.parseObject(reply);
            String bizContent = response.getString("bizContent");
            String sign = response.getString("sign");
            // A missing bizContent or sign is treated the same as a signature that does not
            // verify.
            if (bizContent == null || sign == null || !SMHelper.verify(bizContent, sign, GetStore.getPublicKey())) {
                throw EBExceiptionUtil.serviceException(ResManager.loadKDString("银行返回报文验签失败", "PostUtil_2", "ebg-aqap-banks-wzb-opa"));
            }
            return reply;
        } catch (Exception e) {
            // Service exceptions raised above pass through unchanged; anything else, such as an
            // I/O error or unparsable JSON, is wrapped, and both kinds are recorded for payments.
            EBServiceException se = e instanceof EBServiceException ? (EBServiceException) e
                    : EBExceiptionUtil.serviceException(ResManager.loadKDString("与银行通讯出现异常：", "PostUtil_3", "ebg-aqap-banks-wzb-opa") + e.getMessage(), e);
            if (forPay) {
                EBContext.getContext().setThrowableAfterSend(se);
            }
            throw se;
        } finally {
            conn.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        // Lets a missing error stream still produce a message instead of failing.
        if (in == null) {
            return "";
        }
        try (InputStream input = in) {
            return new String(input.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
