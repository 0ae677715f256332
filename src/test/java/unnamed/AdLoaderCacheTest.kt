/*
 * Checks which loader AdLoaderCacheBase.selectLoader returns among type 51 loaders. It picks the
 * higher ecpm of the main position's loaders. A helper position's loader wins only when its ecpm
 * is above the main one's.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdLoaderCacheTest {
    @Test
    fun handsBackTheBetterLoaderAndTheHelperGroupWinsOnlyAbove() {
        val cache = AdLoaderCacheBase.getInstance()
        val bean = position("cacheMain", 51)
        cache.addLoader("51", TestLoader("cacheMain", 10.0))
        cache.addLoader("51", TestLoader("cacheMain", 20.0))
        assertEquals(20.0, cache.selectLoader(bean, null, false, false, true).ecpm, 0.0)

        bean.multiBidPositionConfigList.add(position("cacheHelper", 51))
        // A helper at 20 ties the main loader's 20 and loses, while a helper at 25 wins.
        cache.addLoader("51", TestLoader("cacheHelper", 20.0))
        assertEquals("cacheMain", cache.selectLoader(bean, null, false, false, true).positionId)
        cache.addLoader("51", TestLoader("cacheHelper", 25.0))
        assertEquals("cacheHelper", cache.selectLoader(bean, null, false, false, true).positionId)
    }
}
