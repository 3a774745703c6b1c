/*
 * Queries the current balance of one account. doBiz builds the gateway URL, pack turns the request
 * account into a JSON body carrying payAcctNo, PostUtil sends it, and parse unwraps the reply
 * through MsgParser and reads payAcctBal. The result is a single BalanceInfo stamped with the
 * local time of parsing, not a time from the bank. Any failure along the way is rethrown as a
 * service exception.
 */
package kd.ebg.aqap.banks.wzb.opa.services.balance;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.wzb.opa.constants.Constants;
import kd.ebg.aqap.banks.wzb.opa.util.GetStore;
import kd.ebg.aqap.banks.wzb.opa.util.MsgParser;
import kd.ebg.aqap.banks.wzb.opa.util.PostUtil;
import kd.ebg.aqap.business.balance.atomic.AbstractBalanceImpl;
import kd.ebg.aqap.business.balance.atomic.IBalance;
import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.balance.bank.EBBankBalanceResponse;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.model.bank.BankAcnt;

public class BalanceImpl extends AbstractBalanceImpl implements IBalance {

    private static final EBGLogger logger = EBGLogger.getInstance().getLogger(BalanceImpl.class);

    @Override
    public String pack(BankBalanceRequest request) {
        BankAcnt acnt = request.getAcnt();
        JSONObject body = new JSONObject();
        body.put("payAcctNo", acnt.getAccNo());
        return JSONObject.toJSONString(body);
    }

    @Override
    public EBBankBalanceResponse parse(BankBalanceRequest rqst, String rspStr) {

        // The raw reply is first unwrapped by MsgParser, and only what it returns is parsed as
        // JSON.
        String result = MsgParser.getReceMsg(rspStr);
        JSONObject response = JSONObject.parseObject(result);
        //解析接口返回报文
        String Balance = response.getString("payAcctBal");


        //银行余额记录
        BalanceInfo balanceInfo = new BalanceInfo();
        balanceInfo.setBankAcnt(rqst.getAcnt());
        balanceInfo.setBankCurrency(rqst.getBankCurrency());
        balanceInfo.setBankCurrency(rqst.getBankCurrency());
        // payAcctBal must be a decimal string; a missing or malformed value makes the BigDecimal
        // constructor throw, which doBiz turns into a service exception.
        balanceInfo.setCurrentBalance(new BigDecimal(Balance));
        // The balance time is the moment of parsing.
        balanceInfo.setBalanceDateTime(LocalDateTime.now());
        balanceInfo.setBankAcnt(rqst.getAcnt());
        return new EBBankBalanceResponse(Lists.newArrayList(balanceInfo));
    }

    @Override
    public String getDeveloper() {
        return "jdoe";
    }

    @Override
    public String getBizCode() {
        return Constants.BALANCE_TRANSCODE;
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("账户余额查询接口","BalanceImpl_0","ebg-aqap-banks-wzb-opa");
    }

    @Override
    public boolean async() {
        // Returns false, marking this query as not asynchronous.
        return false;
    }

    @Override
    public EBBankBalanceResponse doBiz(BankBalanceRequest rqst){
        // The URL is the configured base URL plus fixed version, product and service segments and
        // the transaction code; a base B gives B/V1/P01502/S01/queryeaccountbalance.
        String url = GetStore.getBaseUrl() + "/V1/P01502" + "/S01" + "/"+Constants.BALANCE_TRANSCODE;

        try{
            //请求报文
            String rqstStr = this.pack(rqst);
            //正在提交银行
            String rspStr = PostUtil.sendMsg(rqstStr, url);
            return this.parse(rqst, rspStr);
        }catch (Exception e) {
            // Failures in packing, sending or parsing all surface as one service exception type.
            throw EBExceiptionUtil.serviceException(e);
        }

    }

}
