/*
 * Static helpers for a bank integration that check response codes and unwrap plain data from
 * responses, match returned records to PaymentInfo entries, total payment amounts, and parse
 * balances and date-times. The methods keep no state besides the shared logger and need no call
 * order. getRecvMsg is the one helper that calls another: on failure it takes its error text from
 * getDataFromRspHeader.
 */
package kd.ebg.aqap.banks.bsz.dc.utils;

import com.bsz.becp.signature.BSZJSONRequest;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Objects;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.bsz.dc.BankBusinessConfig;
import kd.ebg.aqap.banks.bsz.dc.constants.BSZConstants;
import kd.ebg.aqap.business.payment.utils.PaymentInfoSysFiled;
import kd.ebg.aqap.business.payment.utils.PaymentUtil;
import kd.ebg.aqap.common.core.utils.BizNoUtil;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.string.StringUtils;

import net.sf.json.JSONObject;

public class Utils {
    public static EBGLogger logger = EBGLogger.getInstance().getLogger(Utils.class);
    private static final String RET_MSG="RET_MSG";
    //明细未找到
    private static final String DETAIL_NOT_FOUND_CODE="HDQP2001";
    private static final char[] hexDigits = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };
    private static String toHexString(long x) {
        StringBuffer sb = new StringBuffer();
        for(;x>0;x>>>=4) {
            char c = hexDigits[(int)(x&0xf)];
            sb.insert(0, c);
        }
        return new String(sb);
    }

    /**
     * Returns the plain data on a success code or on the detail-not-found code, so an empty detail
     * query is not treated as an error. Any other code is logged with the header's RET_MSG and
     * thrown as a service exception.
     */
    public static String getRecvMsg(String responseMsg) throws Exception {
        BSZJSONRequest reponseJson = new BSZJSONRequest();
        //返回码为 0 或 000000 时直接取明文数据
        String retCode=reponseJson.getErrorCode(responseMsg);
       //失败
        if(!("0".equals(retCode)||BSZConstants.HSUCCESS.equals(retCode))){
            if(DETAIL_NOT_FOUND_CODE.equals(retCode)){
                return reponseJson.getPlainData(responseMsg);
            }else{
                //错误信息从 header 中获取
                String  retMsg=getDataFromRspHeader(responseMsg,RET_MSG);
                StringBuffer errorMsg = new StringBuffer();
                errorMsg.append(ResManager.loadKDString("银行返回： RET_CODE = '","Utils_0","ebg-aqap-banks-bsz-dc"));
                errorMsg.append(retCode);
                errorMsg.append("', RET_MSG = '");
                errorMsg.append(retMsg);
                errorMsg.append("'");
                logger.error("返回错误信息："+errorMsg);
                throw EBExceiptionUtil.serviceException(errorMsg.toString());
            }
        }
        return reponseJson.getPlainData(responseMsg);
    }

    /**
     * Picks the first info whose CONSUMER_SEQ_NO occurs anywhere inside orderFlowNo, so the flow
     * number may carry extra characters around the sequence number; returns null if none matches.
     */
    public static PaymentInfo selectPaymentrInfoFromOFN(List<PaymentInfo> infos,String orderFlowNo){
        for(PaymentInfo info:infos){
            if (orderFlowNo.contains(PaymentInfoSysFiled.get(info,"CONSUMER_SEQ_NO"))){
                return info;
            }
        }
        return null;
    }

    /**
     * Unlike the method above, this needs an exact match against the detail business number; a
     * null orderFlowNo matches an info whose detail number is also null.
     */
    public static PaymentInfo selectPaymentrInfoFromBatch(List<PaymentInfo> infos,String orderFlowNo){
        for(PaymentInfo info:infos){
            if (Objects.equals(orderFlowNo,info.getDetailBizNo())){
                return info;
            }
        }
        return null;
    }

   /**
    * With the config flag on, the PaymentUtil call runs before the two values are read, so any
    * change it makes to the info shows up in the joined number; otherwise the stored batch
    * sequence id is returned unchanged.
    */
   public static String getBankBatchSeqId(PaymentInfo info) throws Exception {
        if (BankBusinessConfig.isAddKDFlagToPay()){ //对流水号拼接标识
            PaymentUtil.setKdFlagIDByBankDetailSeqID(info);
            return BizNoUtil.cont(info.getBankDetailSeqId(),info.getExplanation());
        }else{
            return info.getBankBatchSeqId();
        }
    }
    /**
     * Sums all amounts and then rounds once, half up, to two places: 10.005 and 1 give 11.005,
     * returned as "11.01"; an empty list gives "0.00".
     */
    public static String getTotalAmount(List<PaymentInfo> paymentInfos){
        BigDecimal bigDecimal = new BigDecimal("0.00");
        for (PaymentInfo info : paymentInfos){
            bigDecimal = bigDecimal.add(info.getAmount());}
        return bigDecimal.setScale(2, RoundingMode.HALF_UP).toString();
    }

    public static String nullAsBlank(String msg){
        return StringUtils.isEmpty(msg)?"":msg;
    }

    /**
     * A null bridge or an empty loaded string both yield "", so callers can concatenate the result
     * directly.
     */
    public static String nullAsBlank(MultiLangEnumBridge msg){
        if(msg != null) {
            return StringUtils.isEmpty(msg.loadKDString())?"" : msg.loadKDString();
        }else {
            return "";
        }
    }

    /**
     * Trims before parsing, so " 12.50 " becomes 12.50. A value that will not parse is rethrown
     * with the raw string in the message, and an empty value fails with a separate message.
     */
    public static BigDecimal notNullBigDecimalBalance(String amountStr) throws Exception {
        if(!StringUtils.isEmpty(amountStr)) {
            try {
                return new BigDecimal(amountStr.trim());
            } catch (Exception e) {
                throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("设置账户余额出错，余额为:%s","Utils_1","ebg-aqap-banks-bsz-dc"), amountStr), e);
            }
        } else {
            throw EBExceiptionUtil.serviceException(ResManager.loadKDString("银行报文格式错误,交易金额为空","Utils_2","ebg-aqap-banks-bsz-dc"));
        }
    }

    /**
     * successCode must not be null, since its equals is what gets called; the comparison is exact
     * and case-sensitive, and on mismatch the thrown message joins the code and message with a
     * space.
     */
    public static void checkRspCode(String responseCode,String responseMessage,String successCode) throws Exception {
        if (!successCode.equals(responseCode)){
            String errorMsg = String.format(ResManager.loadKDString("银行返回 :%s","Utils_3","ebg-aqap-banks-bsz-dc"), StringUtils.catWithSpace(responseCode, responseMessage));
            throw EBExceiptionUtil.serviceException(errorMsg);
        }
    }

    /**
     * The pattern must include time fields, because LocalDateTime.parse fails on input that has
     * only a date; a mismatch throws DateTimeParseException.
     */
    public static   LocalDateTime parserDateTime(String dateStr,String formatter){
        DateTimeFormatter dateTimeFormatter=  DateTimeFormatter.ofPattern(formatter);
        return LocalDateTime.parse(dateStr,dateTimeFormatter);
    }

    //判断所有字段是否是null
    public static   boolean allfieldIsNUll(Object o){
        // Starts true and flips to false at the first field holding a non-empty string or any
        // non-null value, which ends the loop early.
        boolean flag=true;
        try{
            for(Field field:o.getClass().getDeclaredFields()){
                // The bean fields are package-private in another package, so they are opened
                // before reading; any other reading failure is rethrown as a service exception.
                field.setAccessible(true);
                Object object=field.get(o);
                if (object instanceof CharSequence){
                    if (!StringUtils.isEmpty((String)object)){
                        flag=false;
                        break;
                    }
                }else{
                    if (!Objects.isNull(object)){
                        flag=false;
                        break;
                    }
                }
            }
            return flag;
        }catch (Exception e){
            logger.error("字段判断错误：",e);
            throw EBExceiptionUtil.serviceException(e);
        }
    }
    /**
     * Reads one string field from the top-level "header" object of the JSON response; getRecvMsg
     * uses it for RET_MSG.
     */
    public static String getDataFromRspHeader(String rsp,String feildName){
        JSONObject jsonContent = JSONObject.fromObject(rsp);
        JSONObject jsonBody = jsonContent.getJSONObject("header");
        return jsonBody.getString(feildName);
    }
}
