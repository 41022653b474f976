// Stands in for what the device's media framework reads from a file when the app opens it, scanned
// or not: its duration, by Debian's ffprobe, or a refusal for a file that can't be read.
// MediaMetadataRetriever learns it through this shadow (named in
// src/test/resources/robolectric.properties), MediaPlayer through the info provider that
// Device.install sets.
package device;

import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@Implements(MediaMetadataRetriever.class)
public class MediaFramework extends ShadowMediaMetadataRetriever {

    /**
     * As a device's retriever does, throws for a source that names no readable media file now; a
     * refusal is not kept once the file can be read.
     */
    @Override
    public void setDataSource(DataSource source) {
        Long duration = duration(source);
        if (duration != null) {
            addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(duration));
        }
        addException(source, duration == null ? new RuntimeException("setDataSource failed") : null);
        super.setDataSource(source);
    }

    /** What a player learns when it opens the source; null (the player refuses it) for no readable file. */
    static ShadowMediaPlayer.MediaInfo info(DataSource source) {
        Long duration = duration(source);
        return duration == null ? null : new ShadowMediaPlayer.MediaInfo(duration.intValue(), 0);
    }

    private static Long duration(DataSource source) {
        File file = file(source);
        return file == null ? null : MediaStoreProvider.duration(file);
    }

    /** The file that a source names (a path, a file uri or a media store uri), or null if there is none. */
    private static File file(DataSource source) {
        Uri uri = Uri.parse(ReflectionHelpers.<String>getField(source, "dataSource"));
        if ("content".equals(uri.getScheme()) && Device.media != null) {
            try (Cursor cursor = Device.media.query(uri, new String[]{"_data"}, null, null, null)) {
                // A content uri with no row keeps its own path.
                uri = cursor.moveToFirst() ? Uri.parse(cursor.getString(0)) : uri;
            }
        }
        // A uri without a path gives the file name "null" here.
        File file = new File(String.valueOf(uri.getPath()));
        return file.isFile() ? file : null;
    }
}
