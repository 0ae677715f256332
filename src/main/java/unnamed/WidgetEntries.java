package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;

import com.renrilin.stepaward.module.lauch.LaunchActivity;
import com.tormevik.toolwidgets.widgets.WxWidget;

/** Where a rotating widget's tap goes: the receiver that redraws it, the app's launch screen. */
public class WidgetEntries {
    public BroadcastReceiver getRefreshReceiver() {
        return new WxWidget();
    }

    public Activity getLauncherActivity() {
        return new LaunchActivity();
    }
}
