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
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;
import java.util.ArrayList;

public class VcCreationActivity extends AppCompatActivity 
    implements View.OnClickListener, VideoAdapter.VideoActionListener
{

    ArrayList creations;
    VideoAdapter adapter;
    LinearLayout emptyView;
    RecyclerView recyclerView;

    /**
     * Video ads use the media view and hide the image; other ads hide the media view and show
     * their first image, if they have one.
     */
    void populateAdView(UnifiedNativeAd nativeappinstallad, UnifiedNativeAdView unifiednativeadview)
    {
        VideoController videocontroller = nativeappinstallad.getVideoController();
        videocontroller.setVideoLifecycleCallbacks(new VcAdCallback(this));
        MediaView mediaview = (MediaView)unifiednativeadview.findViewById(2131230786);
        ImageView imageview = (ImageView)unifiednativeadview.findViewById(2131230785);
        if(videocontroller.hasVideoContent())
        {
            unifiednativeadview.setMediaView(mediaview);
            imageview.setVisibility(8);
        } else
        {
            unifiednativeadview.setImageView(imageview);
            mediaview.setVisibility(8);
            if(!nativeappinstallad.getImages().isEmpty())
                imageview.setImageDrawable(((NativeAd.Image)nativeappinstallad.getImages().get(0)).getDrawable());
        }
        unifiednativeadview.setHeadlineView(unifiednativeadview.findViewById(2131230784));
        unifiednativeadview.setBodyView(unifiednativeadview.findViewById(2131230781));
        unifiednativeadview.setCallToActionView(unifiednativeadview.findViewById(2131230782));
        unifiednativeadview.setIconView(unifiednativeadview.findViewById(2131230780));
        unifiednativeadview.setPriceView(unifiednativeadview.findViewById(2131230787));
        unifiednativeadview.setStarRatingView(unifiednativeadview.findViewById(2131230791));
        unifiednativeadview.setStoreView(unifiednativeadview.findViewById(2131230793));
        unifiednativeadview.setAdvertiserView(unifiednativeadview.findViewById(2131230779));
        ((TextView)unifiednativeadview.getHeadlineView()).setText(nativeappinstallad.getHeadline());
        ((TextView)unifiednativeadview.getBodyView()).setText(nativeappinstallad.getBody());
        ((Button)unifiednativeadview.getCallToActionView()).setText(nativeappinstallad.getCallToAction());
        // Optional fields are hidden when null; the icon uses GONE, while the others use INVISIBLE
        // and so keep their space in the layout.
        if(nativeappinstallad.getIcon() == null)
        {
            unifiednativeadview.getIconView().setVisibility(8);
        } else
        {
            ((ImageView)unifiednativeadview.getIconView()).setImageDrawable(nativeappinstallad.getIcon().getDrawable());
            unifiednativeadview.getIconView().setVisibility(0);
        }
        if(nativeappinstallad.getPrice() == null)
        {
            unifiednativeadview.getPriceView().setVisibility(4);
        } else
        {
            unifiednativeadview.getPriceView().setVisibility(0);
            ((TextView)unifiednativeadview.getPriceView()).setText(nativeappinstallad.getPrice());
        }
        if(nativeappinstallad.getStore() == null)
        {
            unifiednativeadview.getStoreView().setVisibility(4);
        } else
        {
            unifiednativeadview.getStoreView().setVisibility(0);
            ((TextView)unifiednativeadview.getStoreView()).setText(nativeappinstallad.getStore());
        }
        if(nativeappinstallad.getStarRating() == null)
        {
            unifiednativeadview.getStarRatingView().setVisibility(4);
        } else
        {
            ((RatingBar)unifiednativeadview.getStarRatingView()).setRating(nativeappinstallad.getStarRating().floatValue());
            unifiednativeadview.getStarRatingView().setVisibility(0);
        }
        if(nativeappinstallad.getAdvertiser() == null)
        {
            unifiednativeadview.getAdvertiserView().setVisibility(4);
        } else
        {
            ((TextView)unifiednativeadview.getAdvertiserView()).setText(nativeappinstallad.getAdvertiser());
            unifiednativeadview.getAdvertiserView().setVisibility(0);
        }
        // Registering the ad comes after all its views are assigned and filled.
        unifiednativeadview.setNativeAd(nativeappinstallad);
    }

    @Override
    public void onPrimaryAction(int i)
    {
        // Shares the chosen creation as the provider's content URI, with a store link built from
        // this app's package name added as text.
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("video/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("android.intent.extra.TEXT", (new StringBuilder()).append(getResources().getString(2131623973)).append(" Create By : https://play.google.com/store/apps/details?id=").append(getPackageName()).toString());
        intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this, "live.video.call.chat.videomeseringtone.provider", new File(String.valueOf(creations.get(i)))));
        startActivity(Intent.createChooser(intent, "Share Image using"));
    }

    public void loadNativeAd(LinearLayout linearlayout)
    {
        AdLoader.Builder a_21 = new AdLoader.Builder(this, getString(2131623967));
        a_21.forUnifiedNativeAd(new VcNativeAdLoadListener(this, linearlayout));
        VideoOptions n_21 = (new VideoOptions.Builder()).build();
        NativeAdOptions.Builder a_22 = new NativeAdOptions.Builder();
        a_22.setVideoOptions(n_21);
        a_21.withNativeAdOptions(a_22.build());
        a_21.withAdListener(new VcAdListener(this));
        a_21.build().loadAd((new AdRequest.Builder()).build());
    }

    @Override
    public void onSecondaryAction(int i)
    {
        // Deletion happens only after the user confirms in this dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want delete this?");
        builder.setPositiveButton("YES", new DeleteConfirmListener(this, i));
        builder.setNegativeButton("NO", new VcCancelClickListener(this));
        builder.show();
    }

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
            // Both ids close this screen: one by finishing it directly, the other through the back
            // action.
            case 2131230859:
                finish();
                return;
            case 2131230936:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(2131427360);
        loadNativeAd((LinearLayout) findViewById(2131230993));
        recyclerView = (RecyclerView)findViewById(2131231030);
        emptyView = (LinearLayout)findViewById(2131230976);
        creations = new ArrayList();
        // Creations are read from a fixed folder on external storage, and every file in it becomes
        // a list entry.
        File file = new File((new StringBuilder()).append(Environment.getExternalStorageDirectory().toString()).append("/Video Me Se Ringtone/Trimmed Videos").toString());
        File afile[] = file.listFiles();
        // listFiles returns null when the folder is missing or cannot be read; that case shows the
        // empty view and a toast.
        if(afile != null)
        {
            emptyView.setVisibility(8);
            recyclerView.setVisibility(0);
            for(int i = 0; i < afile.length; i++)
                creations.add(afile[i].getAbsolutePath());

            // A folder that exists but has no files still shows the empty view, but the adapter is
            // set up anyway.
            if(creations.size() == 0)
            {
                emptyView.setVisibility(0);
                recyclerView.setVisibility(8);
            }
            adapter = new VideoAdapter(this, creations, afile, this);
            // Orientation 1 is vertical and the list is not reversed.
            LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(this, 1, false);
            recyclerView.setLayoutManager(linearlayoutmanager);
            recyclerView.setAdapter(adapter);
        } else
        {
            emptyView.setVisibility(0);
            recyclerView.setVisibility(8);
            Toast.makeText(this, "No Creations", Toast.LENGTH_SHORT).show();
        }
        return;
    }

}
