/*
 * Lists the audio entries from VideoStore.getAudios through AudioListAdapter and runs three ads
 * around them: a Facebook native banner, a Facebook interstitial, and an AdMob interstitial that
 * is rebuilt on every onResume. A loading overlay is made visible at start, and a runnable given
 * this activity is posted five seconds later. The static showNativeBannerAd draws a banner into
 * any container and is also called by AudioTrackActivity with its own container.
 */
package live.video.call.chat.videomeseringtone.activity.Activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

import app.media.picker.AudioListAdapter;
import live.video.call.chat.videomeseringtone.R;
import model.VideoItem;
import util.VideoStore;

/**
 * Lists the audio files from VideoStore; a tap opens the audio trimmer. Carries the same ads as
 * VideoListActivity.
 */
public class AudioListActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Assigned before the banner ad is requested.
     */
    private NativeAdLayout nativeAdContainer;
    /**
     * Made visible in onCreate; AudioListHideRunnable is posted with this activity 5000 ms later.
     */
    RelativeLayout adLayout;
    NativeBannerAd nativeBannerAd;
    InterstitialAd facebookInterstitialAd;
    /**
     * Fully qualified because the Facebook InterstitialAd import already takes the short name.
     */
    com.google.android.gms.ads.InterstitialAd admobInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_audio_list);

        nativeAdContainer = findViewById(R.id.native_ad_container);
        nativeBannerAd = new NativeBannerAd(this, getString(R.string.FACEBOOK_NATIVE));
        nativeBannerAd.setAdListener(new AudioListNativeAdListener(this));
        nativeBannerAd.loadAd();

        adLayout = findViewById(R.id.ad_loading);
        adLayout.setVisibility(View.VISIBLE);
        // A Handler made without a looper binds to the current thread's looper, here the main one,
        // so the runnable runs on the UI thread.
        new Handler().postDelayed(new AudioListHideRunnable(this), 5000);

        facebookInterstitialAd = new InterstitialAd(this, getString(R.string.FACEBOOK_INTERSTITIAL));
        facebookInterstitialAd.setAdListener(new InterstitialAdRetryListener(this));
        facebookInterstitialAd.loadAd();

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Read once in onCreate and not refreshed when the screen resumes.
        ArrayList<VideoItem> audios = new VideoStore(this).getAudios();
        recyclerView.setAdapter(new AudioListAdapter(audios, this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    void showNativeBannerAd(NativeBannerAd nativeBannerAd) {
        showNativeBannerAd(this, nativeAdContainer, nativeBannerAd);
    }

    /**
     * Rebuilds the banner view in the container, as VideoListActivity does; AudioTrackActivity
     * shows its banner here too.
     */
    static void showNativeBannerAd(Context context, NativeAdLayout nativeAdContainer, NativeBannerAd nativeBannerAd) {
        // Unregistering the old view and clearing the container first lets this run again on the
        // same container without stacking banners.
        nativeBannerAd.unregisterView();
        nativeAdContainer.removeAllViews();
        // attachToRoot is false and addView follows, so the view gets the container's layout
        // params and is added exactly once.
        LinearLayout adView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.native_banner_ad_unit, nativeAdContainer, false);
        nativeAdContainer.addView(adView);

        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        adChoicesContainer.removeAllViews();
        // Index 0 puts the AdChoices view first in its container.
        adChoicesContainer.addView(new AdOptionsView(context, nativeBannerAd, nativeAdContainer), 0);

        TextView adTitle = adView.findViewById(R.id.native_ad_title);
        TextView adSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's space when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        adTitle.setText(nativeBannerAd.getAdvertiserName());
        adSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(adTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button take clicks; the icon view is passed as the
        // ad's icon.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIcon, clickableViews);
    }

    private void loadAdmobInterstitial(Context context) {
        // Each call builds a new AdMob interstitial, replacing the previous one and whatever it
        // had loaded.
        admobInterstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
        admobInterstitialAd.setAdUnitId(context.getResources().getString(R.string.ADMOB_Interstitial));
        admobInterstitialAd.loadAd(new AdRequest.Builder().build());
        admobInterstitialAd.setAdListener(new AudioListInterstitialListener(this));
    }

    /**
     * Does nothing when no ad is held (closed or failed to load).
     */
    public void showAdmobInterstitial() {
        // isLoaded is also false while a request is still pending, so a call during loading shows
        // nothing.
        if (admobInterstitialAd != null && admobInterstitialAd.isLoaded()) {
            admobInterstitialAd.show();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnBack) {
            onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the reload happens here, coming back to the screen, for example after an
        // interstitial closes, requests a fresh ad.
        loadAdmobInterstitial(this);
    }
}
