// Stand-in for the host platform: files uploaded on the bank-login page, kept in memory.
package kd.ebg.aqap.common.model.repository;

import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.ebg.aqap.common.core.utils.Sequence;
import kd.ebg.aqap.common.model.CertInfo;

public class UserCertRepository {

    private final Map<String, CertInfo> certs = new ConcurrentHashMap<>();

    public CertInfo findBankLoginCertByBankLoginIDAndBankConfigIDAndCustomID(String configKey, String bankLoginID, String customID) {
        return certs.get(key(configKey, bankLoginID, customID));
    }

    /** Host side: keeps an uploaded file (its content as Base64). */
    public void save(String configKey, String bankLoginID, String customID, byte[] file) {
        CertInfo cert = new CertInfo();
        cert.setCertID(Sequence.genSequence());
        cert.setCustomID(customID);
        cert.setFileContent(Base64.getEncoder().encodeToString(file));
        certs.put(key(configKey, bankLoginID, customID), cert);
    }

    private static String key(String configKey, String bankLoginID, String customID) {
        return configKey + "|" + bankLoginID + "|" + customID;
    }
}
