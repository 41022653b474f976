// Stands in for the device's media store: the "media" content provider over the audio and video
// files under external storage (one SQLite table; the audio and video tables are told apart by the
// uri path), with each file's title and duration read by Debian's ffprobe.
package device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {
    static final int MEDIA_TYPE_AUDIO = 2;
    static final int MEDIA_TYPE_VIDEO = 3;
    private static final Uri AUDIO = Uri.parse("content://media/external/audio/media");
    private static final Uri VIDEO = Uri.parse("content://media/external/video/media");

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, title TEXT,"
                + " duration INTEGER, mime_type TEXT, media_type INTEGER, is_ringtone INTEGER,"
                + " is_notification INTEGER, is_alarm INTEGER)");
        return true;
    }

    /** Walks external storage: indexes new audio and video files, drops rows of deleted files. */
    void scan() {
        try (Cursor cursor = db.query("files", new String[]{"_id", "_data"}, null, null, null, null, null)) {
            List<String> indexed = new ArrayList<>();
            while (cursor.moveToNext()) {
                if (new File(cursor.getString(1)).exists()) {
                    indexed.add(cursor.getString(1));
                } else {
                    db.delete("files", "_id=?", new String[]{cursor.getString(0)});
                }
            }
            scan(Environment.getExternalStorageDirectory(), indexed);
        }
    }

    private void scan(File dir, List<String> indexed) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                scan(file, indexed);
            } else if (!indexed.contains(file.getAbsolutePath()) && mediaType(mimeType(file)) != 0) {
                ContentValues values = new ContentValues();
                values.put("_data", file.getAbsolutePath());
                insert(mediaType(mimeType(file)) == MEDIA_TYPE_AUDIO ? AUDIO : VIDEO, values);
            }
        }
    }

    private static String mimeType(File file) {
        // By name only; a name URLConnection doesn't know gives null, so the file isn't indexed.
        return URLConnection.guessContentTypeFromName(file.getName());
    }

    private static int mediaType(String mimeType) {
        if (mimeType == null) {
            return 0;
        }
        return mimeType.startsWith("audio/") ? MEDIA_TYPE_AUDIO : mimeType.startsWith("video/") ? MEDIA_TYPE_VIDEO : 0;
    }

    /** The media type a uri's path names (content://media/<volume>/<audio|video>/media[/<id>]), 0 for any. */
    private static int mediaType(Uri uri) {
        List<String> segments = uri.getPathSegments();
        String table = segments.size() > 1 ? segments.get(1) : "";
        return table.equals("audio") ? MEDIA_TYPE_AUDIO : table.equals("video") ? MEDIA_TYPE_VIDEO : 0;
    }

    private static boolean isItem(Uri uri) {
        return uri.getPathSegments().size() > 3;
    }

    /** Adds the uri's table and item id to the caller's selection; args follow in the same order. */
    private static String where(Uri uri, String selection, String[] selectionArgs, List<String> args) {
        StringBuilder where = new StringBuilder();
        if (mediaType(uri) != 0) {
            where.append("media_type=?");
            args.add(String.valueOf(mediaType(uri)));
        }
        if (isItem(uri)) {
            where.append(where.length() > 0 ? " AND " : "").append("_id=?");
            args.add(uri.getLastPathSegment());
        }
        if (selection != null) {
            where.append(where.length() > 0 ? " AND " : "").append('(').append(selection).append(')');
            if (selectionArgs != null) {
                args.addAll(Arrays.asList(selectionArgs));
            }
        }
        return where.length() > 0 ? where.toString() : null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> args = new ArrayList<>();
        String where = where(uri, selection, selectionArgs, args);
        return db.query("files", projection, where, args.toArray(new String[0]), null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        if (!isItem(uri)) {
            return null;
        }
        try (Cursor cursor = query(uri, new String[]{"mime_type"}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /**
     * Adds a row; as the device's scanner does, it fills the title, type and duration of the file
     * that _data names.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        String path = row.getAsString("_data");
        File file = path == null ? null : new File(path);
        if (mediaType(uri) != 0) {
            row.put("media_type", mediaType(uri));
        }
        if (file != null && file.isFile()) {
            String[] probe = probe(file);
            if (!row.containsKey("title")) {
                // e.g. "a.b.mp3" gives "a.b".
                row.put("title", probe[1] != null ? probe[1] : file.getName().replaceFirst("\\.[^.]*$", ""));
            }
            if (!row.containsKey("mime_type")) {
                row.put("mime_type", mimeType(file));
            }
            if (!row.containsKey("duration")) {
                row.put("duration", duration(file));
            }
        }
        return ContentUris.withAppendedId(uri, db.insert("files", null, row));
    }

    /**
     * Duration in milliseconds of a media file, as ffprobe reads it (0 when it reads none), or null
     * when ffprobe can't read the file.
     */
    static Long duration(File file) {
        String seconds = probe(file)[0];
        // e.g. "1.5" gives 1500.
        return seconds == null ? null : Math.round(Double.parseDouble(seconds) * 1000);
    }

    /**
     * Duration in seconds (null for a file that ffprobe can't read) and title tag (or null) of a
     * media file, as ffprobe reads them.
     */
    private static String[] probe(File file) {
        String[] result = {"0", null};
        try {
            // Errors are merged into one stream, so a full error pipe can't stall ffprobe.
            Process process = new ProcessBuilder("/usr/bin/ffprobe", "-v", "error", "-show_entries",
                    "format=duration:format_tags=title", "-of", "default=nw=1", file.getAbsolutePath())
                    .redirectErrorStream(true).start();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    if (line.startsWith("duration=") && !line.equals("duration=N/A")) {
                        result[0] = line.substring(9);
                    } else if (line.startsWith("TAG:title=")) {
                        result[1] = line.substring(10);
                    }
                }
            }
            if (process.waitFor() != 0) {
                result[0] = null;
            }
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("ffprobe failed on " + file, e);
        }
        return result;
    }

    /** As a device's media store does, deletes the file of each row that it deletes. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        List<String> args = new ArrayList<>();
        String where = where(uri, selection, selectionArgs, args);
        try (Cursor cursor = db.query("files", new String[]{"_data"}, where, args.toArray(new String[0]), null, null, null)) {
            while (cursor.moveToNext()) {
                new File(cursor.getString(0)).delete();
            }
        }
        return db.delete("files", where, args.toArray(new String[0]));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<String> args = new ArrayList<>();
        String where = where(uri, selection, selectionArgs, args);
        return db.update("files", values, where, args.toArray(new String[0]));
    }
}
