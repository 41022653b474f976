/*
 * Lists every file in the "Video Me Se Ringtone/Audio Cutter" folder on external storage through
 * RingtoneAdapter, with an empty view when there is nothing to show. The adapter reports row
 * actions back through RingtoneActionListener. The primary action shares the file at that
 * position, and the secondary one asks for confirmation before handing the position to
 * AcDeleteConfirmListener. A native ad is requested at the start of onCreate, and
 * populateUnifiedNativeAdView binds a loaded ad's assets into an ad view.
 */
package live.video.call.chat.videomeseringtone.activity.Activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;
import java.util.ArrayList;

import app.media.picker.RingtoneAdapter;
import live.video.call.chat.videomeseringtone.R;

/**
 * Lists the files in the "Audio Cutter" output folder: open, share, delete, set as ringtone, plus
 * an AdMob native ad.
 */
public class AcCreationActivity extends AppCompatActivity implements View.OnClickListener, RingtoneAdapter.RingtoneActionListener {
    /**
     * Created only when the folder exists; otherwise it stays null and the recycler view gets no
     * adapter.
     */
    RingtoneAdapter adapter;
    /**
     * Raw list of absolute path strings, indexed by the same positions the adapter reports back.
     */
    ArrayList filePaths;
    LinearLayout emptyView;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vc_creation);
        // The ad request goes out before the list is built, so it is sent even when the folder is
        // missing and onCreate returns early.
        loadNativeAd((LinearLayout) findViewById(R.id.nativeAdPlaceholder));
        emptyView = findViewById(R.id.emptyView);
        recyclerView = findViewById(R.id.recyclerView);
        filePaths = new ArrayList();
        // No sorting is done, so rows follow whatever order listFiles returns.
        File[] files = new File(Environment.getExternalStorageDirectory().toString() + "/Video Me Se Ringtone/Audio Cutter").listFiles();
        // listFiles gives null when the folder is missing.
        if (files == null) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            Toast.makeText(this, "No Creations", Toast.LENGTH_SHORT).show();
            return;
        }
        for (File file : files) {
            filePaths.add(file.getAbsolutePath());
        }
        // A folder that exists but is empty reaches here with zero paths: the empty view shows and
        // the list hides, yet an adapter is still set below.
        emptyView.setVisibility(filePaths.size() == 0 ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(filePaths.size() == 0 ? View.GONE : View.VISIBLE);
        // Both the path list and the File array are passed; they share one order because each path
        // was added from files in sequence.
        adapter = new RingtoneAdapter(this, filePaths, files, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        // Only the back and finish ids are handled; any other view using this listener does
        // nothing.
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnFinish:
                finish();
                break;
        }
    }

    /**
     * Shares the file at the position.
     */
    @Override
    public void onPrimaryAction(int position) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("audio/*");
        // Lets the receiving app read the FileProvider content URI, since the file lies outside
        // that app's own storage.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());
        // The authority must match a FileProvider declared for this app, and the file must lie
        // under a root that provider exposes, or getUriForFile throws IllegalArgumentException.
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "live.video.call.chat.videomeseringtone.provider", new File(String.valueOf(filePaths.get(position)))));
        startActivity(Intent.createChooser(share, "Share Audio using"));
    }

    /**
     * Deletes the file at the position once the user confirms.
     */
    @Override
    public void onSecondaryAction(int position) {
        // Nothing is deleted here; the position is captured by the YES listener and acted on only
        // after the user confirms.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage("Are you sure you want delete this?");
        dialog.setPositiveButton("YES", new AcDeleteConfirmListener(this, position));
        dialog.setNegativeButton("NO", new AcCancelClickListener(this));
        dialog.show();
    }

    public void loadNativeAd(LinearLayout nativeAdPlaceholder) {
        // The ad unit id comes from the ADMOB_Native string resource.
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ADMOB_Native));
        builder.forUnifiedNativeAd(new AcNativeAdLoadListener(this, nativeAdPlaceholder));
        NativeAdOptions.Builder adOptions = new NativeAdOptions.Builder();
        // Default VideoOptions, so video ads play with the SDK's standard settings.
        adOptions.setVideoOptions(new VideoOptions.Builder().build());
        builder.withNativeAdOptions(adOptions.build());
        builder.withAdListener(new AcAdListener(this));
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Video ads use the media view, others their first image; optional assets are hidden when null.
     */
    void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();
        // Video lifecycle events go to AcAdCallback bound to this activity.
        vc.setVideoLifecycleCallbacks(new AcAdCallback(this));
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            // Guards ads that have no images, where get(0) would throw.
            if (!nativeAd.getImages().isEmpty()) {
                mainImageView.setImageDrawable(nativeAd.getImages().get(0).getDrawable());
            }
        }
        // Asset views are registered with the ad view before their text is set, because the
        // getters below read back these registered views.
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
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // A missing optional asset becomes INVISIBLE rather than GONE, so the layout keeps its
        // space; only the icon uses GONE.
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
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Called last, after every asset view is registered and filled, so the SDK tracks the
        // finished view.
        adView.setNativeAd(nativeAd);
    }
}
