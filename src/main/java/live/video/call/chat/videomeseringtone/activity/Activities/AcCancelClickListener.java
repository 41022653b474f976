/*
 * Negative-button handler for AcCreationActivity dialogs; it cancels the dialog, which also fires
 * any cancel listener, and touches no activity state.
 */
package live.video.call.chat.videomeseringtone.activity.Activities;

import android.content.DialogInterface;

class AcCancelClickListener implements DialogInterface.OnClickListener {
    final AcCreationActivity activity;

    AcCancelClickListener(AcCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
