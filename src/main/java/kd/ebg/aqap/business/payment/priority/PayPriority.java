/*
 * Chooses the payment implementation class for one payment, and its matching payment-query class,
 * by testing the payment's attributes against the rule configs stored for its bank version. match
 * first copies the payment's fields into this object through setPaymentInfo. It then loads the
 * configs, caching them per bank version in map, and checks every PayRuleInfo row from
 * getPayRuleByID for each enabled config against this object. Callers read the chosen class names
 * afterwards through getImpl and getQueryPayImpl, so match must run first; release empties the
 * config cache.
 */
package kd.ebg.aqap.business.payment.priority;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.ebg.aqap.business.payment.atomic.AbstractPayImpl;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.common.framework.frame.BankBundleManager;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.db.QueryCacheUtil;

public class PayPriority {
    private static final EBGLogger logger = EBGLogger.getInstance().getLogger(PayPriority.class);

    private String bankVersionID;
    private String subBizType;
    private BigDecimal amount;
    private String currency;
    private String explanation;
    private String useCn;
    private boolean individual;
    private boolean sameBank;
    private boolean merge;

    /**
     * Fully qualified name of the payment class; match sets it and later instantiates it through
     * reflection.
     */
    private String impl;
    /**
     * Name of the IQueryPay class resolved for the chosen payment class, read by callers once
     * match has returned.
     */
    private String queryPayImpl;

    /**
     * Per-instance cache of rule configs keyed by bank version id. A stored entry is reused by
     * later match calls until release clears it, so config changes made after the first load are
     * not seen here. A null result from loadFromCache is stored too, and later calls then return
     * early.
     */
    private Map<String, Map<Object, DynamicObject>> map = new HashMap<>(16);

    /**
     * Overwrites every routing attribute from info. The rule checks in match receive this object
     * itself, so these values must be set before any rule is evaluated.
     */
    public void setPaymentInfo(PaymentInfo info) {
        bankVersionID = info.getBankVersionID();
        subBizType = info.getSubBizType();
        amount = info.getAmount();
        currency = info.getIsoCurrencyCode();
        explanation = info.getExplanation();
        useCn = info.getUseCN();
        individual = info.is2Individual();
        sameBank = info.is2SameBank();
        merge = info.is2Merge();
    }

    public void release() {
        map.clear();

    }


    /**
     * 路由条件为必须满足全部为真时才为真，若中途为假则立刻退出，若在全部启用的规则中都为真，则视为找到满足条件的规则，并通过规则的接口实现id获取对应的方法实现
     */
    public void match(PaymentInfo info) {
        setPaymentInfo(info);
        String entity =
                "aqap_pay_rule_config";
        String properties =
                "id,number,group.number,name,enable,bd_interface.bank_code,bd_interface.class_name,sort_num";
        QFilter filter = QFilter.of("group.number=?", getBankVersionID());
        String orderBy = "sort_num asc";

        boolean isMatch = true;

        Map<Object, DynamicObject> payRuleConfigMap = null;
        // A cache hit skips the database load. The first call for a bank version loads the configs
        // whose group number equals the bank version id, ordered by sort_num.
        if (map.containsKey(getBankVersionID())) {
            payRuleConfigMap = map.get(getBankVersionID());
        } else {
            payRuleConfigMap = BusinessDataServiceHelper.loadFromCache(entity,
                    properties, filter.toArray(), orderBy);
            map.put(getBankVersionID(), payRuleConfigMap);
        }

        // With no rule config for the bank version, impl and queryPayImpl keep whatever values
        // they already had.
        if (payRuleConfigMap == null || payRuleConfigMap.size() <= 0) {
            return;
        }

        for (Map.Entry<Object, DynamicObject> entry : payRuleConfigMap.entrySet()) {
            DynamicObject dynamicObject = entry.getValue();
            // Only configs whose enable value is "1", compared case-insensitively, are considered;
            // any other config is skipped without touching impl.
            if ("1".equalsIgnoreCase(dynamicObject.getString("enable"))) {
                Long id = dynamicObject.getLong("id");
                String className = dynamicObject.getString("bd_interface.class_name");
                // impl is set before the rules are checked, so after a failed match it holds the
                // class of the last enabled config that was tried.
                setImpl(className);

                // 遍历规则
                List<PayRuleInfo> payRuleInfoList = getPayRuleByID(id);

                // Reset for each config so that a failure on an earlier config does not carry
                // over. A config with no rule rows leaves isMatch true and so matches
                // unconditionally.
                isMatch = true;
                // Rules are ANDed and the first failing rule ends the check for this config; with
                // three rules where the second fails, the third is never evaluated.
                for (PayRuleInfo payRuleInfo : payRuleInfoList) {
                    if (!payRuleInfo.match(this)) {
                        isMatch = false;
                        break;
                    }
                }

                // 全满足
                if (isMatch) {
                    // Both break and return stop at the first matching config. Only a query class
                    // found through BankBundleManager sets queryPayImpl. If the class cannot be
                    // loaded or cast, the error is logged and the loop moves on to the next
                    // config.
                    try {
                        // The class is instantiated only to ask for its defaultQueryClass; the
                        // instance itself is then discarded.
                        AbstractPayImpl pay = (AbstractPayImpl) Class.forName(getImpl()).newInstance();
                        Class<?> queryPayImplClass = pay.defaultQueryClass();
                        if (Objects.nonNull(queryPayImplClass)) {
                            // The query class is looked up by name within the bank version's
                            // bundle. A null result, or a null defaultQueryClass, leads to the
                            // return below with queryPayImpl unchanged.
                            IQueryPay queryPayImpl = (IQueryPay) BankBundleManager.getInstance().getImplByClassName(getBankVersionID(), IQueryPay.class, queryPayImplClass.getName());
                            if (queryPayImpl != null) {
                                setQueryPayImpl(queryPayImpl.getClass().getName());
                                break;
                            }
                        }
                        return;
                    } catch (Exception e) {
                        logger.error("付款实现类无法加载：" + getImpl(), e);
                    }
                }
            }
        }

    }

    /**
     * 根据规则配置id，获取单据体信息，获取计算信息
     */
    private List<PayRuleInfo> getPayRuleByID(Long id) {
        // Reads the rule rows (key, condition, value) that belong to the given config id and wraps
        // each one as a PayRuleInfo in query order. No rows gives an empty list, which match
        // treats as a match.
        List<PayRuleInfo> payRuleInfoList = new ArrayList<>(16);
        QFilter filter = QFilter.of("id=?", id);
        List<DynamicObject> collection = QueryCacheUtil.getDynamicObjectList("aqap_pay_rule",
                "key,condition,value", filter.toArray());

        for (int i = 0; i < collection.size(); i++) {
            DynamicObject dynamicObject = collection.get(i);
            String key = dynamicObject.getString("key");
            String condition = dynamicObject.getString("condition");
            String value = dynamicObject.getString("value");
            PayRuleInfo payRuleInfo = new PayRuleInfo(key, condition, value);
            payRuleInfoList.add(payRuleInfo);
        }
        return payRuleInfoList;
    }


    public String getImpl() {
        return impl;
    }

    public void setImpl(String impl) {
        this.impl = impl;
    }

    public String getBankVersionID() {
        return bankVersionID;
    }

    public void setBankVersionID(String bankVersionID) {
        this.bankVersionID = bankVersionID;
    }

    public String getQueryPayImpl() {
        return queryPayImpl;
    }

    public void setQueryPayImpl(String queryPayImpl) {
        this.queryPayImpl = queryPayImpl;
    }



    public String getSubBizType() {
        return subBizType;
    }

    public void setSubBizType(String subBizType) {
        this.subBizType = subBizType;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }


    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public String getUseCn() {
        return useCn;
    }

    public void setUseCn(String useCn) {
        this.useCn = useCn;
    }

    public boolean isIndividual() {
        return individual;
    }

    public void setIndividual(boolean individual) {
        this.individual = individual;
    }

    public boolean isSameBank() {
        return sameBank;
    }

    public void setSameBank(boolean sameBank) {
        this.sameBank = sameBank;
    }

    public boolean isMerge() {
        return merge;
    }

    public void setMerge(boolean merge) {
        this.merge = merge;
    }




}
