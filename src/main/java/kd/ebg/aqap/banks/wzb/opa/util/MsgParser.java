/*
 * Pulls the "bizContent" field out of a JSON message and decrypts it with SMHelper, using
 * GetStore.getSM() and GetStore.getVI(). It logs the plaintext and wraps any decryption failure in
 * a service exception.
 */
package kd.ebg.aqap.banks.wzb.opa.util;

import com.alibaba.fastjson.JSONObject;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.exception.EBExceiptionUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 报文解析器
 */
public class MsgParser {

	private static final Logger logger = LoggerFactory.getLogger(MsgParser.class);

	public static String getReceMsg(String msg) {

		// Parsing runs outside the try block, so malformed JSON is not reported as a decryption
		// error.
		JSONObject request = JSONObject.parseObject(msg);
		String result = request.getString("bizContent");
		try {
			String decrypt = SMHelper.decrypt(result, GetStore.getSM(), GetStore.getVI());
			logger.info("解密后数据：" + decrypt);
			return decrypt;
		} catch (Exception e) {
			throw EBExceiptionUtil.serviceException(ResManager.loadKDString("解密数据异常","MsgParser_0","ebg-aqap-banks-wzb-opa"), e);
		}

	}
}
