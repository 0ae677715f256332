/*
 * Inflates activity_remind under a LinearLayout root and resolves five views in one pass: the
 * reward and countdown texts, the cancel and confirm buttons and the ad container. A reminder
 * screen fills the texts, wires the buttons and places an ad through these fields. Only inflate
 * can build one.
 */
package com.elravo.pddact.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.renrilin.stepaward.R;

/** View binding over res/layout/activity_remind.xml. */
public final class ActivityRemindBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView rewardText;
    @NonNull
    public final TextView countdownText;
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final TextView confirmButton;
    @NonNull
    public final FrameLayout adContainer;

    private ActivityRemindBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.rewardText = rootView.findViewById(R.id.reward_text);
        this.countdownText = rootView.findViewById(R.id.countdown_text);
        this.cancelButton = rootView.findViewById(R.id.cancel_button);
        this.confirmButton = rootView.findViewById(R.id.confirm_button);
        this.adContainer = rootView.findViewById(R.id.ad_container);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRemindBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated without a parent, so it stays detached until the caller attaches
        // it. The cast needs a LinearLayout at the layout's root.
        return new ActivityRemindBinding((LinearLayout) inflater.inflate(R.layout.activity_remind, null, false));
    }
}
