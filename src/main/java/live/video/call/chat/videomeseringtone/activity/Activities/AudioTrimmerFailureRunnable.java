/*
 * Carries the exception caught while reloading a saved file from the save thread to the handler's
 * thread. There it shows an error alert with that exception and the write-error text from
 * resources.
 */
package live.video.call.chat.videomeseringtone.activity.Activities;

import live.video.call.chat.videomeseringtone.R;

class AudioTrimmerFailureRunnable implements Runnable {
    final Exception exception;
    final AudioTrimmerSaveThread thread;

    AudioTrimmerFailureRunnable(AudioTrimmerSaveThread thread, Exception exception) {
        this.thread = thread;
        this.exception = exception;
    }

    public void run() {
        this.thread.activity.showErrorAlert(this.exception, this.thread.activity.getResources().getText(R.string.write_error));
    }
}
