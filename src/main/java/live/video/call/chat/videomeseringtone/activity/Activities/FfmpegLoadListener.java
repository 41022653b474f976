/*
 * Result handler for loading the ffmpeg binary. Both outcomes are only logged under the activity's
 * logTag, so nothing on screen changes whether loading succeeds or fails.
 */
package live.video.call.chat.videomeseringtone.activity.Activities;

import android.util.Log;

import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;

class FfmpegLoadListener extends LoadBinaryResponseHandler {
    final AudioTrackActivity activity;

    FfmpegLoadListener(AudioTrackActivity activity) {
        this.activity = activity;
    }

    public void onFailure() {
        Log.e(this.activity.logTag, "onFailure: ");
    }

    public void onSuccess() {
        Log.d(this.activity.logTag, "ffmpeg : correct Loaded");
    }
}
