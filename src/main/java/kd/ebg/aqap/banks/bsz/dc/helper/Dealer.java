/*
 * Picks the bank transfer route code for a payment. It maps four localized route labels to the
 * codes "00" to "03" and drops the routes that the batch flag and the payment's same-city and
 * same-bank flags rule out. It then returns the first remaining code in a fixed priority order.
 */
package kd.ebg.aqap.banks.bsz.dc.helper;

import com.google.common.collect.Maps;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.exception.EBExceiptionUtil;

public class Dealer {
    /**
     * 汇路优先级：行内转账>跨行转账>同城转账>实时转账
     */
    public static String chooseTransType(PaymentInfo paymentInfo, boolean isBatch) throws Exception {
        // Keys are the localized labels, so each remove and lookup below must load the same
        // resource ID to hit the same key.
        Map<String, String> items = Maps.newHashMapWithExpectedSize(4);
        items.put(ResManager.loadKDString("行内转账", "Dealer_0", "ebg-aqap-banks-bsz-dc"), "00");
        items.put(ResManager.loadKDString("跨行转账", "Dealer_1", "ebg-aqap-banks-bsz-dc"), "01");
        items.put(ResManager.loadKDString("实时转账", "Dealer_2", "ebg-aqap-banks-bsz-dc"), "02");
        items.put(ResManager.loadKDString("同城转账", "Dealer_3", "ebg-aqap-banks-bsz-dc"), "03");

        // 如果是批量付款，支持除实时转账外三种
        if (isBatch) {
            // Removes only the real-time route ("02"), leaving three routes for batch payments.
            items.remove(ResManager.loadKDString("实时转账", "Dealer_2", "ebg-aqap-banks-bsz-dc"));
        }
        if (!paymentInfo.is2SameCity()) {
            // 如果不是同城，去掉同城转账
            items.remove(ResManager.loadKDString("同城转账", "Dealer_3", "ebg-aqap-banks-bsz-dc"));
        }
        // Exactly one of "00" and "01" is removed here. For example, a same-bank payment keeps
        // "00" and loses "01".
        if (!paymentInfo.is2SameBank()) {
            // 如果不是同行，去掉行内转账；同行则去掉跨行转账
            items.remove(ResManager.loadKDString("行内转账", "Dealer_0", "ebg-aqap-banks-bsz-dc"));
        } else {
            items.remove(ResManager.loadKDString("跨行转账", "Dealer_1", "ebg-aqap-banks-bsz-dc"));
        }

        // The order of this list sets the priority: in-bank, then interbank, then same-city, then
        // real-time.
        List<String> arr = Arrays.asList(
                ResManager.loadKDString("行内转账", "Dealer_0", "ebg-aqap-banks-bsz-dc"),
                ResManager.loadKDString("跨行转账", "Dealer_1", "ebg-aqap-banks-bsz-dc"),
                ResManager.loadKDString("同城转账", "Dealer_3", "ebg-aqap-banks-bsz-dc"),
                ResManager.loadKDString("实时转账", "Dealer_2", "ebg-aqap-banks-bsz-dc"));
        for (String s : arr) {
            String ret = items.get(s);
            // Returns the first surviving code. For a different-bank payment, "00" is absent, so
            // "01" is returned.
            if (ret != null) return ret;
        }
        // 没有可用的汇路
        throw EBExceiptionUtil.serviceException(ResManager.loadKDString("汇路选择有误，请修改", "Dealer_4", "ebg-aqap-banks-bsz-dc"));
    }
}
