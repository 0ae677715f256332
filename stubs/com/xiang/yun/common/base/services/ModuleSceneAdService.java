/* Stand-in for the XY ad SDK's ad-module service implementation (not served): the stand-in's version. */
package com.xiang.yun.common.base.services;

public class ModuleSceneAdService implements IModuleSceneAdService {
    @Override
    public String getSdkVersionName() {
        return "stand-in 1.0";
    }
}
