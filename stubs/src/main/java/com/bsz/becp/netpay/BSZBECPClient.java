// Stand-in for the BSZ bank SDK's client: reads config.properties and POSTs the flat request map as JSON to ApiURL.
package com.bsz.becp.netpay;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Properties;

import com.alibaba.fastjson.JSON;
import com.bsz.becp.signature.BSZBCEPSetting;

/**
 * Uses ApiURL, ReadTimeout and ConnTimeout (milliseconds) of the config file. The signing settings of the
 * real SDK (ClientPublicKey, ClientSM2File, CertSecretKey, CertSecretFile, SignFlag) and its own log
 * (EnableLog, LogPath) are not rebuilt: requests go out unsigned and unencrypted.
 */
public class BSZBECPClient {

    private Properties config = new Properties();

    public BSZBECPClient() {
    }

    public void initialize(String configPath) {
        Properties prop = new Properties();
        try (InputStream in = Files.newInputStream(Paths.get(configPath))) {
            prop.load(in);
        } catch (IOException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
        config = prop;
        BSZBCEPSetting.isAPIInitialize = true;
    }

    public String sendAndReceive(Map bodyMap) {
        byte[] request = JSON.toJSONString(bodyMap).getBytes(StandardCharsets.UTF_8);
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(config.getProperty("ApiURL")).openConnection();
            conn.setConnectTimeout(Integer.parseInt(config.getProperty("ConnTimeout", "60000")));
            conn.setReadTimeout(Integer.parseInt(config.getProperty("ReadTimeout", "60000")));
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(request);
            }
            try (InputStream in = conn.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new RuntimeException(e.getMessage(), e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
