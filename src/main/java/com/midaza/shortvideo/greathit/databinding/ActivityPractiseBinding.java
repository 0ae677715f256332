/*
 * Inflates activity_practise and keeps six views, found once by id, for a practice screen to fill
 * and wire: back button, title and song texts, play-pause image, and next and learned buttons. The
 * root is held as a plain View, so any root layout type works without a cast.
 */
package com.midaza.shortvideo.greathit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.midaza.shortvideo.greathit.R;

/** View binding of layout/activity_practise.xml. */
public final class ActivityPractiseBinding implements ViewBinding {
    private final View rootView;
    public final ImageView backButton;
    public final TextView titleText;
    public final TextView songText;
    public final ImageView playPauseImage;
    public final TextView nextButton;
    public final TextView learnedButton;

    private ActivityPractiseBinding(View rootView) {
        this.rootView = rootView;
        backButton = rootView.findViewById(R.id.back_button);
        titleText = rootView.findViewById(R.id.title_text);
        songText = rootView.findViewById(R.id.song_text);
        playPauseImage = rootView.findViewById(R.id.play_pause_image);
        nextButton = rootView.findViewById(R.id.next_button);
        learnedButton = rootView.findViewById(R.id.learned_button);
    }

    public static ActivityPractiseBinding inflate(LayoutInflater inflater) {
        // A null parent with attach set to false returns the bare root for the caller's
        // setContentView.
        return new ActivityPractiseBinding(inflater.inflate(R.layout.activity_practise, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
