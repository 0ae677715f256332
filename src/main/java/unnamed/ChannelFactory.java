/*
 * Gives each loader source type one shared Channel, made on first use, so all loaders of a type
 * share one set of running loads.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.concurrent.ConcurrentHashMap;

/** One channel per ad source type. */
public class ChannelFactory {
    private final ConcurrentHashMap<String, Channel> channels = new ConcurrentHashMap<>();

    public Channel getChannel(AdLoader loader) {
        String type = String.valueOf(loader.getSourceType());
        return channels.computeIfAbsent(type, Channel::new);
    }
}
