/*
 * Copies the activity's errorText into its errorView. The save thread sets errorText before it
 * queues this runnable on the UI thread.
 */
package live.video.call.chat.videomeseringtone.activity.Activities;

class AudioTrimmerShowErrorRunnable implements Runnable {
    final AudioTrimmerSaveThread thread;

    AudioTrimmerShowErrorRunnable(AudioTrimmerSaveThread thread) {
        this.thread = thread;
    }

    public void run() {
        this.thread.activity.errorView.setText(this.thread.activity.errorText);
    }
}
