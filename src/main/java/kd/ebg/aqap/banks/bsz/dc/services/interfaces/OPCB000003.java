/*
 * Queries one account's balance. getSendRoot builds the request body from the account number and
 * currency, and getrecvRoot parses the JSON reply. recvStrategy checks the header, then turns the
 * body into a single BalanceInfo wrapped in a response. The account number, name and currency in
 * the result come from the reply, not from the request. One shared instance is reached through
 * getInstance.
 */
package kd.ebg.aqap.banks.bsz.dc.services.interfaces;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.common.collect.Lists;

import java.time.LocalDateTime;
import java.util.Objects;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.bsz.dc.BankBusinessConfig;
import kd.ebg.aqap.banks.bsz.dc.bean.Header4Receive;
import kd.ebg.aqap.banks.bsz.dc.bean.Header4Send;
import kd.ebg.aqap.banks.bsz.dc.bean.OPCB000003_Receive;
import kd.ebg.aqap.banks.bsz.dc.bean.OPCB000003_Send;
import kd.ebg.aqap.banks.bsz.dc.bean.Root;
import kd.ebg.aqap.banks.bsz.dc.constants.BSZConstants;
import kd.ebg.aqap.banks.bsz.dc.utils.Utils;
import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.balance.bank.EBBankBalanceResponse;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.model.bank.BankAcnt;

public class OPCB000003 implements IMiniService<Root<Header4Send, OPCB000003_Send>, Root<Header4Receive, OPCB000003_Receive>, BankBalanceRequest, EBBankBalanceResponse> {

    /**
     * Lazy holder: the instance is created on the first getInstance call, and class initialization
     * makes that creation happen once.
     */
    private static class Holder {
        private static final OPCB000003 instance = new OPCB000003();
    }

    public static EBGLogger logger = EBGLogger.getInstance().getLogger(OPCB000003.class);

    public static OPCB000003 getInstance() {
        return Holder.instance;
    }

    public static String transCode = "OPCB000003";

    @Override
    public Root<Header4Send, OPCB000003_Send> getSendRoot(BankBalanceRequest rqst) {
        Root<Header4Send, OPCB000003_Send> root = new Root<>();
        OPCB000003_Send body = new OPCB000003_Send();
        body.setCLIENT_ACCT_NO(rqst.getAcnt().getAccNo());
        // An account marked as fixed in the bank business config also sends its configured serial
        // number; other accounts leave ACCT_SERIAL_NO unset.
        if (BankBusinessConfig.isFixedAcnt(rqst.getAcnt().getAccNo())) {
            String ACCT_SERIAL_NO = BankBusinessConfig.getFixAccSerialNo(rqst.getAcnt().getAccNo());
            body.setACCT_SERIAL_NO(ACCT_SERIAL_NO);
        }
        body.setCCY(rqst.getBankCurrency());
        // Currency "156" sends CA_TT_FLAG "1". Any other code, including null, sends "2", and
        // Objects.equals keeps a null currency from throwing.
        if (Objects.equals(rqst.getBankCurrency(), "156")) {
            body.setCA_TT_FLAG("1");
        } else {
            body.setCA_TT_FLAG("2");
        }
        root.setBody(body);
        return root;
    }

    @Override
    public Root<Header4Receive, OPCB000003_Receive> getrecvRoot(String rspStr) {
        Root<Header4Receive, OPCB000003_Receive> root = JSON.parseObject(rspStr, new TypeReference<Root<Header4Receive, OPCB000003_Receive>>() {
        });
        return root;
    }

    @Override
    public EBBankBalanceResponse recvStrategy(Root<Header4Receive, OPCB000003_Receive> root, BankBalanceRequest rqst) throws Exception {
        BalanceInfo balance = new BalanceInfo();
        BankAcnt bankAcnt = new BankAcnt();
        Header4Receive header = root.getHeader();
        OPCB000003_Receive body = root.getBody();
        String headStatusCode = Utils.nullAsBlank(header.getRET_CODE());
        String headStatusMsg = Utils.nullAsBlank(header.getRET_MSG());
        // The header must carry the success code before the body is examined.
        Utils.checkRspCode(headStatusCode, headStatusMsg, BSZConstants.HSUCCESS);
        // A body whose fields are all null throws, and no balance is built.
        if (Utils.allfieldIsNUll(body)) {
            throw EBExceiptionUtil.serviceException(ResManager.loadKDString("银行返回报文header状态为000000，但body为空，需详询银行！", "OPCB000003_0", "ebg-aqap-banks-bsz-dc"));
        }
        String accName = Utils.nullAsBlank(body.getACCT_NAME());
        String accNo = Utils.nullAsBlank(body.getCLIENT_ACCT_NO());
        // Missing amounts become empty strings before notNullBigDecimalBalance converts them.
        String balanceStr = Utils.nullAsBlank(body.getPRESENT_BALANCE());
        String aviBalanceStr = Utils.nullAsBlank(body.getTODAY_AVAIL_AMT());
        String currency = Utils.nullAsBlank(body.getCCY());
        logger.info("余额信息." + "返回账号:" + accNo + ",余额:" + balanceStr + ",可用额度:" + aviBalanceStr);
        balance.setCurrentBalance(Utils.notNullBigDecimalBalance(balanceStr));
        balance.setAvailableBalance(Utils.notNullBigDecimalBalance(aviBalanceStr));
        bankAcnt.setAccName(accName);
        bankAcnt.setAccNo(accNo);
        balance.setBankAcnt(bankAcnt);
        // The balance time is the local clock when the reply is processed, not a time sent by the
        // bank.
        balance.setBalanceDateTime(LocalDateTime.now());
        balance.setBankCurrency(currency);
        // The response always holds exactly one balance entry.
        return new EBBankBalanceResponse(Lists.newArrayList(balance));
    }

    @Override
    public String getTransCode() {
        return transCode;
    }
}
