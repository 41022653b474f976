/*
 * On the handler's thread, reports a finished save to onAudioSaved with the thread's title and
 * fileKind and the activity's outputPath, which the thread sets first.
 */
package live.video.call.chat.videomeseringtone.activity.Activities;

class AudioTrimmerSuccessRunnable implements Runnable {
    final AudioTrimmerSaveThread thread;

    AudioTrimmerSuccessRunnable(AudioTrimmerSaveThread thread) {
        this.thread = thread;
    }

    public void run() {
        this.thread.activity.onAudioSaved(this.thread.title, this.thread.activity.outputPath, this.thread.fileKind);
    }
}
