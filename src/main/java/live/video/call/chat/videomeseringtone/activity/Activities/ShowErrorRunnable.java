/*
 * Shows the activity's error alert for the exception caught by AudioLoadThread, passing the
 * read_error string resource as the second argument.
 */
package live.video.call.chat.videomeseringtone.activity.Activities;

import live.video.call.chat.videomeseringtone.R;

class ShowErrorRunnable implements Runnable {

    final AudioLoadThread loadThread;
    final Exception exception;

    @Override
    public void run() {
        AudioTrimmerActivity activity = loadThread.activity;
        activity.showErrorAlert(exception, activity.getResources().getText(R.string.read_error));
    }

    ShowErrorRunnable(AudioLoadThread loadThread, Exception exception) {
        this.loadThread = loadThread;
        this.exception = exception;
    }
}
