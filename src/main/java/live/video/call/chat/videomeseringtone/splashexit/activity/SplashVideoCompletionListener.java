package live.video.call.chat.videomeseringtone.splashexit.activity;

import android.media.MediaPlayer;

/**
 * Moves on to the second splash when the splash video ends.
 */
class SplashVideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final FirstSplashActivity activity;

    SplashVideoCompletionListener(FirstSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Shares goToSecondSplash with the logo tap, so both end the splash the same way.
        activity.goToSecondSplash();
    }
}
