/* Stand-in for the XY ad SDK's product-to-position mapping entry (not served); fastjson fills it. */
package com.xiang.yun.major.adcore.ad.loader.config;

public class AdProdID2PosAdIDBean {
    public String productID;
    public String positionId;

    public AdProdID2PosAdIDBean() {
    }
}
