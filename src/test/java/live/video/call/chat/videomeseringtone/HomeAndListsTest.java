/*
 * Covers the home screen's entries, the three creation screens over their "Video Me Se Ringtone"
 * folders, and the video and audio lists that start the trimmers. Media files are generated with
 * ffmpeg under external storage, then Device.install runs, then the activity is built. The helper
 * row forces a layout of the RecyclerView so view holders exist, and idle runs work posted to the
 * main looper. SCREENS drives the creation tests with one entry per screen. The media-list test
 * replaces media-player creation and AsyncTask execution so durations are read within a click.
 */
package live.video.call.chat.videomeseringtone;

import static live.video.call.chat.videomeseringtone.Commands.ffmpeg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import device.Device;
import live.video.call.chat.videomeseringtone.activity.Activities.AcCreationActivity;
import live.video.call.chat.videomeseringtone.activity.Activities.AudioListActivity;
import live.video.call.chat.videomeseringtone.activity.Activities.AudioTrimmerActivity;
import live.video.call.chat.videomeseringtone.activity.Activities.MainActivity;
import live.video.call.chat.videomeseringtone.activity.Activities.VcCreationActivity;
import live.video.call.chat.videomeseringtone.activity.Activities.VideoListActivity;
import live.video.call.chat.videomeseringtone.activity.Activities.VideoTrimmerActivity;
import live.video.call.chat.videomeseringtone.activity.Activities.VmCreationActivity;
import util.ListMode;

/** The home screen, the creation lists, and the media lists that the cutters start from. */
@RunWith(RobolectricTestRunner.class)
public class HomeAndListsTest {

    /**
     * The application context, used for Device.install and for reading the ringtone setting back.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** A one-second MP4 or MP3 made with ffmpeg. */
    private static File make(String folder, String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), folder + "/" + name);
        // An .mp4 name gives a 1 s 64x64 red video in yuv420p; any other name gives a 1 s 440 Hz
        // tone, and ffmpeg picks the container from the extension.
        return ffmpeg(file, name.endsWith(".mp4")
                ? new String[]{"-f", "lavfi", "-i", "color=c=red:s=64x64:d=1", "-pix_fmt", "yuv420p"}
                : new String[]{"-f", "lavfi", "-i", "sine=frequency=440:duration=1"});
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View row(Activity activity, int position) {
        // Idles first so pending adapter updates are applied before the layout pass.
        idle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Measures and lays out the list at 480x800 so its visible rows get view holders; without
        // a layout, findViewHolderForAdapterPosition finds none.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void confirm() {
        // Accepts the latest alert (the delete confirmation in these tests) and runs whatever the
        // click posts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * One entry per creation screen: activity, folder name under "Video Me Se Ringtone", file
     * extension, and the row view ids of the title and the duration text.
     */
    private static final Object[][] SCREENS = {
            {VcCreationActivity.class, "Trimmed Videos", ".mp4", R.id.tvVideoTitle, R.id.tvVideoDuration},
            {VmCreationActivity.class, "Video To Mp3", ".mp3", R.id.tvTitle, R.id.tvDuration},
            {AcCreationActivity.class, "Audio Cutter", ".mp3", R.id.tvTitle, R.id.tvDuration}};

    private static int rows(Activity activity) {
        // Counts adapter items rather than laid-out rows, so no layout is needed.
        return ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    @Test
    public void homeEntriesOpenTheirScreensAndSetTheListMode() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each entry holds the view clicked on the home screen, the activity it must start, and
        // the ListMode.mode expected afterwards; only the video cutter expects 1, and every later
        // entry expects 2, whether its click sets it or leaves it.
        Object[][] entries = {
                {R.id.videoCutter, VideoListActivity.class, 1},
                {R.id.videoToMp3, VideoListActivity.class, 2},
                {R.id.audioCutter, AudioListActivity.class, 2},
                {R.id.myVideos, VcCreationActivity.class, 2},
                {R.id.myMp3, VmCreationActivity.class, 2},
                {R.id.myAudio, AcCreationActivity.class, 2}};
        // Resets the static mode so the first entry's 1 must come from its own click and not from
        // an earlier test.
        ListMode.mode = 0;
        for (Object[] entry : entries) {
            home.findViewById((Integer) entry[0]).performClick();
            // getNextStartedActivity also removes the intent, so each pass sees only the intent of
            // its own click.
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), next.getComponent().getClassName());
            assertEquals(entry[2], ListMode.mode);
        }
    }

    /** Each creation screen lists its folder, deletes after the confirmation, then shares and plays (My Videos) or sets as ringtone (My MP3, My Audio) the row that stays. */
    @Test
    public void creationScreensListSetRingtoneAndDelete() throws Exception {
        for (Object[] screen : SCREENS) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) screen[0];
            String folder = "Video Me Se Ringtone/" + screen[1];
            // Two 1 s files per screen, written before that screen's activity is built.
            File one = make(folder, "one" + screen[2]);
            File two = make(folder, "two" + screen[2]);
            Device.install(context);
            Activity activity = Robolectric.buildActivity(type).setup().get();
            // The test does not fix the row order, so the first title may be either file.
            assertEquals(2, rows(activity));
            View first = row(activity, 0);
            String title = text(first, (Integer) screen[3]);
            assertTrue(title, title.equals(one.getName()) || title.equals(two.getName()));
            // The 1 s files show as "00:01", in minutes and seconds.
            assertEquals("00:01", text(first, (Integer) screen[4]));

            // p_stop is the delete control on these rows; after the confirmation exactly one file
            // is gone, and it is the one whose title the first row showed.
            first.findViewById(R.id.p_stop).performClick();
            confirm();
            assertEquals(1, rows(activity));
            assertNotEquals(one.exists(), two.exists());
            assertFalse(new File(one.getParentFile(), title).exists());
            File remaining = one.exists() ? one : two;

            // Share hands the provider's uri of the row's file, typed as what it is.
            row(activity, 0).findViewById(R.id.m_play2).performClick();
            // The started intent carries the actual share intent in EXTRA_INTENT, so the type and
            // stream are read from that inner intent.
            Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(screen[2].equals(".mp4") ? "video/*" : "audio/*", shared.getType());
            assertEquals("content", shared.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getScheme());

            // The row that stays plays (My Videos) or becomes the ringtone (My MP3, My Audio) as its own file.
            if (type == VcCreationActivity.class) {
                // r_open starts an intent whose inner EXTRA_INTENT has the video's uri as its
                // data.
                row(activity, 0).findViewById(R.id.r_open).performClick();
                Uri played = shadowOf(activity).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getData();
                assertEquals("content", played.getScheme());
                assertEquals("live.video.call.chat.videomeseringtone.provider", played.getAuthority());
                // The last path segment must be the remaining file's name, so the uri points at
                // the file that survived the delete.
                assertEquals(remaining.getName(), played.getLastPathSegment());
            } else {
                // m_pause on an audio row sets it as the ringtone; the check reads the default
                // ringtone uri back through the content resolver and needs a row whose _data is
                // the remaining file and whose is_ringtone is 1.
                row(activity, 0).findViewById(R.id.m_pause).performClick();
                Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
                try (Cursor cursor = context.getContentResolver().query(ringtone, new String[]{"_data", "is_ringtone"}, null, null, null)) {
                    assertTrue(cursor.moveToFirst());
                    assertEquals(remaining.getPath(), cursor.getString(0));
                    assertEquals(1, cursor.getInt(1));
                }
                // Setting the ringtone must leave the file in place.
                assertTrue(remaining.exists());
            }
            // Deleting the last row switches the screen to its empty view.
            row(activity, 0).findViewById(R.id.p_stop).performClick();
            confirm();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyView).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.recyclerView).getVisibility());

            // An empty folder and a missing one both show the empty view.
            for (int pass = 0; pass < 2; pass++) {
                // The first pass builds the screen over the now empty folder; the folder is then
                // deleted, so the second pass covers a missing folder.
                Activity again = Robolectric.buildActivity(type).setup().get();
                assertEquals(View.VISIBLE, again.findViewById(R.id.emptyView).getVisibility());
                assertEquals(View.GONE, again.findViewById(R.id.recyclerView).getVisibility());
                // File.delete removes a directory only when it is empty, which holds here after
                // both rows were deleted.
                new File(Environment.getExternalStorageDirectory(), folder).delete();
            }
        }
    }

    /** A file that can't be read lists with no length beside the others. */
    @Test
    public void creationScreensListAnUnreadableFileWithNoLength() throws Exception {
        for (Object[] screen : SCREENS) {
            String folder = "Video Me Se Ringtone/" + screen[1];
            make(folder, "one" + screen[2]);
            File bad = new File(Environment.getExternalStorageDirectory(), folder + "/bad" + screen[2]);
            // Plain text under a media extension, so the screen lists the file but can read no
            // length from it.
            java.nio.file.Files.write(bad.toPath(), "not media".getBytes());
            Device.install(context);
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) screen[0]).setup().get();
            // Rows may come in either order, so each row's expected length is picked by its title:
            // the bad file shows "00:00" and the good one "00:01".
            for (int position = 0; position < 2; position++) {
                String title = text(row(activity, position), (Integer) screen[3]);
                assertEquals(title, title.equals(bad.getName()) ? "00:00" : "00:01", text(row(activity, position), (Integer) screen[4]));
            }
        }
    }

    /** The video and audio lists show what the media store holds; a tap opens the trimmer with path and duration. */
    @Test
    public void mediaListsOpenTheTrimmerWithPathAndDuration() throws Exception {
        File video = make("Movies", "clip.mp4");
        File audio = make("Music", "song.mp3");
        Device.install(context);
        // Every MediaPlayer created during the test is recorded here and has its data source set
        // through its shadow at creation, so each can be checked once the list is done with it.
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            players.add(shadow);
            shadow.doSetDataSource(DataSource.toDataSource(""));
        });
        // AsyncTasks run at once on the calling thread, so background work that the lists start
        // finishes inside the same call.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Per list: activity, file, title view id, trimmer activity, and the extra keys for the
        // path and the duration.
        Object[][] lists = {
                {VideoListActivity.class, video, R.id.tvVideoTitle, VideoTrimmerActivity.class, "EXTRA_VIDEO_PATH", "VIDEO_TOTAL_DURATION"},
                {AudioListActivity.class, audio, R.id.tvTitle, AudioTrimmerActivity.class, "EXTRA_AUDIO_PATH", "AUDIO_TOTAL_DURATION"}};
        for (Object[] list : lists) {
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) list[0]).setup().get();
            // Each list shows exactly one row, for the one file made in its folder above.
            assertEquals(1, rows(activity));
            View first = row(activity, 0);
            String name = ((File) list[1]).getName();
            // The title shown is the file name up to its first dot, so "clip.mp4" shows as "clip".
            assertEquals(name.substring(0, name.indexOf('.')), ((TextView) first.findViewById((Integer) list[2])).getText().toString());
            first.performClick();
            // Runs what the click posted so the trimmer's start intent is recorded.
            idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) list[3]).getName(), next.getComponent().getClassName());
            assertEquals(((File) list[1]).getPath(), next.getStringExtra((String) list[4]));
            // The duration extra is in milliseconds: 1000 for the 1 s file, with 100 ms of
            // tolerance.
            assertEquals(1000, next.getIntExtra((String) list[5], 0), 100);
            // The player that read the duration is released.
            assertEquals(ShadowMediaPlayer.State.END, players.remove(0).getState());
        }
    }
}
