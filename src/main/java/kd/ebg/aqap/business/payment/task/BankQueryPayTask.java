/*
 * Asks a bank plugin for the results of one payment batch. It puts the request's context in place
 * and picks the IQueryPay implementation named by the first payment record. It calls the plugin,
 * dates the SUCCESS records with today, saves the records and returns the plugin's response with
 * the request's header and batch id. CachePayStorage.release for that batch id runs in the finally
 * block on every exit, including the empty-list return and a thrown exception.
 */
package kd.ebg.aqap.business.payment.task;

import java.time.LocalDate;
import java.util.List;
import java.util.Objects;

import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.business.payment.cache.CachePayStorage;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.framework.frame.BankBundleManager;
import kd.ebg.aqap.common.framework.services.PaymentInfoService;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.framework.task.AbstractTask;
import kd.ebg.egf.common.log.EBGLogger;

/**
 * 银行任务-付款结果查询
 */
public class BankQueryPayTask extends AbstractTask {

    EBGLogger logger = EBGLogger.getInstance().getLogger(BankQueryPayTask.class);

    private BankPayRequest request;
    private EBContext context;

    public BankQueryPayTask(BankPayRequest request, EBContext context) {
        this.request = request;
        this.context = context;
    }

    /**
     * Runs the query with the request and context given to the constructor.
     */
    @Override
    public Object doBiz() {
        return queryPay(request, context);
    }

    /**
     * 查询付款结果
     */
    public EBBankPayResponse queryPay(BankPayRequest request, EBContext context) {
        // Read before the try so that the finally block releases the same id the response is
        // stamped with.
        String bankBatchSeqID = request.getBankBatchSeqID();
        // The context is installed before the plugin lookup, which itself reads the bank version
        // from this context.
        EBContext.setContext(context);
        try {
            List<PaymentInfo> paymentInfos = request.getPaymentInfos();
            // With no records there is nothing to query: null is returned and no plugin is loaded,
            // but the release in finally still runs.
            if (paymentInfos == null || paymentInfos.isEmpty()) {
                return null;
            }
            // The query plugin is chosen from the first record, as the pay plugin is.
            String queryImpl = paymentInfos.get(0).getQueryImplClassName();
            // The implementation is resolved by bank version id and class name. A null queryImpl
            // or a lookup failure propagates after the release.
            IQueryPay queryPay = (IQueryPay) BankBundleManager.getInstance().getImplByClassName(context.getBankVersionID(), IQueryPay.class, queryImpl);
            logger.info("查询付款结果的银行插件为：{}", queryImpl);
            EBContext.initParameter();
            EBBankPayResponse response = queryPay.queryPay(request);
            // If the plugin's response carries no list, the request's own records are dated, saved
            // and set on the response instead.
            List<PaymentInfo> result = Objects.nonNull(response.getPaymentInfos()) ? response.getPaymentInfos() : paymentInfos;
            // Only SUCCESS records get a finish date, as after a payment.
            for (PaymentInfo info : result) {
                if (info.getStatus() == PaymentState.SUCCESS.getId()) {
                    info.setPayFinishDate(LocalDate.now());
                }
            }
            // Saving happens after the dates are set, so stored SUCCESS rows carry today's finish
            // date.
            PaymentInfoService.getInstance().save(result);
            response.setPaymentInfos(result);
            // The header and batch id come from the request and overwrite whatever the plugin put
            // there.
            response.setHeader(request.getHeader());
            response.setBankBatchSeqID(bankBatchSeqID);
            return response;
        } finally {
            // 释放查询批次锁
            CachePayStorage.release(bankBatchSeqID);
        }
    }
}
