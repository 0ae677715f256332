package unnamed;

import android.app.Activity;

import com.elravo.pddact.TransferActivity;
import com.renrilin.stepaward.module.main.MainActivity;

/** The screens the widgets open; callers take the class of what comes back. */
public class ActivityRouter {
    /** The app's home: the main screen. */
    public Activity homeActivity() {
        return new MainActivity();
    }

    /** The trampoline that forwards an intent it carries. */
    public Activity shortcutActivity() {
        return new TransferActivity();
    }
}
