/*
 * Takes the video URI from the launching intent and plays it in a VideoView. onMediaPrepared,
 * restartVideo and togglePlayback serve its listener classes. The screen also shows a Facebook
 * native banner through AudioListActivity's shared helper. The ffmpeg binary is loaded in
 * onCreate, and the convert button then runs an ffmpeg command that drops the video stream and
 * encodes the sound as a 128 kbit/s MP3 into a new timestamped file.
 */
package live.video.call.chat.videomeseringtone.activity.Activities;

import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.File;

import live.video.call.chat.videomeseringtone.R;

/**
 * Plays the trimmed video given as intent data and extracts its sound into an MP3 with ffmpeg.
 */
public class AudioTrackActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Tag used for every Log.e in this class.
     */
    String logTag = "AudioTrackActivity";
    ProgressDialog progressDialog;
    /**
     * Path of the most recent extraction's output file, set just before its command runs.
     */
    String outputPath;
    NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdContainer;
    private VideoView videoView;
    private Uri videoUri;
    private FFmpeg ffmpeg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_audio_track);

        videoUri = getIntent().getData();
        progressDialog = new ProgressDialog(this);
        // Back cannot dismiss it while work is in progress.
        progressDialog.setCancelable(false);

        videoView = findViewById(R.id.videoView);
        videoView.setOnPreparedListener(new AudioTrackPreparedListener(this));
        videoView.setOnCompletionListener(new AudioTrackCompletionListener(this));
        GestureDetector detector = new GestureDetector(this, new AudioTrackGestureListener(this));
        // Touches go to a listener holding a GestureDetector built on AudioTrackGestureListener.
        videoView.setOnTouchListener(new AudioTrackTouchListener(this, detector));
        videoView.setVideoURI(videoUri);

        Button convert = findViewById(R.id.btnConvert);
        convert.setOnClickListener(this);

        nativeAdContainer = findViewById(R.id.native_ad_container);
        nativeBannerAd = new NativeBannerAd(this, getString(R.string.FACEBOOK_NATIVE));
        nativeBannerAd.setAdListener(new AudioTrackNativeAdListener(this));
        nativeBannerAd.loadAd();

        ffmpeg = FFmpeg.getInstance(this);
        try {
            // A device without ffmpeg support throws FFmpegNotSupportedException; it is only
            // logged, and onCreate carries on.
            ffmpeg.loadBinary(new FfmpegLoadListener(this));
        } catch (FFmpegNotSupportedException e) {
            Log.e(logTag, "loadBinary: " + e.getMessage());
        }
    }

    /**
     * Starts playback as soon as the player is ready; the MediaPlayer argument is not used.
     */
    void onMediaPrepared(MediaPlayer mediaPlayer) {
        videoView.start();
    }

    void restartVideo() {
        // Seeking to 0 first makes playback begin at the start rather than where it last stopped.
        videoView.seekTo(0);
        videoView.start();
    }

    void togglePlayback() {
        if (videoView.isPlaying()) {
            videoView.pause();
        } else {
            videoView.start();
        }
    }

    /**
     * Writes the video's sound as an MP3 under "Video Me Se Ringtone/Video To Mp3"; the command's
     * listener opens the share screen when it succeeds.
     */
    private void extractAudio() {
        File dir = new File(Environment.getExternalStorageDirectory() + "/Video Me Se Ringtone/Video To Mp3");
        dir.mkdirs();
        // A millisecond timestamp in the name keeps repeated extractions from overwriting one
        // another.
        outputPath = new File(dir, "AUD_" + System.currentTimeMillis() + ".mp3").getAbsolutePath();
        // -y overwrites without asking, -vn drops the video, and libmp3lame encodes at 128k. The
        // input is the URI's path component, so it names a real file only for file URIs.
        String[] cmd = {"-y", "-i", videoUri.getPath(), "-vn", "-acodec", "libmp3lame", "-b:a", "128k", outputPath};
        try {
            ffmpeg.execute(cmd, new FfmpegCommandListener(this, cmd));
        } catch (FFmpegCommandAlreadyRunningException e) {
            // A tap while a command is still running throws here, and the exception is only
            // logged.
            Log.e(logTag, "execute: " + e.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnConvert:
                extractAudio();
                break;
        }
    }

    void showNativeBannerAd(NativeBannerAd nativeBannerAd) {
        // Delegates to AudioListActivity's static builder, passing this activity's container.
        AudioListActivity.showNativeBannerAd(this, nativeAdContainer, nativeBannerAd);
    }
}
