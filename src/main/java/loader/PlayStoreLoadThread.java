/*
 * Does the work of PlayStoreHelper.loadEntries: the body from AppLinkLoader.get must be a
 * top-level JSON array, which a fresh AppLinkLoader's parseApps turns into apps, and unlike the
 * feed thread nothing is stored.
 */
package loader;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import model.AppItem;

/** Fetches the app-list feed, then posts its apps (null on failure) to the main thread. */
class PlayStoreLoadThread extends Thread {
    final PlayStoreHelper.EntriesListener listener;
    final String url;

    PlayStoreLoadThread(PlayStoreHelper.EntriesListener listener, String url) {
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void run() {
        ArrayList<AppItem> entries = null;
        try {
            // A network error, or a body that is not a JSON array, leaves entries null.
            entries = new AppLinkLoader().parseApps(new JSONArray(AppLinkLoader.get(url)));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        new Handler(Looper.getMainLooper()).post(new PlayStoreLoadedRunnable(listener, entries));
    }
}
