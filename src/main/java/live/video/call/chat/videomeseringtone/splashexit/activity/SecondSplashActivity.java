/*
 * Runs the second splash screen: a three-column grid of promoted apps, with rate, other-apps and
 * continue areas handled in onClick. onCreate builds the loaders and the grid, then either
 * requests storage permissions or, if both are already granted, initializes ads, and asks for
 * system write-settings access. App lists arrive through onAppsLoaded into AppConfig.splashApps or
 * AppConfig.exitApps, and PlayStoreHelper results go to AppListHolder.entries. Offline, the list
 * comes from the stored "splash_json" string. Continuing opens ThirdSplashActivity for a result,
 * and onActivityResult chains on to ExitActivity.
 */
package live.video.call.chat.videomeseringtone.splashexit.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapter.SplashAppsAdapter;
import ads.AdsInitializer;
import entry.AppListHolder;
import live.video.call.chat.videomeseringtone.R;
import loader.AppLinkLoader;
import loader.PlayStoreHelper;
import model.AppItem;
import receiver.ConnectivityReceiver;
import util.AppConfig;

public class SecondSplashActivity extends AppCompatActivity implements AppLinkLoader.AppLinkListener, View.OnClickListener, PlayStoreHelper.EntriesListener {
    RelativeLayout thirdSplashLayout;
    private RecyclerView appsRecyclerView;
    private AppLinkLoader appLinkLoader;
    private LinearLayout rateLayout;
    private LinearLayout todayAppsLayout;
    private GridLayoutManager gridLayoutManager;
    private ConnectivityReceiver connectivityReceiver;
    /**
     * Created on the first showApps call and reused after that.
     */
    private SplashAppsAdapter splashAdapter;
    private PlayStoreHelper playStoreHelper;

    private void initViews() {
        appsRecyclerView = (RecyclerView) findViewById(R.id.rv_main_2);
        appsRecyclerView.setFocusable(false);
        rateLayout = (LinearLayout) findViewById(R.id.ll_rate);
        rateLayout.setOnClickListener(this);
        thirdSplashLayout = (RelativeLayout) findViewById(R.id.rl_third_screen_click);
        thirdSplashLayout.setOnClickListener(this);
        todayAppsLayout = (LinearLayout) findViewById(R.id.ll_other_apps);
        todayAppsLayout.setOnClickListener(this);
    }

    /**
     * Results come back through onItemsLoaded.
     */
    private void loadAppBanner() {
        playStoreHelper.loadEntries(this, AppConfig.appListLink);
    }

    /**
     * Both storage permissions are asked for together under request code 1.
     */
    private void requestStoragePermissions() {
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1);
    }

    /**
     * Offline fallback that reads "splash_json" and overwrites the shared links only with
     * non-empty values. It stores the "data" array in AppConfig.splashApps, and an empty array
     * becomes an empty list. A missing array throws JSONException, which is only printed, so no
     * list is shown.
     */
    private void loadSplashJson() {
        String jsonStr = AppConfig.getStoredString(this, "splash_json");
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                if (jsonObject.optString("ac_link") != null && !TextUtils.isEmpty(jsonObject.optString("ac_link"))) {
                    AppConfig.accountLink = jsonObject.optString("ac_link");
                }
                if (jsonObject.optString("privacy_link") != null && !TextUtils.isEmpty(jsonObject.optString("privacy_link"))) {
                    AppConfig.privacyLink = jsonObject.optString("privacy_link");
                }
                JSONArray array = jsonObject.getJSONArray("data");
                ArrayList<AppItem> arrayList;
                if (array.length() != 0) {
                    AppConfig.splashApps = this.appLinkLoader.parseApps(array);
                    arrayList = AppConfig.splashApps;
                } else {
                    AppConfig.splashApps = new ArrayList<>();
                    arrayList = AppConfig.splashApps;
                }
                showApps(arrayList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void loadAppLink(boolean isExit) {
        if (isExit) {
            this.appLinkLoader.fetchApps(this, "/app_link/live_video_apps_exit/", true);
        } else {
            this.appLinkLoader.fetchApps(this, "/app_link/live_video_apps_splash/", false);
        }
    }

    /**
     * Makes the grid visible on every call, creates the adapter on the first call and only swaps
     * its list afterwards. An empty list shows no placeholder here.
     */
    private void showApps(ArrayList<AppItem> appItemArrayList) {
        this.appsRecyclerView.setVisibility(View.VISIBLE);
        if (this.splashAdapter == null) {
            this.splashAdapter = new SplashAppsAdapter(this, appItemArrayList);
            this.appsRecyclerView.setLayoutManager(gridLayoutManager);
            this.appsRecyclerView.setAdapter(this.splashAdapter);
        } else splashAdapter.setApps(appItemArrayList);
    }

    /**
     * A result of 0 is PackageManager.PERMISSION_GRANTED; the method returns true only when both
     * permissions are granted.
     */
    public boolean hasStoragePermissions() {
        return ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0 && ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") == 0;
    }

    public void initAds() {
        AdsInitializer.init(this);
    }

    /**
     * Online, it requests the splash list and the banner entries. A non-empty cached splash list
     * is shown at once; otherwise a second splash request is sent. The exit list is fetched only
     * when none is stored yet. Offline, it falls back to the cached JSON.
     */
    public void setupContent() {
        if (AppConfig.isNetworkAvailable(this)) {
            loadAppLink(false);
            loadAppBanner();
            if (AppConfig.splashApps.size() > 0) {
                showApps(AppConfig.splashApps);
            } else {
                loadAppLink(false);
            }
            if (AppConfig.exitApps.size() <= 0) {
                loadAppLink(true);
            }
        } else {
            loadSplashJson();
        }
    }

    public void requestWriteSettings() {
        // Settings.System.canWrite exists from API 23, so older versions request nothing. Request
        // code 200 is used when access is missing.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.System.canWrite(getApplicationContext())) {
                Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS", Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 200);
            }
        }
    }

    @Override
    public void onItemsLoaded(ArrayList<AppItem> entries) {
        // A null or empty result is replaced by a new empty list, so this callback never stores
        // null.
        AppListHolder.entries = entries == null || entries.size() <= 0 ? new ArrayList<>() : entries;
    }

    @Override
    public void onAppsLoaded(ArrayList<AppItem> appLinkEntries, boolean isExit) {
        // Exit results are only stored for later, while splash results are stored and drawn. Null
        // becomes an empty list in both cases.
        if (isExit) {
            AppConfig.exitApps = appLinkEntries == null ? new ArrayList<>() : appLinkEntries;
        } else {
            AppConfig.splashApps = appLinkEntries == null ? new ArrayList<>() : appLinkEntries;
            showApps(AppConfig.splashApps);
        }
    }

    /**
     * Opens any URL with ACTION_VIEW; if no handler exists, a toast is shown instead of a crash.
     */
    public void openStoreLink(String url) {
        Uri uri = Uri.parse(url);
        Intent myAppLinkToMarket = new Intent("android.intent.action.VIEW", uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Code 1020 with result 101 from ThirdSplashActivity opens ExitActivity under code 1023
        // and finishes this screen. Code 1023 with RESULT_OK also finishes it. Other codes and
        // results change nothing.
        if (requestCode == 1023 && resultCode == RESULT_OK) {
            finish();
        } else if (requestCode == 1020 && resultCode == 101) {
            intent = new Intent(this, ExitActivity.class);
            startActivityForResult(intent, 1023);
            finish();
        }
    }

    /**
     * Back is ignored on this screen.
     */
    @Override
    public void onBackPressed() {}

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_other_apps:
                startActivity(new Intent(this, TodayAppsActivity.class));
                break;
            case R.id.ll_rate:
                String str = "market://details?id=";
                openStoreLink(str + getPackageName());
                break;
            case R.id.rl_third_screen_click:
                Intent intent = new Intent(this, ThirdSplashActivity.class);
                // Code 1020 links this result to the ExitActivity chain in onActivityResult.
                startActivityForResult(intent, 1020);
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_secound_splash);
        this.appLinkLoader = new AppLinkLoader();
        this.playStoreHelper = new PlayStoreHelper();
        initViews();

        // Three columns, vertical; it must exist before any showApps call uses it.
        this.gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        if (!hasStoragePermissions()) {
            requestStoragePermissions();
        } else {
            initAds();
        }
        // Runs whichever permission branch was taken.
        requestWriteSettings();

    }

    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; each resume makes a new receiver, so this
        // always unregisters the latest one.
        unregisterReceiver(this.connectivityReceiver);
    }

    protected void onResume() {
        super.onResume();
        this.connectivityReceiver = new ConnectivityReceiver(this);
        registerReceiver(this.connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }
}
