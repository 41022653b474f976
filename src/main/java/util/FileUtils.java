package util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * File helpers for media-store uris.
 */
public class FileUtils {

    /**
     * The file path behind a media-store uri (its _data column), or null when the uri has no row.
     */
    public static String getPath(Context context, Uri uri) {
        String path = null;
        // A uri with no cursor or no row gives null.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            // Closed whether a row was found or not.
            cursor.close();
        }
        return path;
    }
}
