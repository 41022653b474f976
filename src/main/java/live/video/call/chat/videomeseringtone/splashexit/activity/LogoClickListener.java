package live.video.call.chat.videomeseringtone.splashexit.activity;

import android.view.View;

/**
 * A tap on the logo skips the rest of the video and moves on to the second splash.
 */
class LogoClickListener implements View.OnClickListener {
    final FirstSplashActivity activity;

    LogoClickListener(FirstSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Same call as on video completion, so skipping and finishing lead to one place.
        activity.goToSecondSplash();
    }
}
