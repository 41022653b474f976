/*
 * Does the work of AppLinkLoader.fetchApps on its own thread. The body from AppLinkLoader.get is
 * parsed, kept in preferences, and read for the account and privacy links, and its "data" array is
 * handed to the loader's parseApps. An AppLinkLoadedRunnable then carries the result to the main
 * looper.
 */
package loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import model.AppItem;
import util.AppConfig;

/** Fetches and keeps one promoted-app feed, then posts its apps (null on failure) to the main thread. */
class AppLinkLoadThread extends Thread {
    final AppLinkLoader loader;
    final AppLinkLoader.AppLinkListener listener;
    final Context context;
    final String url;
    final boolean isExit;

    AppLinkLoadThread(AppLinkLoader loader, AppLinkLoader.AppLinkListener listener, Context context, String url, boolean isExit) {
        this.loader = loader;
        this.listener = listener;
        this.context = context;
        this.url = url;
        this.isExit = isExit;
    }

    @Override
    public void run() {
        ArrayList<AppItem> apps = null;
        try {
            String json = AppLinkLoader.get(url);
            JSONObject jsonObject = new JSONObject(json);
            // The body is stored only after it parses as a JSON object, so a malformed body never
            // replaces the kept copy; isExit picks the key.
            AppConfig.putStoredString(context, isExit ? "exit_json" : "splash_json", json);
            if (!TextUtils.isEmpty(jsonObject.optString("ac_link"))) {
                AppConfig.accountLink = jsonObject.optString("ac_link");
            }
            if (!TextUtils.isEmpty(jsonObject.optString("privacy_link"))) {
                AppConfig.privacyLink = jsonObject.optString("privacy_link");
            }
            // A missing "data" array throws here, which leaves apps null even though the body was
            // already stored.
            apps = loader.parseApps(jsonObject.getJSONArray("data"));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        new Handler(Looper.getMainLooper()).post(new AppLinkLoadedRunnable(listener, apps, isExit));
    }
}
