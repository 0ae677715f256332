/*
 * Inflates activity_loop under a LinearLayout root and looks up its reminder button, countdown,
 * card image and tick text once, so callers read fields instead of calling findViewById. The
 * constructor is private, so inflate is the only way to build one.
 */
package com.elravo.pddact.databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.renrilin.stepaward.R;

/** View binding over res/layout/activity_loop.xml. */
public final class ActivityLoopBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView btnRemind;
    @NonNull
    public final TextView tvCountdown;
    @NonNull
    public final ImageView ivCard;
    @NonNull
    public final TextView tvTick;

    private ActivityLoopBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.btnRemind = rootView.findViewById(R.id.btn_remind);
        this.tvCountdown = rootView.findViewById(R.id.tv_countdown);
        this.ivCard = rootView.findViewById(R.id.iv_card);
        this.tvTick = rootView.findViewById(R.id.tv_tick);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoopBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attach set to false, the root comes back unattached for the
        // caller's setContentView. The cast requires the layout's root to be a LinearLayout.
        return new ActivityLoopBinding((LinearLayout) inflater.inflate(R.layout.activity_loop, null, false));
    }
}
