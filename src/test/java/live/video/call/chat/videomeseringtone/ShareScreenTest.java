/*
 * Drives ShareActivity under Robolectric with media files written by Commands.ffmpeg into the
 * app's external folder, covering the audio layout (TYPE "1") and the video layout (TYPE "0"). The
 * helpers build the launch intent with PATH and TYPE extras, move the main looper's clock forward,
 * and read back the play/pause icon's resource id and the text views. The audio test takes one
 * activity through playback, pausing, the rating dialog and the share chooser. It then opens a
 * second activity to check that the dialog is not shown again and that the player is released on
 * destroy.
 */
package live.video.call.chat.videomeseringtone;

import static live.video.call.chat.videomeseringtone.Commands.ffmpeg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import device.Device;
import live.video.call.chat.videomeseringtone.activity.ShareActivity;

/** The share screen plays what was made, shares it through the provider and asks once for a rating. */
@RunWith(RobolectricTestRunner.class)
public class ShareScreenTest {

    /**
     * Puts the file under the external storage's "Video Me Se Ringtone" folder, so name picks the
     * subfolder as well, as in "Audio Cutter/tone.mp3"; the input arguments go straight to
     * Commands.ffmpeg, whose file is returned.
     */
    private static File make(String name, String... input) throws Exception {
        return ffmpeg(new File(Environment.getExternalStorageDirectory(), "Video Me Se Ringtone/" + name), input);
    }

    /**
     * setup() takes the activity through create, start and resume, so playback has already begun
     * when the caller looks; callers that must drive the lifecycle later keep the controller
     * instead of calling get().
     */
    private static ActivityController<ShareActivity> open(File file, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra("PATH", file.getPath()).putExtra("TYPE", type);
        return Robolectric.buildActivity(ShareActivity.class, intent).setup();
    }

    /**
     * Moves the paused main looper's clock forward, so delayed posts such as the playback timer
     * run as if that many seconds had passed.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * getCreatedFromResId gives the drawable resource the icon was set from, so it can be compared
     * with R.drawable.play or R.drawable.pause.
     */
    private static int icon(ShareActivity activity) {
        ImageView button = activity.findViewById(R.id.playPause);
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    private static String text(ShareActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void audioPlaysTogglesSharesAndAsksForRatingOnce() throws Exception {
        // Three seconds of a 440 Hz sine encoded as MP3; that length is what the duration text
        // "0:0:3" below expects.
        File mp3 = make("Audio Cutter/tone.mp3", "-f", "lavfi", "-i", "sine=frequency=440:duration=3", "-c:a", "libmp3lame");
        Device.install(RuntimeEnvironment.getApplication());
        ShareActivity activity = open(mp3, "1").get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.audioLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.videoLayout).getVisibility());
        // The duration is shown as colon-separated fields with no zero padding, so three seconds
        // reads "0:0:3".
        assertEquals("0:0:3", text(activity, R.id.duration));
        // Playback starts without a click, so the button already shows the pause icon.
        assertEquals(R.drawable.pause, icon(activity));
        idle(1);
        // One second of looper time moves the current time text on by one second.
        assertEquals("0:0:1", text(activity, R.id.currentTime));

        activity.findViewById(R.id.playPause).performClick();
        assertEquals(R.drawable.play, icon(activity));
        // Another second passes while paused, yet the current time must still read "0:0:1".
        idle(1);
        assertEquals("0:0:1", text(activity, R.id.currentTime));
        activity.findViewById(R.id.playPause).performClick();
        assertEquals(R.drawable.pause, icon(activity));

        // The rate prompt came up after one second; its rate button stores the flag and opens the store.
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.rate).performClick();
        assertFalse(rate.isShowing());
        // The rate button starts an activity whose data URI uses the market scheme.
        assertEquals("market", shadowOf(activity).getNextStartedActivity().getData().getScheme());

        activity.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("audio/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("live.video.call.chat.videomeseringtone.provider", uri.getAuthority());
        // The provider must answer a query on that URI with a row whose SIZE equals the file's
        // length, which ties the URI to the same file.
        try (Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(mp3.length(), cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        }

        // A later visit does not ask again; leaving it releases its player, and the screen's timer
        // goes on without it.
        int shown = ShadowDialog.getShownDialogs().size();
        // The second visit uses the same file and TYPE; two seconds is longer than the one second
        // after which the first visit's prompt appeared.
        ActivityController<ShareActivity> later = open(mp3, "1");
        idle(2);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        // The private mediaPlayer field is read by reflection before destroy, so its shadow state
        // can still be checked afterwards.
        MediaPlayer player = ReflectionHelpers.getField(later.get(), "mediaPlayer");
        later.pause().stop().destroy();
        // END is the state a MediaPlayer reaches after release().
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        // These two seconds of ticks after destroy must run without throwing.
        idle(2);
    }

    @Test
    public void videoShowsTheVideoLayout() throws Exception {
        // A two-second red 160x90 clip in "Trimmed Videos"; yuv420p is the pixel format most
        // players decode.
        File mp4 = make("Trimmed Videos/clip.mp4", "-f", "lavfi", "-i", "color=c=red:s=160x90:d=2", "-pix_fmt", "yuv420p");
        Device.install(RuntimeEnvironment.getApplication());
        // TYPE "0" selects the video layout.
        ShareActivity activity = open(mp4, "0").get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.videoLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.audioLayout).getVisibility());
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.videoView));
        // The VideoView gets the plain file path as its URI string, not a file: URI.
        assertEquals(mp4.getPath(), video.getVideoURIString());
        // START means start() was called on the view, so the video plays as soon as the screen
        // opens.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }
}
