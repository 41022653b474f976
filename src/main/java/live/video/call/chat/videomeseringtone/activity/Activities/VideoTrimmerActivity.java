/*
 * Hosts the HgLVideoTrimmer view for one video whose path and maximum duration come from the
 * starting intent, and reacts to its trim callbacks. A progress dialog that can't be cancelled is
 * shown while trimming and dismissed on success, error or cancel. After a successful trim,
 * ListMode.mode decides whether the output path goes to the share screen or the audio-track
 * screen.
 */
package live.video.call.chat.videomeseringtone.activity.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import listener.OnHgLVideoListener;
import listener.OnTrimVideoListener;
import live.video.call.chat.videomeseringtone.R;
import live.video.call.chat.videomeseringtone.activity.ShareActivity;
import live.video.call.chat.videomeseringtone.activity.videoTrimmer.HgLVideoTrimmer;
import util.ListMode;

public class VideoTrimmerActivity extends AppCompatActivity implements OnTrimVideoListener, OnHgLVideoListener {

    private ProgressDialog progressDialog;

    private HgLVideoTrimmer trimmer;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_trimmer);

        // When an intent is present, a missing duration extra falls back to 10, and the path extra
        // is used as read.
        int maxDuration = 10;
        String videoURi = "";
        Intent extraIntent = getIntent();
        if (extraIntent != null) {
            videoURi = extraIntent.getStringExtra("EXTRA_VIDEO_PATH");
            maxDuration = extraIntent.getIntExtra("VIDEO_TOTAL_DURATION", 10);
        }
        // Not cancelable, so the user cannot dismiss it mid-trim; only the trim callbacks close
        // it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Video Trimming...");

        trimmer = findViewById(R.id.timeLine);
        // Setup runs only if the layout contains the trimmer view.
        if (trimmer != null) {
            Log.e("tg", "maxDuration = " + maxDuration);
            trimmer.setMaxDuration(maxDuration);
            trimmer.setOnTrimVideoListener(this);
            trimmer.setOnHgLVideoListener(this);
            trimmer.setVideoURI(Uri.parse(videoURi));
            trimmer.setVideoInformationVisibility(true);
        }
    }

    @Override
    public void onTrimStarted() {
        progressDialog.show();
    }

    @Override
    public void onTrimmed(Uri uri) {
        progressDialog.dismiss();
        try {
            String path = uri.getPath();
            File file = new File(path);
            // Mode 1 opens ShareActivity with the path and TYPE "0", clearing activities above it.
            // Mode 2 opens AudioTrackActivity with a file URI and keeps this screen, and mode 3
            // does the same but finishes this one. Any other mode opens nothing.
            if (ListMode.mode == 1) {
                Intent intent = new Intent(this, ShareActivity.class);
                intent.putExtra("PATH", path);
                intent.putExtra("TYPE", "0");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else if (ListMode.mode == 2) {
                startActivity(new Intent(VideoTrimmerActivity.this, AudioTrackActivity.class).setData(Uri.fromFile(file)));
            } else if (ListMode.mode == 3) {
                startActivity(new Intent(VideoTrimmerActivity.this, AudioTrackActivity.class).setData(Uri.fromFile(file)));
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTrimError(String message) {
        progressDialog.dismiss();
    }

    @Override
    public void onTrimCancelled() {
        // Cancelling releases the trimmer before leaving the screen.
        progressDialog.dismiss();
        trimmer.destroy();
        onBackPressed();
    }

    @Override
    public void onTrimReset() {
    }
}
