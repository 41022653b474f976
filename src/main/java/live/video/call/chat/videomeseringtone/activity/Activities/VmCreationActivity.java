/*
 * Shows the files saved in a fixed folder under external storage as a RecyclerView list with share
 * and delete actions, above an AdMob native ad. onCreate builds filePaths from the folder listing
 * and passes it, with the File array, to RingtoneAdapter. The adapter's primary action shares a
 * file, and its secondary action asks for confirmation before deleting one.
 * VmDeleteConfirmListener edits filePaths, adapter, emptyView and recyclerView directly, so those
 * package-visible fields are shared state. The native ad is loaded through AdLoader, and
 * populateNativeAdView binds a loaded ad's assets to its view.
 */
package live.video.call.chat.videomeseringtone.activity.Activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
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

public class VmCreationActivity extends AppCompatActivity implements View.OnClickListener, RingtoneAdapter.RingtoneActionListener {
    RingtoneAdapter adapter;
    /**
     * Listing taken in onCreate; stays null when the folder can't be listed.
     */
    File[] files;
    /**
     * Raw list of absolute path strings, read back with String.valueOf; the positions the adapter
     * callbacks pass in are indexes into this list.
     */
    ArrayList filePaths;
    LinearLayout emptyView;
    RecyclerView recyclerView;


    /**
     * btnBack runs the normal back handling, btnFinish closes the activity directly, and other ids
     * do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnFinish:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_creation);


        LinearLayout nativeAdPlaceholder = findViewById(R.id.nativeAdPlaceholder);
        // The ad request is started before the list is built, so loading proceeds while the folder
        // is read.
        loadNativeAd(nativeAdPlaceholder);
        this.emptyView = findViewById(R.id.emptyView);
        this.recyclerView = findViewById(R.id.recyclerView);
        this.filePaths = new ArrayList();
        // Built from the external storage root plus a fixed app folder; only this folder's
        // contents are listed.
        String path = Environment.getExternalStorageDirectory().toString() + "/Video Me Se Ringtone/Video To Mp3";
        Log.d("Files", "Path: " + path);
        // listFiles returns null when the path is not a directory or cannot be read, which the
        // next branch treats as no creations.
        this.files = new File(path).listFiles();
        if (this.files == null) {
            this.emptyView.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
            Toast.makeText(this, "No Creations", Toast.LENGTH_SHORT).show();
        } else {
            this.emptyView.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.VISIBLE);

            // Every entry is added with no filter on name or type, and listFiles does not promise
            // any particular order.
            for (int i = 0; i < this.files.length; i++) {
                Log.d("Files", "FileName:" + this.files[i].getName());
                this.filePaths.add(this.files[i].getAbsolutePath());
            }

            // An existing but empty folder shows the empty view without a toast, and the adapter
            // is still attached below.
            if (this.filePaths.size() == 0) {
                this.emptyView.setVisibility(View.VISIBLE);
                this.recyclerView.setVisibility(View.GONE);
            }

            // The adapter gets both filePaths and the File array, plus this activity as its action
            // listener.
            this.adapter = new RingtoneAdapter(this, this.filePaths, this.files, this);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            this.recyclerView.setLayoutManager(mLayoutManager);
            this.recyclerView.setAdapter(this.adapter);
        }
    }

    /**
     * Shares the file at this list index through a chooser, typed as audio, with text naming the
     * app and its store listing for this package.
     */
    @Override
    public void onPrimaryAction(int position) {
        Intent share = new Intent("android.intent.action.SEND");
        share.setType("audio/*");
        // The read grant lets the receiving app open the content URI from FileProvider.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());
        // The authority must match a FileProvider declared for this package; getUriForFile throws
        // IllegalArgumentException if the file lies outside that provider's configured paths.
        share.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this, "live.video.call.chat.videomeseringtone.provider", new File(String.valueOf(this.filePaths.get(position)))));
        startActivity(Intent.createChooser(share, "Share Image using"));
    }

    /**
     * The id argument is a list position; if YES is pressed, VmDeleteConfirmListener removes the
     * entry at that index.
     */
    @Override
    public void onSecondaryAction(int id) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage("Are you sure you want delete this?");
        dialog.setPositiveButton("YES", new VmDeleteConfirmListener(this, id));
        dialog.setNegativeButton("NO", new CancelDialogListener(this));
        dialog.show();
    }

    /**
     * Builds a loader for the native ad unit id in resources. Loaded ads go to NativeAdViewBinder
     * along with the placeholder, load events go to VmCreationAdmobNativeListener, and default
     * VideoOptions are attached through the native options.
     */
    public void loadNativeAd(LinearLayout nativeAdPlaceholder) {

        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ADMOB_Native));
        builder.forUnifiedNativeAd(new NativeAdViewBinder(this, nativeAdPlaceholder));
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions.Builder adOptions = new NativeAdOptions.Builder();
        adOptions.setVideoOptions(videoOptions);
        builder.withNativeAdOptions(adOptions.build());
        builder.withAdListener(new VmCreationAdmobNativeListener(this));
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }

     /**
      * Shows the media view when the controller reports video content; otherwise it shows the
      * first image, if the ad has one.
      */
     void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();
        // The controller's hasVideoContent result then picks between the media view and the image
        // view.
        vc.setVideoLifecycleCallbacks(new VmCreationVideoAdListener(this));
        MediaView mediaView = adView.findViewById(R.id.media);
        ImageView mainImageView = adView.findViewById(R.id.image);
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            // The first image is used only when the list is non-empty; otherwise the image view is
            // registered but left blank.
            if (!nativeAd.getImages().isEmpty()) {
                mainImageView.setImageDrawable(nativeAd.getImages().get(0).getDrawable());
            }
        }
        // Asset views are registered before any text is set, since the getters below return these
        // same views.
        adView.setHeadlineView(adView.findViewById(R.id.primary));
        adView.setBodyView(adView.findViewById(R.id.body));
        adView.setCallToActionView(adView.findViewById(R.id.cta));
        adView.setIconView(adView.findViewById(R.id.icon));
        adView.setPriceView(adView.findViewById(R.id.price));
        adView.setStarRatingView(adView.findViewById(R.id.rating_bar));
        adView.setStoreView(adView.findViewById(R.id.store));
        adView.setAdvertiserView(adView.findViewById(R.id.advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // A null optional asset is hidden: the icon with GONE, which frees its space, and price,
        // store, rating and advertiser with INVISIBLE, which keeps theirs. Headline, body and call
        // to action are set with no null checks.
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
        // The rating arrives as a Double and is narrowed to float for RatingBar, so 4.5 becomes
        // 4.5f.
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
        // Attaching the ad last registers the fully populated view with it.
        adView.setNativeAd(nativeAd);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
