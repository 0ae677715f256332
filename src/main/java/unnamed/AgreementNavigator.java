package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.renrilin.stepaward.R;

/** Opens the user agreement and the privacy policy; their addresses are the settings user_agreement_url and privacy_policy_url. */
public class AgreementNavigator {

    public void openUserAgreement(Activity activity) {
        open(activity, activity.getString(R.string.user_agreement_url));
    }

    public void openPrivacyPolicy(Activity activity) {
        open(activity, activity.getString(R.string.privacy_policy_url));
    }

    private void open(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
