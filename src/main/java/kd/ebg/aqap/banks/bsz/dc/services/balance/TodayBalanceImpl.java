/*
 * Queries an account's balance for the current day. doBiz has Packer build a request map for this
 * class's business code and posts it through ApiUtils. It passes the raw reply to parse, where
 * Parser decodes it into a Root and Parser.analyse turns that into the balance response. A failure
 * at any step is logged and recorded on the EBContext, then thrown again as a service exception
 * with a localized message.
 */
package kd.ebg.aqap.banks.bsz.dc.services.balance;

import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.bsz.dc.bean.Root;
import kd.ebg.aqap.banks.bsz.dc.helper.Packer;
import kd.ebg.aqap.banks.bsz.dc.helper.Parser;
import kd.ebg.aqap.banks.bsz.dc.utils.ApiUtils;
import kd.ebg.aqap.business.balance.atomic.AbstractBalanceImpl;
import kd.ebg.aqap.business.balance.atomic.IBalance;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.balance.bank.EBBankBalanceResponse;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.string.StringUtils;

public class TodayBalanceImpl extends AbstractBalanceImpl implements IBalance {

    public static EBGLogger logger = EBGLogger.getInstance().getLogger(TodayBalanceImpl.class);

    @Override
    public String pack(BankBalanceRequest request) {
        return null;
    }

    @Override
    public EBBankBalanceResponse doBiz(BankBalanceRequest request) {
        try {
            // The business code from getBizCode selects both the request layout here and the
            // response handling in parse, so changing it changes both ends at once.
            Map bodyMap = Packer.getSendObject(request, getBizCode());
            logger.info("请求报文：{}",bodyMap.toString());
            String responseStr = ApiUtils.doPostRequest(bodyMap);
            logger.info("响应报文：{}",responseStr);
            return parse(request, responseStr);
        } catch (Exception e) {
            // This catch also receives the service exception that parse throws, because it is
            // unchecked and is raised inside this try. So parse's message ends up nested inside
            // this one. When the exception has no message, the plain text without a detail suffix
            // is used.
            EBContext.getContext().setExceptionMsg(e);
        	logger.error("查询余额出现异常:"+e.getMessage());
        	String errorMsg = ResManager.loadKDString("查询余额出现异常", "TodayBalanceImpl_0", "ebg-aqap-banks-bsz-dc");
            if(!StringUtils.isEmpty(e.getMessage()))
            {
            	errorMsg = String.format(ResManager.loadKDString("查询余额出现异常:%s","TodayBalanceImpl_1", "ebg-aqap-banks-bsz-dc"),e.getMessage());
            }
            throw EBExceiptionUtil.serviceException(errorMsg, e);
        }
    }


    public EBBankBalanceResponse parse(BankBalanceRequest request, String responseStr) {
        try {
            Root root = Parser.getRecvObject(responseStr, getBizCode());
            // The cast assumes Parser.analyse returns an EBBankBalanceResponse for this business
            // code. If it returns another type, the ClassCastException is caught below and
            // rethrown as a service exception.
            return (EBBankBalanceResponse) Parser.analyse(getBizCode(), request, root);
        } catch (Exception e) {
            logger.error("查询当日余额异常：" + e.getMessage(), e);
            throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("查询当日余额异常：%s", "TodayBalanceImpl_4", "ebg-aqap-banks-bsz-dc"), e.getMessage()), e);
        }
    }

    @Override
    public String getDeveloper() {
        return "dev";
    }

    @Override
    public String getBizCode() {
        return "OPCB000003";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("今日余额查询", "TodayBalanceImpl_5", "ebg-aqap-banks-bsz-dc");
    }
}
