package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Owns a handler's request sessions: hears when each loads or fails, and takes their messages about
 * loaders on the main looper.
 */
public abstract class AdManager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    public final List<BaseAdRequest> requests = new CopyOnWriteArrayList<>();

    public void addRequest(BaseAdRequest request) {
        requests.add(request);
    }

    public void removeRequest(BaseAdRequest request) {
        requests.remove(request);
    }

    public void sendMessage(int what, AdLoader loader, Object data) {
        handler.post(() -> onMessage(what, loader, data));
    }

    protected abstract void onMessage(int what, AdLoader loader, Object data);

    public abstract void onRequestLoaded(BaseAdRequest request);

    public abstract void onRequestFailed(BaseAdRequest request);
}
