/*
 * Holds the transaction codes of the four bank operations. The balance and detail services use
 * theirs both as their business code and as the last segment of their request URL.
 */
package kd.ebg.aqap.banks.wzb.opa.constants;

public class Constants {
    /**
     * 查询余额
     */
    public static final String BALANCE_TRANSCODE = "queryeaccountbalance";

    /**
     * 查询交易明细
     */
    public static final String DETAIL_TRANSCODE = "queryhourdetails";

    /**
     * 单笔支付
     */
    public static final String PAY_INNER_TRANSCODE = "singletrans";

    /**
     * 查询付款结果
     */
    public static final String QUERY_PAY_TRANSCODE = "selsingletrans";
}
