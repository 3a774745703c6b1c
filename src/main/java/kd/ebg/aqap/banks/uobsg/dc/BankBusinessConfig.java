package kd.ebg.aqap.banks.uobsg.dc;

import java.util.List;

import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;
import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;

/**
 * 业务参数：UOBSG_DC has no parameters of its own, only the platform's common bank items.
 */
public class BankBusinessConfig extends BankPropertyConfig {

    @Override
    public String getBankVersionID() {
        // Must equal the bank version ID in the context, because stored balances, details and
        // acknowledgements are looked up by it.
        return "UOBSG_DC";
    }

    @Override
    public List<PropertyConfigItem> getAllPropertyConfigItems() {
        // No items of its own are added; the list is what the base class gives for these two
        // flags.
        return getBankAddtionalPropertyConfigItems(true, false);
    }
}
