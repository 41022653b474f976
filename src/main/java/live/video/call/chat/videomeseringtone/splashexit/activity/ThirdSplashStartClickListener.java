/*
 * Starts the home screen on top of the third splash without finishing it, so back from the home
 * screen returns to the third splash.
 */
package live.video.call.chat.videomeseringtone.splashexit.activity;

import android.content.Intent;
import android.view.View;

import live.video.call.chat.videomeseringtone.activity.Activities.MainActivity;

/** Opens the home screen. */
class ThirdSplashStartClickListener implements View.OnClickListener {
    final ThirdSplashActivity activity;

    ThirdSplashStartClickListener(ThirdSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }
}
