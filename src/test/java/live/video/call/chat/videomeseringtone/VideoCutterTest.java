/*
 * Runs VideoTrimmerActivity on a four-second clip made with ffmpeg, sets its start and end seek
 * bars, and checks what the save button produces. Setup sets ListMode.mode, writes the clip to
 * external storage and passes its path and a 4000 ms total duration in the intent. saveAndWait
 * clicks save, checks that a dialog is showing, and polls for the next started activity. The saved
 * file is then measured with ffprobe, decoded in full, and looked up in VcCreationActivity's list.
 * An empty range must be turned down with no dialog, no next screen and no output folder.
 */
package live.video.call.chat.videomeseringtone;

import static live.video.call.chat.videomeseringtone.Commands.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import device.Device;
import live.video.call.chat.videomeseringtone.activity.Activities.VcCreationActivity;
import live.video.call.chat.videomeseringtone.activity.Activities.VideoTrimmerActivity;
import live.video.call.chat.videomeseringtone.activity.ShareActivity;
import util.ListMode;

/** The video cutter cuts the chosen range of an MP4 and opens the share screen on it. */
@RunWith(RobolectricTestRunner.class)
public class VideoCutterTest {

    private File video;
    private VideoTrimmerActivity activity;
    private SeekBar start;
    private SeekBar end;

    @Before
    public void setUp() throws Exception {
        ListMode.mode = 1;
        // 4 s at 25 fps with a keyframe every second.
        video = new File(Environment.getExternalStorageDirectory(), "clip.mp4");
        // testsrc gives a moving test pattern; libx264 with yuv420p makes an ordinary H.264 MP4.
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=25", "-t", "4",
                "-g", "25", "-pix_fmt", "yuv420p", "-c:v", "libx264", video.getPath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoTrimmerActivity.class)
                .putExtra("EXTRA_VIDEO_PATH", video.getPath())
                .putExtra("VIDEO_TOTAL_DURATION", 4000);
        activity = Robolectric.buildActivity(VideoTrimmerActivity.class, intent).setup().get();
        start = activity.findViewById(R.id.seekStart);
        end = activity.findViewById(R.id.seekEnd);
    }

    /**
     * Polls up to 200 times at 50 ms, about ten seconds, for the save to start the next screen,
     * idling the main looper between tries; returns null if nothing started.
     */
    private Intent saveAndWait() throws Exception {
        activity.findViewById(R.id.btnSave).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void savedRangeIsWrittenAndShared() throws Exception {
        assertEquals(4000, end.getMax());
        assertEquals(4000, end.getProgress());
        // The bars count milliseconds, so this asks for 1.5 s to 3.2 s.
        start.setProgress(1500);
        end.setProgress(3200);

        Intent next = saveAndWait();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        // TYPE "0" tells the share screen the result is a video.
        assertEquals("0", next.getStringExtra("TYPE"));
        File out = new File(next.getStringExtra("PATH"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Video Me Se Ringtone/Trimmed Videos"),
                out.getParentFile());
        // The start moves back to the keyframe at 1 s: 1.0 .. 3.2 s.
        double seconds = Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "default=nw=1:nk=1", out.getPath()));
        // Expects 2.2 s within 0.1 s; a cut starting exactly at 1.5 s would give 1.7 s and fail.
        assertEquals(2.2, seconds, 0.1);
        // Decodes the whole output to the null muxer, so the file must read cleanly from end to
        // end.
        run("ffmpeg", "-v", "error", "-i", out.getPath(), "-f", "null", "-");
        // My Videos lists the new file with its duration.
        Device.install(activity);
        VcCreationActivity list = Robolectric.buildActivity(VcCreationActivity.class).setup().get();
        // The 2.2 s file is listed as "00:02", whole seconds in mm:ss.
        assertEquals("00:02", ((TextView) HomeAndListsTest.row(list, 0).findViewById(R.id.tvVideoDuration)).getText().toString());
    }

    @Test
    public void emptyRangeIsRefused() throws Exception {
        // Equal start and end give a zero-length range.
        start.setProgress(end.getProgress());

        // An empty selection is refused at once: no trim starts, so no progress dialog and no file.
        activity.findViewById(R.id.btnSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Not even the output folder is created.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Video Me Se Ringtone/Trimmed Videos").exists());
    }
}
