/*
 * Dialog button handler for the creation screen that only cancels its own dialog. The activity it
 * holds is not used.
 */
package live.video.call.chat.videomeseringtone.activity.Activities;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final VmCreationActivity activity;

    CancelDialogListener(VmCreationActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int button) {
        dialog.cancel();
    }
}
