/*
 * Builds and interprets the single-transfer message. getSendRoot fills the request body from the
 * first PaymentInfo in the list. recvStrategy checks the decoded reply and writes the payment
 * state back onto that same first PaymentInfo. getrecvRoot sits between them, turning the reply
 * JSON into typed header and body objects. One instance is shared, created lazily through a holder
 * class.
 */
package kd.ebg.aqap.banks.bsz.dc.services.interfaces;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.List;
import java.util.Objects;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.bsz.dc.BankBusinessConfig;
import kd.ebg.aqap.banks.bsz.dc.bean.Header4Receive;
import kd.ebg.aqap.banks.bsz.dc.bean.Header4Send;
import kd.ebg.aqap.banks.bsz.dc.bean.OPCB000001_Receive;
import kd.ebg.aqap.banks.bsz.dc.bean.OPCB000001_Send;
import kd.ebg.aqap.banks.bsz.dc.bean.Root;
import kd.ebg.aqap.banks.bsz.dc.constants.BSZConstants;
import kd.ebg.aqap.banks.bsz.dc.helper.Dealer;
import kd.ebg.aqap.banks.bsz.dc.utils.Utils;
import kd.ebg.aqap.business.payment.utils.EBGBusinessUtils;
import kd.ebg.aqap.business.payment.utils.PaymentInfoSysFiled;
import kd.ebg.aqap.business.payment.utils.PaymentUtil;
import kd.ebg.aqap.common.core.utils.BizNoUtil;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.string.StringUtils;

public class OPCB000001 implements IMiniService<Root<Header4Send, OPCB000001_Send>,
        Root<Header4Receive, OPCB000001_Receive>, List<PaymentInfo>,List<PaymentInfo>>{
    /**
     * The JVM initializes Holder only on the first getInstance call, which creates the single
     * instance once without explicit locking.
     */
    private static class Holder {
        private static final OPCB000001 instance = new OPCB000001();
    }
    public static EBGLogger logger = EBGLogger.getInstance().getLogger(OPCB000001.class);
    
    //单例
    public static OPCB000001 getInstance() {
        return Holder.instance;
    }
    public static String transCode = "OPCB000001";

    @Override
    public Root<Header4Send, OPCB000001_Send> getSendRoot(List<PaymentInfo> infoList) throws Exception {
        //生成单笔转账报文
        Root<Header4Send, OPCB000001_Send> root = new Root<>();

        // Only the first element is read and any further payments are ignored; an empty list
        // throws IndexOutOfBoundsException.
        PaymentInfo info = infoList.get(0);
        OPCB000001_Send body = new OPCB000001_Send();

        body.setPAYER_ACCT_NO(info.getAccNo());
        body.setPAYER_NAME(info.getAccName());
        //跨行时传收款方开户行信息
        if (!info.is2SameBank()) {

            body.setPAYEE_OPEN_BRANCH_ID(info.getIncomeCnaps());

            body.setPAYEE_OPEN_BRANCH_NAME(info.getIncomeBankAddress());
        }
        body.setPAYEE_ACCT_NO(info.getIncomeAccNo());
        body.setPAYEE_NAME(info.getIncomeAccName());
        //校验币别 人民币
        if(info.getCurrency().equals("156")){
            body.setCCY(info.getCurrency());
        }
        else
            throw EBExceiptionUtil.serviceException(ResManager.loadKDString("请在币别映射管理中检查币别映射，苏州银行目前仅支持人民币，对应的币别编码为156", "OPCB000001_0", "ebg-aqap-banks-bsz-dc"));
        //同城时传收款账户类型：对私1，对公0
        if(info.is2SameCity()){
            // An individual payee is sent as "1" and any other payee as "0".
            body.setPAYEE_ACCT_TYPE(info.is2Individual() ? "1" : "0");
        }
        body.setTRAN_TYPE(Dealer.chooseTransType(info,false));

        body.setTRAN_AMT(info.getAmount().toString());
        String USAGE = "";
        // When the config flag is on, PaymentUtil first sets a bank detail sequence id on the
        // payment, and USAGE joins that id with the explanation through BizNoUtil.cont. Otherwise
        // USAGE is just the explanation. POSTSCRIPT always receives the bare explanation.
        if (BankBusinessConfig.isAddKDFlagToPay()) {
            PaymentUtil.setKdFlagIDByBankDetailSeqID(info);
            String detailSeqId = info.getBankDetailSeqId();
            USAGE = BizNoUtil.cont(detailSeqId,info.getExplanation());
        } else {
            USAGE = info.getExplanation();
        }
        body.setUSAGE(USAGE);//USAGE  用途
        body.setPOSTSCRIPT(info.getExplanation());//摘要
        
        root.setBody(body);

        return root;
    }

    @Override
    public Root<Header4Receive, OPCB000001_Receive> getrecvRoot(String rspStr) {
        // The anonymous TypeReference keeps the generic arguments, so fastjson builds the header
        // and body as Header4Receive and OPCB000001_Receive objects rather than plain maps.
        Root<Header4Receive, OPCB000001_Receive> root = JSON.parseObject(rspStr,new TypeReference<Root<Header4Receive, OPCB000001_Receive>>() {});
        return root;
    }

    @Override
    public  List<PaymentInfo> recvStrategy(Root<Header4Receive, OPCB000001_Receive> root, List<PaymentInfo> infoList) throws Exception {
        Header4Receive header = root.getHeader();

        OPCB000001_Receive body = root.getBody();

        PaymentInfo info = infoList.get(0);

        String headStatusCode = Utils.nullAsBlank(header.getRET_CODE());

        String headStatusMsg = Utils.nullAsBlank(header.getRET_MSG());
        //校验header返回码
        Utils.checkRspCode(headStatusCode,headStatusMsg,BSZConstants.HSUCCESS);
        //成功时body不为空判断
        if (Utils.allfieldIsNUll(body)){
            EBGBusinessUtils.setPaymentState(info, PaymentState.UNKNOWN, ResManager.loadKDString("body节点不存在", "OPCB000001_1", "ebg-aqap-banks-bsz-dc"),headStatusCode,headStatusMsg);
            throw EBExceiptionUtil.serviceException(ResManager.loadKDString("银行返回报文header状态为000000，但body为空，需详询银行！", "OPCB000001_2", "ebg-aqap-banks-bsz-dc"));
        }
        //流水号
        String ORDER_FLOWNO = Utils.nullAsBlank(body.getORDER_FLOWNO());
        String CONSUMER_SEQ_NO = Utils.nullAsBlank(header.getCONSUMER_SEQ_NO());
        // The flow number, the header sequence number and this transaction code are stored on the
        // payment only when the body carries ORDER_FLOWNO. The sequence number is stored even when
        // it is blank.
        if(!StringUtils.isEmpty(ORDER_FLOWNO))
        {
            PaymentInfoSysFiled.set(info, "ORDER_FLOWNO", ORDER_FLOWNO);
            PaymentInfoSysFiled.set(info, "CONSUMER_SEQ_NO", CONSUMER_SEQ_NO);
            PaymentInfoSysFiled.set(info, "PAY_TRANSCODE", this.getTransCode());
        }
        String bodyStatusCode = Utils.nullAsBlank(body.getRET_STATE());

        //交易状态描述
        String bodyStatusExpr = Objects.nonNull(BSZConstants.STATUS_MAP.get(bodyStatusCode))
                ? Utils.nullAsBlank(BSZConstants.STATUS_MAP.get(bodyStatusCode).loadKDString()) : "";
        //交易状态未识别
        if(StringUtils.isEmpty(bodyStatusExpr)){
            EBGBusinessUtils.setPaymentState(info, PaymentState.UNKNOWN, String.format(ResManager.loadKDString("银企无法识别状态码:%s", "OPCB000001_3", "ebg-aqap-banks-bsz-dc"),bodyStatusCode), headStatusCode, headStatusMsg);
            throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("银企无法识别body状态码：%s", "OPCB000001_4", "ebg-aqap-banks-bsz-dc"),bodyStatusCode));
        }

        // A code equal to BSZConstants.SUCCESS is recorded only as SUBMITED, not as final success.
        // FAIL becomes FAIL, and any other recognized code stays UNKNOWN. In every case the body
        // code is passed with the header message.
        if (bodyStatusCode.equals(BSZConstants.SUCCESS)) //中间态
        {
            EBGBusinessUtils.setPaymentState(info, PaymentState.SUBMITED, bodyStatusExpr, bodyStatusCode, headStatusMsg);

        } else if (bodyStatusCode.equals(BSZConstants.FAIL)) //失败
        {
            EBGBusinessUtils.setPaymentState(info, PaymentState.FAIL, bodyStatusExpr, bodyStatusCode, headStatusMsg);

        } else {
            EBGBusinessUtils.setPaymentState(info, PaymentState.UNKNOWN, bodyStatusExpr, bodyStatusCode, headStatusMsg);
        }

        // The same list is returned, with the state written onto its first element.
        return infoList;
    }

    @Override
    public String getTransCode() {
        // Returns the shared static code, the same value stored on a payment as PAY_TRANSCODE.
        return transCode;
    }
}
