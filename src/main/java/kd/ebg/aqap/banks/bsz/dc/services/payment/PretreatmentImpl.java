/*
 * Routes each incoming payment instruction to the class that will send it and sets the key used to
 * group instructions into packages. appendData runs pretreatPaymentInfo, which returns the
 * instruction unchanged, and then getBusiImplInfo. It copies the chosen implementation name, query
 * implementation name and package key onto the PaymentInfo. The choice depends on subBizType, on
 * the Chinese use text (useCN), on merging, and on whether the payee is an individual.
 */
package kd.ebg.aqap.banks.bsz.dc.services.payment;

import java.util.Objects;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.bsz.dc.services.payment.company.CompanyPayImpl;
import kd.ebg.aqap.banks.bsz.dc.services.payment.company.batch.BatchCompanyPayImpl;
import kd.ebg.aqap.banks.bsz.dc.services.payment.individual.IndividualPayImpl;
import kd.ebg.aqap.banks.bsz.dc.services.payment.individual.batch.BatchIndividualPayImpl;
import kd.ebg.aqap.banks.bsz.dc.services.payment.salary.SalaryPayImpl;
import kd.ebg.aqap.business.payment.atomic.BusiImplInfo;
import kd.ebg.aqap.business.payment.atomic.IPretreat;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.exception.EBBaseException;
import kd.ebg.egf.common.exception.EBServiceException;

/**
 * 银企联标准预处理,继承于IPretreat,实现其中的appendData接口.<br>
 * 接口作用：<br>
 * 将发来的付款指令,进行预处理,分配对应的业务发送处理类.<br>
 * 其中获取实现类可以根据子业务类型不同,使用相同的处理实现类(例如：主动代发与主动代缴费可使用同一个处理类实现)
 */
public class PretreatmentImpl implements IPretreat {

    public void appendData(PaymentInfo paymentInfo) {
        // 可能需要对指令的预处理
        paymentInfo = pretreatPaymentInfo(paymentInfo);
        // The implementation, query implementation and package key are all taken from this one
        // BusiImplInfo, so they always describe the same routing decision.
        BusiImplInfo busiImplInfo = getBusiImplInfo(paymentInfo);
        paymentInfo.setImplClassName(busiImplInfo.getImplName());
        paymentInfo.setQueryImplClassName(busiImplInfo.getQueryImplName());
        paymentInfo.setPackageKey(busiImplInfo.getPackageKey());
    }

    /**
     * 预处理付款指令
     */
    private PaymentInfo pretreatPaymentInfo(PaymentInfo paymentInfo) throws EBBaseException {

        return paymentInfo;
    }

    /**
     * 获取付款指令对应的业务实现类名.
     *
     * @return PaymentInfo对应子业务类型的实现类.
     */
    public BusiImplInfo getBusiImplInfo(PaymentInfo paymentInfo) {
        BusiImplInfo busiImplInfo = new BusiImplInfo();
        StringBuilder packageKey = new StringBuilder();
        // Example: a package key of "K;", account "123", same bank true and urgent false give
        // "K;accNo=123;sameBank=true;urgent=false;". Instructions that differ in account,
        // same-bank flag or urgency therefore never share a package. A null account is appended as
        // "null".
        packageKey.append(paymentInfo.getPackageKey());
        //加上账号,一个帐号一个包
        packageKey.append("accNo=");
        packageKey.append(paymentInfo.getAccNo());
        packageKey.append(';');

        // 行内
        packageKey.append("sameBank=");
        packageKey.append(paymentInfo.is2SameBank());
        packageKey.append(';');
        // 加急
        packageKey.append("urgent=");
        packageKey.append(paymentInfo.is2Urgent());
        packageKey.append(';');
        String subBizType = paymentInfo.getSubBizType();
        // The checks run in order: "income" is rejected first. Next, a useCN equal to one of the
        // four loaded salary or reimbursement texts wins over subBizType, so even a "pay"
        // instruction with such a use goes to SalaryPayImpl.
        if ("income".equals(subBizType)) {
            throw new EBServiceException(ResManager.loadKDString("暂不支持批扣业务.", "PretreatmentImpl_0", "ebg-aqap-banks-bsz-dc"));
        } else if (Objects.equals(paymentInfo.getUseCN(), ResManager.loadKDString("工资", "PretreatmentImpl_1", "ebg-aqap-banks-bsz-dc"))
                || Objects.equals(paymentInfo.getUseCN(), ResManager.loadKDString("代发工资", "PretreatmentImpl_2", "ebg-aqap-banks-bsz-dc")) || Objects.equals(paymentInfo.getUseCN(), ResManager.loadKDString("报销", "PretreatmentImpl_3", "ebg-aqap-banks-bsz-dc")) || Objects.equals(paymentInfo.getUseCN(), ResManager.loadKDString("费用报销", "PretreatmentImpl_4", "ebg-aqap-banks-bsz-dc"))) {
            setSubBizType4Salary(paymentInfo, busiImplInfo);
        } else if ("pay_for_salary".equals(subBizType)) {
            // A merged pay_for_salary payment goes to a batch class; one that is not merged goes
            // to the salary class.
            if (paymentInfo.is2Merge()) {
                // Merged salary instructions are split by payee type into the individual or
                // company batch classes.
                if (paymentInfo.is2Individual()) {
                    busiImplInfo.setImplName(BatchIndividualPayImpl.class.getName());
                } else {
                    busiImplInfo.setImplName(BatchCompanyPayImpl.class.getName());
                }
            } else {
                setSubBizType4Salary(paymentInfo, busiImplInfo);
            }
        } else if ("pay".equals(subBizType)) {
            // A single "pay" instruction goes to IndividualPayImpl for a personal payee and to
            // CompanyPayImpl otherwise.
            if (paymentInfo.is2Individual()) {
                busiImplInfo.setImplName(IndividualPayImpl.class.getName());
            } else {
                busiImplInfo.setImplName(CompanyPayImpl.class.getName());
            }
        } else {
            // Any other subtype, including null, ends routing with an exception that names the
            // subtype.
            throw new EBServiceException(String.format(ResManager.loadKDString("未实现该种业务类型%s, 请检查该业务类型是否正确.", "PretreatmentImpl_5", "ebg-aqap-banks-bsz-dc"), subBizType));
        }
        // These nodes are appended only after an implementation has been chosen, so rejected
        // instructions never reach them.
        busiImplInfo.appendNode("SubBizType=" + paymentInfo.getSubBizType());
        busiImplInfo.setPackageKey(packageKey.toString());
        busiImplInfo.appendNode(getMethodName());
        return busiImplInfo;
    }

    // 工资、报销类用途统一交由工资实现类处理
    private void setSubBizType4Salary(PaymentInfo paymentInfo, BusiImplInfo busiImplInfo) throws EBServiceException {
        // paymentInfo is not read; every caller of this method gets SalaryPayImpl.
        busiImplInfo.setImplName(SalaryPayImpl.class.getName());
    }

    @Override
    public EBBankPayResponse doBiz(BankPayRequest bankPayRequest) {
        return null;
    }

    public String getDeveloper() {
        return "dev";
    }

    public String getBizCode() {
        return "";
    }

    public String getBizDesc() {
        return "";
    }

    @Override
    public boolean match(PaymentInfo paymentInfo) {
        // This always returns false, whatever the instruction.
        return false;
    }

}
