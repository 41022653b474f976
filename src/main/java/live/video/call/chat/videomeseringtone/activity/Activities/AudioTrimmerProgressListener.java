/*
 * Progress callback for AudioLoader.load that ignores the fraction and returns true on every
 * report.
 */
package live.video.call.chat.videomeseringtone.activity.Activities;

import audio.AudioLoader;

class AudioTrimmerProgressListener implements AudioLoader.ProgressListener {
    final AudioTrimmerSaveThread thread;

    AudioTrimmerProgressListener(AudioTrimmerSaveThread thread) {
        this.thread = thread;
    }

    public boolean reportProgress(double fractionComplete) {
        return true;
    }
}
