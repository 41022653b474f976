/*
 * A video-trimming view: setVideoURI loads the video into the VideoView, reads its length with
 * mp4parser, and makes both seek bars span it in milliseconds. RangeListener keeps the start and
 * end bars consistent as either moves and refreshes the selection label. The save button calls
 * startTrim, which hands the range in seconds to a worker thread running cut, and the new file or
 * the error comes back through mainHandler to OnTrimVideoListener. Call setMaxDuration and the
 * listener setters before setVideoURI, since it reads them.
 */
package live.video.call.chat.videomeseringtone.activity.videoTrimmer;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import listener.OnHgLVideoListener;
import listener.OnTrimVideoListener;
import live.video.call.chat.videomeseringtone.R;

/**
 * Shows a video, lets the user choose a start and an end (at most maxDuration ms apart) with two
 * seek bars, and cuts that range of the MP4 into a new file under "Video Me Se Ringtone/Trimmed Videos".
 */
public class HgLVideoTrimmer extends FrameLayout {

    /**
     * Package-visible so the play, save and cancel listeners in this package can control playback.
     */
    VideoView videoView;
    private SeekBar startBar;
    private SeekBar endBar;
    private TextView selectionText;
    private TextView infoText;

    private Uri src;
    /**
     * Left at 0, every move of a bar forces the end onto the start, so each selection is empty and
     * save is refused.
     */
    private int maxDuration;
    private int duration;
    /**
     * Start and end mirror the progress of the two bars.
     */
    private int startPosition;
    private int endPosition;

    OnTrimVideoListener onTrimVideoListener;
    private OnHgLVideoListener onHgLVideoListener;
    /**
     * The cut thread posts its result runnables here so the listener runs on the UI thread.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    public HgLVideoTrimmer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HgLVideoTrimmer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attached to this view, so the findViewById calls below search the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.view_time_line, this, true);
        videoView = findViewById(R.id.videoView);
        startBar = findViewById(R.id.seekStart);
        endBar = findViewById(R.id.seekEnd);
        selectionText = findViewById(R.id.textSelection);
        infoText = findViewById(R.id.textInfo);

        startBar.setOnSeekBarChangeListener(new RangeListener(true));
        endBar.setOnSeekBarChangeListener(new RangeListener(false));
        videoView.setOnClickListener(new HgLVideoTrimmerPlayClickListener(this));
        findViewById(R.id.btnSave).setOnClickListener(new HgLVideoTrimmerSaveClickListener(this));
        findViewById(R.id.btnCancel).setOnClickListener(new HgLVideoTrimmerCancelClickListener(this));
    }

    /** Longest selection allowed, in ms. */
    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setOnTrimVideoListener(OnTrimVideoListener onTrimVideoListener) {
        this.onTrimVideoListener = onTrimVideoListener;
    }

    public void setOnHgLVideoListener(OnHgLVideoListener onHgLVideoListener) {
        this.onHgLVideoListener = onHgLVideoListener;
    }

    /** Loads the video, reads its length from the MP4 and selects from its start. */
    public void setVideoURI(Uri videoURI) {
        src = videoURI;
        videoView.setVideoURI(videoURI);
        try {
            // The longest track's length in seconds, times 1000; the URI's path must be a local
            // file that MovieCreator can open.
            duration = (int) (movieSeconds(MovieCreator.build(videoURI.getPath())) * 1000);
        } catch (Exception e) {
            // A failed read gives both bars a max of 0, so the selection is 0 to 0 and startTrim
            // refuses it.
            duration = 0;
            if (onTrimVideoListener != null) {
                onTrimVideoListener.onTrimError("Cannot read video: " + e.getMessage());
            }
        }
        startBar.setMax(duration);
        endBar.setMax(duration);
        startBar.setProgress(0);
        // The first selection is the first maxDuration ms, or the whole video if it is shorter; a
        // 90 s video with a max of 30000 gives 0 to 30000.
        endBar.setProgress(Math.min(duration, maxDuration));
        // Set explicitly because the setProgress calls above may notify RangeListener while these
        // fields still hold the previous video's values.
        startPosition = 0;
        endPosition = endBar.getProgress();
        // Size is whole kilobytes by integer division, so 2,560,000 bytes shows as 2500 KB.
        infoText.setText(String.format(Locale.US, "%d KB, %s",
                new File(videoURI.getPath()).length() / 1024, time(duration)));
        showSelection();
        if (onHgLVideoListener != null) {
            onHgLVideoListener.onTrimReset();
        }
    }

    public void setVideoInformationVisibility(boolean visible) {
        infoText.setVisibility(visible ? VISIBLE : GONE);
    }

    public void destroy() {
        videoView.stopPlayback();
    }

    private class RangeListener implements SeekBar.OnSeekBarChangeListener {
        /**
         * True for the start bar's listener and false for the end bar's.
         */
        private final boolean start;

        RangeListener(boolean start) {
            this.start = start;
        }

        /** Moving one end pushes the other so that start <= end and end - start <= maxDuration. */
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (start) {
                startPosition = progress;
                if (endPosition < startPosition || endPosition - startPosition > maxDuration) {
                    // With a max of 30000 and the end at 40000, moving the start to 5000 pushes
                    // the end to 35000; moving the start to 45000 pulls the end up to 45000.
                    // Either value is capped at duration, and this setProgress calls back into the
                    // end bar's listener.
                    endBar.setProgress(Math.min(endPosition < startPosition ? startPosition : startPosition + maxDuration, duration));
                }
                // Only the start bar seeks, so the video shows the frame at the new start.
                videoView.seekTo(startPosition);
            } else {
                endPosition = progress;
                if (startPosition > endPosition || endPosition - startPosition > maxDuration) {
                    // With a max of 30000 and the start at 5000, moving the end to 2000 pulls the
                    // start to 2000; moving it to 50000 drags the start to 20000, never below 0.
                    startBar.setProgress(startPosition > endPosition ? endPosition : Math.max(0, endPosition - maxDuration));
                }
            }
            showSelection();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    private void showSelection() {
        selectionText.setText(String.format(Locale.US, "%s - %s (%s)",
                time(startPosition), time(endPosition), time(endPosition - startPosition)));
    }

    private static String time(int ms) {
        // Fractions of a second are dropped and minutes do not wrap at 60: 75500 gives 01:15 and
        // 3725000 gives 62:05.
        int seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** An empty selection is refused; otherwise the cut runs off the main thread. */
    void startTrim() {
        if (endPosition <= startPosition) {
            onTrimVideoListener.onTrimError("Choose an end after the start");
            return;
        }
        videoView.pause();
        onTrimVideoListener.onTrimStarted();
        // Milliseconds become seconds because cut compares them with track times in seconds.
        new HgLVideoTrimmerCutThread(this, src.getPath(), startPosition / 1000.0, endPosition / 1000.0).start();
    }

    private static double movieSeconds(Movie movie) throws IOException {
        double seconds = 0;
        for (Track track : movie.getTracks()) {
            // Track duration is in timescale units; 270000 over a timescale of 90000 is 3.0 s.
            seconds = Math.max(seconds, (double) track.getDuration() / track.getTrackMetaData().getTimescale());
            track.close();
        }
        return seconds;
    }

    /**
     * Moves the start back to the sync sample at or before it, keeps the samples of each track from
     * there to the end, and writes them to a new MP4.
     */
    static File cut(String path, double startTime, double endTime) throws IOException {
        Movie movie = MovieCreator.build(path);
        List<Track> tracks = movie.getTracks();
        for (Track track : tracks) {
            long[] sync = track.getSyncSamples();
            // A track with no sync-sample table takes no part in moving the start.
            if (sync == null || sync.length == 0) {
                continue;
            }
            double time = 0;
            double syncTime = 0;
            // Sample numbers start at 1, as in the sync table; Arrays.binarySearch needs that
            // table in ascending order.
            long sample = 1;
            for (long delta : track.getSampleDurations()) {
                // With 0.5 s samples, sync samples 1 and 5 and a start of 2.7, the last sync
                // sample starting at or before 2.7 is sample 5 at 2.0, so the start becomes 2.0.
                if (time > startTime) {
                    break;
                }
                if (Arrays.binarySearch(sync, sample) >= 0) {
                    syncTime = time;
                }
                time += (double) delta / track.getTrackMetaData().getTimescale();
                sample++;
            }
            // Each later track searches from this already-moved time, so the start can only move
            // further back.
            startTime = syncTime;
        }
        Movie out = new Movie();
        for (Track track : tracks) {
            double time = 0;
            long from = 0;
            long to = 0;
            for (long delta : track.getSampleDurations()) {
                // With 0.5 s samples, a start of 1.0 and an end of 2.2, from counts the samples
                // starting at 0 and 0.5 (2), and to counts the samples starting at 0 through 2.0
                // (5).
                if (time < startTime) {
                    from++;
                }
                if (time < endTime) {
                    to++;
                }
                time += (double) delta / track.getTrackMetaData().getTimescale();
            }
            // CroppedTrack keeps samples from index from up to, but not including, to; in the
            // example above that is indices 2 to 4, covering 1.0 to 2.5 s.
            out.addTrack(new CroppedTrack(track, from, to));
        }
        File dir = new File(Environment.getExternalStorageDirectory() + "/Video Me Se Ringtone/Trimmed Videos");
        dir.mkdirs();
        // A millisecond timestamp keeps the names of successive cuts apart.
        File file = new File(dir, "VID_" + System.currentTimeMillis() + ".mp4");
        Container container = new DefaultMp4Builder().build(out);
        FileOutputStream fos = new FileOutputStream(file);
        try {
            container.writeContainer(fos.getChannel());
        } finally {
            fos.close();
            for (Track track : tracks) {
                track.close();
            }
        }
        return file;
    }
}
