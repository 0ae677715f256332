package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.List;

/** A position's load queue: loads its loaders tier by tier and picks the winner (LoadScheduler). */
public interface LoadQueue {
    void setEntries(List<QueueEntry> entries);

    void setTags(String tag, String queueName, String debugTag);

    void setSourceName(String sourceName);

    void startLoad();

    /** A loader has finished (autoLoad: on its own, not through a timeout). */
    void load(AdLoader loader, boolean autoLoad);

    boolean tryStartNext(AdLoader loader);

    void cancel(AdLoader loader, boolean notify);

    boolean isHigherPriority(AdLoader first, AdLoader second);

    String buildStatus(AdLoader loader);

    void stop();

    void reset();

    void destroy();
}
