/* Stand-in for the XY ad SDK's ad kinds (not served). */
package com.xiang.yun.major.adcore.global;

public enum AdSourceType {
    REWARD_VIDEO,
    INTERACTION
}
