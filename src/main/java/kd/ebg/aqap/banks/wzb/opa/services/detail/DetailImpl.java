/*
 * Fetches transaction details for one account over a date range; current and historical queries
 * take exactly the same path. detail and hisDetail both call processDetail, which runs process and
 * turns a null response or null detail list into an empty list. process wraps the template's own
 * processing and rethrows any error with a localized message. doBiz packs the request into JSON,
 * posts it with PostUtil and parses the reply into DetailInfo records, one per entry of transList.
 */
package kd.ebg.aqap.banks.wzb.opa.services.detail;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.wzb.opa.constants.Constants;
import kd.ebg.aqap.banks.wzb.opa.util.GetStore;
import kd.ebg.aqap.banks.wzb.opa.util.MsgParser;
import kd.ebg.aqap.banks.wzb.opa.util.PostUtil;
import kd.ebg.aqap.business.detail.atomic.AbstractDetailImpl;
import kd.ebg.aqap.business.detail.atomic.IDetail;
import kd.ebg.aqap.business.detail.atomic.IHisDetail;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.detail.bank.EBBankDetailResponse;
import kd.ebg.aqap.common.core.utils.BizNoUtil;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.model.bank.BankAcnt;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DetailImpl extends AbstractDetailImpl implements IDetail, IHisDetail {
    private static final Logger logger = LoggerFactory.getLogger(DetailImpl.class);

    @Override
    public EBBankDetailResponse detail(BankDetailRequest request) {
        List<DetailInfo> detailInfos = processDetail(request);
        return new EBBankDetailResponse(detailInfos);
    }

    @Override
    public EBBankDetailResponse hisDetail(BankDetailRequest request) {
        List<DetailInfo> detailInfos = processDetail(request);
        return new EBBankDetailResponse(detailInfos);
    }

    private List<DetailInfo> processDetail(BankDetailRequest request) {
        // Starts empty, so a null response or a null detail list yields an empty list instead of
        // null.
        List<DetailInfo> detailInfos = new ArrayList<>(1);
        EBBankDetailResponse response = process(request);
        if(Objects.nonNull(response) && Objects.nonNull(response.getDetails())) {
            detailInfos.addAll(response.getDetails());
        }
        return detailInfos;
    }

    @Override
    public String pack(BankDetailRequest request) {
        BankAcnt acnt = request.getAcnt();
        JSONObject body = new JSONObject();
        body.put("payAcctNo", acnt.getAccNo());
        // The range covers whole days: a start day D becomes D000000 and an end day E becomes
        // E235959, both in yyyyMMdd form followed by HHmmss.
        body.put("startDate",request.getStartDate().format(DateTimeFormatter.ofPattern("yyyyMMdd"))+"000000");
        body.put("endDate", request.getEndDate().format(DateTimeFormatter.ofPattern("yyyyMMdd"))+"235959");
        return JSONObject.toJSONString(body);
    }

    @Override
    public EBBankDetailResponse parse(BankDetailRequest request, String responseStr) {
        EBBankDetailResponse detailResponse = new EBBankDetailResponse();
        String result = MsgParser.getReceMsg(responseStr);
        JSONObject response = JSONObject.parseObject(result);
        //解析接口返回报文
        JSONArray array = response.getJSONArray("transList");
        List<DetailInfo> detailList = new ArrayList<>(1);
        // A missing or empty transList returns an empty detail list without error.
        if(array == null || array.size() == 0) {
            return new EBBankDetailResponse(detailList);
        }

        for(int i = 0; i < array.size(); i++) {
            JSONObject obiect = array.getJSONObject(i);
            DetailInfo detail = new DetailInfo();
            detail.setCurrency(request.getBankCurrency());
            // Counterparty data comes from each entry's rcv* fields, while the own account name
            // and number come from the request account.
            detail.setOppAccNo(obiect.getString("rcvAcctNo"));
            detail.setOppAccName(obiect.getString("rcvAcctName"));
            detail.setOppBankName(obiect.getString("rcvSysName"));
            detail.setAccName(request.getAcnt().getAccName());
            detail.setAccNo(request.getAcnt().getAccNo());
            //交易日期
            String transferDate = obiect.getString("transDate");
            //交易时间
            String transferTime = obiect.getString("transTime");
            detail.setTransDate(LocalDate.parse(transferDate, DateTimeFormatter.ofPattern("yyyyMMdd")));
            // transDate and transTime are joined with a space and parsed as yyyyMMdd HHmmss, so
            // transTime has to be six digits or parsing throws.
            detail.setTransTime(LocalDateTime
                    .parse(transferDate+" "+transferTime,DateTimeFormatter.ofPattern("yyyyMMdd HHmmss")));
            //交易金额
            BigDecimal amount = new BigDecimal(obiect.getString("transAmt"));
            //借贷标志
            String dcFlag = obiect.getString("dcFlag");
            // Flag 1 records the amount as a debit with a zero credit; flag 2 records it as a
            // credit with a zero debit.
            if(dcFlag.equalsIgnoreCase("1")) {
                detail.setDebitAmount(amount);
                detail.setCreditAmount(new BigDecimal(0));
            } else if(dcFlag.equalsIgnoreCase("2")) {
                detail.setDebitAmount(new BigDecimal(0));
                detail.setCreditAmount(amount);
            }
            String absInfo = obiect.getString("absInfo");
            // A summary containing _KD_ carries an id that BizNoUtil extracts. Only its last eight
            // characters are kept as the payment detail sequence id, so a twelve-character id
            // keeps characters five to twelve. The explanation then comes from BizNoUtil.getMsg.
            // Any other summary, null included, becomes the explanation as it is.
            if(absInfo != null && absInfo.indexOf("_KD_") != -1) {
                String KDRetFlag = BizNoUtil.getId(absInfo);
                if(KDRetFlag.length() > 8) {
                    KDRetFlag = KDRetFlag.substring(KDRetFlag.length() - 8);
                }
                detail.setPayBankDetailSeqID(KDRetFlag);
                String exp = BizNoUtil.getMsg(absInfo);
                detail.setExplanation(exp);
            } else {
                detail.setExplanation(absInfo);
            }

            // transSeqno becomes the bank detail number and is also one of the fields in the
            // detail uniqueness rule.
            detail.setBankDetailNo(obiect.getString("transSeqno"));
            detail.setBalance(new BigDecimal(obiect.getString("payAcctBal")));
            // The whole bank entry is kept as a JSON string alongside the mapped fields.
            detail.setJsonMap(JSONObject.toJSONString(obiect));
            detailList.add(detail);
        }
        detailResponse.setDetails(detailList);
        return detailResponse;
    }

    @Override
    public String getDeveloper() {
        return "";
    }

    @Override
    public String getBizCode() {
        return Constants.DETAIL_TRANSCODE;
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("交易明细查询","DetailImpl_0","ebg-aqap-banks-wzb-opa");
    }

    @Override
    public EBBankDetailResponse process(BankDetailRequest request) {
        try {
            // Errors from the template processing are rethrown as a service exception whose
            // localized message includes the original message.
            return super.process(request);
        } catch (Exception e) {
            String errorMsg = String.format(ResManager.loadKDString("查询明细出现异常:%s","DetailImpl_1","ebg-aqap-banks-wzb-opa"),
                    e.getMessage());
            throw EBExceiptionUtil.serviceException(errorMsg, e);
        }
    }

    @Override
    public EBBankDetailResponse doBiz(BankDetailRequest rqst){
        // Same URL layout as the balance query, with product segment P01512 and the detail
        // transaction code.
        String url = GetStore.getBaseUrl() + "/V1/P01512" + "/S01" + "/"+Constants.DETAIL_TRANSCODE;

        try{
            //请求报文
            String rqstStr = this.pack(rqst);
            //正在提交银行
            String rspStr = PostUtil.sendMsg(rqstStr, url);
            return this.parse(rqst, rspStr);
        }catch (Exception e) {
            // Failures in packing, sending or parsing surface as a service exception; process then
            // wraps it again with its own message.
            throw EBExceiptionUtil.serviceException(e);
        }

    }
}
