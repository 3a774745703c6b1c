/*
 * Declares this bank connector's business parameters and gives static read access to their current
 * values. getAllPropertyConfigItems starts from the framework's shared items and adds the three
 * parameters declared here. It then removes the area-code item and registers the account-type
 * choices "normal" and "fixed". isFixedAcnt compares an account's configured type with the literal
 * "fixed", so that value and the one registered in the list must stay the same.
 */
package kd.ebg.aqap.banks.bsz.dc;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kd.ebg.aqap.banks.bsz.dc.constants.BSZConstants;
import kd.ebg.aqap.common.framework.properties.BankAcntPropertyConfig;
import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;
import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;

//注册业务参数项
public class BankBusinessConfig extends BankPropertyConfig {

    // 批量代发业务参数
    private static final PropertyConfigItem BSZ_DC_BATCH_NO = PropertyConfigItem.builder()
            .key("bsz_dc_batch_no ")
            .mlName(new MultiLangEnumBridge("批量代发项目编号", "BankBusinessConfig_0", "ebg-aqap-banks-bsz-dc"))
            .mlDesc(new MultiLangEnumBridge("批量代发项目编号", "BankBusinessConfig_0", "ebg-aqap-banks-bsz-dc"))
            .isAccNo(true)
            .build();

    /**
     * A required choice whose stored values come from falseTrueEN and whose default is
     * defaultTrue; isAddKDFlagToPay reads it back as a boolean.
     */
    private static final PropertyConfigItem BSZ_DC_IS_ADD_KD_FLAG = PropertyConfigItem.builder()
            .key("bsz_dc_is_add_kd_flag")
            .mlName(new MultiLangEnumBridge("支付是否需要KD标记", "BankBusinessConfig_1", "ebg-aqap-banks-bsz-dc"))
            .mlDesc(Lists.newArrayList(new MultiLangEnumBridge("支付是否需要进行KD标记(用于智能对账和识别金蝶的付款)", "BankBusinessConfig_2", "ebg-aqap-banks-gzrcb-dc"),
                    new MultiLangEnumBridge("1)是 ：支付时上送银行KD标记，业务系统将通过KD标记将付款单据与交易明细关联"
                            , "BankBusinessConfig_3", "ebg-aqap-banks-gzrcb-dc"),
                    new MultiLangEnumBridge("2)否 ：在支付时不加入KD标记，默认方式"
                            , "BankBusinessConfig_4", "ebg-aqap-banks-gzrcb-dc")))
            .mlSourceNames(mlFalseTrueCN)
            .sourceValues(falseTrueEN)
            .defaultValues(defaultTrue)
            .mustInput(Boolean.TRUE)
            .build();

    /**定期账户必输 银行提供.
     *
     */
    private static final PropertyConfigItem BSZ_FIX_ACCT_SERIAL_NO = PropertyConfigItem.builder()
            .key("BSZ_FIX_ACCT_SERIAL_NO")
            .mlName(new MultiLangEnumBridge("账户序号", "BankBusinessConfig_5", "ebg-aqap-banks-bsz-dc"))
            .mlDesc(new MultiLangEnumBridge("定期账户必输,银行提供", "BankBusinessConfig_6", "ebg-aqap-banks-bsz-dc"))
            .isAccNo(true)
            .build();

    @Override
    public String getBankVersionID() {
        return BSZConstants.BANK_VERSION;
    }

    @Override
    public List<PropertyConfigItem> getAllPropertyConfigItems() {

        // addAll and iterator.remove below change this list in place, so the list returned here
        // must be modifiable or those calls throw.
        List<PropertyConfigItem> list = getBankAddtionalPropertyConfigItems(true, false);
        list.addAll(Lists.newArrayList(BSZ_DC_BATCH_NO, BSZ_DC_IS_ADD_KD_FLAG,BSZ_FIX_ACCT_SERIAL_NO));
        // An explicit Iterator is used so that items can be removed while walking the list without
        // a ConcurrentModificationException; every item keyed "bank_area_code" is dropped,
        // including any duplicates.
        Iterator<PropertyConfigItem> iterator = list.iterator();
        // 去除地区码参数项
        while (iterator.hasNext()) {
            PropertyConfigItem propertyConfigItem = iterator.next();
            // Objects.equals tolerates a null key, which simply does not match.
            if (Objects.equals(propertyConfigItem.getKey(), "bank_area_code")) {
                iterator.remove();
            }
        }
        // The label list and the value list pair up by position: 普通类 with "normal" and 定期户 with
        // "fixed".
        specialAccNoTypeMl(list,
                Lists.newArrayList(new MultiLangEnumBridge("普通类", "BankBusinessConfig_7", "ebg-aqap-banks-bsz-dc"), new MultiLangEnumBridge("定期户", "BankBusinessConfig_8", "ebg-aqap-banks-bsz-dc")),
                Lists.newArrayList("normal", "fixed"));

        return list;
    }

    /**
     * 支付是否需要进行KD标记
     */
    public static boolean isAddKDFlagToPay() {
        return BSZ_DC_IS_ADD_KD_FLAG.getCurrentValueAsBoolean();
    }

    public static String getFixAccSerialNo(String accNo){
        // The serial number is stored per account, with the account number used as the object ID
        // for the lookup.
        return BSZ_FIX_ACCT_SERIAL_NO.getCurrentValueWithObjectID(accNo);
    }

    public static boolean isFixedAcnt(String accNo){
        // Calling equalsIgnoreCase on the literal means a null or unset account type gives false
        // rather than an exception, and "FIXED" also counts as fixed.
        return "fixed".equalsIgnoreCase(BankAcntPropertyConfig.getAccType(accNo));
    }

}
