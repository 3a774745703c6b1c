/*
 * Collects the shared strings of the BSZ_DC bank module: message field keys, return and
 * order-state codes, and a lookup from order-state code to a multilingual label. Apart from
 * BANK_VERSION and the code values, each constant's string equals its own name. Renaming a
 * constant therefore leaves the key sent or read unchanged unless its literal changes too.
 */
package kd.ebg.aqap.banks.bsz.dc.constants;

import java.util.HashMap;
import java.util.Map;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;

public class BSZConstants {

    /**
     * BANK_VERSION holds the module identifier rather than a message key.
     */
    public static String BANK_VERSION = "BSZ_DC";
    public static final String CONSUMER_SEQ_NO = "CONSUMER_SEQ_NO";

    public static final String HOST_NO = "HOST_NO";

    public static final String TRAN_DATE = "TRAN_DATE";
    public static final String TRAN_TIMESTAMP = "TRAN_TIMESTAMP";
    public static final String SERVICE_CODE = "SERVICE_CODE";
    public static final String RET_CODE = "RET_CODE";
    public static final String RET_MSG = "RET_MSG";

    /**
     * HSUCCESS is a six-character return code, a separate family from the two-character order
     * states SUCCESS and FAIL below, so values from the two families never match each other.
     */
    public static final String HSUCCESS = "000000";


    /**
     * HDETAILNULL differs from HSUCCESS, so a check against HSUCCESS alone does not recognise the
     * empty-detail case noted beside it.
     */
    public static final String HDETAILNULL = "HDQP2001"; //核心返回投入明细为空


    /**
     * SUCCESS and FAIL carry final outcomes per their labels, while PRO1, PRO2 and PRO3 each mark
     * an order that is still being processed by the bank.
     */
    public static final String SUCCESS = "90";
    public static final String FAIL = "91";
    public static final String PRO1 = "96"; //银行处理中(成功发送核心)
    public static final String PRO2 = "99"; //银行处理中(与核心通信异常 待查证)
    public static final String PRO3 = "00"; //银行处理中(待后台跑批)

    /**
     * The anonymous HashMap subclass runs its puts once, when the static field is initialised. It
     * holds six codes, including "95" for partial success, which has no named constant. A get for
     * any other code returns null.
     */
    public static final Map<String, MultiLangEnumBridge> STATUS_MAP = new HashMap<String, MultiLangEnumBridge>() {
        {
            // Each entry passes the Chinese default text, a resource key from BSZConstants_0 to
            // BSZConstants_5 in entry order, and the module's resource name. A new entry needs a
            // key not yet used.
            put(SUCCESS, new MultiLangEnumBridge("成功", "BSZConstants_0", "ebg-aqap-banks-bsz-dc"));
            put(FAIL, new MultiLangEnumBridge("失败","BSZConstants_1","ebg-aqap-banks-bsz-dc"));
            put("95", new MultiLangEnumBridge("部分成功", "BSZConstants_2", "ebg-aqap-banks-bsz-dc"));
            put(PRO1, new MultiLangEnumBridge("银行处理中(成功发送核心)","BSZConstants_3","ebg-aqap-banks-bsz-dc"));
            put(PRO2, new MultiLangEnumBridge("银行处理中(与核心通信异常 待查证)", "BSZConstants_4","ebg-aqap-banks-bsz-dc"));
            put(PRO3, new MultiLangEnumBridge("银行处理中(待后台跑批)","BSZConstants_5","ebg-aqap-banks-bsz-dc"));
        }
    };



    /**
     * The PAYER_ and PAYEE_ keys differ only in their prefix, so swapping them swaps the two sides
     * of a transfer.
     */
    public static final String PAYER_ACCT_NO = "PAYER_ACCT_NO";
    public static final String PAYER_NAME = "PAYER_NAME";
    public static final String PAYER_OPEN_BRANCH_ID = "PAYER_OPEN_BRANCH_ID";
    public static final String PAYER_OPEN_BRANCH_NAME = "PAYER_OPEN_BRANCH_NAME";

    public static final String PAYEE_OPEN_BRANCH_ID = "PAYEE_OPEN_BRANCH_ID";
    public static final String PAYEE_OPEN_BRANCH_NAME = "PAYEE_OPEN_BRANCH_NAME";
    public static final String PAYEE_ACCT_NO = "PAYEE_ACCT_NO";
    public static final String PAYEE_NAME = "PAYEE_NAME";
    public static final String CCY = "CCY";
    public static final String PAYEE_ACCT_TYPE = "PAYEE_ACCT_TYPE";
    public static final String TRAN_TYPE = "TRAN_TYPE";
    public static final String TRAN_AMT = "TRAN_AMT";
    public static final String USAGE = "USAGE";

    public static final String POSTSCRIPT = "POSTSCRIPT";
    public static final String RET_STATE = "RET_STATE";
    public static final String ORDER_FLOWNO = "ORDER_FLOWNO";
    public static final String CSTNO = "CSTNO";

    public static final String TOTALAMT = "TOTALAMT";
    public static final String TOTALNUM = "TOTALNUM";
    public static final String ACCT_ARRAY = "ACCT_ARRAY";
    /**
     * ORDERFLOW_NO and ORDER_FLOWNO are distinct keys that differ only in where the underscore
     * falls, so each message needs the exact spelling it uses.
     */
    public static final String ORDERFLOW_NO = "ORDERFLOW_NO";
    public static final String RESULT_ARRAY = "RESULT_ARRAY";
    public static final String ORDER_STATE = "ORDER_STATE";
    public static final String RET_MESSAGE = "RET_MESSAGE";
    public static final String BATCH_NO = "BATCH_NO";
    public static final String CLIENT_ACCT_NO = "CLIENT_ACCT_NO";
    public static final String ACCT_SERIAL_NO = "ACCT_SERIAL_NO";
    public static final String CA_TT_FLAG = "CA_TT_FLAG";
    public static final String TODAY_AVAIL_AMT = "TODAY_AVAIL_AMT";
    public static final String PRESENT_BALANCE = "PRESENT_BALANCE";

    public final static String BATCH_TOTAL_CNT = "BATCH_TOTAL_CNT";
    public final static String BATCH_TOTAL_AMT = "BATCH_TOTAL_AMT";
    public static final String BUSS_TYPE = "BUSS_TYPE";
    public static final String TRAN_FLOWNO = "TRAN_FLOWNO";


    /**
     * These keys are the same strings as the CURRENT_PAGE and PAGE_ROW_COUNT fields of
     * OPCB000025_Send.
     */
    public static final String CURRENT_PAGE = "CURRENT_PAGE";
    public static final String PAGE_ROW_COUNT = "PAGE_ROW_COUNT";


    public static final String TRANSFERINFO_ARRAY = "TRANSFERINFO_ARRAY";

    public static final String SUBMIT_TIME = "SUBMIT_TIME";
    public static final String PAY_ACCOUNT = "PAY_ACCOUNT";
    public static final String REC_ACCOUNT = "REC_ACCOUNT";
    public static final String REC_ACCOUNTNAME = "REC_ACCOUNTNAME";
    public static final String PAY_AMOUNT = "PAY_AMOUNT";
    public static final String OLD_ORDER_FLOWNO = "OLD_ORDER_FLOWNO";
    public static final String FAIL_REASON = "FAIL_REASON";


    /**
     * TOTAL_ROW_COUNT matches the key bound by OPCB000025_Receive.
     */
    public static final String TOTAL_ROW_COUNT = "TOTAL_ROW_COUNT";
    public static final String BATCHDETAIL_ARRAY = "BATCHDETAIL_ARRAY";
    public static final String ORDER_SUBMITTIME = "ORDER_SUBMITTIME";


    public static final String BSNCODE = "BSNCODE";
    public static final String TRANSFER_TYPE = "TRANSFER_TYPE";
    public static final String CHARGE_AMT = "CHARGE_AMT";
    /**
     * TOTAL_NUM differs from TOTALNUM above only by its underscore, and the two are separate keys.
     */
    public static final String TOTAL_NUM = "TOTAL_NUM";
    public static final String BATCH_TYPE = "BATCH_TYPE";
    public static final String TOTALCHARGE_AMT = "TOTALCHARGE_AMT";


    /**
     * 获取交易明细相关
     */
    public static final String ACCT_NO = "ACCT_NO";
    /**
     * These keys serve the transaction-detail query described above, and its entries arrive under
     * TRAN_LIST_ARRAY.
     */
    public static final String START_DATE = "START_DATE";
    public static final String END_DATE = "END_DATE";
    public static final String CNT = "CNT";
    public static final String SORT_MODE = "SORT_MODE"; //升降序标志
    public static final String ORI_TRAN_DATE = "ORI_TRAN_DATE";
    public static final String MACHINE_TIME = "MACHINE_TIME";
    public static final String OCCUR_AMT = "OCCUR_AMT";
    public static final String DR_CR_FLAG = "DR_CR_FLAG";
    public static final String BALANCE = "BALANCE";
    public static final String COUNTER_ACCT_NO = "COUNTER_ACCT_NO";
    public static final String REMARK = "REMARK";
    public static final String REMARK_CODE_NAME = "REMARK_CODE_NAME";
    public static final String COUNTER_ACCT_NAME = "COUNTER_ACCT_NAME";
    public static final String COUNTER_BRANCH_NAME = "COUNTER_BRANCH_NAME";
    public static final String LOG_NO = "LOG_NO";
    public static final String LOG_SEQ_NO = "LOG_SEQ_NO";
    public static final String TRAN_LIST_ARRAY = "TRAN_LIST_ARRAY"; // 交易列表

    /**
     * FLOW_NO, ORG_LOW_NO and TRAN_CODE equal the JSON names used in OPCB000025_Send and
     * OPCB000025_Receive.
     */
    public static final String FLOW_NO = "FLOW_NO";
    public static final String ORG_LOW_NO = "ORG_LOW_NO";
    public static final String TRAN_CODE = "TRAN_CODE";


}
