package live.video.call.chat.videomeseringtone.activity.audioTrimmer;

import audio.AudioLoader;

/**
 * The trimmer's model of a loaded sound: its length, and the frame that a position in seconds (as
 * the screen shows it) falls on.
 */
public class AudioTrimmer {

    public interface TrimmerListener {
        void onTrimmerReady();
    }

    private final int numFrames;
    private final double secondsPerFrame;

    public AudioTrimmer(AudioLoader sound) {
        numFrames = sound.getNumFrames();
        // Cast to double so the division is not integer; e.g. 1152 samples at 44100 Hz gives about
        // 0.0261 s per frame.
        secondsPerFrame = sound.getSamplesPerFrame() / (double) sound.getSampleRate();
    }

    /**
     * The model is complete once built, so the listener is told at once.
     */
    public void setListener(TrimmerListener listener) {
        listener.onTrimmerReady();
    }

    public double getLengthSeconds() {
        return numFrames * secondsPerFrame;
    }

    /**
     * The frame that starts nearest to the given time, kept within the sound.
     */
    public int secondsToFrames(double seconds) {
        int frame = (int) Math.round(seconds / secondsPerFrame);
        // Clamped to 0..numFrames, so negative or past-the-end times map to the first or the end
        // frame.
        return Math.max(0, Math.min(numFrames, frame));
    }
}
