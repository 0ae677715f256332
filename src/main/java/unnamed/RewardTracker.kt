package unnamed

/** Tracks the reward moments of reward videos. */
object RewardTracker {
    fun onRewardShown() = AppEnv.trackEvent("reward_shown", "{}")
}
