/*
 * Writes the per-login files that the bank SDK client reads, then sends one request through that
 * client. For each request, doPostRequest calls buildPropFile. buildPropFile calls createFile
 * twice to write decrypted key material from KeyStoreUtil into a folder under the storage root
 * named by the bank login id, then writes config.properties pointing at those files. doPostRequest
 * then forces the SDK to reinitialize from that config and sends the body map. Each step reads the
 * bank login id and bank parameters from the current request context, so all of them must run
 * inside one request.
 */
package kd.ebg.aqap.banks.bsz.dc.utils;

import com.bsz.becp.netpay.BSZBECPClient;
import com.bsz.becp.signature.BSZBCEPSetting;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Properties;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.proxy.oversea.utils.OverseaFileStorageUtil;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.file.FileCommonUtils;

public class ApiUtils {
    public static EBGLogger logger = EBGLogger.getInstance().getLogger(ApiUtils.class);

    /**
     * 从参数项取自定义的参数,生成配置文件
     *
     * @return 返回生成的配置文件全路径名称
     */
    public static BSZStruct buildPropFile() {
        //获取配置文件参数
        Properties prop = new Properties();
        BSZStruct st = new BSZStruct();
        // The bank parameters private_cipher, ip and is_sign supply the CertSecretKey, ApiURL and
        // SignFlag values written below.
        String certCipher = RequestContextUtils.getBankParameterValue("private_cipher");
        String url = RequestContextUtils.getBankParameterValue("ip");
        String signFlag = RequestContextUtils.getBankParameterValue("is_sign");
        // The decrypted public_pk entry, turned into a string, becomes ClientPublicKey.
        String serverPK = KeyStoreUtil.getPublicPK();

        String fileName = "private.sm2";
        String privateFileName = "private.cer";
        // The private_cert content goes to private.sm2 and the private_cert_file content goes to
        // private.cer. Both files are rewritten on every call, and the config refers to the full
        // paths returned here.
        BSZStruct bszStruct = createFile(fileName, KeyStoreUtil.getPrivateCertChain());
        BSZStruct bszPrivateCertStruct = createFile(privateFileName, KeyStoreUtil.getPrivateCertFile());
        String clientSM2FilePath = bszStruct.getFileName();//客户端的sm2文件路径
        String certSecretFilePath = bszPrivateCertStruct.getFileName();//客户端的保密证书路径

        prop.setProperty("ApiURL", url);
        prop.setProperty("ClientPublicKey", serverPK);
        prop.setProperty("ClientSM2File", clientSM2FilePath);
        prop.setProperty("CertSecretKey", certCipher);
        prop.setProperty("CertSecretFile", certSecretFilePath);
        prop.setProperty("SignFlag", signFlag);
        // Both timeouts are fixed at 60000 here rather than taken from bank parameters.
        prop.setProperty("ReadTimeout", "60000");
        prop.setProperty("ConnTimeout", "60000");
        prop.setProperty("EnableLog", "true");
        // SDK logs go under the JVM working directory in ebg/BSZ/log, and the folder is created
        // when missing.
        String logPath = String.format("%s/ebg/BSZ/log/",System.getProperty("user.dir"));
        File logFile = FileCommonUtils.getFileByPath(logPath);
        if(!logFile.exists()){
            logFile.mkdirs();
        }
        prop.setProperty("LogPath", logPath);

        String bankLoginId = EBContext.getContext().getBankLoginID();
        String configPath = OverseaFileStorageUtil.getStorageRootPath() + File.separator + bankLoginId;
        File fp = FileCommonUtils.getFileByPath(configPath);
        if(!fp.exists()){
            boolean isSucc = fp.mkdirs();
            // The createFile calls above already made this same folder. If it cannot be created
            // here, a localized service exception is thrown.
            if(!isSucc){
                throw EBExceiptionUtil.serviceException(ResManager.loadKDString("创建文件出错", "ApiUtils_0", "ebg-aqap-banks-bsz-dc"));
            }
        }
        File configFile = FileCommonUtils.getFileByPath(configPath + File.separator + "config.properties");
        // FileOutputStream truncates any existing config.properties, so the file holds only this
        // call's settings.
        try(OutputStream os = new FileOutputStream(configFile)){
            // Properties.store also writes a timestamp comment line after the empty comment. The
            // SDK later reads the file through the path rebuilt in doPostRequest.
            prop.store(os, "");
            st.setFileName(configPath + File.separator + "config.properties");
            st.setPath(configFile.toPath());
            return st;
        } catch (Exception e) {
          // Write failures, including a missing parent folder, surface as a service exception
          // wrapping the cause.
          throw EBExceiptionUtil.serviceException(e);
        }
    }

    /**
	 * 用于创建公钥，私钥保密文件
	 * @param name
	 * @param content
	 * @return
	 */
	public static BSZStruct createFile(String name,byte[] content) {
		// Files land in storage root, then bank login id, then name, so each bank login keeps its
		// own key files.
		String bankLoginId = EBContext.getContext().getBankLoginID();
		String configPath = OverseaFileStorageUtil.getStorageRootPath() + File.separator + bankLoginId;
        BSZStruct st = new BSZStruct();
        String fileName = configPath + File.separator + name;
		File fp = FileCommonUtils.getFileByPath(configPath);
		if(!fp.exists()){
			boolean isSucc = fp.mkdirs();
			if(!isSucc){
				throw EBExceiptionUtil.serviceException(ResManager.loadKDString("创建文件出错", "ApiUtils_0", "ebg-aqap-banks-bsz-dc"));
			}
		}
		try{
			//重新创建并写入文件
			Path path = Paths.get(fileName);
			// Deleting first lets Files.createFile succeed, since that call throws if the file
			// already exists. The old content is discarded rather than merged.
			Files.deleteIfExists(Paths.get(fileName));
			Files.createFile(path);
			try(OutputStream os = Files.newOutputStream(path)){
				// A null content array makes write throw. The catch below logs and wraps that like
				// any other I/O error.
				os.write(content);
				os.flush();
                st.setFileName(fileName);
                st.setPath(path);
                return st;
			}
		}catch (Exception e){
            logger.info("文件创建过程出错",e);
            throw  EBExceiptionUtil.serviceException(e);
		}
	}

    /**
     * Carries the full path both as the string that goes into config.properties and as a Path.
     * buildPropFile reads only the string form.
     */
    static class BSZStruct{
        private String fileName;
        private Path path;

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public Path getPath() {
            return path;
        }

        public void setPath(Path path) {
            this.path = path;
        }
    }
    /**
     * 发送post请求
     * One request at a time: the SDK's settings are global, and the per-login files are rewritten
     * for every request.
     * @param bodyMap
     * @return
     */
    public static synchronized String doPostRequest(Map bodyMap) {
        String bankLoginId = EBContext.getContext().getBankLoginID();
        // The struct returned by buildPropFile is not used. The config path is recomputed on the
        // next line from the same storage root and login id, so the two must stay in step.
        buildPropFile();
        String configPath = OverseaFileStorageUtil.getStorageRootPath() + File.separator + bankLoginId + "/config.properties";
        logger.info("开始读取配置文件：{}",configPath);
        BSZBECPClient client = new BSZBECPClient();
        //设置每次都重新加载配置文件，否则动态设置就失效了
        BSZBCEPSetting.isAPIInitialize = false;
        client.initialize(configPath);
        // The raw response string is returned unchanged for the caller to hand to Parser.
        return client.sendAndReceive(bodyMap);
    }
}
