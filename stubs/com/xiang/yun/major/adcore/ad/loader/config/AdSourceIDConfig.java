/* Stand-in for the XY ad SDK's per-source config (not served): the source it is for and its bid type. */
package com.xiang.yun.major.adcore.ad.loader.config;

public class AdSourceIDConfig {
    public String sourceType;
    public Integer bidType;

    public AdSourceIDConfig() {
    }
}
