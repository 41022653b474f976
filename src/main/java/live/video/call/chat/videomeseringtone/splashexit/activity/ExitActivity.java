/*
 * Shows the exit screen: a three-column grid of promoted apps with stay, close and exit buttons,
 * plus a full-screen dialog that holds a native ad. onCreate looks up the views and builds the
 * dialog, and building the dialog starts the ad request. The ad listener classes receive the
 * dialog and the ad container. The app list comes from AppLinkLoader through onAppsLoaded when
 * online, or from the stored "exit_json" string when offline. Both paths store the list in
 * AppConfig.exitApps before showApps draws it. A connectivity receiver is registered in onResume
 * and unregistered in onPause.
 */
package live.video.call.chat.videomeseringtone.splashexit.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapter.SplashAppsAdapter;
import live.video.call.chat.videomeseringtone.R;
import loader.AppLinkLoader;
import model.AppItem;
import receiver.ConnectivityReceiver;
import util.AppConfig;

public class ExitActivity extends AppCompatActivity implements AppLinkLoader.AppLinkListener {
    Dialog exitDialog;
    private RecyclerView appsRecyclerView;
    private GridLayoutManager gridLayoutManager;
    private LinearLayout noAppsLayout;
    private boolean adShown = false;
    private TextView stayButton;
    private TextView exitButton;
    /**
     * A new receiver is made on every onResume and unregistered in onPause, so the two calls must
     * stay paired.
     */
    private ConnectivityReceiver connectivityReceiver;
    /**
     * Null until the first showApps call creates it; later calls only swap its list.
     */
    private SplashAppsAdapter exitAppsAdapter;
    private AppLinkLoader appLinkLoader;
    private ImageView closeButton;

    /**
     * Looks up the activity_exit views and hides the no-apps message until showApps or a back
     * press reveals it. It then wires the three buttons to their listener classes and builds the
     * exit dialog, which starts the native ad request.
     */
    private void initViews() {
        appsRecyclerView = (RecyclerView) findViewById(R.id.exit_recycle_view_app);
        noAppsLayout = (LinearLayout) findViewById(R.id.no_app_exit);
        noAppsLayout.setVisibility(View.GONE);
        exitButton = (TextView) findViewById(R.id.btn_exit);
        stayButton = (TextView) findViewById(R.id.btn_stay);

        stayButton.setOnClickListener(new ExitStayClickListener(this));
        closeButton = (ImageView) findViewById(R.id.close_exit);
        closeButton.setOnClickListener(new ExitCloseClickListener(this));
        exitButton.setOnClickListener(new ExitButtonClickListener(this));
        showExitDialog();
    }

    /**
     * Offline fallback that rebuilds the exit list from the JSON stored under "exit_json"; an
     * empty stored string does nothing. Non-empty "ac_link" and "privacy_link" values overwrite
     * the shared links. A missing "data" array throws JSONException, which is only printed, so no
     * list is shown. An empty array gives an empty list, and showApps answers that with the
     * no-apps message.
     */
    private void loadCachedExitJson() {
        String jsonStr = AppConfig.getStoredString(this, "exit_json");
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                // optString returns an empty string for a missing key, so the emptiness test is
                // what leaves the stored link unchanged.
                if (jsonObject.optString("ac_link") != null && !TextUtils.isEmpty(jsonObject.optString("ac_link"))) {
                    AppConfig.accountLink = jsonObject.optString("ac_link");
                }
                if (jsonObject.optString("privacy_link") != null && !TextUtils.isEmpty(jsonObject.optString("privacy_link"))) {
                    AppConfig.privacyLink = jsonObject.optString("privacy_link");
                }
                JSONArray array = jsonObject.getJSONArray("data");
                ArrayList<AppItem> exitApps;
                if (array.length() != 0) {
                    AppConfig.exitApps = this.appLinkLoader.parseApps(array);
                    exitApps = AppConfig.exitApps;
                } else {
                    AppConfig.exitApps = new ArrayList<>();
                    exitApps = AppConfig.exitApps;
                }
                showApps(exitApps);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The dialog fills the screen (MATCH_PARENT for both sizes) and is only built here, not
     * shown; the ad listeners decide when it appears.
     */
    private void showExitDialog() {
        this.exitDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.exitDialog.setContentView(R.layout.dialog_exit);
        this.exitDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.exitDialog.setOnKeyListener(new ExitDialogKeyListener(this));
        LinearLayout nativeAdContainer = (LinearLayout) this.exitDialog.findViewById(R.id.ad_view_exit_main);
        TextView title = (TextView) this.exitDialog.findViewById(R.id.title_ads_exit);
        TextView subtitle = (TextView) this.exitDialog.findViewById(R.id.text_ads_exit);
        // The title wraps the app name in heart characters, for example "♥ For using MyApp ♥".
        title.setText("\u2665 For using " + getString(R.string.app_name) + " \u2665");
        this.exitDialog.findViewById(R.id.btn_ok).setOnClickListener(new ExitDialogOkClickListener(this));
        this.exitDialog.findViewById(R.id.ads_close_exit).setOnClickListener(new ExitDialogCloseClickListener(this));
        // The ad load starts as soon as the dialog is built. The loaded ad goes into
        // nativeAdContainer, and the ad listener gets the dialog.
        loadNativeAd(this.exitDialog, nativeAdContainer);
    }

    /**
     * Binds one loaded native ad into its view. Each asset view is registered with the ad view so
     * the SDK knows which view shows which asset, and is then filled from the ad. Optional assets
     * are hidden when null: price and store use INVISIBLE and keep their space, while icon and
     * rating use GONE and collapse. setNativeAd is called last, after every asset view is
     * registered.
     */
    void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        VideoController mediaContent = nativeAd.getVideoController();
        // Video lifecycle events go to ExitVideoLifecycleCallbacks, which is given this activity.
        mediaContent.setVideoLifecycleCallbacks(new ExitVideoLifecycleCallbacks(this));
        MediaView mediaView = (MediaView) unifiedNativeAdView.findViewById(R.id.c_ads_media2_exit);
        ImageView mainImageView = (ImageView) unifiedNativeAdView.findViewById(R.id.c_ads_main2_image_exit);
        // Video ads use the MediaView and hide the still image; otherwise the first image is
        // shown, if the ad carries any.
        if (mediaContent.hasVideoContent()) {
            unifiedNativeAdView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            unifiedNativeAdView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            // An ad with no video and an empty image list leaves the image view registered but
            // without a drawable.
            if (!nativeAd.getImages().isEmpty()) {
                mainImageView.setImageDrawable(nativeAd.getImages().get(0).getDrawable());
            }
        }
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.c_ads_title2_exit));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.c_ads_description2_exit));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.c_ads_calltoaction2_exit));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.c_ads_icon2_exit));
        unifiedNativeAdView.setPriceView(unifiedNativeAdView.findViewById(R.id.c_ads_price2_exit));
        unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(R.id.c_ads_rating2_exit));
        unifiedNativeAdView.setStoreView(unifiedNativeAdView.findViewById(R.id.c_ads_store2_exit));
        unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(R.id.c_ads_advertiser2_exit));
        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd.getBody());
        ((Button) unifiedNativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        if (nativeAd.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            unifiedNativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            unifiedNativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            unifiedNativeAdView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) unifiedNativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            unifiedNativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        // The advertiser text is filled when present, but the following line hides the view in
        // every case.
        if (nativeAd.getAdvertiser() != null) {
            ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        }
        unifiedNativeAdView.getAdvertiserView().setVisibility(View.GONE);
        unifiedNativeAdView.setNativeAd(nativeAd);
    }

    /**
     * Each endpoint path is paired with a flag, and onAppsLoaded reads its isExit flag to decide
     * which list to store. This activity keeps only the exit result.
     */
    private void loadAppLink(boolean isExit) {
        if (isExit) {
            this.appLinkLoader.fetchApps(this, "/app_link/live_video_apps_exit/", true);
        } else {
            this.appLinkLoader.fetchApps(this, "/app_link/live_video_apps_splash/", false);
        }
    }

    /**
     * The first call creates the adapter and attaches the three-column grid; later calls only pass
     * the new list to setApps. It relies on gridLayoutManager, which onCreate sets only after
     * initViews returns. A null or empty list reveals the no-apps layout with its animation, and a
     * non-empty list does not hide it again.
     */
    private void showApps(ArrayList<AppItem> appItemArrayList) {
        if (this.exitAppsAdapter == null) {
            this.exitAppsAdapter = new SplashAppsAdapter(this, appItemArrayList);
            appsRecyclerView.setLayoutManager(gridLayoutManager);
            appsRecyclerView.setAdapter(this.exitAppsAdapter);
        } else this.exitAppsAdapter.setApps(appItemArrayList);

        // if there are no items, display the no-apps layout
        if (appItemArrayList == null || appItemArrayList.size() <= 0) {
            noAppsLayout.setVisibility(View.VISIBLE);
            noAppsLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.button_animation));
        }

    }

    public void openPlayStore() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent myAppLinkToMarket = new Intent("android.intent.action.VIEW", uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Online, any list already held in AppConfig.exitApps is shown at once, and a fresh exit list
     * is fetched that replaces it in onAppsLoaded. Offline, the cached JSON is used instead.
     */
    public void loadExitContent() {
        if (AppConfig.isNetworkAvailable(this)) {
            if (AppConfig.exitApps.size() > 0) {
                showApps(AppConfig.exitApps);
            }
            loadAppLink(true);
        } else {
            loadCachedExitJson();
        }
    }

    /**
     * Builds an AdLoader for the native ad unit. The loaded ad goes to ExitNativeAdLoadedListener
     * with the container, and ad events go to ExitNativeAdListener with the dialog. Video options
     * are left at their defaults.
     */
    public void loadNativeAd(Dialog dialog, LinearLayout nativeAdContainer) {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.admob_native_id));
        builder.forUnifiedNativeAd(new ExitNativeAdLoadedListener(this, nativeAdContainer));
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions.Builder adOptions = new NativeAdOptions.Builder();
        adOptions.setVideoOptions(videoOptions);
        builder.withNativeAdOptions(adOptions.build());
        builder.withAdListener(new ExitNativeAdListener(this, dialog));
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onAppsLoaded(ArrayList<AppItem> appLinkEntries, boolean isExit) {
        // Non-exit results are ignored. A null list becomes an empty one, so showApps then shows
        // the no-apps message.
        if (isExit) {
            AppConfig.exitApps = appLinkEntries == null ? new ArrayList<>() : appLinkEntries;
            showApps(AppConfig.exitApps);
        }
    }

    /**
     * Back does not leave the activity because super is not called. The first press only reveals
     * the no-apps layout, and later presses do nothing while it stays visible.
     */
    public void onBackPressed() {
        if (noAppsLayout.getVisibility() == View.GONE) {
            noAppsLayout.setVisibility(View.VISIBLE);
            noAppsLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.button_animation));
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // setContentView must come before initViews, whose findViewById calls read activity_exit.
        setContentView(R.layout.activity_exit);
        this.appLinkLoader = new AppLinkLoader();
        initViews();
        // Three columns, vertical, not reversed. It is created after initViews, so showApps must
        // not run before this line.
        this.gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
    }

    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(this.connectivityReceiver);
    }

    protected void onResume() {
        super.onResume();
        this.connectivityReceiver = new ConnectivityReceiver(this);
        registerReceiver(this.connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }
}
