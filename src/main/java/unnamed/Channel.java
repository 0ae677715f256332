package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The loads of one ad source: a loader loads through it once until it has finished. */
public class Channel {
    private final String channelName;
    private final Set<String> running = Collections.synchronizedSet(new HashSet<>());

    public Channel(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelName() {
        return channelName;
    }

    public boolean load(AdLoader loader) {
        if (!running.add(loader.getUniqueId())) {
            return false;
        }
        loader.load();
        return true;
    }

    public void onLoadFinished(AdLoader loader, boolean autoLoad) {
        running.remove(loader.getUniqueId());
    }
}
