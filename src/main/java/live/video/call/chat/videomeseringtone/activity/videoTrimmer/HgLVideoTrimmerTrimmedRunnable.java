/*
 * Posted to the main thread by the cut thread after a successful cut, so onTrimmed runs on the UI
 * thread.
 */
package live.video.call.chat.videomeseringtone.activity.videoTrimmer;

import android.net.Uri;

import java.io.File;

/** Hands the cut file to the trim listener. */
class HgLVideoTrimmerTrimmedRunnable implements Runnable {
    final HgLVideoTrimmer trimmer;
    final File file;

    HgLVideoTrimmerTrimmedRunnable(HgLVideoTrimmer trimmer, File file) {
        this.trimmer = trimmer;
        this.file = file;
    }

    @Override
    public void run() {
        // Uri.fromFile gives a file URI for the new MP4.
        trimmer.onTrimVideoListener.onTrimmed(Uri.fromFile(file));
    }
}
