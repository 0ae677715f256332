package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The own ads' screen (BaseAdLoader.getActivityClass()): finds the loader's callback under the key its
 * intent carries and reports to it: shown and video started at once, video complete and the reward
 * when the video has played, clicked on a tap (with the ad's click event), the video's pause and resume,
 * closed on Close. Without a callback there is nothing to show and it closes.
 */
public class MeteorAdActivity extends AppCompatActivity {
    /** The name BaseAdLoader puts the ad's key under (hidden in the code). */
    public static final String EXTRA_KEY = StringDecoder.decode("");
    public static final long VIDEO_MILLIS = 5000;
    public static final int EVENT_PAUSE = 1000;
    public static final int EVENT_RESUME = 1001;
    public static final int EVENT_CLICK = 1010;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdEventCallback callback;
    private Bundle extras;
    private boolean paused;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppHelper.setFullScreen(this);
        super.onCreate(savedInstanceState);
        extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        callback = CacheManager.getInstance().get(getIntent().getStringExtra(EXTRA_KEY));
        if (callback == null) {
            Logger.w("MeteorAdActivity", "no ad under " + getIntent().getStringExtra(EXTRA_KEY));
            finish();
            return;
        }
        FrameLayout page = new FrameLayout(this);
        page.setBackgroundColor(Color.rgb(0x26, 0x32, 0x38));
        page.setOnClickListener(v -> {
            callback.onAdClicked();
            callback.onAdEvent(EVENT_CLICK, extras);
        });
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(v -> {
            callback.onAdClosed();
            finish();
        });
        page.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(page);
        callback.onAdShowed();
        callback.onVideoStart();
        handler.postDelayed(() -> {
            callback.onVideoComplete();
            callback.onRewardVerify(true, extras);
        }, VIDEO_MILLIS);
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        if (callback != null) callback.onAdEvent(EVENT_PAUSE, extras);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (callback != null && paused) callback.onAdEvent(EVENT_RESUME, extras);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
