/*
 * Both lists come from one query helper that asks the external media store for path, title and
 * duration and wraps each row as a VideoItem, so audio files come back as VideoItems too; the
 * query runs on the calling thread.
 */
package util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;

import model.VideoItem;

/**
 * Reads the device's videos and audio files from the media store.
 */
public class VideoStore {
    private final Context context;

    public VideoStore(Context context) {
        this.context = context;
    }

    public ArrayList<VideoItem> getVideos() {
        return getItems(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
    }

    public ArrayList<VideoItem> getAudios() {
        return getItems(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
    }

    private ArrayList<VideoItem> getItems(Uri uri) {
        ArrayList<VideoItem> items = new ArrayList<>();
        // The column order here must match the indexes 0, 1 and 2 read below; no selection or sort
        // order is given, so rows come in the provider's order.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data", "title", "duration"}, null, null, null);
        // A null cursor yields an empty list, never null.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                items.add(new VideoItem(cursor.getString(0), cursor.getString(1), cursor.getLong(2)));
            }
            cursor.close();
        }
        return items;
    }
}
