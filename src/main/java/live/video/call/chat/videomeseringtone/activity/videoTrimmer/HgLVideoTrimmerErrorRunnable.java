/*
 * Posted to the main thread by the cut thread when cut throws, so the trim listener gets the error
 * on the UI thread.
 */
package live.video.call.chat.videomeseringtone.activity.videoTrimmer;

/** Hands the cut's failure message to the trim listener. */
class HgLVideoTrimmerErrorRunnable implements Runnable {
    final HgLVideoTrimmer trimmer;
    final Exception error;

    HgLVideoTrimmerErrorRunnable(HgLVideoTrimmer trimmer, Exception error) {
        this.trimmer = trimmer;
        this.error = error;
    }

    @Override
    public void run() {
        // String.valueOf turns a null exception message into the text "null".
        trimmer.onTrimVideoListener.onTrimError(String.valueOf(error.getMessage()));
    }
}
