/*
 * Drives the audio trimmer in Robolectric on a tone made by a real ffmpeg run, then checks the
 * saved file with ffprobe and ffmpeg. The helper open writes the input under external storage and
 * starts the activity with its path and a 6000 ms duration. The helper await polls while idling
 * the main looper, because loading and saving happen on other threads and post their results back.
 * One test saves a range twice and inspects the share screen; the other two check the error dialog
 * for a wrong or missing extension.
 */
package live.video.call.chat.videomeseringtone;

import static live.video.call.chat.videomeseringtone.Commands.ffmpeg;
import static live.video.call.chat.videomeseringtone.Commands.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import device.Device;
import live.video.call.chat.videomeseringtone.activity.Activities.AudioTrimmerActivity;
import live.video.call.chat.videomeseringtone.activity.ShareActivity;

/** The audio cutter writes the chosen range of an MP3 and opens the share screen on it. */
@RunWith(RobolectricTestRunner.class)
public class AudioCutterTest {

    /**
     * Encoder options appended to the tone input so the file is a 64 kbit/s MP3.
     */
    private static final String[] MP3 = {"-c:a", "libmp3lame", "-b:a", "64k", "-f", "mp3"};

    /** Makes a 6 s tone named name in the given format and opens the trimmer on it. */
    private static AudioTrimmerActivity open(String name, String... format) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        String[] input = {"-f", "lavfi", "-i", "sine=frequency=440:duration=6"};
        // Joins the lavfi input with the format options; with MP3 that gives the 4 input arguments
        // followed by the 6 format ones, and Commands.ffmpeg adds the output path last.
        String[] all = java.util.Arrays.copyOf(input, input.length + format.length);
        System.arraycopy(format, 0, all, input.length, format.length);
        ffmpeg(file, all);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioTrimmerActivity.class)
                .putExtra("EXTRA_AUDIO_PATH", file.getPath())
                .putExtra("AUDIO_TOTAL_DURATION", 6000);
        return Robolectric.buildActivity(AudioTrimmerActivity.class, intent).setup().get();
    }

    /** Idles the main looper until check holds, as the load and save threads run. */
    private static void await(java.util.function.BooleanSupplier check) throws Exception {
        boolean done = check.getAsBoolean();
        // Polls at most 200 times with 50 ms sleeps, so about 10 s pass before the assertion
        // fails; an already true check costs no wait.
        for (int i = 0; i < 200 && !done; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            done = check.getAsBoolean();
        }
        assertTrue(done);
    }

    private static void type(EditText field, String text) {
        // Takes focus first so the field is focused when its text changes; the test fails if the
        // field cannot take focus.
        assertTrue(field.requestFocus());
        field.setText(text);
    }

    @Test
    public void chosenRangeIsSavedAndShared() throws Exception {
        AudioTrimmerActivity activity = open("song.mp3", MP3);
        EditText start = activity.findViewById(R.id.startText);
        EditText end = activity.findViewById(R.id.endText);
        // Waits until the trimmer enables the end field, then idles once more so anything posted
        // alongside has run before the fields are read.
        await(() -> end.isEnabled());
        shadowOf(Looper.getMainLooper()).idle();
        // The end starts at the sound's length (6 s and a frame's worth at most).
        assertEquals(6.0, Double.parseDouble(end.getText().toString()), 0.1);
        assertEquals("0.00", start.getText().toString());

        // Typing 1 and 4 chooses seconds 1 to 4, so the saved file should last 3 s, as ffprobe
        // checks below.
        type(start, "1");
        type(end, "4");
        activity.findViewById(R.id.saveButton).performClick();

        // A one-element array lets the lambda store the intent it finds.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(ShareActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("1", next[0].getStringExtra("TYPE"));
        File out = new File(next[0].getStringExtra("PATH"));
        // The output keeps the input's name inside the Audio Cutter folder under external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Video Me Se Ringtone/Audio Cutter/song.mp3"),
                out);
        double seconds = Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "default=nw=1:nk=1", out.getPath()));
        assertEquals(3.0, seconds, 0.1);
        // Decodes the whole output to the null muxer; run fails the test on a non-zero exit, so
        // the file must decode fully.
        run("ffmpeg", "-v", "error", "-i", out.getPath(), "-f", "null", "-");
        Device.install(activity);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, next[0]).setup().get();
        // The share screen shows the 3 s length as hours, minutes and seconds without padding.
        assertEquals("0:0:3", ((TextView) share.findViewById(R.id.duration)).getText().toString());

        // A second save does not overwrite the first.
        activity.findViewById(R.id.saveButton).performClick();
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        // A second save under the same name gets "1" inserted before the extension: song.mp3, then
        // song1.mp3.
        assertEquals("song1.mp3", new File(next[0].getStringExtra("PATH")).getName());
    }

    /**
     * Opens a file the trimmer should reject, waits for its alert, presses the positive button and
     * requires the activity to finish, then returns the alert's message for the caller to compare.
     */
    private static String failureMessage(String name, String... format) throws Exception {
        AudioTrimmerActivity activity = open(name, format);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        return shadowOf(alert).getMessage().toString();
    }

    @Test
    public void otherKindReportsItsExtension() throws Exception {
        // A WAV file yields the bad-extension text followed by a space and "wav".
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.bad_extension) + " wav",
                failureMessage("song.wav", "-f", "wav"));
    }

    @Test
    public void nameWithoutExtensionIsReported() throws Exception {
        // A file name with no dot yields the no-extension text even though the content is a valid
        // MP3.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_extension), failureMessage("song", MP3));
    }
}
