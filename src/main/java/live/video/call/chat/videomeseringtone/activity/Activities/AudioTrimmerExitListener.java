/*
 * Dialog button handler that finishes the trimmer activity whichever button was pressed, because
 * the button index is never checked.
 */
package live.video.call.chat.videomeseringtone.activity.Activities;

import android.content.DialogInterface;

class AudioTrimmerExitListener implements DialogInterface.OnClickListener {
    final AudioTrimmerActivity activity;

    AudioTrimmerExitListener(AudioTrimmerActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        this.activity.finish();
    }
}
