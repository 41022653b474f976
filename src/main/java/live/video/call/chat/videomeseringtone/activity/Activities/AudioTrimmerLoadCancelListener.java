package live.video.call.chat.videomeseringtone.activity.Activities;

import android.content.DialogInterface;

/** Abandons the load and asks for the screen to finish when the loading dialog is cancelled. */
class AudioTrimmerLoadCancelListener implements DialogInterface.OnCancelListener {
    final AudioTrimmerActivity activity;

    AudioTrimmerLoadCancelListener(AudioTrimmerActivity activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        // Clearing loadingActive makes the next progress report return false, which is how the
        // load is told to stop.
        activity.loadingActive = false;
        activity.finishRequested = true;
    }
}
