/*
 * Stand-in for the XY ad SDK's position config (not served): an ad position, its type, its
 * virtual id and the positions of its helper-bidding group; PositionConfigItem is one ad source
 * slot of a position.
 */
package com.xiang.yun.major.adcore.ad.data;

import java.util.ArrayList;
import java.util.List;

public class PositionConfigBean {
    public int adPositionType;
    public String adPosId;
    public String vAdPosId;
    public List<PositionConfigBean> multiBidPositionConfigList = new ArrayList<>();

    public int getAdPositionType() {
        return adPositionType;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public String getVAdPosId() {
        return vAdPosId;
    }

    public List<PositionConfigBean> getMultiBidPositionConfigList() {
        return multiBidPositionConfigList;
    }

    public boolean hasHelperBiddingGroup() {
        return multiBidPositionConfigList != null && !multiBidPositionConfigList.isEmpty();
    }

    public static class PositionConfigItem {
        public int adType;
        public int adPositionType;
        public String adPlatform;
        public String adId;
        public String adName;
        public String adTypeName;
        public double thirdEcpm;

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public int getAdPositionType() {
            return adPositionType;
        }

        public String getAdPlatform() {
            return adPlatform;
        }

        public void setAdPlatform(String adPlatform) {
            this.adPlatform = adPlatform;
        }

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public String getAdName() {
            return adName;
        }

        public void setAdName(String adName) {
            this.adName = adName;
        }

        public String getAdTypeName() {
            return adTypeName;
        }

        public void setAdTypeName(String adTypeName) {
            this.adTypeName = adTypeName;
        }

        public double getThirdEcpm() {
            return thirdEcpm;
        }

        public void setThirdEcpm(double thirdEcpm) {
            this.thirdEcpm = thirdEcpm;
        }
    }
}
