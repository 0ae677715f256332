package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

/** The name of the process this code runs in (null when the system does not list it). */
public final class ProcessUtils {
    private ProcessUtils() {
    }

    public static String getCurrentProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return info.processName;
            }
        }
        return null;
    }
}
