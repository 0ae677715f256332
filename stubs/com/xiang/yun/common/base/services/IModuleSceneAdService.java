/* Stand-in for the XY ad SDK's ad-module service (not served): only what the app calls. */
package com.xiang.yun.common.base.services;

public interface IModuleSceneAdService {
    String getSdkVersionName();
}
