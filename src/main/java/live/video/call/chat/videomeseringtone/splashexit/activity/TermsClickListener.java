/*
 * Opens the privacy link from AppConfig with ACTION_VIEW; if no app can handle it, the exception
 * is printed and the tap does nothing else.
 */
package live.video.call.chat.videomeseringtone.splashexit.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import util.AppConfig;

/**
 * Opens the terms (the privacy link of the feed) in the browser.
 */
class TermsClickListener implements View.OnClickListener {
    final FirstSplashActivity activity;

    TermsClickListener(FirstSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            // Uri.parse does not check the link, so a malformed value surfaces only when an app
            // tries to open it.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.privacyLink)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
