/*
 * Plays the audio or video file named by the starting intent and offers buttons to share it or go
 * back to the main screen, while loading a native ad, an interstitial and a rate prompt. onCreate
 * reads the PATH and TYPE extras. Audio goes through a MediaPlayer driven by the seek bar,
 * ProgressUpdater and the play/pause listeners, and video goes through a VideoView with a
 * MediaController. The small listener classes read and write this activity's package-private
 * fields directly. Playback is stopped on back, on home and in onDestroy, which also releases the
 * player.
 */
package live.video.call.chat.videomeseringtone.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import live.video.call.chat.videomeseringtone.R;
import live.video.call.chat.videomeseringtone.activity.Activities.MainActivity;

public class ShareActivity extends AppCompatActivity implements View.OnClickListener {
    TextView pathView;
    /**
     * PlayPauseListener and CompletionListener switch playPauseButton's icon; the other four
     * buttons are dispatched by onClick.
     */
    ImageView playPauseButton, shareButton, whatsAppButton, instagramButton, facebookButton;
    VideoView videoView;
    ImageView coverImage;
    SeekBar seekBar;
    ImageView homeButton;
    TextView currentTimeView, durationView;
    TextView titleView;
    /**
     * Both come from the starting intent's PATH and TYPE extras; mediaType selects audio or video
     * handling in onCreate and onClick.
     */
    String filePath, mediaType;
    InterstitialAd interstitialAd;
    LinearLayout videoLayout, audioLayout;
    /**
     * Plays audio files only; it is created for both media types but gets a data source only for
     * audio, and onDestroy releases it and sets it to null.
     */
    MediaPlayer mediaPlayer;
    /**
     * Overlay shown while ads load; HideLayoutTask hides it after five seconds, and
     * InterstitialListener may hide it sooner.
     */
    RelativeLayout adLayout;
    /**
     * Holds the last URI that onClick built for the share or WhatsApp buttons.
     */
    Uri shareUri;
    /**
     * Mirrors the stored Rate_Dialog flag; RateDialogTask overwrites it from storage before
     * deciding whether to show the dialog.
     */
    boolean rateDialogShown = false;

    /**
     * Builds the rate prompt as a full-screen translucent dialog that only its two buttons close:
     * cancel just dismisses it, and rate also stores the flag and opens the store page.
     */
    final void showRateDialog() {
        final Dialog rateDialog = new Dialog(this, android.R.style.Theme_Translucent);
        rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rateDialog.setContentView(R.layout.activity_rate);
        // Neither the back key nor a touch outside dismisses it.
        rateDialog.setCancelable(false);
        ImageView rate = rateDialog.findViewById(R.id.rate);
        ImageView cancel = rateDialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new DialogDismissListener(this, rateDialog));
        rate.setOnClickListener(new RateClickListener(this, rateDialog));
        // Any exception from show() is swallowed, leaving no dialog and nothing in the log.
        try {
            rateDialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * Creates the interstitial with the placement id from resources and starts an asynchronous
     * load; InterstitialListener shows it as soon as it loads, so it appears over this screen
     * without any user action.
     */
    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, getString(R.string.facebook_interstitial));
        interstitialAd.setAdListener(new InterstitialListener(this));
        interstitialAd.loadAd();
    }

    /**
     * Splits a millisecond count into hours, minutes and whole seconds, drops leftover
     * milliseconds, and joins the parts with colons without zero padding. For example, 3725000
     * gives 1 hour, leaving 125000, then 2 minutes, leaving 5000, then 5 seconds, so the result is
     * 1:2:5; zero gives 0:0:0. Negative input throws IllegalArgumentException.
     */
    public static String formatDuration(long duration) {
        if (duration < 0)
            throw new IllegalArgumentException("Duration must be greater than zero!");
        long hours = TimeUnit.MILLISECONDS.toHours(duration);
        duration -= TimeUnit.HOURS.toMillis(hours);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(duration);
        duration -= TimeUnit.MINUTES.toMillis(minutes);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(duration);
        StringBuilder sb = new StringBuilder(64);
        sb.append(hours);
        sb.append(":");
        sb.append(minutes);
        sb.append(":");
        sb.append(seconds);
        return (sb.toString());
    }

    /**
     * Fills the native ad layout. It uses the media view when the ad's controller reports video,
     * else the first image, if there is one.
     */
    void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();
        vc.setVideoLifecycleCallbacks(new NativeVideoCallback(this));
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);
        if (vc.hasVideoContent()) {
            // Registering the media view lets the ad library render the video into it; the unused
            // image view is collapsed.
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            List<NativeAd.Image> images = nativeAd.getImages();
            // With no images, the image view stays registered but empty.
            if (!images.isEmpty()) {
                mainImageView.setImageDrawable(images.get(0).getDrawable());
            }
        }
        // Registers each asset view with the ad view by id; the casts below assume the layout uses
        // a TextView, Button, ImageView and RatingBar for these ids.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // Icon and star rating collapse with GONE when absent, while price and store use INVISIBLE
        // and keep their space in the layout.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        // The advertiser text is filled when present, but the next line hides the view in both
        // cases.
        if (nativeAd.getAdvertiser() != null) {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        }
        adView.getAdvertiserView().setVisibility(View.GONE);
        // Called last, after every asset view is registered and filled, to attach the ad to the
        // view.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Requests one unified native ad for the ad unit id in resources. NativeAdLoadedListener
     * places the result into the given layout, and ShareNativeAdListener shows or hides the card
     * around it. Video ads use default options, and each call builds a new loader and request.
     */
    public void loadNativeAd(LinearLayout frameLayout) {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.admob_native));
        builder.forUnifiedNativeAd(new NativeAdLoadedListener(this, frameLayout));
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions.Builder adOptions = new NativeAdOptions.Builder();
        adOptions.setVideoOptions(videoOptions);
        builder.withNativeAdOptions(adOptions.build());
        builder.withAdListener(new ShareNativeAdListener(this));
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Finishes through the default back handling first, then stops any audio or video still
     * playing and brings MainActivity forward; FLAG_ACTIVITY_CLEAR_TOP clears the activities above
     * an existing MainActivity in the task instead of stacking a new one on top.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // mediaPlayer is still set here, because onDestroy, which nulls it, runs only after this
        // method returns.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        if (videoView.isPlaying()) {
            videoView.stopPlayback();
        }
        Intent i = new Intent(this, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    /**
     * Dispatches the five buttons by view id. Two buttons send straight to one app package, share
     * opens the system chooser, WhatsApp tries the regular app and then the business app, and home
     * goes back to MainActivity.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        Intent fbIntent = new Intent(Intent.ACTION_SEND).setType("1".equals(mediaType) ? "audio/*" : "video/*"), instagramIntent = new Intent(fbIntent), homeIntent, activityIntent;
        String msg;
        switch (v.getId()) {
            case R.id.facebook:
                msg = "Facebook doesn't installed";
                try {
                    fbIntent.setPackage("com.facebook.katana");
                    // The stream extra is the path parsed directly as a URI, unlike the
                    // FileProvider URI built in the share and WhatsApp cases.
                    fbIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(filePath));
                    startActivity(fbIntent);
                } catch (Exception e) {
                    Toast.makeText(this, msg, Toast.LENGTH_LONG).show();

                }
                break;

            case R.id.home:
                // Same stop-and-return steps as onBackPressed, but without the default back
                // handling first.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                if (videoView.isPlaying()) {
                    videoView.stopPlayback();
                }
                homeIntent = new Intent(this, MainActivity.class);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(homeIntent);
                break;

            case R.id.instagram:
                msg = "Instagram doesn't installed";
                try {
                    instagramIntent.setPackage("com.instagram.android");
                    instagramIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(filePath));
                    startActivity(instagramIntent);
                } catch (Exception e) {
                    Toast.makeText(this, msg, Toast.LENGTH_LONG).show();

                }
                break;

            // Builds a generic share intent for the file and lets the user pick the target through
            // the system chooser, titled Share Audio or Share Video.
            case R.id.share:
                String str;
                String mediaStr = "";
                // "1" is audio, "0" is video
                switch (mediaType) {
                    case "1":
                        mediaStr = "Share Audio";
                        activityIntent = new Intent(Intent.ACTION_SEND);
                        activityIntent.setType("audio/*");
                        activityIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // From API 23 the file is exposed through FileProvider under this app's
                        // authority, which requires the path to lie inside a configured provider
                        // path, and the read grant lets the receiving app open it; older versions
                        // get a plain file URI.
                        shareUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? FileProvider.getUriForFile(this, "live.video.call.chat.videomeseringtone.provider",new File(String.valueOf(filePath))) : Uri.fromFile(new File(String.valueOf(filePath)));
                        activityIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                        str = mediaStr;
                        break;
                    case "0":
                        mediaStr = "Share Video";

                        activityIntent = new Intent(Intent.ACTION_SEND);
                        activityIntent.setType("video/*");
                        activityIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? FileProvider.getUriForFile(this, "live.video.call.chat.videomeseringtone.provider",new File(String.valueOf(filePath))) : Uri.fromFile(new File(String.valueOf(filePath)));
                        activityIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                        str = mediaStr;
                        break;
                    default:
                        // Any other TYPE value leaves this button without effect.
                        return;
                }
                Intent shareIntent = Intent.createChooser(activityIntent, str);
                startActivity(shareIntent);
                break;

            case R.id.whatsApp:
                msg = "WhatsApp doesn't installed";
                try {
                    Intent sendIntent;
                    // The launch intents only detect which variant is installed; the send intent
                    // is built separately.
                    PackageManager pm = getApplicationContext().getPackageManager();
                    Intent whatsApp = pm.getLaunchIntentForPackage("com.whatsapp");
                    Intent whatsAppBusiness = pm.getLaunchIntentForPackage("com.whatsapp.w4b");
                    // Built before either app is checked, so a FileProvider failure lands in the
                    // catch and shows the same toast.
                    shareUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? FileProvider.getUriForFile(this, "live.video.call.chat.videomeseringtone.provider",new File(filePath)) : Uri.fromFile(new File(filePath));
                    if (whatsApp != null) {
                        sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("image/*");
                        // The text extra is the outputPath string resource followed by a store
                        // link to this app.
                        sendIntent.putExtra(Intent.EXTRA_TEXT, ((getResources().getString(R.string.outputPath)) + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName()));
                        sendIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                        sendIntent.setPackage("com.whatsapp");
                        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(sendIntent);
                    } else if (whatsAppBusiness != null) {

                        sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("image/*");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, ((getResources().getString(R.string.outputPath)) + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName()));
                        sendIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        sendIntent.setPackage("com.whatsapp.w4b");
                        startActivity(sendIntent);
                    } else {
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW);
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        goToMarket.setData(Uri.parse("market://details?id=com.whatsapp"));
                        startActivity(goToMarket);
                    }
                } catch (Exception e) {
                    Toast.makeText(this, msg, Toast.LENGTH_LONG).show();

                }
                break;

            default:
                break;
        }
    }

    /**
     * Sets up ads, views and listeners, then starts playback of the PATH file as audio or video
     * according to TYPE. Most of the wiring after the switch acts on the audio player even in the
     * video case.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // The native ad request runs while the rest of the screen is set up; its result goes into
        // the frameLayout container.
        LinearLayout layout = findViewById(R.id.frameLayout);
        loadNativeAd(layout);
        adLayout = findViewById(R.id.adLayout);
        // The overlay covers the screen while ads load and is hidden no later than five seconds
        // from now, or sooner if the interstitial loads or fails early.
        adLayout.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new HideLayoutTask(this), 5000);
        loadInterstitialAd();
        // Created for both media types; only the audio branch below gives it a data source.
        mediaPlayer = new MediaPlayer();
        videoView = findViewById(R.id.videoView);
        // The controller supplies the video's on-screen controls; PreparedListener later restyles
        // its seek bar.
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);

        coverImage = findViewById(R.id.coverImage);
        titleView = findViewById(R.id.titleName);
        currentTimeView = findViewById(R.id.currentTime);
        durationView = findViewById(R.id.duration);
        playPauseButton = findViewById(R.id.playPause);
        seekBar = findViewById(R.id.seekBar);
        pathView = findViewById(R.id.path);
        audioLayout = findViewById(R.id.audioLayout);
        videoLayout = findViewById(R.id.videoLayout);

        instagramButton = findViewById(R.id.instagram);
        shareButton = findViewById(R.id.share);
        whatsAppButton = findViewById(R.id.whatsApp);
        facebookButton = findViewById(R.id.facebook);
        homeButton = findViewById(R.id.home);

        homeButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        whatsAppButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);

        Intent i = getIntent();
        filePath = i.getStringExtra("PATH");
        mediaType = i.getStringExtra("TYPE");
        // shareUri is still unset here; onClick assigns it first.
        Log.d("TAG", "onCreate: " + shareUri);
        Log.d("TAG", "onCreate: " + mediaType);
        pathView.setText("File Path :" + filePath);
        // "1" is audio, "0" is video
        switch (mediaType) {
            case "1":
                try {
                    // prepare() is synchronous, so getDuration() further down already has the
                    // audio's length; an IOException is only printed, and the audio layout is
                    // shown anyway.
                    mediaPlayer.setDataSource(filePath);
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    playPauseButton.setImageResource(R.drawable.pause);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                audioLayout.setVisibility(View.VISIBLE);
                videoLayout.setVisibility(View.GONE);
                break;

            case "0":
                audioLayout.setVisibility(View.GONE);
                videoLayout.setVisibility(View.VISIBLE);
                // VideoView prepares the video later, once its surface exists, so the
                // PreparedListener set at the end of this method still receives the prepared
                // event.
                videoView.setVideoURI(Uri.parse(filePath));
                videoView.start();

                break;
            default:
                break;
        }
        mediaPlayer.setOnCompletionListener(new CompletionListener(this));
        // The seek bar counts whole seconds: a 185000 ms track gives a maximum of 185.
        seekBar.setMax(mediaPlayer.getDuration() / 1000);
        Handler mHandler = new Handler();
        // Called on the main thread, so the updater runs at once and then reposts itself every
        // second on mHandler.
        runOnUiThread(new ProgressUpdater(this, mHandler));
        seekBar.setOnSeekBarChangeListener(new SeekListener(this));
        playPauseButton.setOnClickListener(new PlayPauseListener(this));
        new Handler().postDelayed(new RateDialogTask(this), 1000);
        // Only audio shows its length, for example 185000 ms as 0:3:5.
        if (mediaType.equals("1")) {
            String formDuration = formatDuration(mediaPlayer.getDuration());
            durationView.setText(formDuration);
        }
        videoView.setOnPreparedListener(new PreparedListener(this, mediaController));
    }

    /**
     * The progress updater keeps being posted after destruction; with the player released and
     * cleared it no longer reads it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.release();
        mediaPlayer = null;
        // The video view plays independently of mediaPlayer, so it is stopped separately.
        if (videoView.isPlaying()) {
            videoView.stopPlayback();
        }
    }
}
