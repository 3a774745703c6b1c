/*
 * Builds the flat request map sent to the bank for one transaction code. getSendObject picks the
 * OPCB service singleton that matches both the code and the payload type and has it build a Root
 * body. It then fills the Root's header through setHeader4Send. Header and body are each turned
 * into JSON and then into Maps with fastjson, and merged into one map.
 */
package kd.ebg.aqap.banks.bsz.dc.helper;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.bsz.dc.bean.Header4Send;
import kd.ebg.aqap.banks.bsz.dc.bean.Root;
import kd.ebg.aqap.banks.bsz.dc.services.interfaces.OPCB000001;
import kd.ebg.aqap.banks.bsz.dc.services.interfaces.OPCB000002;
import kd.ebg.aqap.banks.bsz.dc.services.interfaces.OPCB000003;
import kd.ebg.aqap.banks.bsz.dc.services.interfaces.OPCB000004;
import kd.ebg.aqap.banks.bsz.dc.services.interfaces.OPCB000006;
import kd.ebg.aqap.banks.bsz.dc.services.interfaces.OPCB000019;
import kd.ebg.aqap.banks.bsz.dc.services.interfaces.OPCB000024;
import kd.ebg.aqap.banks.bsz.dc.services.interfaces.OPCB000025;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.common.core.utils.Sequence;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.utils.LocalDateUtil;

public class Packer {
    /**
     * Balance requests are accepted only with OPCB000003 and detail requests only with OPCB000024.
     * The other six codes expect a List. Any other pairing of code and payload type throws.
     */
    public static Map getSendObject(Object obj, String transCode) throws Exception {
        Root root;
        if ("OPCB000003".equals(transCode) && obj instanceof BankBalanceRequest) {
            root = OPCB000003.getInstance().getSendRoot((BankBalanceRequest) obj);
        } else if ("OPCB000024".equals(transCode) && obj instanceof BankDetailRequest) {
            root = OPCB000024.getInstance().getSendRoot((BankDetailRequest) obj);
        } else if ("OPCB000001".equals(transCode) && obj instanceof List) {
            root = OPCB000001.getInstance().getSendRoot((List) obj);
        } else if ("OPCB000025".equals(transCode) && obj instanceof List) {
            root = OPCB000025.getInstance().getSendRoot((List) obj);
        } else if ("OPCB000002".equals(transCode) && obj instanceof List) {
            root = OPCB000002.getInstance().getSendRoot((List) obj);
        } else if ("OPCB000004".equals(transCode) && obj instanceof List) {
            root = OPCB000004.getInstance().getSendRoot((List) obj);
        } else if ("OPCB000006".equals(transCode) && obj instanceof List) {
            root = OPCB000006.getInstance().getSendRoot((List) obj);
        } else if ("OPCB000019".equals(transCode) && obj instanceof List) {
            root = OPCB000019.getInstance().getSendRoot((List) obj);
        } else {
            // The message starts with the rejected code, separated by a semicolon, so the log
            // shows which code failed.
            throw EBExceiptionUtil.serviceException(String.format("%s;%s", transCode,
                    ResManager.loadKDString("交易码有误，请修改", "Packer_0", "ebg-aqap-banks-bsz-dc")));
        }
        // The header is set only after the body is built, and each call builds a new header with a
        // fresh sequence value.
        root = setHeader4Send(root, transCode);
        JSONObject headObj = (JSONObject) JSONObject.toJSON(root.getHeader());
        Map headMap = JSONObject.toJavaObject(headObj, Map.class);
        JSONObject bodyobj = (JSONObject) JSONObject.toJSON(root.getBody());
        Map bodyMap = JSONObject.toJavaObject(bodyobj, Map.class);
        // Header entries are copied over the body map, so a header field replaces a body field
        // with the same key. The result is a single level with no separate header section.
        bodyMap.putAll(headMap);
        return bodyMap;
    }

    public static Root setHeader4Send(Root root, String transCode) throws Exception {
        Header4Send header = new Header4Send();
        // The consumer sequence number comes from Sequence.gen18Sequence on every send.
        header.setCONSUMER_SEQ_NO(Sequence.gen18Sequence());
        // HOST_NO is read from the current request's bank parameters, so a bank request context
        // must be active.
        header.setHOST_NO(RequestContextUtils.getBankParameterValue("HOST_NO"));
        header.setSERVICE_CODE(transCode);
        // TRAN_DATE is the current local date formatted by LocalDateUtil.
        header.setTRAN_DATE(LocalDateUtil.formatDate(LocalDate.now()));
        header.setTRAN_TIMESTAMP(getTimeStr(LocalDateTime.now()));
        root.setHeader(header);
        return root;
    }

    /**
     * The "yyyyMMdd" pattern yields eight digits of year, month and day with no time of day, so
     * TRAN_TIMESTAMP carries only the date.
     */
    public static String getTimeStr(LocalDateTime time) {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMdd");
        return formatter.format(time);
    }
}
