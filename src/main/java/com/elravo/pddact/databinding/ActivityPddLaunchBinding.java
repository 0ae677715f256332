/*
 * Inflates activity_pdd_launch under a FrameLayout root and finds its first and second ad
 * containers, so a launch screen can place an ad in each. The private constructor leaves inflate
 * as the only way to build one.
 */
package com.elravo.pddact.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.renrilin.stepaward.R;

/** View binding over res/layout/activity_pdd_launch.xml. */
public final class ActivityPddLaunchBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout firstAdContainer;
    @NonNull
    public final FrameLayout secondAdContainer;

    private ActivityPddLaunchBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        this.firstAdContainer = rootView.findViewById(R.id.first_ad_container);
        this.secondAdContainer = rootView.findViewById(R.id.second_ad_container);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPddLaunchBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root comes back unattached for the caller to set as content.
        return new ActivityPddLaunchBinding((FrameLayout) inflater.inflate(R.layout.activity_pdd_launch, null, false));
    }
}
