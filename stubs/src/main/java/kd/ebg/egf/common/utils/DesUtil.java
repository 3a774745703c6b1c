// Stand-in for the host platform: storage encryption is not rebuilt; uploaded files are kept as given.
package kd.ebg.egf.common.utils;

public class DesUtil {

    public static byte[] decryptProxyCert(byte[] fileBytes, String customID, int cipherVersion, String certID) {
        return fileBytes;
    }
}
