/*
 * Lists the files in the "Video Me Se Ringtone/Trimmed Videos" folder under external storage and
 * lets the user share or delete each one through VideoAdapter callbacks. The creations list of
 * absolute paths is shared with VideoAdapter and DeleteConfirmListener, so deletion edits it in
 * place and then notifies the adapter. onPrimaryAction shares a file through the FileProvider,
 * onSecondaryAction asks for confirmation before deleting, and a native ad is requested for the
 * placeholder in onCreate.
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

import app.media.picker.VideoAdapter;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import live.video.call.chat.videomeseringtone.R;

import java.io.File;
import java.util.ArrayList;

public class VcCreationActivity extends AppCompatActivity 
    implements View.OnClickListener, VideoAdapter.VideoActionListener
{

    /**
     * Raw list of absolute path strings, indexed by the adapter positions passed to
     * onPrimaryAction and onSecondaryAction; null until onCreate runs.
     */
    ArrayList creations;
    /**
     * Null if the folder listing failed, since it is only created when listFiles returns an array.
     */
    VideoAdapter adapter;
    /**
     * Shown instead of recyclerView whenever there are no creations to list.
     */
    LinearLayout emptyView;
    RecyclerView recyclerView;

    /**
     * Video ads use the media view and hide the image; other ads hide the media view and show
     * their first image, if they have one.
     */
    void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView unifiednativeadview)
    {
        VideoController videocontroller = nativeAd.getVideoController();
        // Video events of the ad go to VcAdCallback; the inflated ad layout must contain every id
        // used below, since the views are cast and used without null checks.
        videocontroller.setVideoLifecycleCallbacks(new VcAdCallback(this));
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
        // A missing icon is GONE so its space collapses, whereas missing price, store, rating and
        // advertiser use INVISIBLE and keep their space.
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
        // Bound last, after every asset view has been registered and filled.
        unifiednativeadview.setNativeAd(nativeAd);
    }

    @Override
    public void onPrimaryAction(int i)
    {
        // Shares the chosen creation as the provider's content URI, with a store link built from
        // this app's package name added as text.
        Intent intent = new Intent("android.intent.action.SEND");
        // The share type is generic video whatever the file's actual format.
        intent.setType("video/*");
        // Lets the receiving app read the content URI without storage access of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.share_text) + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());
        // getUriForFile throws IllegalArgumentException if the file lies outside the paths
        // configured for this authority, which must match the provider declared for the app.
        intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this, "live.video.call.chat.videomeseringtone.provider", new File(String.valueOf(creations.get(i)))));
        // createChooser shows a picker every time, with the given title.
        startActivity(Intent.createChooser(intent, "Share Image using"));
    }

    /**
     * Requests one native ad with default video options; the loaded ad goes to
     * VcNativeAdLoadListener with the target layout, and load events go to VcAdListener.
     */
    public void loadNativeAd(LinearLayout linearlayout)
    {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.admob_native_unit));
        builder.forUnifiedNativeAd(new VcNativeAdLoadListener(this, linearlayout));
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions.Builder adOptions = new NativeAdOptions.Builder();
        adOptions.setVideoOptions(videoOptions);
        builder.withNativeAdOptions(adOptions.build());
        builder.withAdListener(new VcAdListener(this));
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onSecondaryAction(int i)
    {
        // The tapped position is captured now and used only when YES is pressed.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want delete this?");
        builder.setPositiveButton("YES", new DeleteConfirmListener(this, i));
        // Only the YES button is wired to deletion here.
        builder.setNegativeButton("NO", new VcCancelClickListener(this));
        builder.show();
    }

    /**
     * Only delegates to the default back handling, which btnBack also reaches.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // Closes this screen directly, without going through onBackPressed.
            case R.id.btnFinish:
                finish();
                return;
            case R.id.btnBack:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vc_creation);
        // Requested before the list is built; the ad arrives later through the listeners.
        loadNativeAd( findViewById(R.id.nativeAdPlaceholder));
        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.emptyView);
        creations = new ArrayList();
        // The folder path is built from the external storage root; nothing here creates the
        // folder.
        File file = new File(Environment.getExternalStorageDirectory().toString() + "/Video Me Se Ringtone/Trimmed Videos");
        // listFiles returns null if the folder does not exist, is not a directory or cannot be
        // read, and gives no ordering guarantee, so items appear in whatever order the file system
        // returns.
        File afile[] = file.listFiles();
        if(afile != null)
        {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // Every entry is added, subdirectories included, since nothing filters the listing.
            for(int i = 0; i < afile.length; i++)
                creations.add(afile[i].getAbsolutePath());

            // An existing but empty folder still gets an adapter, but shows the empty view instead
            // of the list.
            if(creations.size() == 0)
            {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            // The adapter receives both the mutable path list and the original File array from
            // listFiles.
            adapter = new VideoAdapter(this, creations, afile, this);
            // The list is vertical and not reversed.
            LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(linearlayoutmanager);
            recyclerView.setAdapter(adapter);
        } else
        {
            // A missing or unreadable folder shows the empty view and a short toast, and no
            // adapter is set.
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            Toast.makeText(this, "No Creations", Toast.LENGTH_SHORT).show();
        }
    }

}
