/*
 * Registers the WZB_OPA bank version's parameters: the common additional items, plus one required
 * yes/no item that decides whether payments carry the KD flag. That item defaults to yes.
 * isAddKDFlagToPay reads its current value as a boolean.
 */
package kd.ebg.aqap.banks.wzb.opa;

import com.google.common.collect.Lists;

import java.util.List;

import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;
import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;

//注册业务参数项
public class WzbOpaBankBusinessConfig extends BankPropertyConfig {

    /**
     * The stored values are falseTrueEN and the display names are the Chinese false/true labels;
     * mustInput means the item cannot be left empty.
     */
    private static final PropertyConfigItem WZB_OPA_IS_ADD_KD_FLAG = PropertyConfigItem.builder()
            .key("wzb_opa_is_add_kd_flag")
            .mlName(new MultiLangEnumBridge("支付是否需要KD标记", "WzbOpaBankBusinessConfig_0", "ebg-aqap-banks-wzb-opa"))
            .mlDesc(Lists.newArrayList(new MultiLangEnumBridge("支付是否需要进行KD标记(用于智能对账和识别金蝶的付款)", "WzbOpaBankBusinessConfig_1", "ebg-aqap-banks-wzb-opa"),
                    new MultiLangEnumBridge("1)是 ：单笔支付时在备注中上送KD标记，业务系统将通过KD标记将付款单据与交易明细关联，默认方式",
                            "WzbOpaBankBusinessConfig_2", "ebg-aqap-banks-wzb-opa"),
                    new MultiLangEnumBridge("2)否 ：在支付时不加入KD标记",
                            "WzbOpaBankBusinessConfig_3", "ebg-aqap-banks-wzb-opa")))
            .mlSourceNames(mlFalseTrueCN)
            .sourceValues(falseTrueEN)
            .defaultValues(defaultTrue)
            .mustInput(Boolean.TRUE)
            .build();

    @Override
    public String getBankVersionID() {
        // Ties these items to this bank version.
        return "WZB_OPA";
    }

    @Override
    public List<PropertyConfigItem> getAllPropertyConfigItems() {
        // The flag item is appended after the common items, so the list the base method returns
        // has to be modifiable.
        List<PropertyConfigItem> list = getBankAddtionalPropertyConfigItems(true, false);
        list.add(WZB_OPA_IS_ADD_KD_FLAG);
        return list;
    }

    /**
     * 支付是否需要进行KD标记
     */
    public static boolean isAddKDFlagToPay() {
        return WZB_OPA_IS_ADD_KD_FLAG.getCurrentValueAsBoolean();
    }
}
