// Stand-in for the host platform: where exchanged files are kept (root, and per bank login the upload/download folders).
package kd.ebg.aqap.proxy.oversea.utils;

import java.io.File;

public class OverseaFileStorageUtil {

    /** The folder of the setting ebg.storage.root, else "storage" under the working directory. */
    public static String getStorageRootPath() {
        String root = System.getProperty("ebg.storage.root");
        if (root == null || root.isEmpty()) {
            root = System.getProperty("user.dir") + File.separator + "storage";
        }
        return root;
    }

    /** Host side: files sent to the bank. */
    public static String getUploadPath(String bankLoginID) {
        return folder(bankLoginID, "upload");
    }

    /** Host side: files the bank pushes. */
    public static String getDownloadPath(String bankLoginID) {
        return folder(bankLoginID, "download");
    }

    private static String folder(String bankLoginID, String name) {
        File dir = new File(getStorageRootPath() + File.separator + bankLoginID + File.separator + name);
        dir.mkdirs();
        return dir.getPath();
    }
}
