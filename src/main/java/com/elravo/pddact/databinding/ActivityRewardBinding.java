/*
 * Inflates activity_reward under a FrameLayout root and resolves its seventeen views by id in one
 * pass. A reward screen then fills the amount, timers, countdown and total and wires the action
 * button through these fields instead of searching the view tree. The constructor is private, so
 * inflate is the only entry point.
 */
package com.elravo.pddact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.renrilin.stepaward.R;
import com.robinhood.ticker.TickerView;

/** View binding over res/layout/activity_reward.xml. */
public final class ActivityRewardBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    /**
     * The three steps are typed as plain View. Callers can toggle their visibility or state, but
     * anything type-specific needs a cast.
     */
    @NonNull
    public final View step1;
    @NonNull
    public final View step2;
    @NonNull
    public final View step3;
    /**
     * TickerView, from Robinhood's ticker library, animates a change of text character by
     * character. Setting a new amount rolls the digits instead of swapping the text at once.
     */
    @NonNull
    public final TickerView tickerAmount;
    @NonNull
    public final LinearLayout rewardLayout;
    @NonNull
    public final ImageView ivBackground;
    @NonNull
    public final TextView btnAction;
    @NonNull
    public final LinearLayout timerLayout;
    @NonNull
    public final TextView tvTimer;
    /**
     * tvTimer, tvTimerType3 and tvTimerType4 are three separate texts. Which one gets filled is up
     * to the caller.
     */
    @NonNull
    public final TextView tvTimerType3;
    @NonNull
    public final TextView tvTimerType4;
    @NonNull
    public final LinearLayout extraLayout;
    @NonNull
    public final LinearLayout buttonLayout;
    @NonNull
    public final ImageView ivBanner;
    @NonNull
    public final LinearLayout countdownLayout;
    @NonNull
    public final TextView tvCountdown;
    @NonNull
    public final TextView tvTotalAmount;

    private ActivityRewardBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        this.step1 = rootView.findViewById(R.id.step1);
        this.step2 = rootView.findViewById(R.id.step2);
        this.step3 = rootView.findViewById(R.id.step3);
        this.tickerAmount = rootView.findViewById(R.id.ticker_amount);
        this.rewardLayout = rootView.findViewById(R.id.reward_layout);
        this.ivBackground = rootView.findViewById(R.id.iv_background);
        this.btnAction = rootView.findViewById(R.id.btn_action);
        this.timerLayout = rootView.findViewById(R.id.timer_layout);
        this.tvTimer = rootView.findViewById(R.id.tv_timer);
        this.tvTimerType3 = rootView.findViewById(R.id.tv_timer_type3);
        this.tvTimerType4 = rootView.findViewById(R.id.tv_timer_type4);
        this.extraLayout = rootView.findViewById(R.id.extra_layout);
        this.buttonLayout = rootView.findViewById(R.id.button_layout);
        this.ivBanner = rootView.findViewById(R.id.iv_banner);
        this.countdownLayout = rootView.findViewById(R.id.countdown_layout);
        this.tvCountdown = rootView.findViewById(R.id.tv_countdown);
        this.tvTotalAmount = rootView.findViewById(R.id.tv_total_amount);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRewardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the caller attaches the root. The cast requires the
        // layout's root to be a FrameLayout.
        return new ActivityRewardBinding((FrameLayout) inflater.inflate(R.layout.activity_reward, null, false));
    }
}
