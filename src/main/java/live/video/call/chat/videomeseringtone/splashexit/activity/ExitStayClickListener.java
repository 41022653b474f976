package live.video.call.chat.videomeseringtone.splashexit.activity;

import android.content.Intent;
import android.view.View;

/**
 * Stays in the app: the second splash was finished when this screen opened, so it is opened again
 * and this screen closes.
 */
class ExitStayClickListener implements View.OnClickListener {
    final ExitActivity activity;

    ExitStayClickListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, SecondSplashActivity.class));
        // Finished after starting the splash so back from there does not return to this exit
        // screen.
        activity.finish();
    }
}
