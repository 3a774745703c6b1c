// Stand-in for the host platform: storage encryption is not rebuilt; stored data comes back as version 0.
package kd.ebg.egf.common.framework.security.manage;

public class AESCipherSecurity {

    public CipherInfo getCipherInfo(String data) {
        return new CipherInfo(0, data);
    }
}
