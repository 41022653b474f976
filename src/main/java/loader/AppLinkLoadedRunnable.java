/*
 * Carries the result of an AppLinkLoadThread onto the main looper, where run passes the apps
 * (possibly null) and the isExit flag unchanged to onAppsLoaded.
 */
package loader;

import java.util.ArrayList;

import model.AppItem;

/** Hands a fetched promoted-app feed to its listener. */
class AppLinkLoadedRunnable implements Runnable {
    final AppLinkLoader.AppLinkListener listener;
    final ArrayList<AppItem> apps;
    final boolean isExit;

    AppLinkLoadedRunnable(AppLinkLoader.AppLinkListener listener, ArrayList<AppItem> apps, boolean isExit) {
        this.listener = listener;
        this.apps = apps;
        this.isExit = isExit;
    }

    @Override
    public void run() {
        listener.onAppsLoaded(apps, isExit);
    }
}
