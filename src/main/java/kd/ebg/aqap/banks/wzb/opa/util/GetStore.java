/*
 * Supplies the current bank login's connection settings. The gateway address and APPID are bank
 * parameters. The SM4 key, the SM4 IV and both SM2 keys are files uploaded to the front-end
 * machine, stored encrypted and decrypted on every call. Nothing is cached, so each key getter
 * does one repository lookup and one decryption; PostUtil calls them on each request.
 */
package kd.ebg.aqap.banks.wzb.opa.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.wzb.opa.WzbOpaMetaDataImpl;
import kd.ebg.aqap.common.model.CertInfo;
import kd.ebg.aqap.common.model.repository.UserCertRepository;
import kd.ebg.aqap.common.utils.SpringContextUtil;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.security.manage.AESCipherSecurity;
import kd.ebg.egf.common.framework.security.manage.CipherInfo;
import kd.ebg.egf.common.utils.DesUtil;

/**
 * 当前银行登录的配置: 网关地址、APPID 与上传的密钥文件
 */
public class GetStore {

    /**
     * The gateway base URL from the front setting "ip", without a trailing slash.
     */
    public static String getBaseUrl() {
        String ip = RequestContextUtils.getBankParameterValue("ip");
        // A null or blank "ip" is a configuration error, raised before any request is built.
        if (ip == null || ip.trim().isEmpty()) {
            throw EBExceiptionUtil.serviceException(ResManager.loadKDString("未配置服务网关地址，请先到前置机配置页面配置", "GetStore_0", "ebg-aqap-banks-wzb-opa"));
        }
        String url = ip.trim();
        // Drops every trailing slash so callers can append a path, e.g. "host:8080/api//" becomes
        // "host:8080/api".
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    public static String getAppId() {
        // Unlike getBaseUrl, the value is returned without any check.
        return RequestContextUtils.getBankParameterValue(WzbOpaMetaDataImpl.appId);
    }

    /**
     * SM4 key: 32 hex characters.
     */
    public static String getSM() {
        // Surrounding whitespace such as a trailing newline in the uploaded file is removed.
        return getFileText(WzbOpaMetaDataImpl.sm_key).trim();
    }

    /**
     * SM4 initialization vector: 32 hex characters.
     */
    public static String getVI() {
        return getFileText(WzbOpaMetaDataImpl.sm_vi).trim();
    }

    /**
     * SM2 private key (PEM) that signs the requests.
     */
    public static String getPrivateKey() {
        // Returned untrimmed; SMHelper.pem drops the header lines and trims each line itself.
        return getFileText(WzbOpaMetaDataImpl.private_key);
    }

    /**
     * The gateway's SM2 public key (PEM) that verifies the replies.
     */
    public static String getPublicKey() {
        return getFileText(WzbOpaMetaDataImpl.public_key);
    }

    private static String getFileText(String configKey) {
        EBContext context = EBContext.getContext();
        UserCertRepository repository = SpringContextUtil.getBean(UserCertRepository.class);
        // The lookup uses the config key together with the current context's bank login and custom
        // ID; a missing upload is reported with the config key in the message.
        CertInfo certInfo = repository.findBankLoginCertByBankLoginIDAndBankConfigIDAndCustomID(configKey, context.getBankLoginID(), context.getCustomID());
        if (certInfo == null) {
            throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("获取文件%s失败，请先到前置机配置页面上传", "GetStore_1", "ebg-aqap-banks-wzb-opa"), configKey));
        }
        CipherInfo cipherInfo = SpringContextUtil.getBean(AESCipherSecurity.class).getCipherInfo(certInfo.getFileContent());
        byte[] bytes;
        // Cipher version 0 is decoded with the strict JDK decoder, and every other version with
        // the lenient Commons Codec decoder; the version is also passed to decryptProxyCert.
        if (cipherInfo.getCipherVersion() == 0) {
            bytes = Base64.getDecoder().decode(cipherInfo.getCipherData());
        } else {
            bytes = org.apache.commons.codec.binary.Base64.decodeBase64(cipherInfo.getCipherData());
        }
        byte[] fileContent = DesUtil.decryptProxyCert(bytes, certInfo.getCustomID(), cipherInfo.getCipherVersion(), certInfo.getCertID());
        return new String(fileContent, StandardCharsets.UTF_8);
    }
}
