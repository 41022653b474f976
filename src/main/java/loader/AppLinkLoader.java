package loader;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.AppItem;
import util.AppConfig;

/**
 * Fetches a promoted-app feed from the app-link server off the main thread and hands the apps to
 * the listener on the main thread; the raw answer is kept as "splash_json" / "exit_json" for the
 * offline path. A failed fetch hands over null.
 */
public class AppLinkLoader {

    public interface AppLinkListener {
        void onAppsLoaded(ArrayList<AppItem> appLinkEntries, boolean isExit);
    }

    /** The listener is the activity asking, which also serves as the context. */
    public void fetchApps(AppLinkListener listener, String path, boolean isExit) {
        // The listener must be a Context, or this cast throws.
        Context context = (Context) listener;
        // path is appended as is; paths such as appListLink carry their own leading slash.
        String url = AppConfig.getServer(context) + path;
        new AppLinkLoadThread(this, listener, context, url, isExit).start();
    }

    public ArrayList<AppItem> parseApps(JSONArray array) throws JSONException {
        ArrayList<AppItem> apps = new ArrayList<>();
        // Each entry must be an object or getJSONObject throws; a missing name, icon or link
        // becomes an empty string.
        for (int i = 0; i < array.length(); i++) {
            JSONObject app = array.getJSONObject(i);
            apps.add(new AppItem(app.optString("name"), app.optString("icon"), app.optString("link")));
        }
        return apps;
    }

    static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // getInputStream throws for an HTTP error status, which callers treat as a failed fetch.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read answers -1 at end of stream; each pass copies the n bytes read, possibly fewer
            // than 4096.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // Decoded as UTF-8 whatever charset the server declares.
            return out.toString("UTF-8");
        } finally {
            // Runs even when reading fails, so the connection is released either way.
            connection.disconnect();
        }
    }
}
