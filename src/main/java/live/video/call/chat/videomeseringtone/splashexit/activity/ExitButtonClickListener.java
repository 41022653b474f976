/*
 * Opens the dialog that the exit screen holds; the dialog's own listeners decide whether the app
 * is left or kept.
 */
package live.video.call.chat.videomeseringtone.splashexit.activity;

import android.view.View;

/**
 * Shows the thank-you dialog.
 */
class ExitButtonClickListener implements View.OnClickListener {
    final ExitActivity activity;

    ExitButtonClickListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.exitDialog.show();
    }
}
