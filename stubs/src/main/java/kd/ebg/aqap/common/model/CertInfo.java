// Stand-in for the host platform: a file uploaded on the bank-login page, as the certificate store keeps it.
package kd.ebg.aqap.common.model;

public class CertInfo {

    private String certID;
    private String customID;
    private String fileContent;

    public String getCertID() {
        return certID;
    }

    public void setCertID(String certID) {
        this.certID = certID;
    }

    public String getCustomID() {
        return customID;
    }

    public void setCustomID(String customID) {
        this.customID = customID;
    }

    public String getFileContent() {
        return fileContent;
    }

    public void setFileContent(String fileContent) {
        this.fileContent = fileContent;
    }
}
