package com.elravo.pddact

import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.Prefs
import unnamed.TabUtils

@RunWith(RobolectricTestRunner::class)
class RewardActivityTest {

    @Test
    fun knownStyleStopsAtItsHiddenColour() {
        // The stored style is "", which is every hidden style name: stage 1 parses a hidden colour.
        assertThrows(StringIndexOutOfBoundsException::class.java) {
            Robolectric.buildActivity(RewardActivity::class.java).setup()
        }
    }

    @Test
    fun otherStyleRunsStageOneAndStopsInStageTwo() {
        RewardActivity.rewardAmounts.clear()
        Prefs.putString(TabUtils.KEY_REWARD_STYLE, "other")
        val reward = Robolectric.buildActivity(RewardActivity::class.java).setup().get()
        val binding = reward.binding
        assertEquals("0", binding.tickerAmount.text)

        // After 3 s the stage ad shows, then the page transition, then stage 2 up to its colours.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(R.drawable.pdd_reward_bg2, shadowOf(binding.ivBackground.drawable).createdFromResId)
        assertEquals(mapOf(1 to 0), RewardActivity.rewardAmounts)
        assertNull(shadowOf(reward).nextStartedActivity)
    }

    @Test
    fun fullscreenAdPlayedToTheEndAndClosedGoesOnOnce() {
        Prefs.putString(TabUtils.KEY_REWARD_STYLE, "other")
        val reward = Robolectric.buildActivity(RewardActivity::class.java).setup().get()
        var runs = 0
        reward.loadFullscreenAd(reward.getStageAdPosition(1)) { runs++ }

        // The ad loads, shows, plays to the end and is closed.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, runs)
    }
}
