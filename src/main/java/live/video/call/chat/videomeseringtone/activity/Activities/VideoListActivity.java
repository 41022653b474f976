/*
 * Lists the videos returned by VideoStore in a vertical RecyclerView and runs three ads around it:
 * a Facebook native banner, a Facebook interstitial and an AdMob interstitial. onCreate shows a
 * loading overlay, starts the banner and Facebook interstitial loads, and schedules the overlay to
 * hide after five seconds. The interstitial listener hides it sooner, either when the ad shows or
 * two seconds after an error. Listener classes call back into the package-visible fields and
 * inflateNativeBannerAd, so those members must stay reachable within the package. The AdMob
 * interstitial is requested again on every resume and is shown only through showAdMobInterstitial.
 */
package live.video.call.chat.videomeseringtone.activity.Activities;

import android.annotation.SuppressLint;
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

import app.media.picker.VideoListAdapter;
import live.video.call.chat.videomeseringtone.R;
import model.VideoItem;
import util.VideoStore;

public class VideoListActivity extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private VideoListAdapter adapter;
    private ArrayList<VideoItem> videos;
    private VideoStore videoStore;
    private LinearLayout adView;
    private NativeAdLayout nativeAdContainer;
    /**
     * Startup overlay with three ways to hide: the five-second timer, the Facebook interstitial
     * loading, or two seconds after that interstitial fails.
     */
    RelativeLayout loadingLayout;
    /**
     * The banner currently requested; VideoListNativeAdListener renders a loaded ad only when it
     * is this same instance.
     */
    NativeBannerAd nativeBannerAd;
    InterstitialAd fbInterstitialAd;
    /**
     * VideoListInterstitialCallback sets this to null after a close or a failed load, so
     * showAdMobInterstitial then does nothing until onResume loads a new one.
     */
    com.google.android.gms.ads.InterstitialAd adMobInterstitial;



    /**
     * Requests a Facebook native banner using the unit id from resources; rendering waits until
     * the listener sees a successful load and calls inflateNativeBannerAd.
     */
    private void loadNativeBannerAd() {

        nativeBannerAd = new NativeBannerAd(this, getString(R.string.FACEBOOK_NATIVE));
        nativeBannerAd.setAdListener(new VideoListNativeAdListener(this));
        nativeBannerAd.loadAd();

    }

    /**
     * Loads the video list once from VideoStore and hands that list to the adapter; nothing here
     * reloads it on resume.
     */
    private void setupRecyclerView() {
        recyclerView = findViewById(R.id.recyclerView);
        videos = new ArrayList<>();
        videoStore = new VideoStore(this);
        videos = videoStore.getVideos();
        adapter = new VideoListAdapter(videos, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Loads a Facebook interstitial whose listener shows it as soon as it loads, so it appears
     * during startup.
     */
    private void loadInterstitialAd() {

        fbInterstitialAd =new InterstitialAd(this,getString(R.string.FACEBOOK_INTERSTITIAL));
        fbInterstitialAd.setAdListener(new VideoListFacebookInterstitialListener(this));
        fbInterstitialAd.loadAd();

    }

    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both must come before setContentView, or the window feature request has no effect.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_audio_list);

        nativeAdContainer = findViewById(R.id.native_ad_container);

        // The banner listener toggles the adView card on its own, apart from the loading overlay
        // handled next.
        loadNativeBannerAd();
        loadingLayout = findViewById(R.id.ad_loading);
        loadingLayout.setVisibility(View.VISIBLE);

        // Fallback: the overlay hides after 5000 ms even if no interstitial callback arrives.
        new Handler().postDelayed(new VideoListHideAdRunnable(this),5000);



        loadInterstitialAd();

        setupRecyclerView();

    }


    /**
     * Renders a loaded banner into nativeAdContainer. The old registration is dropped and the
     * container emptied first, so repeated calls leave exactly one ad view bound to the ad.
     */
    void inflateNativeBannerAd(final NativeBannerAd nativeBannerAd) {


        nativeBannerAd.unregisterView();

        nativeAdContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);

        // attachToRoot is false so the container's layout params apply, and the view is added
        // explicitly on the next line.
        adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit, nativeAdContainer, false);
        nativeAdContainer.addView(adView);



        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The options view goes in at index 0 of an emptied container, so it is the only child of
        // the choices area.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);


        TextView adTitle = adView.findViewById(R.id.native_ad_title);
        TextView adSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);


        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift for an
        // ad with no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        adTitle.setText(nativeBannerAd.getAdvertiserName());
        adSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Only the title and the button take clicks; the icon is passed separately as the ad's
        // icon view.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(adTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeBannerAd.registerViewForInteraction(adView, nativeAdIcon, clickableViews);


        }

         /**
          * Each call creates a new AdMob interstitial, replacing any earlier one in the field, and
          * loads it with a default request; the callback clears the field on close or failure.
          */
         private void loadAdMobInterstitial(Context context) {

        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(context);
        adMobInterstitial.setAdUnitId(context.getResources().getString(R.string.ADMOB_Interstitial));
        adMobInterstitial.loadAd(new AdRequest.Builder().build());
        adMobInterstitial.setAdListener(new VideoListInterstitialCallback(this));
      }

      public void showAdMobInterstitial() {
        // These checks make a call before loading finishes, or after a close or failure, show
        // nothing.
        if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
            adMobInterstitial.show();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Only the back button is handled; clicks on other views have no effect.
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting here gives a fresh interstitial after each return to the screen, since the
        // callback nulls a closed one.
        loadAdMobInterstitial(this);
    }
}
