/*
 * Holds the OPCB000027 reply's single DOWNLOAD_FILE value, which fastjson binds from the key of
 * that name.
 */
package kd.ebg.aqap.banks.bsz.dc.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class OPCB000027_Receive {


    /**
     * 下载文件
     CHAR 8
     */
    @JSONField(name = "DOWNLOAD_FILE")
    String DOWNLOAD_FILE;


    public String getDOWNLOAD_FILE() {
        return DOWNLOAD_FILE;
    }

    public void setDOWNLOAD_FILE(String DOWNLOAD_FILE) {
        this.DOWNLOAD_FILE = DOWNLOAD_FILE;
    }


}
