package loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import model.AppItem;
import util.AppConfig;

/**
 * Fetches the app-list feed (a JSON array of apps) off the main thread and hands it to the
 * listener on the main thread; a failed fetch hands over null.
 */
public class PlayStoreHelper {

    public interface EntriesListener {
        void onItemsLoaded(ArrayList<AppItem> entries);
    }

    /** The listener is the activity asking, which also serves as the context. */
    public void loadEntries(EntriesListener listener, String link) {
        String url = AppConfig.getServer((Context) listener) + link;
        new Thread(() -> {
            ArrayList<AppItem> entries = null;
            try {
                entries = new AppLinkLoader().parseApps(new JSONArray(AppLinkLoader.get(url)));
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            ArrayList<AppItem> result = entries;
            new Handler(Looper.getMainLooper()).post(() -> listener.onItemsLoaded(result));
        }).start();
    }
}
