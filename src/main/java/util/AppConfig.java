package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

import live.video.call.chat.videomeseringtone.R;
import model.AppItem;

/**
 * App-wide settings: the stored preferences, the app-link server address, the links and app lists
 * of the feeds, the typeface and the network check.
 */
public class AppConfig {
    public static String accountLink = "";
    public static String privacyLink = "";
    /** Path of the app-list feed on the app-link server. */
    public static String appListLink = "/app_list/";
    public static ArrayList<AppItem> splashApps = new ArrayList<>();
    public static ArrayList<AppItem> exitApps = new ArrayList<>();
    /** The app-link server; read from the app_link_server string on first use. */
    public static String server;

    /**
     * Cached after the first call, so later contexts are not consulted.
     */
    public static String getServer(Context context) {
        if (server == null) {
            server = context.getString(R.string.app_link_server);
        }
        return server;
    }

    private static SharedPreferences getPreferences(Context context) {
        // One preference file named after the package, shared by every getter and setter here.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static String getStoredString(Context context, String key) {
        // An unset key reads as the empty string, the same as a stored empty value.
        return getPreferences(context).getString(key, "");
    }

    public static void putStoredString(Context context, String key, String value) {
        // apply writes to disk in the background; the new value can be read back at once.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static boolean getStoredBoolean(Context context, String key) {
        // An unset key reads as false.
        return getPreferences(context).getBoolean(key, false);
    }

    public static void putStoredBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static Typeface getTypeface(Context context) {
        // Makes a new Typeface on every call; the font must sit in the assets root or this throws.
        return Typeface.createFromAsset(context.getAssets(), "CenturyGothicRegular.ttf");
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, or one still connecting, counts as unavailable.
        return info != null && info.isConnected();
    }
}
