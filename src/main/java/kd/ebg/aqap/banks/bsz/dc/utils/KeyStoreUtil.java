/*
 * Loads three certificate entries stored for the current bank login and custom id, keyed
 * public_pk, private_cert and private_cert_file, and returns their decrypted content. Each public
 * getter looks its entry up in UserCertRepository and fails with a localized service exception
 * asking for configuration when the entry is absent. Otherwise it unwraps the stored text into a
 * CipherInfo with getCipherInfo and decrypts the bytes with DesUtil, using the entry's custom id,
 * cipher version and cert id. Only getPublicPK converts its result to a string.
 */
package kd.ebg.aqap.banks.bsz.dc.utils;

import java.util.Base64;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.common.model.CertInfo;
import kd.ebg.aqap.common.model.repository.UserCertRepository;
import kd.ebg.aqap.common.utils.SpringContextUtil;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.security.manage.AESCipherSecurity;
import kd.ebg.egf.common.framework.security.manage.CipherInfo;
import kd.ebg.egf.common.utils.DesUtil;
import kd.ebg.egf.common.utils.string.StringUtils;

/**
 * 加密工具类
 *
 */
public class KeyStoreUtil {

	public static String getPublicPK() {
		UserCertRepository userCertRepository = SpringContextUtil.getBean(UserCertRepository.class);
		// The lookup combines the key with the bank login id and custom id from the request
		// context, so it must run inside a request.
		CertInfo certInfo = userCertRepository.findBankLoginCertByBankLoginIDAndBankConfigIDAndCustomID("public_pk", RequestContextUtils.getRequestContext().getBankLoginID(), RequestContextUtils.getRequestContext().getCustomID());
		if (certInfo == null) {
			throw EBExceiptionUtil.serviceException(ResManager.loadKDString("获取客户端公钥失败，请先到前置机配置页面配置", "KeyStoreUtil_0", "ebg-aqap-banks-bsz-dc"));
		} else {
			CipherInfo cipherInfo = getCipherInfo(certInfo.getFileContent());
			// Decryption needs the cipher version recorded in the stored text along with the
			// entry's own ids. The other two getters use the same three inputs.
			byte[] fileContent = DesUtil.decryptProxyCert(cipherInfo.getFileBytes(), certInfo.getCustomID(), cipherInfo.getCipherVersion(), certInfo.getCertID());
			return getKey(fileContent);
		}
	}

	public static byte[] getPrivateCertChain() {
		UserCertRepository userCertRepository = SpringContextUtil.getBean(UserCertRepository.class);
		// The raw bytes are returned, and ApiUtils writes them unchanged into private.sm2.
		CertInfo certInfo = userCertRepository.findBankLoginCertByBankLoginIDAndBankConfigIDAndCustomID("private_cert", RequestContextUtils.getRequestContext().getBankLoginID(), RequestContextUtils.getRequestContext().getCustomID());
		if (certInfo == null) {
			throw EBExceiptionUtil.serviceException(ResManager.loadKDString("获取客户端私钥证书失败，请先到前置机配置页面配置", "KeyStoreUtil_1", "ebg-aqap-banks-bsz-dc"));
		} else {
			CipherInfo cipherInfo = getCipherInfo(certInfo.getFileContent());
			byte[] fileContent = DesUtil.decryptProxyCert(cipherInfo.getFileBytes(), certInfo.getCustomID(), cipherInfo.getCipherVersion(), certInfo.getCertID());
			return fileContent;
		}
	}

	public static byte[] getPrivateCertFile() {
		UserCertRepository userCertRepository = SpringContextUtil.getBean(UserCertRepository.class);
		// The raw bytes are returned, and ApiUtils writes them unchanged into private.cer.
		CertInfo certInfo = userCertRepository.findBankLoginCertByBankLoginIDAndBankConfigIDAndCustomID("private_cert_file", RequestContextUtils.getRequestContext().getBankLoginID(), RequestContextUtils.getRequestContext().getCustomID());
		if (certInfo == null) {
			throw EBExceiptionUtil.serviceException(ResManager.loadKDString("获取客户端私钥文件失败，请先到前置机配置页面配置", "KeyStoreUtil_2", "ebg-aqap-banks-bsz-dc"));
		} else {
			CipherInfo cipherInfo = getCipherInfo(certInfo.getFileContent());
			byte[] fileContent = DesUtil.decryptProxyCert(cipherInfo.getFileBytes(), certInfo.getCustomID(), cipherInfo.getCipherVersion(), certInfo.getCertID());
			return fileContent;
		}
	}

	private static CipherInfo getCipherInfo(String data) {
		AESCipherSecurity security = SpringContextUtil.getBean(AESCipherSecurity.class);
		CipherInfo cipherInfo = security.getCipherInfo(data);
		// Version 0 data is decoded with the JDK decoder, which throws IllegalArgumentException on
		// characters outside the Base64 alphabet, such as line breaks. Other versions use
		// commons-codec, which skips such characters.
		if (cipherInfo.getCipherVersion() == 0) {
			cipherInfo.setFileBytes(Base64.getDecoder().decode(cipherInfo.getCipherData()));
		} else {
			cipherInfo.setFileBytes(org.apache.commons.codec.binary.Base64.decodeBase64(cipherInfo.getCipherData()));
		}

		return cipherInfo;
	}

	private static String getKey(byte[] fileContent) {
		// The bytes become a string through StringUtils.byteToString. No charset is chosen here.
		return StringUtils.byteToString(fileContent);
	}
}
