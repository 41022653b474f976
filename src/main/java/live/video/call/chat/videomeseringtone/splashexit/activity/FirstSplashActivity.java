/*
 * Runs the first launch screen: it plays a bundled splash video, fades in the logo, styles a terms
 * link and loads an interstitial ad. onCreate creates the ad before asking it to load, then sets
 * up the views, starts a splash app-list fetch whose result is ignored here, and sends a one-time
 * request through JsonFetchTask. goToSecondSplash opens SecondSplashActivity, shows the
 * interstitial over it when one is loaded, and finishes this screen.
 */
package live.video.call.chat.videomeseringtone.splashexit.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import live.video.call.chat.videomeseringtone.R;
import loader.AppLinkLoader;
import model.AppItem;
import task.JsonFetchTask;
import util.AppConfig;

public class FirstSplashActivity extends AppCompatActivity implements AppLinkLoader.AppLinkListener {
    /**
     * Static, so these preference objects outlive a single activity instance; sendJsonRequest sets
     * them.
     */
    static SharedPreferences preferences;
    static SharedPreferences.Editor preferencesEditor;
    ImageView logoView;
    /**
     * Not assigned in this class, so it holds its default 0 when sendJsonRequest tests it.
     */
    int launchCount;
    String gmFlag;
    CheckBox termsCheckBox;

    private InterstitialAd interstitialAd;
    private boolean termsAccepted = false;
    private TextView termsLink;
    private TextView appTitleView;
    private AppLinkLoader appLinkLoader;
    VideoView splashVideo;

    private void initViews() {
        termsLink = (TextView) findViewById(R.id.tv_premium_terms);
        appTitleView = (TextView) findViewById(R.id.title_first_splash);
        logoView = (ImageView) findViewById(R.id.iv_logo_img);
        termsCheckBox = (CheckBox) findViewById(R.id.check_term);
        splashVideo = (VideoView) findViewById(R.id.splash_video);
    }

    /**
     * Does nothing once goToSecondSplash has set interstitialAd to null.
     */
    private void loadInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    private void fetchSplashLinks() {
        this.appLinkLoader = new AppLinkLoader();
        this.appLinkLoader.fetchApps(this, "/app_link/live_video_apps_splash/", false);
    }

    private void setupViews() {
        termsLink.setText(Html.fromHtml("<u>Terms of the Service</u>"));
        termsLink.setTypeface(AppConfig.getTypeface(this));
        termsLink.setTextColor(Color.parseColor("#00AEEC"));
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade);
        logoView.setAnimation(anim);
        appTitleView.setTypeface(Typeface.createFromAsset(getAssets(), "CenturyGothicRegular.ttf"));
        termsAccepted = AppConfig.getStoredBoolean(this, "checkTerms");


        // Builds an android.resource URI for the raw splash_video resource, so the VideoView plays
        // from the app's own package.
        String uriPath = "android.resource://" + getPackageName() + "/" + R.raw.splash_video;
        Uri uri = Uri.parse(uriPath);
        splashVideo.setVideoURI(uri);
        splashVideo.start();
        splashVideo.setOnCompletionListener(new SplashVideoCompletionListener(this));

        termsLink.setOnClickListener(new TermsClickListener(this));
        logoView.setOnClickListener(new LogoClickListener(this));
    }

    /**
     * Both branches start SecondSplashActivity and finish this one. A loaded interstitial is shown
     * after the new activity starts; otherwise the reference is dropped, so loadInterstitialAd
     * will not reload it.
     */
    final void goToSecondSplash() {
        if(interstitialAd != null && interstitialAd.isLoaded()) {
            Intent intent = new Intent(FirstSplashActivity.this, SecondSplashActivity.class);
            startActivity(intent);
            interstitialAd.show();
        } else {
            Intent intent = new Intent(FirstSplashActivity.this, SecondSplashActivity.class);
            startActivity(intent);
            interstitialAd = null;

        }
        finish();
    }

    /**
     * Must run before loadInterstitialAd, which skips the request while interstitialAd is null.
     */
    private void initInterstitial(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_interstitial_id));
        interstitialAd.setAdListener(new SplashInterstitialListener(this));
    }

    // sends the request only once; the "gm" preference records whether it was sent
    private void sendJsonRequest(String url) {
        preferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        gmFlag = preferences.getString("gm", "");
        // Example: on first launch "gm" is missing, so "0" is stored. With the network up the task
        // runs and "gm" becomes "1", so later launches skip it. With no network "gm" stays "0" and
        // the request is tried on the next launch.
        if (launchCount == 0 && gmFlag.equals("")) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("gm", "0");
            editor.commit();
            gmFlag = preferences.getString("gm", "");
        }
        if (AppConfig.isNetworkAvailable(this))
            try {
                // If execute throws, the catch swallows it before "gm" is set to "1", so the
                // request is tried again next time.
                if (gmFlag.equals("0")) {
                    new JsonFetchTask(getApplicationContext()).execute(url);
                    preferencesEditor = preferences.edit();
                    preferencesEditor.putString("gm", "1");
                    preferencesEditor.commit();
                }
            } catch (Exception ignored) {
            }
    }

    /**
     * This screen does not display the fetched list, so the callback is empty.
     */
    @Override
    public void onAppsLoaded(ArrayList<AppItem> appLinkEntries, boolean isExit) {}

    /**
     * Empty, so back is ignored while the splash is showing.
     */
    @Override
    public void onBackPressed() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_first_splash);
        initInterstitial(this);
        loadInterstitialAd();
        initViews();
        setupViews();
        fetchSplashLinks();
        sendJsonRequest(getResources().getString(R.string.app_name));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the video on each resume; on the first resume setupViews has already started
        // it.
        if (splashVideo != null) {
            splashVideo.start();
        }
    }
}
