/*
 * Negative-button handler for VcCreationActivity dialogs; it cancels the dialog, firing any cancel
 * listener, and changes no activity state.
 */
package live.video.call.chat.videomeseringtone.activity.Activities;

import android.content.DialogInterface;

class VcCancelClickListener implements DialogInterface.OnClickListener {
    final VcCreationActivity activity;

    VcCancelClickListener(VcCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
