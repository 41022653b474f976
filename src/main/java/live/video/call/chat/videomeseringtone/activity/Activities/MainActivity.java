/*
 * Home screen: each button in onClick opens a list or creations screen, while a native ad is
 * requested once in onCreate and a fresh interstitial on every onResume. Interstitials are shown
 * only after opening one of the three creations screens, and MainInterstitialListener clears
 * interstitialAd when the ad closes or fails, so each loaded ad is shown at most once. Native ad
 * results go to NativeAdLoadedListener, which calls populateAdView and puts the view in the
 * placeholder layout, and to NativeAdCallback, which shows or hides adView.
 */
package live.video.call.chat.videomeseringtone.activity.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import live.video.call.chat.videomeseringtone.R;

import util.ListMode;

public class MainActivity extends AppCompatActivity implements View.OnClickListener
{

    /**
     * Replaced by loadInterstitial on each resume and set to null by MainInterstitialListener
     * after close or failure; null means there is nothing to show.
     */
    InterstitialAd interstitialAd;

    /**
     * Shows the current interstitial only if one exists and has finished loading; otherwise the
     * click proceeds without an ad.
     */
    private void showInterstitial()
    {
        if(interstitialAd != null)
        {
            if(interstitialAd.isLoaded())
                interstitialAd.show();
        }
    }

    private void loadInterstitial(Context context)
    {
        // A new ad object each time, so any earlier one still held here is dropped.
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_interstitial_unit));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // The listener writes back to this activity's interstitialAd field.
        interstitialAd.setAdListener(new MainInterstitialListener(this));
    }

    /**
     * Video ads use the media view and hide the image; other ads hide the media view and show
     * their first image, if they have one.
     */
    void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView unifiednativeadview)
    {
        VideoController videocontroller = nativeAd.getVideoController();
        // Video events of the ad go to VideoLifecycleCallback, which only passes onVideoEnd on to
        // its superclass.
        videocontroller.setVideoLifecycleCallbacks(new VideoLifecycleCallback(this));
        MediaView mediaview = unifiednativeadview.findViewById(R.id.ad_media);
        ImageView imageview = unifiednativeadview.findViewById(R.id.ad_image);
        if(videocontroller.hasVideoContent())
        {
            unifiednativeadview.setMediaView(mediaview);
            imageview.setVisibility(View.GONE);
        } else
        {
            unifiednativeadview.setImageView(imageview);
            mediaview.setVisibility(View.GONE);
            if(!nativeAd.getImages().isEmpty())
                imageview.setImageDrawable(nativeAd.getImages().get(0).getDrawable());
        }
        // The layout passed in must contain each of these ids, since the views are cast and used
        // below without null checks.
        unifiednativeadview.setHeadlineView(unifiednativeadview.findViewById(R.id.ad_headline));
        unifiednativeadview.setBodyView(unifiednativeadview.findViewById(R.id.ad_body));
        unifiednativeadview.setCallToActionView(unifiednativeadview.findViewById(R.id.ad_call_to_action));
        unifiednativeadview.setIconView(unifiednativeadview.findViewById(R.id.ad_icon));
        unifiednativeadview.setPriceView(unifiednativeadview.findViewById(R.id.ad_price));
        unifiednativeadview.setStarRatingView(unifiednativeadview.findViewById(R.id.ad_stars));
        unifiednativeadview.setStoreView(unifiednativeadview.findViewById(R.id.ad_store));
        unifiednativeadview.setAdvertiserView(unifiednativeadview.findViewById(R.id.ad_advertiser));
        ((TextView)unifiednativeadview.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView)unifiednativeadview.getBodyView()).setText(nativeAd.getBody());
        ((Button)unifiednativeadview.getCallToActionView()).setText(nativeAd.getCallToAction());
        // A missing icon uses GONE so its space collapses, while the missing optional fields below
        // use INVISIBLE and keep their space.
        if(nativeAd.getIcon() == null)
        {
            unifiednativeadview.getIconView().setVisibility(View.GONE);
        } else
        {
            ((ImageView)unifiednativeadview.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            unifiednativeadview.getIconView().setVisibility(View.VISIBLE);
        }
        if(nativeAd.getPrice() == null)
        {
            unifiednativeadview.getPriceView().setVisibility(View.INVISIBLE);
        } else
        {
            unifiednativeadview.getPriceView().setVisibility(View.VISIBLE);
            ((TextView)unifiednativeadview.getPriceView()).setText(nativeAd.getPrice());
        }
        if(nativeAd.getStore() == null)
        {
            unifiednativeadview.getStoreView().setVisibility(View.INVISIBLE);
        } else
        {
            unifiednativeadview.getStoreView().setVisibility(View.VISIBLE);
            ((TextView)unifiednativeadview.getStoreView()).setText(nativeAd.getStore());
        }
        if(nativeAd.getStarRating() == null)
        {
            unifiednativeadview.getStarRatingView().setVisibility(View.INVISIBLE);
        } else
        {
            ((RatingBar)unifiednativeadview.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            unifiednativeadview.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if(nativeAd.getAdvertiser() == null)
        {
            unifiednativeadview.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else
        {
            ((TextView)unifiednativeadview.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            unifiednativeadview.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Called last, after every asset view has been registered and filled.
        unifiednativeadview.setNativeAd(nativeAd);
    }

    /**
     * Requests one native ad with default video options; a loaded ad goes to
     * NativeAdLoadedListener, which fills linearlayout, and load events go to NativeAdCallback.
     */
    public void loadNativeAd(LinearLayout linearlayout)
    {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.admob_native_unit));
        builder.forUnifiedNativeAd(new NativeAdLoadedListener(this, linearlayout));
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions.Builder adOptions = new NativeAdOptions.Builder();
        adOptions.setVideoOptions(videoOptions);
        builder.withNativeAdOptions(adOptions.build());
        builder.withAdListener(new NativeAdCallback(this));
        // The request starts at once; results arrive later through the listeners set above.
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Only delegates to the default back handling.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view)
    {
        Intent intent;
        switch(view.getId()) {
            case R.id.videoCutter: {
                intent = new Intent(this, VideoListActivity.class);
                // ListMode.mode is a static field, so the 1 set here stays in place for any later
                // reader until another branch assigns it; the video-to-MP3 button sets 2 instead.
                ListMode.mode = 1;
                startActivity(intent);
                return;
            }
            case R.id.videoToMp3: {
                intent = new Intent(this, VideoListActivity.class);
                ListMode.mode = 2;
                startActivity(intent);
                return;
            }
            case R.id.myMp3: {
                intent = new Intent(this, VmCreationActivity.class);
                startActivity(intent);
                // The interstitial is requested right after the creations screen is started; the
                // list buttons never show one.
                showInterstitial();
                return;
            }
            case R.id.myVideos: {
                intent = new Intent(this, VcCreationActivity.class);
                startActivity(intent);
                showInterstitial();
                return;
            }
            case R.id.myAudio: {
                intent = new Intent(this, AcCreationActivity.class);
                startActivity(intent);
                showInterstitial();
                return;
            }
            // Audio cutting opens AudioListActivity directly, without setting ListMode or showing
            // an ad.
            case R.id.audioCutter: {
                intent = new Intent(this, AudioListActivity.class);
                startActivity(intent);
                return;
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // The title bar must be removed before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_FULLSCREEN hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        // The placeholder layout is emptied and refilled when the native ad arrives.
        loadNativeAd(findViewById(R.id.nativeAdPlaceholder));
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs on every return to the foreground, so a fresh interstitial is requested after the
        // previous one was shown and cleared.
        loadInterstitial(this);
    }

}
