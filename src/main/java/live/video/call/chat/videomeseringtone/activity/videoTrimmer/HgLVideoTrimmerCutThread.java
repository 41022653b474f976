package live.video.call.chat.videomeseringtone.activity.videoTrimmer;

import java.io.File;

/** Cuts the range off the main thread and posts the new file, or the failure, back to it. */
class HgLVideoTrimmerCutThread extends Thread {
    final HgLVideoTrimmer trimmer;
    final String path;
    final double startTime;
    final double endTime;

    HgLVideoTrimmerCutThread(HgLVideoTrimmer trimmer, String path, double startTime, double endTime) {
        this.trimmer = trimmer;
        this.path = path;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public void run() {
        // Catching Exception means a failed cut is reported once on the main thread instead of
        // ending the thread silently.
        try {
            File file = HgLVideoTrimmer.cut(path, startTime, endTime);
            trimmer.mainHandler.post(new HgLVideoTrimmerTrimmedRunnable(trimmer, file));
        } catch (Exception e) {
            trimmer.mainHandler.post(new HgLVideoTrimmerErrorRunnable(trimmer, e));
        }
    }
}
