// Stand-in for the BeeCloud payment SDK's payment result (no registry serves it).
package cn.beecloud.entity;

import cn.beecloud.async.BCResult;

/**
 * Result of a payment: "SUCCESS", "CANCEL" or "FAIL", with an error code and a readable detail.
 */
public class BCPayResult implements BCResult {
    private final String result;
    private final String errMsg;
    private final String detailInfo;

    public BCPayResult(String result, String errMsg, String detailInfo) {
        this.result = result;
        this.errMsg = errMsg;
        this.detailInfo = detailInfo;
    }

    public String getResult() {
        return result;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getDetailInfo() {
        return detailInfo;
    }
}
