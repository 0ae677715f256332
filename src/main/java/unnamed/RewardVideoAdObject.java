/*
 * A reward video ad that shows by opening MeteorAdActivity. Its listener, extra info and show go
 * to BaseAdLoader's setListener, toJson and openAdActivity.
 */
package unnamed;

import android.app.Activity;

import org.json.JSONObject;

/** An own ("meteor") reward video: loaded by MeteorAdManager, shown in MeteorAdActivity. */
public class RewardVideoAdObject extends BaseAdLoader<VideoAdListener, RewardVideoAdObject>
        implements AdResultSource<VideoAdListener> {

    @Override
    public Class<?> getActivityClass() {
        return MeteorAdActivity.class;
    }

    public JSONObject getExtraInfo() {
        return toJson();
    }

    public void setVideoAdListener(VideoAdListener listener) {
        setListener(listener);
    }

    public void show(Activity activity) {
        openAdActivity(activity);
    }
}
