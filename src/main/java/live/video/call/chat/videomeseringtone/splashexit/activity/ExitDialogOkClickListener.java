package live.video.call.chat.videomeseringtone.splashexit.activity;

import android.app.Activity;
import android.view.View;

/**
 * Leaves the app: closes the dialog and finishes the exit screen with RESULT_OK.
 */
class ExitDialogOkClickListener implements View.OnClickListener {
    final ExitActivity activity;

    ExitDialogOkClickListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Dismissed before finish so the dialog's window does not outlive the activity.
        activity.exitDialog.dismiss();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
