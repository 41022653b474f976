/*
 * Runs AudioTrackActivity on a video passed as a file: URI, checks how taps and the end of
 * playback control its VideoView, and checks that converting writes an MP3 into "Video To Mp3" and
 * opens the share screen on it. AsyncTasks go to a PausedExecutorService, so launch and convert
 * run the queued tasks and then idle the main looper before checking results. launch also calls
 * Device.ffmpegBinary, after the activity's startup tasks have run. The failure case uses a path
 * that does not exist and expects no next screen and an empty folder.
 */
package live.video.call.chat.videomeseringtone;

import static live.video.call.chat.videomeseringtone.Commands.run;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowVideoView;

import device.Device;
import live.video.call.chat.videomeseringtone.activity.Activities.AudioTrackActivity;
import live.video.call.chat.videomeseringtone.activity.ShareActivity;

/** The trimmed video plays and its sound is extracted by ffmpeg into "Video To Mp3". */
@RunWith(RobolectricTestRunner.class)
public class VideoToMp3Test {

    // FFmpegAndroid's AsyncTasks run here, each to its end, when the test says so.
    private final PausedExecutorService tasks = new PausedExecutorService();
    /**
     * The folder the converter writes into, which the failure case expects to exist and be empty.
     */
    private final File dir = new File(Environment.getExternalStorageDirectory(), "Video Me Se Ringtone/Video To Mp3");

    @Before
    public void setUp() {
        Device.install(RuntimeEnvironment.getApplication());
        Device.ffmpegAbi();
        // The executor must be swapped in before any activity is built, so the tasks it starts on
        // create are queued here.
        ShadowPausedAsyncTask.overrideExecutor(tasks);
    }

    private AudioTrackActivity launch(File video) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioTrackActivity.class)
                .setData(Uri.fromFile(video));
        AudioTrackActivity activity = Robolectric.buildActivity(AudioTrackActivity.class, intent).setup().get();
        // Runs the tasks queued on create, then their main-looper callbacks, before the ffmpeg
        // binary is set up for this activity.
        tasks.runAll();
        shadowOf(getMainLooper()).idle();
        Device.ffmpegBinary(activity);
        return activity;
    }

    /**
     * The progress dialog must be up after the click and gone once every task and its main-looper
     * callbacks have run; returns the next started intent, or null if none was started.
     */
    private Intent convert(AudioTrackActivity activity) {
        activity.findViewById(R.id.btnConvert).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        tasks.runAll();
        shadowOf(getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void videoPlaysAndItsSoundIsSharedAsMp3() throws Exception {
        File video = new File(Environment.getExternalStorageDirectory(), "trimmed.mp4");
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=d=3:s=160x120", "-f", "lavfi",
                "-i", "sine=d=3", "-shortest", "-c:v", "libx264", "-c:a", "aac", video.getPath());
        AudioTrackActivity activity = launch(video);

        VideoView view = activity.findViewById(R.id.videoView);
        ShadowVideoView player = shadowOf(view);
        assertEquals(Uri.fromFile(video).toString(), player.getVideoURIString());
        // Calling onPrepared by hand lets the activity start playback.
        player.getOnPreparedListener().onPrepared(null);
        assertTrue(view.isPlaying());
        // A tap pauses; the end of the video starts it again.
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // One second of looper time lets the tap's handling run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(view.isPlaying());
        player.getOnCompletionListener().onCompletion(null);
        // The completion callback must restart playback after the pause.
        assertTrue(view.isPlaying());

        Intent next = convert(activity);
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("TYPE"));
        File mp3 = new File(next.getStringExtra("PATH"));
        assertEquals(dir, mp3.getParentFile());
        // ffprobe prints codec name, codec type and then the format duration, one per line, which
        // gives the three indexes read below.
        String[] probe = run("ffprobe", "-v", "error", "-show_entries", "stream=codec_name,codec_type:format=duration",
                "-of", "default=nw=1:nk=1", mp3.getPath()).split("\n");
        assertEquals("mp3", probe[0]);
        assertEquals("audio", probe[1]);
        assertEquals(3.0, Double.parseDouble(probe[2]), 0.2);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, next).setup().get();
        // About three seconds of MP3 shows on the share screen as "0:0:3".
        assertEquals("0:0:3", ((TextView) share.findViewById(R.id.duration)).getText().toString());
    }

    @Test
    public void failedCommandWritesAndSharesNothing() throws Exception {
        AudioTrackActivity activity = launch(new File(Environment.getExternalStorageDirectory(), "gone.mp4"));
        // A failed command leaves convert with no started activity to return.
        assertNull(convert(activity));
        // dir.list() must not be null here, so the folder exists but holds no file.
        assertEquals(0, dir.list().length);
    }
}
