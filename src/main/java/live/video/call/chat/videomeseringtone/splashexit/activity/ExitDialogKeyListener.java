package live.video.call.chat.videomeseringtone.splashexit.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back on the thank-you dialog closes the dialog and stays on the exit screen.
 */
class ExitDialogKeyListener implements DialogInterface.OnKeyListener {
    final ExitActivity activity;

    ExitDialogKeyListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Other keys fall through to the dialog.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // Down and up are both consumed; dismissing on release alone closes once per press.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            dialog.dismiss();
        }
        return true;
    }
}
