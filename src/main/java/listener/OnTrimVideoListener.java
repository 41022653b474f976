package listener;

import android.net.Uri;

/**
 * Told how a trim of the video goes: started, done with the new file, failed, or cancelled.
 */
public interface OnTrimVideoListener {

    void onTrimStarted();

    /**
     * uri refers to the newly written trimmed file.
     */
    void onTrimmed(Uri uri);

    void onTrimError(String message);

    void onTrimCancelled();
}
