package loader;

import android.content.Context;

import java.util.ArrayList;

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
        // The listener must be a Context; link is appended to the server address as is, with its
        // own leading slash.
        String url = AppConfig.getServer((Context) listener) + link;
        new PlayStoreLoadThread(listener, url).start();
    }
}
