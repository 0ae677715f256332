package unnamed;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

/** Reads an own ad from its JSON, and writes it for the ad screen. */
public final class AdParser {
    private AdParser() {
    }

    /** The ad the JSON describes (null for none); with keepPayload the JSON stays with it as its extend info. */
    public static ContentItem parse(JSONObject json, boolean keepPayload) {
        if (json == null) {
            return null;
        }
        try {
            ContentItem item = JSON.parseObject(json.toString(), ContentItem.class);
            if (item != null && keepPayload) {
                item.setPayload(json);
            }
            return item;
        } catch (Exception e) {
            Logger.w("AdParser", e.toString());
            return null;
        }
    }

    public static String buildExtra(ContentItem item) {
        JSONObject payload = item.getPayload();
        item.setPayload(null);
        try {
            return JSON.toJSONString(item);
        } finally {
            item.setPayload(payload);
        }
    }
}
