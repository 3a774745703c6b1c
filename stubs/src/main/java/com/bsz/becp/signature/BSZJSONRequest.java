// Stand-in for the BSZ bank SDK's reply reader: return code and plain body of a {"header": ..., "body": ...} reply.
package com.bsz.becp.signature;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * The real SDK also verifies the reply's signature and decrypts it; that is not rebuilt (the bank stand-in
 * answers in plain JSON).
 */
public class BSZJSONRequest {

    /** header.RET_CODE of the reply (null when absent). */
    public String getErrorCode(String responseMsg) {
        JSONObject header = JSON.parseObject(responseMsg).getJSONObject("header");
        return header == null ? null : header.getString("RET_CODE");
    }

    /** The reply's "body" object as JSON text (null when absent). */
    public String getPlainData(String responseMsg) {
        Object body = JSON.parseObject(responseMsg).get("body");
        return body == null ? null : JSON.toJSONString(body);
    }
}
