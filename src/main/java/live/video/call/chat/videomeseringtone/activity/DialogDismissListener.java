/*
 * Closes the rate dialog from its cancel button without storing any flag, so RateDialogTask offers
 * the dialog again the next time the activity is created.
 */
package live.video.call.chat.videomeseringtone.activity;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final ShareActivity activity;
    final Dialog dialog;

    DialogDismissListener(ShareActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
