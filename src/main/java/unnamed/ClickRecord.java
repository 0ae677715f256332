/*
 * Holds one ad click, with the clicked app's package name and the click time in epoch
 * milliseconds, and tells whether the click is older than three days.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class ClickRecord {
    /**
     * This field has no serialized-name annotation, so Gson uses the field name itself as the JSON
     * key.
     */
    public String packageName;
    /**
     * 包名
     *
     * 广告包名
     */
    @SerializedName("adAppPackageName")
    public String adAppPackageName;

    /**
     * 点击时间戳
     */
    @SerializedName("clickTime")
    public long clickTime;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAdAppPackageName(String adAppPackageName) {
        this.adAppPackageName = adAppPackageName;
    }

    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;
    }

    /**
     * 是否失效，目前是3天
     */
    public boolean isExpired(){
        // The limit is 3*24*60*60*1000 = 259,200,000 ms, and the long suffix keeps the product
        // from overflowing int; a clickTime of 0 always counts as expired.
        return (System.currentTimeMillis() - clickTime) >= 3*24*60*60*1000L;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + adAppPackageName + "'"
                + StringDecoder.decode("") + clickTime + "}";
    }
}
