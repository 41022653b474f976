/*
 * Sends one request to the server's install path with the first argument URL-encoded as the app
 * parameter; failures are printed and dropped. The server address is resolved in the constructor
 * on the calling thread, so doInBackground needs no context.
 */
package task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import util.AppConfig;

/**
 * The one-time install request: tells the app-link server that the app with the given name was
 * installed.
 */
public class JsonFetchTask extends AsyncTask<String, Void, Void> {
    private final String server;

    public JsonFetchTask(Context context) {
        this.server = AppConfig.getServer(context);
    }

    @Override
    protected Void doInBackground(String... names) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server + "/install/?app=" + URLEncoder.encode(names[0], "UTF-8")).openConnection();
            // Reading the response code is what sends the request; the body is never read.
            Log.i("install", "install request: " + connection.getResponseCode());
            connection.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
