/*
 * Exercises LoadScheduler with TestLoaders that succeed and a SilentLoader that never answers. The
 * loaders are ranked into tiers by their QueueEntry number under a host timeout of 3000 ms. The
 * schedule helper sets the entries and starts loading, then each test idles until the chosen
 * loaders finish. The tests check that a finished top-tier loader is taken while its silent peer
 * is closed, that a lower tier waits until the silent top loader times out, and that a load asked
 * for during processing is flagged for retry.
 */
package unnamed

import android.os.Looper
import com.xiang.yun.major.adcore.ad.loader.AdLoader
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoadSchedulerTest {
    /** A loader whose source never answers. */
    class SilentLoader : AdLoader(RuntimeEnvironment.getApplication(), AdProvider("silent"), slot("silent", 30.0),
        null, null, "q") {
        /**
         * Because loadAd does nothing, the load stays unfinished until the scheduler's timeout
         * ends it.
         */
        override fun loadAd() {}
    }

    /**
     * The host gets every loader and the 3000 ms timeout that the tests later advance the clock
     * by, and each entry pairs a loader with its tier number.
     */
    private fun schedule(vararg tiers: Pair<AdLoader, Int>) = LoadScheduler(QueueHost(tiers.map { it.first }, 3000)).apply {
        setEntries(tiers.map { QueueEntry(it.first, it.second) })
        startLoad()
    }

    @Test
    fun picksAFinishedTopTierLoaderStopsTheSilentOneAndCachesTheLoadedOnes() {
        val top = TestLoader("q", 10.0)
        val silent = SilentLoader()
        val lower = TestLoader("q", 5.0)
        val scheduler = schedule(silent to 1, top to 1, lower to 2)
        idleUntil { top.loadSucceeded && lower.loadSucceeded }

        scheduler.load(top, true)
        // True because tier 1 has a finished success, even though the silent loader in the same
        // tier never answered.
        assertTrue(scheduler.tryStartNext(top))
        assertTrue(silent.isClosed)
        assertFalse(top.isClosed || lower.isClosed)

        // Once the 3000 ms have passed, the lower loader, which loaded but was not picked, is
        // found in the shared cache under its cacheId.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        assertTrue(AdLoaderCacheBase.getInstance().getLoaderSet(lower.cacheId.toString()).any { it.loader === lower })
    }

    @Test
    fun aLoadAskedForWhileOneIsProcessingIsKeptForARetry() {
        val scheduler = LoadScheduler(QueueHost(listOf(TestLoader("q", 5.0)), 3000))
        // With processing already true, postLoad does not start a load and sets pendingRetry
        // instead.
        scheduler.processing.set(true)
        scheduler.postLoad("q", 1)
        assertTrue(scheduler.pendingRetry.get())
    }

    @Test
    fun waitsForTheTopTierUntilItsSilentLoaderTimesOut() {
        val silent = SilentLoader()
        val lower = TestLoader("q", 5.0)
        val scheduler = schedule(silent to 1, lower to 2)
        idleUntil { lower.loadSucceeded }

        scheduler.load(lower, true)
        // False: tier 1 still holds an unfinished loader, so the tier-2 success is not taken yet.
        assertFalse(scheduler.tryStartNext(lower))
        assertFalse(silent.loadFinished)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        // The timeout marks the silent loader finished with neither success nor failure, stops the
        // scheduler and closes the loader.
        assertTrue(silent.loadFinished && !silent.loadSucceeded && !silent.isLoadFailed)
        assertTrue(scheduler.stopped.get())
        assertTrue(silent.isClosed)
    }
}
