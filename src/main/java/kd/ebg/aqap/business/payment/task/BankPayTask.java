/*
 * Runs one bank payment batch as a task: doBiz hands the stored request and context to submitPay,
 * which checks that payment is allowed, confirms this node owns the batch, drops intercepted
 * records and sends the rest through the bank plugin named by the first record. Before sending,
 * records move from PACKAGED to SUBMITTING by compare-and-set and a versioned update, then pass a
 * repeat check that writes a submit-bank row per record id, so a later run sees those ids as
 * repeats. The bank outcome or the caught exception sets each record's state, results are saved,
 * and the batch cache is released in the outer finally. The FEP access lock is held only around
 * the state changes and the bank call.
 */
package kd.ebg.aqap.business.payment.task;

import com.google.common.base.Preconditions;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.business.payment.atomic.IPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.business.payment.cache.CachePayStorage;
import kd.ebg.aqap.business.payment.intercept.PayControlManager;
import kd.ebg.aqap.business.payment.utils.AccessUtils;
import kd.ebg.aqap.business.payment.utils.EBGBusinessUtils;
import kd.ebg.aqap.business.payment.utils.LinkPayStepHelper;
import kd.ebg.aqap.common.entity.biz.status.PaymentExceptionEnum;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.entity.biz.status.UpdateOpState;
import kd.ebg.aqap.common.framework.frame.BankBundleManager;
import kd.ebg.aqap.common.framework.properties.BusinessPropertyConfig;
import kd.ebg.aqap.common.framework.services.PaymentInfoService;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.common.model.PaymentInfoRecord;
import kd.ebg.aqap.common.model.PaymentNoticeMsg;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBLoginAccessException;
import kd.ebg.egf.common.exception.EBPayFailException;
import kd.ebg.egf.common.exception.EBRePayException;
import kd.ebg.egf.common.exception.EBServiceException;
import kd.ebg.egf.common.framework.lock.FEPAccess;
import kd.ebg.egf.common.framework.lock.FEPAccessUtil;
import kd.ebg.egf.common.framework.task.AbstractTask;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.log.MDCUtil;
import kd.ebg.egf.common.utils.string.StringUtils;

import org.slf4j.MDC;

/**
 * 银行任务-付款
 *
 */
public class BankPayTask extends AbstractTask {

    EBGLogger logger = EBGLogger.getInstance().getLogger(BankPayTask.class);

    /**
     * Request and context are fixed at construction and used by doBiz; submitPay narrows the
     * request's payment list in place as records drop out, and fills in fields of the context.
     */
    private BankPayRequest request;
    private EBContext context;

    /**
     * Nothing runs here; all work happens when the task framework calls doBiz.
     */
    public BankPayTask(BankPayRequest request, EBContext context) {
        this.request = request;
        this.context = context;
    }

    @Override
    public Object doBiz() {
        // Returns null when nothing was sent or an exception was caught, otherwise an
        // EBBankPayResponse.
        return submitPay(request, context);
    }

    /**
     * 付款
     *
     * @param request
     */
    public EBBankPayResponse submitPay(BankPayRequest request, EBContext context) {
        /**
         * 在提交付款之前再检查一次状态
         */
        AccessUtils.checkPaymentAllowed(context);
        // Captured before the try blocks because the outer finally releases the batch cache under
        // this id on every path, early returns included.
        String bizSeqID = request.getBankBatchSeqID();
        context.setBizSeqID(bizSeqID);
        // A caller-supplied biz name is kept; "pay" is only the default.
        if (StringUtils.isEmpty(context.getBizName())) {
            context.setBizName("pay");

        }
        // Set on the thread before the plugin call, because later code reads
        // EBContext.getContext() for any error the plugin reports after sending.
        EBContext.setContext(context);

        try {
            // Business MDC fields left from earlier work on this thread are cleared before the
            // fields for this batch are filled in.
            MDCUtil.clearBussinessMDC();
            MDCUtil.initMDC(context);
            MDC.put("bussiness_type", "bussiness_process");
            logger.infoIndex("开始进行付款业务处理,{}", bizSeqID);
            logger.info("开始付款,总记录数：{}条", request.getPaymentInfos().size());
            List<PaymentInfo> paymentInfos = request.getPaymentInfos();
            // An empty batch returns null without touching any state; the cache is still released.
            if (paymentInfos.isEmpty()) {
                return null;
            }

            //付款之前判断是否该节点处理
            PaymentInfoService paymentInfoService = PaymentInfoService.getInstance();
            // Another node handles this batch, so this run stops before any interception or state
            // change.
            if (!paymentInfoService.isBatchOwnMe(request.getBankBatchSeqID())) {
                logger.info("待处理付款记录不属于当前节点");
                return null;
            } else {
                logger.info("待处理付款记录属于当前节点");
            }

            //付款校验拦截
            Map<PaymentInfo, String> interceptedPayments = PayControlManager.interceptPaymentsAndReasons(request.getPaymentInfos());
            logger.info("付款校验出现异常记录数：{}条", interceptedPayments.size());
            // Each intercepted record is logged with its payer and payee account and amount; the
            // reason text itself is not part of the message.
            interceptedPayments.forEach((paymentInfo, reason) -> {
                String msg = String.format(ResManager.loadKDString("您的账户【%1$s（%2$s）】", "BankPayTask_19", "ebg-aqap-business"), paymentInfo.getAccName(), paymentInfo.getAccNo())
                        + String.format(ResManager.loadKDString("在与对方账户【%1$s（%2$s", "BankPayTask_20", "ebg-aqap-business"), paymentInfo.getIncomeAccName(), paymentInfo.getIncomeAccNo())
                        + String.format(ResManager.loadKDString("）】发生一笔交易额为【%s】的付款中出现验证签名失败的问题，本次付款交易将被终止", "BankPayTask_21", "ebg-aqap-business"), paymentInfo.getAmount());
                logger.info(msg);
            });
            // Keeps records not present as keys of the intercepted map, so the filter depends on
            // PaymentInfo equality; e.g. 5 records with 2 intercepted leave 3 to send.
            paymentInfos = paymentInfos.stream().filter(p -> !interceptedPayments.containsKey(p)).collect(Collectors.toList());
            logger.info("通过付款校验的记录数：{}条", paymentInfos.size());

            /**
             * 付款校验结束后，更新付款记录状态
             */
            try {
                // Saves only the intercepted records; a failure here is logged and the remaining
                // records still go on to the bank.
                paymentInfoService.save(Arrays.asList(interceptedPayments.keySet().toArray(new PaymentInfo[interceptedPayments.size()])));
            } catch (Exception e) {
                logger.error("保存付款记录的状态出现异常", e);
            }
            // Every record was intercepted, so there is nothing to send.
            if (paymentInfos.size() == 0) {
                logger.info("当前没有需要提交的付款记录");
                return null;
            }

            //获取对应的银行插件
            String versionID = context.getBankVersionID();
            // Every record in the batch is sent through the plugin named by the first record.
            String implClassName = paymentInfos.get(0).getImplClassName();
            // The plugin is looked up by bank version id together with that class name.
            IPay pay = (IPay) BankBundleManager.getInstance().getImplByClassName(versionID, IPay.class, implClassName);
            logger.info("银行插件的实现类为：{}", pay.getClass());

            // 处理响应信息
            EBBankPayResponse response;
            List<PaymentInfo> result;
            // Stays null if acquiring the lock throws, and is passed to release in the finally
            // below either way.
            FEPAccess access = null;
            // The records this run entered as sent to the bank; null until the repeat check has run.
            List<PaymentInfo> checkedPaymentInfos = null;
            try {
                EBContext.initParameter();
                MDC.put("bussiness_type", "bussiness_bank");

                //获取访问锁
                access = FEPAccessUtil.access(context.getBankVersionID(), context.getBankLoginID());

                //提交付款之前，再次判断登录状态是否异常
                if (!AccessUtils.isPaymentAllowed(context)) {
                    // Returning here still runs the finally below, so the lock is released and,
                    // later, the batch cache too; no record state is saved on this path.
                    return null;
                }

                /**
                 * CAS：仅将已打包状态的付款记录更新为提交中
                 */
                paymentInfos = paymentInfoService.compareAndStateState(paymentInfos,
                        PaymentState.PACKAGED, PaymentState.SUBMITTING);
                // Only records still PACKAGED are moved to SUBMITTING and returned; if another run
                // already took them the list is empty and this run stops.
                if (Objects.isNull(paymentInfos) || paymentInfos.isEmpty()) {
                    return null;
                }
                // The versioned update returns the rows it managed to write; an empty result means
                // another writer changed them first.
                paymentInfos = paymentInfoService.updateWithVersion(paymentInfos);
                if (Objects.isNull(paymentInfos) || paymentInfos.isEmpty()) {
                    logger.error("付款状态更新失败，触发数据库乐观锁机制，bankBatchSeqId:{}", request.getBankBatchSeqID());
                    return null;
                }
                // From here on, the request holds only SUBMITTING records, so every state change
                // below applies to them alone.
                request.setPaymentInfos(paymentInfos);

                /*****
                 * 付款时判重
                 */
                checkedPaymentInfos = checkPaymentInfo(request.getPaymentInfos(), paymentInfoService);
                // Every remaining id already had a submit-bank row, so all were treated as repeats
                // and nothing is sent.
                if (Objects.isNull(checkedPaymentInfos) || checkedPaymentInfos.isEmpty()) {
                    logger.error("拦截掉重复提交后，已没有需要支付的付款记录!");
                    return null;
                }
                request.setPaymentInfos(checkedPaymentInfos);
                //请求发送
                response = pay.pay(request);
                // The plugin can report a failure after sending through the context instead of
                // throwing; the bank may or may not have the request, so every record becomes
                // UNKNOWN.
                if (Objects.nonNull(EBContext.getContext().getThrowableAfterSend())) {
                    Throwable t = EBContext.getContext().getThrowableAfterSend();
                    logger.error("付款过程中出现异常", t);
                    if (t instanceof EBServiceException) {
                        // Both proxy error codes give UNKNOWN with an empty message; only other
                        // errors get the localized text asking for result sync.
                        if (((EBServiceException) t).getErrorCode().equalsIgnoreCase("ProxyCreateConnectionException")) {
                            ///前置建立连接异常，不知道是否发送了请求到银行
                            EBGBusinessUtils.setPaymentState(request.getPaymentInfos(), PaymentState.UNKNOWN, "", "", t.getMessage());
                        } else if (((EBServiceException) t).getErrorCode().equalsIgnoreCase("ProxyConnectionException")) {
                            ///前置通讯异常，已发送了请求到银行
                            EBGBusinessUtils.setPaymentState(request.getPaymentInfos(), PaymentState.UNKNOWN, "", "", t.getMessage());
                        } else {
                            EBGBusinessUtils.setPaymentState(request.getPaymentInfos(), PaymentState.UNKNOWN,
                                    ResManager.loadKDString("付款请求发送时异常,支付结果未知,请同步付款结果", "BankPayTask_4", "ebg-aqap-business"), "", t.getMessage());
                        }
                    } else {
                        EBGBusinessUtils.setPaymentState(request.getPaymentInfos(), PaymentState.UNKNOWN,
                                ResManager.loadKDString("付款请求发送时异常,支付结果未知,请同步付款结果", "BankPayTask_4", "ebg-aqap-business"), "", t.getMessage());
                    }
                    result = request.getPaymentInfos();
                } else {
                    // A null response or null detail list throws IllegalStateException, which the
                    // catch below turns into UNKNOWN for all sent records.
                    Preconditions.checkState(Objects.nonNull(response),
                            ResManager.loadKDString("返回对象不能为空", "BankPayTask_5", "ebg-aqap-business"));
                    Preconditions.checkState(Objects.nonNull(response.getPaymentInfos()),
                            ResManager.loadKDString("返回的付款明细不能为空", "BankPayTask_6", "ebg-aqap-business"));
                    // On a normal return the records and states come from the plugin's response.
                    result = response.getPaymentInfos();
                }
            } catch (Throwable e) {
                // Restores the process MDC type before logging, since the bank type was set for
                // the call.
                MDC.put("bussiness_type", "bussiness_process");
                logger.error("付款过程中出现异常", e);
                // A login failure happens before anything reaches the bank, so records return to
                // PACKAGED and their repeat-check rows of this run are removed, so they can be paid
                // again; PAY_FAIL also keeps the submit time from being stamped below.
                if (e instanceof EBLoginAccessException) {//登录出错时，仍然需要保存支付状态否则支付状态丢失
                    // 支付失败而且没有上送到银行，需要重新付款
                    EBGBusinessUtils.setPaymentState(request.getPaymentInfos(), PaymentState.PACKAGED, "", "", "");
                    for (PaymentInfo info : request.getPaymentInfos()) {
                        info.setBackErrorMsg(e.getMessage());
                        info.setUpdateOperation(UpdateOpState.PAY_FAIL.getId());
                    }
                    // Null when the failure came before the repeat check ran, in which case there
                    // are no rows of this run to delete.
                    if (Objects.nonNull(checkedPaymentInfos)) {
                        paymentInfoService.deleteSubmitBankRecord(checkedPaymentInfos);
                    }
                    logger.error("付款状态退回\"已打包\"状态");
                } else if (e instanceof EBRePayException) {
                    String errorMsg = ResManager.loadKDString("付款过程中出现异常", "BankPayTask_7", "ebg-aqap-business");
                    if (!StringUtils.isEmpty(e.getMessage())) {
                        errorMsg = errorMsg + "," + e.getMessage();
                    }
                    logger.error(errorMsg);
                    // 不修改付款状态，只记录错误信息
                    for (PaymentInfo info : request.getPaymentInfos()) {
                        info.setBackErrorMsg(e.getMessage());
                    }
                } else if (e instanceof EBPayFailException) {
                    String errorMsg = ResManager.loadKDString("付款过程中出现异常", "BankPayTask_7", "ebg-aqap-business");
                    if (!StringUtils.isEmpty(e.getMessage())) {
                        errorMsg = errorMsg + "," + e.getMessage();
                    }
                    EBGBusinessUtils.setPaymentState(request.getPaymentInfos(), PaymentState.FAIL, errorMsg, "", Objects.isNull(e.getCause()) ? e.getMessage() : e.getCause().getMessage());
                    for (PaymentInfo info : request.getPaymentInfos()) {
                        info.setBackErrorMsg(e.getMessage());
                        info.setUpdateOperation(UpdateOpState.PAY_FAIL.getId());
                    }
                } else {
                    // Any other failure, including the checkState errors above, leaves the outcome
                    // unknown.
                    String errorMsg = e.getMessage();
                    // 支付失败，失败原因未知，支付状态未知
                    EBGBusinessUtils.setPaymentState(request.getPaymentInfos(), PaymentState.UNKNOWN, errorMsg, "", e.getMessage());

                }
                // Every exception path continues with the request's records, so they are saved
                // like a normal result.
                result = request.getPaymentInfos();
            } finally {
                // Runs on every path out of the bank section, including the early returns, so the
                // lock never outlives this block.
                FEPAccessUtil.release(access);
                MDC.put("bussiness_type", "bussiness_process");
            }
            // SUCCESS records get today's finish date, SUBMITTING ones become SUBMITED, and all
            // but PAY_FAIL ones get a submit time; a login failure (PACKAGED, PAY_FAIL) therefore
            // gets neither.
            result.forEach(r -> {
                if (r.getStatus() == PaymentState.SUCCESS.getId()) {
                    r.setPayFinishDate(LocalDate.now());
                } else if (r.getStatus() == PaymentState.SUBMITTING.getId()) {
                    ///发送报文后,设置为已提交状态
                    EBGBusinessUtils.setPaymentState(r, PaymentState.SUBMITED, "", "", "");
                }
                if (!UpdateOpState.PAY_FAIL.getId().equalsIgnoreCase(r.getUpdateOperation())) {
                    r.setSubmitSuccessTime(LocalDateTime.now());
                }
            });
            //付款之后,保存付款记录
            paymentInfoService.save(result);

            // For linkPay, the next step receives a copy of the saved records so it cannot change
            // the result list itself.
            if ("linkPay".equalsIgnoreCase(context.getSubBizName())) {
                List<PaymentInfo> linkPaymentInfos = new ArrayList<>(result);
                LinkPayStepHelper.doNextStep(linkPaymentInfos);
            }
            // The returned response carries the header, batch id and payment list of the request.
            response = new EBBankPayResponse();
            response.setHeader(request.getHeader());
            response.setPaymentInfos(request.getPaymentInfos());
            response.setBankBatchSeqID(request.getBankBatchSeqID());
            return response;
        } catch (Exception e) {
            // Any exception outside the bank section, such as a failed final save, is only logged
            // and the method returns null.
            logger.error("付款异常", e);
        } finally {
            // 释放付款批次缓存
            CachePayStorage.release(bizSeqID);
        }
        return null;
    }

    /**
     * 付款时判重
     *
     * @param paymentInfoList
     * @param paymentInfoService
     */
    private Map<String, List<PaymentInfo>> checkRepeatSubmitPaymentInfo(List<PaymentInfo> paymentInfoList, PaymentInfoService paymentInfoService) {
        // Sorts records by whether a submit-bank row already exists for their id. Example: A has
        // no row and B has one with count 2; then A is distinct and gets a new row with count 0,
        // while B is a repeat and its row goes to count 3 with an update time.
        List<PaymentInfo> distinctPaymentInfos = new ArrayList<>(1);
        List<PaymentInfo> repeatSubmitPaymentInfos = new ArrayList<>(1);
        List<PaymentInfoRecord> insertRecords = new ArrayList<>(1);
        List<PaymentInfoRecord> updateRecords = new ArrayList<>(1);
        // Holds the two lists under fixed keys that checkPaymentInfo reads back.
        Map<String, List<PaymentInfo>> maps = new ConcurrentHashMap<>(2);
        PaymentInfoRecord paymentInfoRecord;
        for (PaymentInfo paymentInfo : paymentInfoList) {
            paymentInfoRecord = paymentInfoService.findById(paymentInfo.getId());
            if (Objects.isNull(paymentInfoRecord)) {
                distinctPaymentInfos.add(paymentInfo);
                PaymentInfoRecord insertRecord = new PaymentInfoRecord();
                insertRecord.setUpdateCount(0);
                insertRecord.setId(paymentInfo.getId());
                insertRecord.setCreateTime(LocalDateTime.now());
                insertRecords.add(insertRecord);
            } else {
                repeatSubmitPaymentInfos.add(paymentInfo);
                paymentInfoRecord.setUpdateCount(paymentInfoRecord.getUpdateCount() + 1);
                paymentInfoRecord.setUpdateTime(LocalDateTime.now());
                updateRecords.add(paymentInfoRecord);
            }
        }
        maps.put("distinctPaymentInfo", distinctPaymentInfos);
        maps.put("repeatSubmitPaymentInfo", repeatSubmitPaymentInfos);
        // Existing rows are saved with the flag true and new rows with false; the new rows are
        // what a later run of the same ids finds as repeats.
        paymentInfoService.saveSubmitBankRecord(updateRecords, true);
        paymentInfoService.saveSubmitBankRecord(insertRecords, false);
        return maps;
    }

    /**
     * 重复提交异常信息描述
     */
    private List<PaymentNoticeMsg> getPaymentNoticeMsg(List<PaymentInfo> repeatSubmitList) {
        // Builds one unread REPEAT_COMMIT_ERROR notice per repeat record, with text giving its id,
        // payer and payee accounts, amount and batch id.
        List<PaymentNoticeMsg> paymentExceptions = new ArrayList<>(1);
        for (PaymentInfo info : repeatSubmitList) {
            PaymentNoticeMsg paymentNoticeMsg = new PaymentNoticeMsg();
            StringBuilder msg = new StringBuilder();
            msg.append(ResManager.loadKDString("id为：", "BankPayTask_8", "ebg-aqap-business"));
            msg.append(info.getId());
            msg.append(ResManager.loadKDString("的付款记录试图重复提交银行，已经被阻止。", "BankPayTask_9", "ebg-aqap-business"));
            msg.append(ResManager.loadKDString("付款账户为：", "BankPayTask_10", "ebg-aqap-business")).append(info.getAccNo());
            msg.append(ResManager.loadKDString("，收款账户为：", "BankPayTask_11", "ebg-aqap-business")).append(info.getIncomeAccNo());
            msg.append(ResManager.loadKDString("，付款金额为：", "BankPayTask_12", "ebg-aqap-business")).append(info.getAmount());
            msg.append(ResManager.loadKDString(", 批次号为：", "BankPayTask_13", "ebg-aqap-business")).append(info.getBankBatchSeqId());
            paymentNoticeMsg.setId(info.getId());
            paymentNoticeMsg.setBankBatchId(info.getBankBatchSeqId());
            paymentNoticeMsg.setExpType(PaymentExceptionEnum.REPEAT_COMMIT_ERROR.getId());
            paymentNoticeMsg.setExpTitle(PaymentExceptionEnum.REPEAT_COMMIT_ERROR.getCnName());
            paymentNoticeMsg.setExpMsg(msg.toString());
            paymentNoticeMsg.setUpdateTime(LocalDateTime.now());
            paymentNoticeMsg.setReaded(false);
            paymentNoticeMsg.setCustomId(info.getCustomID());
            paymentExceptions.add(paymentNoticeMsg);
        }
        return paymentExceptions;
    }

    /**
     * 拦截重复提交的付款记录
     *
     * @param paymentInfoList
     */
    private List<PaymentInfo> checkPaymentInfo(List<PaymentInfo> paymentInfoList, PaymentInfoService paymentInfoService) {
        // Repeat records are dropped here without any state change; only their row counts were
        // raised.
        Map<String, List<PaymentInfo>> paymentMap = checkRepeatSubmitPaymentInfo(paymentInfoList, paymentInfoService);
        // Only the distinct list is returned; an empty list makes submitPay stop before sending.
        return paymentMap.get("distinctPaymentInfo");
    }

    /**
     * 拼接付款重复提交通知信息
     *
     * @param paymentNoticeMsgList
     */
    private void sendPaymentNoticeMsg(List<PaymentNoticeMsg> paymentNoticeMsgList) {
        // Runs only when payment exception notices are enabled and there is at least one message;
        // the summary text takes the batch id and title from the first message and the count from
        // the list size.
        if (BusinessPropertyConfig.isPaymentExceptionNoticeEnable() && paymentNoticeMsgList.size() > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(ResManager.loadKDString("您好，汇通平台检测到您在批次为：", "BankPayTask_14", "ebg-aqap-business"));
            sb.append(paymentNoticeMsgList.get(0).getBankBatchId());
            sb.append(ResManager.loadKDString("的付款中有", "BankPayTask_15", "ebg-aqap-business")).append(paymentNoticeMsgList.size())
                    .append(ResManager.loadKDString("笔付款存在异常，", "BankPayTask_16", "ebg-aqap-business"));
            sb.append(ResManager.loadKDString("异常原因：", "BankPayTask_17", "ebg-aqap-business")).append(paymentNoticeMsgList.get(0).getExpTitle());
            sb.append(ResManager.loadKDString("，请及时登录业务系统排查核对", "BankPayTask_18", "ebg-aqap-business"));
        }

    }
}
