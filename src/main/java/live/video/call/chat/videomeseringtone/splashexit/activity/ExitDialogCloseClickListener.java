package live.video.call.chat.videomeseringtone.splashexit.activity;

import android.view.View;

/**
 * Closes the thank-you dialog and stays on the exit screen.
 */
class ExitDialogCloseClickListener implements View.OnClickListener {
    final ExitActivity activity;

    ExitDialogCloseClickListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Dismiss only; no result is set and the activity is not finished.
        activity.exitDialog.dismiss();
    }
}
