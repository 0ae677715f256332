/* Stand-in for the XY ad SDK's ad request (not served): the ad position a handler loads. */
package com.xiang.yun.common.base.common.ad;

public class XYAdRequest {
    private final String adPosId;

    public XYAdRequest(String adPosId) {
        this.adPosId = adPosId;
    }

    public String getAdPosId() {
        return adPosId;
    }
}
