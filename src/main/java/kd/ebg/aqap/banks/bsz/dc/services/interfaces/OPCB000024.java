/*
 * Turns a bank's transaction list for one account and date range into DetailInfo records.
 * getSendRoot builds the request body from the account, dates and currency of a BankDetailRequest.
 * getrecvRoot parses the JSON reply into typed beans. recvStrategy checks the header and converts
 * each item: it fills the debit or credit side by flag, takes a business id out of the remark when
 * one is present, and derives a receipt number from the item's JSON. A receipt number repeated
 * within one reply gets a four-digit counter suffix, so each record keeps a distinct number.
 */
package kd.ebg.aqap.banks.bsz.dc.services.interfaces;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.google.common.collect.Maps;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.bsz.dc.bean.Header4Receive;
import kd.ebg.aqap.banks.bsz.dc.bean.Header4Send;
import kd.ebg.aqap.banks.bsz.dc.bean.OPCB000024_Receive;
import kd.ebg.aqap.banks.bsz.dc.bean.OPCB000024_ReceiveItem;
import kd.ebg.aqap.banks.bsz.dc.bean.OPCB000024_Send;
import kd.ebg.aqap.banks.bsz.dc.bean.Root;
import kd.ebg.aqap.banks.bsz.dc.constants.BSZConstants;
import kd.ebg.aqap.banks.bsz.dc.utils.Utils;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.common.core.utils.BizNoUtil;
import kd.ebg.aqap.common.framework.match.MatchRule;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.egf.common.utils.string.StringUtils;

/**
 * 账户交易明细查询
 */

public class OPCB000024 implements IMiniService<
        Root<Header4Send, OPCB000024_Send>,
        Root<Header4Receive, OPCB000024_Receive>,
        BankDetailRequest,
        List<DetailInfo>> {
    public static EBGLogger logger = EBGLogger.getInstance().getLogger(OPCB000024.class);
    /**
     * Holder idiom: the single instance is created lazily, on the first getInstance call.
     */
    private static class Holder {
        private static final OPCB000024 instance = new OPCB000024();
    }

    public static OPCB000024 getInstance() {
        return Holder.instance;
    }

    public static String transCode = "OPCB000024";

    @Override
    public Root<Header4Send, OPCB000024_Send> getSendRoot(BankDetailRequest rqst) throws Exception {
        OPCB000024_Send body = new OPCB000024_Send();

        body.setACCT_NO(rqst.getAcnt().getAccNo());
        body.setSTART_DATE(LocalDateUtil.formatDate(rqst.getStartDate()));
        body.setEND_DATE(LocalDateUtil.formatDate(rqst.getEndDate()));
        // A null currency becomes blank here, so the equals call on the next line never meets
        // null.
        body.setCCY(Utils.nullAsBlank(rqst.getBankCurrency()));
        // CA_TT_FLAG is "1" only when the currency is exactly "156"; any other value, blank
        // included, gives "2".
        body.setCA_TT_FLAG(body.getCCY().equals("156") ? "1" : "2");
        //排序方式
        body.setSORT_MODE("2");

        // Only the body is set on this root.
        Root<Header4Send, OPCB000024_Send> root = new Root<Header4Send, OPCB000024_Send>();
        root.setBody(body);
        return root;
    }

    @Override
    public Root<Header4Receive, OPCB000024_Receive> getrecvRoot(String rspStr) {
        Root<Header4Receive, OPCB000024_Receive> root =
                JSON.parseObject(rspStr, new TypeReference<Root<Header4Receive, OPCB000024_Receive>>() {
                });
        return root;
    }

    @Override
    public List<DetailInfo> recvStrategy(Root<Header4Receive, OPCB000024_Receive> root, BankDetailRequest rqst) throws Exception {
        Header4Receive header = root.getHeader();
        OPCB000024_Receive body = root.getBody();

        //检查返回码
        String headStatusCode = Utils.nullAsBlank(header.getRET_CODE());
        String headStatusMsg = Utils.nullAsBlank(header.getRET_MSG());
        // This code is tested before checkRspCode, so the bank's HDETAILNULL header is handled as
        // an empty result and never goes through the success check.
        if (headStatusCode.equals(BSZConstants.HDETAILNULL)) {
            //返回空列表
            return new ArrayList<DetailInfo>(1);
        }
        Utils.checkRspCode(headStatusCode, headStatusMsg, BSZConstants.HSUCCESS);

        // An all-null body after a success header is an error; this service holds no payment list,
        // so it throws without marking any state.
        if (Utils.allfieldIsNUll(body)) {
            throw EBExceiptionUtil.serviceException(ResManager.loadKDString("银行返回报文header状态为000000，但body为空，需详询银行！", "OPCB000024_0", "ebg-aqap-banks-bsz-dc"));
        }

        List<OPCB000024_ReceiveItem> items = body.getTRAN_LIST_ARRAY();
        DetailInfo info;

        List<DetailInfo> detailInfos = new ArrayList<DetailInfo>();
        // Counts the repeats of each receipt number within this reply; the first time a number
        // appears it is stored as 0.
        Map<String, Integer> countMap = Maps.newHashMapWithExpectedSize(16);

        if (items == null || items.isEmpty()) {
            return detailInfos;
        }

        for (OPCB000024_ReceiveItem item : items) {
            info = new DetailInfo();
            info.setAccNo(Utils.nullAsBlank(item.getACCT_NO()));

            String date = Utils.nullAsBlank(item.getORI_TRAN_DATE()); //原交易日期
            String time = Utils.nullAsBlank(item.getMACHINE_TIME());

            // The transaction date is the original trade date, and the time is parsed from the
            // machine time with the pattern given below.
            info.setTransDate(LocalDateUtil.parserDate(date));
            //时间格式为yyyy-MM-dd-HH.mm.ss
            info.setTransTime(Utils.parserDateTime(time, "yyyy-MM-dd-HH.mm.ss"));

            //借贷标志 D-借 C-贷
            String DR_CR_FLAG = item.getDR_CR_FLAG();
            //发生额
            String amt = item.getOCCUR_AMT();
            String CCY = item.getCCY();
            info.setCurrency(CCY);
            // The amount goes to the debit or credit side by flag, and the other side is set to
            // zero; a flag other than "D" or "C" leaves both unset.
            if ("D".equals(DR_CR_FLAG)) {
                info.setDebitAmount(new BigDecimal(amt));
                info.setCreditAmount(new BigDecimal("0.0"));
            } else if ("C".equals(DR_CR_FLAG)) {
                info.setCreditAmount(new BigDecimal(amt));
                info.setDebitAmount(new BigDecimal("0.0"));
            }


            //余额为空时不设置，防止设置balance的时候报错
            String bal = Utils.nullAsBlank(item.getBALANCE());
            if (!StringUtils.isEmpty(bal)) {
                info.setBalance(new BigDecimal(bal));
            }
            info.setOppAccNo(Utils.nullAsBlank(item.getCOUNTER_ACCT_NO()));

            // 摘要
            String REMARK = item.getREMARK();  //备用信息
            String REMARK_CODE_NAME = item.getREMARK_CODE_NAME(); //备用信息码名称

            info.setOppAccName(Utils.nullAsBlank(item.getCOUNTER_ACCT_NAME()));
            info.setOppBankName(Utils.nullAsBlank(item.getCOUNTER_BRANCH_NAME()));
            String usage = Utils.nullAsBlank(REMARK);
            String explanation = Utils.nullAsBlank(REMARK_CODE_NAME);

            // When BizNoUtil finds an id in the remark, that id becomes both the KD flag and the
            // pay detail sequence id, and the explanation switches from the remark code name to
            // the message BizNoUtil extracts from the remark.
            if (!StringUtils.isEmpty(BizNoUtil.getId(usage))) {
                String batchNO = BizNoUtil.getId(usage);
                explanation = BizNoUtil.getMsg(usage);
                info.setKdFlag(batchNO);
                info.setPayBankDetailSeqID(batchNO);
            }
            info.setExplanation(explanation);

            String LOG_NO = Utils.nullAsBlank(item.getLOG_NO()); //日志流水号
            Utils.nullAsBlank(item.getLOG_SEQ_NO()); //日志流水序号
            // The log number is the bank detail number, and it is also copied into the JSON below.
            info.setBankDetailNo(LOG_NO);

            // The item is converted to JSON and back to get a mutable JSONObject copy that can
            // take extra keys.
            String jsonStr = JSON.toJSONString(item);
            JSONObject jsonObject = JSONObject.parseObject(jsonStr);

            // LOG_SERIAL_NO keeps the log number exactly as received, before any conversion.
            jsonObject.put("LOG_SERIAL_NO", LOG_NO);
            try {
                //科学计数法转化
                BigDecimal bigDecimal = new BigDecimal(LOG_NO);
                String logNo = bigDecimal.toPlainString();
                jsonObject.put("LOG_NO", logNo);
                jsonStr = jsonObject.toJSONString();
            } catch (Exception e) {
                logger.error("流水号轉化失敗");
            }


            String transDateStr = LocalDateUtil.formatDate(info.getTransDate());
            // The receipt number comes from MatchRule using the request account, the formatted
            // transaction date and jsonStr, so items with identical content in one reply get the
            // same base number.
            String receiptNo = MatchRule.getInstance().getReceiptNo(rqst.getAcnt().getAccNo(), transDateStr,
                    jsonStr);

            // The stored JSON map always holds LOG_SERIAL_NO, even when the plain-notation
            // conversion failed.
            info.setJsonMap(jsonObject.toJSONString());
            // Example: three items with base R become R, R-0001 and R-0002, because the first
            // occurrence stores 0 and keeps no suffix.
            if (countMap.containsKey(receiptNo)) {
                int count = countMap.get(receiptNo) + 1;
                countMap.put(receiptNo, count);
                receiptNo = receiptNo + "-" + String.format("%04d", count);
            } else {
                countMap.put(receiptNo, 0);
            }

            info.setReceiptNo(receiptNo);
            detailInfos.add(info);

        }

        return detailInfos;
    }

    @Override
    public String getTransCode() {
        return transCode;
    }


}
