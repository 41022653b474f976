/*
 * The save thread posts this when no output path could be made. On the handler's thread it shows
 * an error alert with a fresh Exception and the no-unique-filename message.
 */
package live.video.call.chat.videomeseringtone.activity.Activities;

import live.video.call.chat.videomeseringtone.R;

class AudioTrimmerErrorRunnable implements Runnable {
    final AudioTrimmerSaveThread thread;

    AudioTrimmerErrorRunnable(AudioTrimmerSaveThread thread) {
        this.thread = thread;
    }

    public void run() {
        this.thread.activity.showErrorAlert(new Exception(), R.string.no_unique_filename);
    }
}
