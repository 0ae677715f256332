package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

/** A loader in a load queue, with its tier (level) and whether its load has started. */
public class QueueEntry {
    public AdLoader loader;
    public int level;
    public final AtomicBoolean started = new AtomicBoolean(false);

    public QueueEntry() {
    }

    public QueueEntry(AdLoader loader, int level) {
        this.loader = loader;
        this.level = level;
    }
}
