/*
 * Scheduled task that hands payments still in SUBMITED or UNKNOWN state to the bank query thread
 * pools so their results can be fetched. execute selects records owned by this node and, only when
 * there are none, records owned by other nodes. process groups the records by bank batch sequence
 * id and, for other nodes' records, first moves their ownership here. submitQueryPay builds the
 * EBContext and BankPayRequest for one batch from its first record. It submits a BankQueryPayTask
 * unless the bank's channel is closed or the batch holds a submit lock.
 */
package kd.ebg.aqap.business.payment.schedule;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.context.RequestContext;
import kd.bos.exception.KDException;
import kd.bos.schedule.executor.AbstractTask;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.cache.CachePayStorage;
import kd.ebg.aqap.business.payment.pool.EBThreadPools;
import kd.ebg.aqap.business.payment.task.BankQueryPayTask;
import kd.ebg.aqap.business.payment.utils.PaymentAmountUtils;
import kd.ebg.aqap.common.core.utils.Sequence;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;
import kd.ebg.aqap.common.framework.properties.BusinessPropertyConfig;
import kd.ebg.aqap.common.framework.properties.SystemPropertyConfig;
import kd.ebg.aqap.common.framework.services.PaymentInfoService;
import kd.ebg.aqap.common.framework.utils.CurrencyUtils;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.framework.bank.info.BankHeader;
import kd.ebg.egf.common.framework.service.acnt.BankAcntService;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.utils.string.StringUtils;

import org.slf4j.MDC;

public class QueryPayScheduleJob extends AbstractTask {
    EBGLogger logger = EBGLogger.getInstance().getLogger(QueryPayScheduleJob.class);

    @Override
    public void execute(RequestContext requestContext, Map<String, Object> map)
            throws KDException {
        // These MDC values tag this thread's log lines as scheduled and record whether schedule
        // logging is switched on.
        MDC.put("schedule", "true");
        MDC.put("scheduleLog", String.valueOf(SystemPropertyConfig.isScheduleLogOpen()));
        // Binds the scheduler's context to the current thread; submitQueryPay later reads the
        // trace id back through RequestContext.get().
        RequestContext.set(requestContext);
        logger.info("查询付款调度 tenantid=" + requestContext.getTenantId());
        logger.info("查询付款调度 accountid=" + requestContext.getAccountId());
        boolean isPaymentAllowed = SystemPropertyConfig.PAYMENT_ALLOW.getCurrentValueAsBoolean();
        // With the global payment switch off, nothing is queried or submitted.
        if (!isPaymentAllowed) {
            logger.info("支付通道为关闭状态，不允许进行支付");
            return;
        }
        //依次调度本实例和其他实例所有付款，最小间隔为5分钟
        LocalDateTime updateTime = LocalDateTime.now().minus(5, ChronoUnit.MINUTES);
        int limitNum = BusinessPropertyConfig.getQueryPayLimitNum();
        // The service receives both states, a cut-off of now minus 5 minutes and limitNum; for a
        // run at 10:30 the cut-off is 10:25.
        List<PaymentInfo> need2QueryPaymentInfos = PaymentInfoService.getInstance().selectByStatusAndOwnIsMe(PaymentState.SUBMITED.getId(), PaymentState.UNKNOWN.getId(), updateTime, limitNum);
        logger.info("查询到当前实例节点符合条件的记录数："+need2QueryPaymentInfos.size());
        if (!need2QueryPaymentInfos.isEmpty()) {
            logger.info("付款结果查询调度记录数：" + need2QueryPaymentInfos.size());
            process(need2QueryPaymentInfos, false);
        } else {
            // Other nodes' records are looked at only when this node has none, and with a wider
            // cut-off: a run at 10:30 passes 10:10.
            updateTime = LocalDateTime.now().minus(20, ChronoUnit.MINUTES);
            need2QueryPaymentInfos = PaymentInfoService.getInstance().selectByStatusAndOwnIsNotMe(PaymentState.SUBMITED.getId(), PaymentState.UNKNOWN.getId(), updateTime, limitNum);
            logger.info("查询到其他实例节点符合条件的记录数："+need2QueryPaymentInfos.size());
            process(need2QueryPaymentInfos, true);
        }
    }

    /**
     * @param paymentInfos 待处理的付款记录
     * @param isModifyOwnToMe 付款所有者是否为本节点，true：不是，false：是
     */
    private void process(List<PaymentInfo> paymentInfos, boolean isModifyOwnToMe) {
        PaymentInfoService paymentInfoService = PaymentInfoService.getInstance();
        if (!paymentInfos.isEmpty()) {
            // One group, and so one bank query, per bank batch sequence id. groupingBy rejects a
            // null key with a NullPointerException.
            Map<String, List<PaymentInfo>> collect = paymentInfos.stream().collect(Collectors.groupingBy(PaymentInfo::getBankBatchSeqID));
            if (isModifyOwnToMe) {
                Iterator<Map.Entry<String, List<PaymentInfo>>> iterator = collect.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, List<PaymentInfo>> next = iterator.next();
                    String bankBatchSeqId = next.getKey();
                    List<PaymentInfo> infoList = next.getValue();
                    try {
                        logger.info("尝试修改其他节点的付款所有者为本节点. bankBatchSeqId:{}", bankBatchSeqId);
                        // modifyOwnToMe returns the records it took over for this node, and only
                        // those are queried. An empty result means the batch is skipped.
                        List<PaymentInfo> save = paymentInfoService.modifyOwnToMe(infoList, bankBatchSeqId);
                        if(!save.isEmpty()){
                            submitQueryPay(save);
                        }
                    } catch (Exception e) {
                        // Only the batch id is logged, not the exception, and the loop moves on to
                        // the next batch; the same holds in the branch below.
                        logger.info("尝试处理其他节点的付款失败, bankBatchSeqId:{}", bankBatchSeqId);
                    }
                }
            } else {
                for (Map.Entry<String, List<PaymentInfo>> entry : collect.entrySet()) {
                    logger.info(String.format("付款提交线程池，批次号为%s", entry.getKey()));
                    try {
                        submitQueryPay(entry.getValue());
                    } catch (Exception e) {
                        logger.info("处理当前节点的付款失败, 批次号:{}", entry.getKey());
                    }
                }
            }
        }
    }

    private void submitQueryPay(List<PaymentInfo> paymentInfos) {
        // The first record supplies the account, bank version, customer and batch values for the
        // whole request. An empty list would fail here, but process only passes non-empty groups.
        PaymentInfo paymentInfo = paymentInfos.get(0);
        String accNo = paymentInfo.getAccNo();
        String bankVersion = paymentInfo.getBankVersionID();
        String bizType = paymentInfo.getBizType();
        String customerId = paymentInfo.getCustomID();
        String batchSeqId = paymentInfo.getBatchSeqId();

        BankAcnt bankAcnt = new BankAcnt();
        bankAcnt.setAccNo(accNo);
        bankAcnt.setBankLoginId(paymentInfo.getBankLoginID());
        bankAcnt.setBankVersionId(bankVersion);
        String traceId = RequestContext.get().getTraceId();
        // Falls back to the current time in milliseconds when the request carries no trace id, so
        // the log request sequence always has a value.
        if (StringUtils.isEmpty(traceId)) {
            traceId = String.valueOf(System.currentTimeMillis());
        }
        logger.info("当前节点处理付款查询traceId为" + traceId);
        String subBizType = bizType;
        // A record with a link-pay type runs under the sub-business name "linkPay"; the header
        // built later still takes subBizType from the record.
        if(StringUtils.isNotEmpty(paymentInfo.getLinkpayType())){
            subBizType = "linkPay";
        }
        EBContext context = EBContext.builder().createTime(System.currentTimeMillis()).customID(customerId)
                .requestSeqID("").bizName(bizType).subBizName(subBizType).bankVersionID(bankVersion)
                .bankLoginID(paymentInfo.getBankLoginID()).bizSeqID(batchSeqId).logBizSeqID(Sequence.gen18Sequence()).logRequestSeqID(traceId)
                .loggerBatchNo(batchSeqId).loggerDetailNo(paymentInfo.getBankBatchSeqID())
                .loggerBankNo(Sequence.gen18Sequence()).schedule(true).build();
        context.setBankAcnt(bankAcnt);

        // The per-bank switch is checked after the context is built but before
        // EBContext.setContext, so a closed bank leaves the thread's context unchanged.
        if (!BankPropertyConfig.isBankPayAllow(bankVersion)) {
            logger.info("银行[" + bankVersion + "]支付通道为关闭状态，不允许进行支付");
        } else {
            Map<String, String> runningParams = new HashMap<>(16);
            // isUserHandled is passed as the text "true" or "false" in the running parameters
            // carried by the context.
            runningParams.put("isUserHandled", String.valueOf(isUserHandled()));
            context.setRunningParams(runningParams);
            EBContext.setContext(context);
            logger.info("准备提交同步付款状态调度记录数：" + paymentInfos.size());
            BankPayRequest request = prepareBankPayRequest(paymentInfos);
            String bankLoginId = request.getHeader().getAcnt().getBankLoginId();
            String bankBatchSeqID = paymentInfo.getBankBatchSeqID();
            // A batch whose submit lock is held is not submitted in this run.
            if (CachePayStorage.checkSubmitLock(bankBatchSeqID)) {
                logger.info(String.format("查询付款正在处理中，批次号为%s，查询付款任务不提交线程池", bankBatchSeqID));
            } else {
                logger.info(String.format("查询付款提交线程池（%s,%s）", customerId, bankLoginId));
                // The thread pool is obtained for each pair of customer id and bank login id.
                EBThreadPools.getQueryPayThreadPool(customerId, bankLoginId)
                        .submit(new BankQueryPayTask(request, context));
                logger.info("查询付款提交线程池:完成");
            }
        }
    }

    /**
     * True only in minutes 1 to 9 of each hour: 10:05 gives true, while 10:00 and 10:10 give
     * false.
     */
    private boolean isUserHandled() {
        LocalDateTime now = LocalDateTime.now();
        int minute = now.getMinute();
        return minute >= 1 && minute <= 9;
    }

    private BankPayRequest prepareBankPayRequest(List<PaymentInfo> paymentInfos) {
        BankPayRequest bankPayRequest = new BankPayRequest();
        // An empty list yields a request with no payments and no header. submitQueryPay never
        // passes one, since it reads the first record before calling this.
        if (paymentInfos.size() > 0) {
            PaymentInfo info = paymentInfos.get(0);
            bankPayRequest.setPaymentInfos(paymentInfos);
            bankPayRequest.setTotalCount(paymentInfos.size());
            // Total amount is summed over all records of the batch, and the total count is the
            // number of records.
            bankPayRequest.setTotalAmount(PaymentAmountUtils.getTotalAmount(paymentInfos));
            bankPayRequest.setBankBatchSeqID(info.getBankBatchSeqID());
            bankPayRequest.setHeader(getHeader(info));
        }

        return bankPayRequest;
    }

    private BankHeader getHeader(PaymentInfo info) {
        BankHeader header = new BankHeader();
        // The arguments are passed as customer id then account number, the order the method's name
        // gives. If no account is found, the acnt.getCurrency() call below fails with a
        // NullPointerException.
        BankAcnt acnt = BankAcntService.getInstance().selectByCustomIDAndAccNo(info.getCustomID(), info.getAccNo());
        String bankVersionID = info.getBankVersionID();
        String bankLoginID = info.getBankLoginID();
        // The account's currency is converted to the bank's own code for this bank version and
        // customer.
        String bankCurrency = CurrencyUtils.convert2Bank(acnt.getCurrency(), info.getBankVersionID(), info.getCustomID());
        header.setCustomerID(info.getCustomID());
        header.setBankCurrency(bankCurrency);
        header.setBankLoginID(bankLoginID);
        header.setBankVersionID(bankVersionID);
        header.setBizType(info.getBizType());
        header.setSubBizType(info.getSubBizType());
        // The header's business sequence is the bank batch id and its log business sequence is the
        // record's batch id. Its log request sequence is the current time in milliseconds.
        header.setBizSeqID(info.getBankBatchSeqID());
        header.setLogBizSeqID(info.getBatchSeqID());
        header.setLogRequestSeqID(String.valueOf(System.currentTimeMillis()));
        header.setRequestSeqID(Sequence.genSequence());
        header.setAcnt(acnt);
        header.setClientName("ebc_bankQueryPayTask");
        header.setClientVersion("1.0");
        return header;
    }
}
