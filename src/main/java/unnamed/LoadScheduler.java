/*
 * Schedules a list of leveled ad loaders in batches: a background pass picks a level range, asks
 * each unstarted loader's channel to start it, and arms a timeout for it on a main-thread handler.
 * When a loader finishes or times out, addLoader records it once and posts message 2, which
 * becomes message 3 and then a new postLoad pass, so loading moves forward level by level. The
 * processing flag allows one background pass at a time, and pendingRetry queues one follow-up
 * pass. tryStartNext decides whether a finished loader or the host's cached loader wins; a win
 * sets the stopped flag and cancels the host's open loaders, after which finish messages only
 * flush the host. setEntries must run before startLoad, since the passes iterate entries without a
 * null check.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Handler work runs on the main looper, while processLoad and computeRange run on the
 * BackgroundExecutor, so entries and the flags are read from both threads.
 */
public class LoadScheduler implements LoadQueue {
    /**
     * Loaders grouped by level, walked in list order; the last element's level is used as the
     * highest level when capping a window.
     */
    public List<QueueEntry> entries;
    public final Handler handler;
    public final QueueHost host;
    /**
     * True while a background pass is queued or running; processLoad clears it in a finally block,
     * so a thrown exception still releases it.
     */
    public final AtomicBoolean processing;
    /**
     * Set when postLoad is called during a pass; processLoad consumes it once, so several calls
     * during one pass collapse into a single retry.
     */
    public final AtomicBoolean pendingRetry = new AtomicBoolean(false);
    public String queueName;
    public String sourceName;
    public String logTag;
    public String debugTag;

    /**
     * Unique ids of loaders already passed to addLoader, so a loader that finishes and then also
     * times out is reported only once. Cleared by reset and destroy.
     */
    public final Set<String> loadedIds;

    public final ChannelFactory channelFactory;
    /**
     * Set by stop or when tryStartNext picks a winner; once set, passes return at once and finish
     * messages only flush the host.
     */
    public final AtomicBoolean stopped;


    public LoadScheduler(QueueHost queueHost) {
        this.host = queueHost;
        this.processing = new AtomicBoolean(false);
        this.stopped = new AtomicBoolean(false);
        this.loadedIds = new HashSet<>();
        // Bound to the main looper, so every message below runs on the UI thread whichever thread
        // posted it.
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message message) {
                int what = message.what;
                // Message 2 comes from addLoader: arg1 is 2 for an auto load, arg2 carries the
                // loader's priority level and obj its name.
                if (what == 2) {
                    boolean autoLoad = message.arg1 == 2;
                    // Only auto loads pass their priority level on as a cap; other finishes use
                    // -1, which computeRange treats as no cap. E.g. arg1=2, arg2=3 gives index 3;
                    // arg1=1 gives -1.
                    int index = autoLoad ? message.arg2 : -1;
                    String loaderId = (String) message.obj;
                    // After a winner has been chosen no pass is started; the host is flushed
                    // instead if it asks for it.
                    if (getStoppedFlag(LoadScheduler.this).get()) {
                        String msg = StringDecoder.decode("") + loaderId + StringDecoder.decode("") + StringDecoder.decode(autoLoad ? "" : "");
                        Logger.info(getLogTag(LoadScheduler.this), getQueueName(LoadScheduler.this) + msg + StringDecoder.decode(""));
                        flushHost();
                        return;
                    }
                    // Sent on as message 3, so it is queued behind messages already pending on the
                    // main thread.
                    obtainMessage(3, index, 0, loaderId).sendToTarget();
                } else if (what == 3) {
                    String loaderId = (String) message.obj;
                    int completeIndex = message.arg1;
                    // A destroyed host gets no further passes.
                    if (!host.destroyed) {
                        postLoad(loaderId, completeIndex);
                    }
                } else if (what == 4) {
                    // Message 4 is the delayed timeout from postLoadTimeout; obj is the loader
                    // itself, which removePendingMessage also matches on.
                    AdLoader loader = (AdLoader) message.obj;
                    onLoadTimeoutStatic(LoadScheduler.this, loader);
                }
            }
        };
        this.channelFactory = new ChannelFactory();
    }

    public static String getQueueName(LoadScheduler scheduler) {
        return scheduler.queueName;
    }

    /**
     * Body of one background pass. processing is released in finally on every path, but the
     * pendingRetry check after the try is reached only when the pass ran loadRange; a stop or a
     * null range returns before it.
     */
    private void processLoad(String currentId, int completeIndex) {
        try {
            if (stopped.get()) {
                if (Logger.isDebugMode()) {
                    String msg = StringDecoder.decode("") + currentId + StringDecoder.decode("") + StringDecoder.decode(completeIndex > 0 ? "" : "");
                    Logger.info(logTag, queueName + msg + StringDecoder.decode(""));
                }
                return;
            }
            // Null means no entry is left to load in the resolved window; computeRange may start
            // the first loader itself in that case.
            int[] range = computeRange();
            if (range == null) {
                return;
            }
            loadRange(range[0], range[1]);
            Logger.info(logTag, queueName + StringDecoder.decode("") + currentId + StringDecoder.decode("") + range[0] + StringDecoder.decode("") + range[1]
            );
        } finally {
            processing.compareAndSet(true, false);
        }
        // compareAndSet consumes the flag, so exactly one follow-up pass is posted for all calls
        // made while this pass ran.
        if (pendingRetry.compareAndSet(true, false)) {
            if (stopped.get()) {
                return;
            }
            Logger.info(logTag, queueName + StringDecoder.decode("")
            );
            // Message 3 with index -1 and no id leads back to postLoad on the main thread and an
            // uncapped pass.
            handler.obtainMessage(3, -1, 0, null).sendToTarget();
        }
    }

    public static String getLogTag(LoadScheduler scheduler) {
        return scheduler.logTag;
    }

    public static AtomicBoolean getStoppedFlag(LoadScheduler scheduler) {
        return scheduler.stopped;
    }

    public static void onLoadTimeoutStatic(LoadScheduler scheduler, AdLoader loader) {
        scheduler.onLoadTimeout(loader);
    }

    /**
     * Called from message 2 once the scheduler is stopped; flushes only when the host says it
     * should.
     */
    public void flushHost() {
        if (host.shouldFlush()) {
            Logger.debug(logTag, queueName + StringDecoder.decode("")
            );
            host.flush();
        }
    }

    @Override
    public void destroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Drops queued finish and timeout messages and forgets reported loaders; with entries
        // null, tryStartNext returns true at once and other passes need setEntries again.
        this.loadedIds.clear();
        this.entries = null;
    }

    public final Handler getHandler() {
        return handler;
    }

    @Override
    public void reset() {
        // Unlike destroy, keeps entries and the stopped flag, so a stopped scheduler still starts
        // no passes after reset.
        this.loadedIds.clear();
        handler.removeCallbacksAndMessages(null);
    }


    @Override
    public void cancel(AdLoader adLoader, boolean b) {
        // Removes the loader's pending timeout first so message 4 cannot also fire for it, then
        // checks again whether a winner exists.
        removePendingMessage(adLoader);
        tryStartNext(adLoader);
    }

    /**
     * Only the caller that flips processing from false to true submits processLoad; a call while a
     * pass is queued or running just sets pendingRetry, and its id and index are not kept.
     */
    public void postLoad(String currentId, int completeIndex) {
        if (processing.compareAndSet(false, true)) {
            if (Logger.isDebugMode() && !TextUtils.isEmpty(currentId)) {
                String indexText = completeIndex > 0 ? StringDecoder.decode("") + completeIndex + StringDecoder.decode("") : StringDecoder.decode("");
                Logger.info(logTag, queueName + StringDecoder.decode("") + currentId + StringDecoder.decode("") + indexText
                );
            }
            BackgroundExecutor.execute(() -> processLoad(currentId, completeIndex));
        } else {
            if (Logger.isDebugMode() && !TextUtils.isEmpty(currentId)) {
                String indexText = completeIndex > 0 ? StringDecoder.decode("") + completeIndex + StringDecoder.decode("") : StringDecoder.decode("");
                Logger.info(logTag, queueName + StringDecoder.decode("") + currentId + StringDecoder.decode("") + indexText
                );
            }
            pendingRetry.set(true);
        }
    }

    /**
     * Starts each unstarted entry whose level lies in the inclusive range, e.g. [2, 5] over levels
     * 1..6 covers 2, 3, 4 and 5. An entry is marked started and gets a timeout only when its
     * channel accepts the load; a refused entry stays unstarted and is offered again in a later
     * pass.
     */
    public void loadRange(int startIndex, int endIndex) {
        for (QueueEntry entry : entries) {
            int level = entry.level;
            if (level >= startIndex && level <= endIndex) {
                if (!entry.started.get()) {
                    Channel channel = getChannel(entry.loader);
                    if (channel.load(entry.loader)) {
                        host.getStatRecorder().recordLoadStart(host.statParams);
                        entry.started.set(true);
                        // Fires after host.timeoutMillis unless cancel removes it first.
                        postLoadTimeout(entry.loader);
                        Logger.info(logTag, queueName + StringDecoder.decode("") + entry.loader.getName() + StringDecoder.decode("") + entry.level + StringDecoder.decode("") + channel.getChannelName() + StringDecoder.decode("")
                        );
                        continue;
                    }
                    Logger.debug(logTag, queueName + StringDecoder.decode("") + entry.loader.getName() + StringDecoder.decode("") + entry.level + StringDecoder.decode("") + channel.getChannelName() + StringDecoder.decode("")
                    );
                    continue;
                }

                if (Logger.isDebugMode()) {
                    String state = buildStatus(entry.loader);
                    Logger.debug(debugTag, queueName + StringDecoder.decode("") + entry.loader.getName() + StringDecoder.decode("") + entry.level + StringDecoder.decode("") + state + StringDecoder.decode("")
                    );
                }
            }
        }
    }

    @Override
    public boolean tryStartNext(AdLoader loader) {
        String loaderName = loader != null ? loader.getName() : "";
        if (isDebugEnabled()) {
            Logger.debug(debugTag, queueName + StringDecoder.decode("") + loaderName + StringDecoder.decode("")
            );
        }
        if (entries == null || entries.size() == 0 || stopped.get()) {
            if (isDebugEnabled()) {
                Logger.debug(debugTag, queueName + StringDecoder.decode("") + loaderName + StringDecoder.decode("")
                );
            }
            return true;
        }
        AdLoader current = host.cachedLoader;
        QueueEntry result = null;
        int prevLevel = 0;
        boolean hasEntry = false;
        for (QueueEntry entry : entries) {
            int level = entry.level;
            // hasEntry means an earlier entry is still unstarted or loading; the walk then ends at
            // the next level change. E.g. levels 1,1,2 with the first still loading: a success at
            // the second level-1 entry wins, a success at level 2 is never reached.
            if (hasEntry) {
                if (isDebugEnabled()) {
                    Logger.debug(debugTag, queueName + StringDecoder.decode("") + prevLevel + StringDecoder.decode("")
                    );
                }
                if (prevLevel != level) {
                    if (isDebugEnabled()) {
                        Logger.debug(debugTag, queueName + StringDecoder.decode("") + prevLevel + StringDecoder.decode("")
                        );
                    }
                    break;
                }
            }
            // E.g. cached ecpm 50 against an entry at 40: the cached loader wins, wrapped in a new
            // entry marked started at this level; the list itself is not changed.
            if (current != null && current.getEcpm() >= entry.loader.getEcpm()) {
                Logger.debug(debugTag, queueName + StringDecoder.decode("") + entry.loader.getName() + StringDecoder.decode("")
                );
                QueueEntry winner = new QueueEntry();
                winner.loader = current;
                winner.started.set(true);
                winner.level = level;
                result = winner;
                break;
            }
            // A started entry that failed is passed over without setting hasEntry, so a failure
            // does not hold back the next level.
            if (entry.started.get()) {
                if (!entry.loader.loadFinished) {
                    if (isDebugEnabled()) {
                        Logger.debug(debugTag, queueName + StringDecoder.decode("") + entry.loader.getName() + StringDecoder.decode("") + level + StringDecoder.decode("")
                        );
                    }
                } else {
                    if (entry.loader.loadSucceeded) {
                        if (isDebugEnabled()) {
                            String state = buildStatus(entry.loader);
                            Logger.debug(debugTag, queueName + StringDecoder.decode("") + entry.loader.getName() + StringDecoder.decode("") + level + StringDecoder.decode("") + state + StringDecoder.decode("")
                            );
                        }
                        result = entry;
                        break;
                    }
                    if (isDebugEnabled()) {
                        String state = buildStatus(entry.loader);
                        Logger.debug(debugTag, queueName + StringDecoder.decode("") + entry.loader.getName() + StringDecoder.decode("") + level + StringDecoder.decode("") + state
                        );
                    }
                    prevLevel = level;
                    continue;
                }
            } else if (isDebugEnabled()) {
                Logger.debug(debugTag, queueName + StringDecoder.decode("") + entry.loader.getName() + StringDecoder.decode("") + level + StringDecoder.decode("")
                );
            }
            prevLevel = level;
            hasEntry = true;
        }
        if (result != null) {
            AdLoader winner = result.loader;
            // A winner stops the scheduler, then every open loader in the host's chain is
            // cancelled; each next link is read before the cancel call.
            stopped.set(true);
            Logger.debug(logTag, queueName + sourceName + StringDecoder.decode("") + winner.getName() + StringDecoder.decode("") + winner.priorityLevel + StringDecoder.decode("") + winner.getEcpm() + StringDecoder.decode("")
            );
            AdLoader next = host.firstLoader;
            while (next != null) {
                AdLoader temp = next.getNextLoader();
                if (!next.isClosed()) {
                    host.cancelLoader(next, true);
                    if (isDebugEnabled()) {
                        Logger.debug(debugTag, queueName + StringDecoder.decode("") + next.getName() + StringDecoder.decode("") + next.priorityLevel + StringDecoder.decode("")
                        );
                    }
                }
                next = temp;
            }
        }
        return result != null;
    }

    /**
     * Returns the first entry that is unstarted or still loading. With maxLevel >= 0 the search
     * gives up at the first entry above that level, e.g. maxLevel 2 over levels 1,2,3 with levels
     * 1 and 2 all finished returns null; a negative maxLevel searches the whole list.
     */
    public QueueEntry findEntry(int maxLevel) {
        for (QueueEntry entry : entries) {
            if (maxLevel >= 0 && entry.level > maxLevel) {
                Logger.info(logTag, queueName + StringDecoder.decode(""));
                break;
            }
            if (!entry.started.get()) {
                return entry;
            }
            if (!entry.loader.loadFinished) {
                return entry;
            }
            if (maxLevel >= 0 && entry.level > maxLevel) {
                Logger.info(logTag, queueName + StringDecoder.decode(""));
                break;
            }
        }
        return null;
    }

    /**
     * Records a finished or timed-out loader once per unique id: the channel is told first, then
     * message 2 goes to the main thread, which may start the next pass. A repeat for the same id
     * is ignored until reset or destroy.
     */
    public void addLoader(AdLoader loader, boolean autoLoad) {
        if (isLoaded(loader)) return;
        loadedIds.add(loader.getUniqueId());
        getChannel(loader).onLoadFinished(loader, autoLoad);
        handler.obtainMessage(2, autoLoad ? 2 : 1, loader.priorityLevel, loader.getName()).sendToTarget();
    }

    @Override
    public void stop() {
        // Only sets the flag; queued messages and running loaders are left as they are.
        this.stopped.set(true);
    }

    /**
     * Turns resolveIndices' result into an inclusive level range for loadRange, or null when
     * nothing is left. The window starts at the first unresolved entry's level and spans batchSize
     * more levels (3 without config), capped by the last entry's level. E.g. no cached loader,
     * levels 1..6, level 1 failed: indices [-1,-1], start 2, end min(6, 2+3)=5, range [2,5].
     */
    @WorkerThread
    public int[] computeRange() {
        int[] range = new int[2];
        int[] indices = resolveIndices();
        int startIndex = indices[0];
        int endIndex = indices[1];
        Logger.debug(logTag, StringDecoder.decode("") + startIndex + StringDecoder.decode("") + endIndex
        );
        QueueEntry entry = findEntry(startIndex);
        if (entry == null) {
            if (Logger.isDebugMode()) {
                int indexValue = startIndex;
                if (startIndex == -1) {
                    indexValue = entries.get(entries.size() - 1).level;
                }

                String message = startIndex > 0 ? StringDecoder.decode("") + indexValue + StringDecoder.decode("") : StringDecoder.decode("");

                Logger.warn(logTag, queueName + message + StringDecoder.decode("")
                );
            }
            // With a cap of 0 and nothing open at or below it, the first entry is handed to
            // host.startLoader directly if it was never started.
            if (startIndex == 0 && entries.size() > 0 && !entries.get(0).started.get()) {
                host.startLoader(entries.get(0).loader);
            }
            return null;
        }
        int resolvedStartIndex = entry.level;
        AdRequestConfig adRequestConfig = AdConfigProvider.getConfig();
        int batchSize = adRequestConfig != null ? adRequestConfig.batchSize : 3;
        int resolvedEndIndex = resolvedStartIndex + batchSize;
        resolvedEndIndex = Math.min(entries.get(entries.size() - 1).level, resolvedEndIndex);
        // A non-negative start caps the window at that level, e.g. start 2, first open level 1 and
        // batch 3 give [1, min(4, 2)] = [1, 2].
        if (startIndex >= 0) {
            range[0] = resolvedStartIndex;
            range[1] = Math.min(resolvedEndIndex, startIndex);
        } else {
            if (endIndex > -1) {
                endIndex = Math.min(resolvedStartIndex, endIndex);
                resolvedEndIndex = endIndex;
            }
            if (Logger.isDebugMode()) {
                Logger.debug(logTag, queueName + StringDecoder.decode(""
                ) + entry.loader.getName() + StringDecoder.decode("") + entry.loader.getEcpm() + StringDecoder.decode("") + resolvedStartIndex + StringDecoder.decode("") + batchSize + StringDecoder.decode("") + resolvedStartIndex + StringDecoder.decode("") + resolvedEndIndex + StringDecoder.decode("")
                );
            }
            range[0] = resolvedStartIndex;
            range[1] = resolvedEndIndex;
        }
        Logger.debug(logTag, StringDecoder.decode("") + range[0] + StringDecoder.decode("") + range[1]
        );
        return range;
    }

    public final void removePendingMessage(AdLoader loader) {
        // Matches the timeout message by its obj, so only this loader's timeout is removed.
        this.getHandler().removeMessages(4, loader);
    }

    @Override
    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public final void postLoadTimeout(AdLoader loader) {
        Handler handler = getHandler();
        // The delay is host.timeoutMillis as read when the message is posted.
        handler.sendMessageDelayed(handler.obtainMessage(4, loader), host.timeoutMillis);
    }

    @Override
    public void setTags(String tag, String queueName, String debugTag) {
        this.queueName = queueName;
        this.debugTag = debugTag;
        this.logTag = tag;
    }

    /**
     * Cancels each open loader in the host's chain whose ecpm is at or below the cached loader's,
     * e.g. cached 50 cancels open loaders at 50 and 30 but not 80. Needs host.cachedLoader
     * non-null; resolveIndices calls it only after finding a start, which requires a cached
     * loader.
     */
    public final void dropLowerPriority() {
        AdLoader target = host.firstLoader;
        while (target != null) {
            AdLoader next = target.getNextLoader();
            if (!target.isClosed() && target.getEcpm() <= host.cachedLoader.getEcpm()) {
                host.cancelLoader(target, true);
                if (isDebugEnabled()) {
                    Logger.debug(debugTag, queueName + StringDecoder.decode("") + host.cachedLoader.getEcpm() + StringDecoder.decode("") + target.getName() + StringDecoder.decode("") + target.priorityLevel + StringDecoder.decode("")
                    );
                }
            }
            target = next;
        }
    }

    @Override
    public String buildStatus(AdLoader loader) {
        String detail = "";
        if (loader.isExpired()) {
            detail = detail + StringDecoder.decode("");
        }
        String statusText = "";
        if (loader.loadFinished) {
            if (loader.loadSucceeded) {
                statusText = StringDecoder.decode("");
            } else if (loader.isLoadFailed()) {
                statusText = StringDecoder.decode("");
            } else {
                statusText = StringDecoder.decode("");
            }
        } else if (loader.isClosed()) {
            statusText = StringDecoder.decode("");
        } else {
            statusText = StringDecoder.decode("");
        }
        detail = detail + statusText;
        return detail;
    }

    @Override
    public void startLoad() {
        // A null id and index -1 start an uncapped pass, the same as the retry posted by
        // processLoad.
        postLoad(null, -1);
    }

    @Override
    public boolean isHigherPriority(AdLoader first, AdLoader second) {
        if (first.priorityLevel == second.priorityLevel) {
            int firstIndex = 0;
            int secondIndex = 0;
            int i = 0;
            for (QueueEntry queueEntry : entries) {
                i++;
                AdLoader loader = queueEntry.loader;
                if (loader == first) {
                    firstIndex = i;
                } else if (loader == second) {
                    secondIndex = i;
                }
                if (firstIndex > 0 && secondIndex > 0) {
                    break;
                }
            }
            return firstIndex > secondIndex;
        } else {
            return first.priorityLevel > second.priorityLevel;
        }
    }

    public Channel getChannel(AdLoader loader) {
        return this.channelFactory.getChannel(loader);
    }

    /**
     * Only unique ids are compared, so two loader objects with the same id count as one.
     */
    public boolean isLoaded(AdLoader loader) {
        return this.loadedIds.contains(loader.getUniqueId());
    }

    // Returns {level, level} to load up to, judged against the host's cached loader;
    // {level, -1} when an entry has already finished successfully and is not expired.
    public final int[] resolveIndices() {
        if (host.cachedLoader != null) {
            Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + host.cachedLoader.getEcpm()
            );
        }
        int startIndex = -1;
        int resolvedIndex;
        // resolvedIndex starts at 0 when even the first entry's ecpm does not beat the cached
        // loader, else at -1.
        if (entries.size() > 0 && host.cachedLoader != null) {
            boolean dropsFromStart = entries.get(0).loader.getEcpm() <= host.cachedLoader.getEcpm();
            boolean dropsFromEnd = entries.get(entries.size() - 1).loader.getEcpm() > host.cachedLoader.getEcpm();
            if (dropsFromStart) {
                Logger.debug(StringDecoder.decode(""), StringDecoder.decode("")
                );
                resolvedIndex = 0;
            } else {
                if (dropsFromEnd) {
                    Logger.debug(StringDecoder.decode(""), StringDecoder.decode("")
                    );
                }
                resolvedIndex = -1;
            }
        } else {
            resolvedIndex = -1;
        }
        boolean startFound = false;
        // While the cached loader's ecpm is below an entry's, that entry's priorityLevel is
        // remembered; the walk stops on an equal ecpm, taking that entry's level, or on a lower
        // one, keeping the previous. E.g. cached 50 against 100 (priority 1), 80 (2), 40 (3) stops
        // at 40 with resolvedIndex 2.
        for (QueueEntry entry : entries) {
            if (host.cachedLoader != null) {
                if (host.cachedLoader.getEcpm() == entry.loader.getEcpm()) {
                    Logger.debug(StringDecoder.decode(""), queueName + StringDecoder.decode("") + host.cachedLoader.getAdSource() + StringDecoder.decode("") + host.cachedLoader.getName() + StringDecoder.decode("") + host.cachedLoader.getEcpm() + StringDecoder.decode("") + entry.loader.priorityLevel
                    );
                    resolvedIndex = entry.loader.priorityLevel;
                    startFound = true;
                    break;
                }
                if (!(host.cachedLoader.getEcpm() < entry.loader.getEcpm())) {
                    Logger.debug(StringDecoder.decode(""), queueName + StringDecoder.decode("") + host.cachedLoader.getAdSource() + StringDecoder.decode("") + host.cachedLoader.getName() + StringDecoder.decode("") + host.cachedLoader.getEcpm() + StringDecoder.decode("") + resolvedIndex
                    );
                    startFound = true;
                    break;
                }
                resolvedIndex = entry.loader.priorityLevel;
            }
            // With a cached loader this is reached only for entries whose ecpm is above it;
            // without one, every entry is checked.
            if (entry.loader.loadFinished && entry.loader.loadSucceeded && !entry.loader.isExpired()) {
                Logger.debug(logTag, queueName + StringDecoder.decode("") + entry.loader.getEcpm() + StringDecoder.decode("") + entry.level + StringDecoder.decode("")
                );
                int[] indices = new int[2];
                indices[0] = entry.level;
                indices[1] = -1;
                return indices;
            }
        }
        // A start is used only when the walk stopped at the cached loader's position, after
        // dropping lower open loaders. If the cached loader is below every entry the walk never
        // stops, and the result is [-1,-1], an uncapped pass.
        if (resolvedIndex >= 0) {
            if (startFound) {
                dropLowerPriority();
                startIndex = resolvedIndex;
            }
        } else {
            startIndex = resolvedIndex;
        }
        int[] indices = new int[2];
        indices[0] = startIndex;
        indices[1] = startIndex;
        return indices;
    }

    @Override
    public void load(AdLoader loader, boolean autoLoad) {
        addLoader(loader, autoLoad);
    }

    /**
     * The loader is marked timed out, reported through addLoader as a non-auto finish so the next
     * pass is uncapped, checked for a winner, and only then handed to host.onLoaderTimeout; if it
     * was already reported, addLoader ignores it.
     */
    public final void onLoadTimeout(AdLoader loader) {
        Logger.warn(logTag, queueName + StringDecoder.decode("") + loader.getName() + StringDecoder.decode("")
        );
        loader.markTimeout();
        addLoader(loader, false);
        tryStartNext(loader);
        Logger.debug(logTag, queueName + StringDecoder.decode("")
        );
        host.onLoaderTimeout(loader);
    }

    @Override
    public void setEntries(List<QueueEntry> newEntries) {
        // Stores the list as given; started state lives on the entries themselves.
        this.entries = newEntries;
    }

    public final boolean isDebugEnabled() {
        return Logger.isDebugMode();
    }
}
