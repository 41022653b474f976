/*
 * Moves the app list of a PlayStoreLoadThread onto the main looper and passes it, null after a
 * failed fetch, to onItemsLoaded.
 */
package loader;

import java.util.ArrayList;

import model.AppItem;

/** Hands the fetched app list to its listener. */
class PlayStoreLoadedRunnable implements Runnable {
    final PlayStoreHelper.EntriesListener listener;
    final ArrayList<AppItem> entries;

    PlayStoreLoadedRunnable(PlayStoreHelper.EntriesListener listener, ArrayList<AppItem> entries) {
        this.listener = listener;
        this.entries = entries;
    }

    @Override
    public void run() {
        listener.onItemsLoaded(entries);
    }
}
