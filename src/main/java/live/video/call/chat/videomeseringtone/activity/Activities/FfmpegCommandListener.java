/*
 * Tracks one ffmpeg command run for the track activity. onStart shows the shared progressDialog
 * with a processing message, onProgress keeps that message and logs the progress, and onSuccess
 * opens ShareActivity with the activity's outputPath. onFinish dismisses the dialog. A failure is
 * only logged, so the user stays on the current screen.
 */
package live.video.call.chat.videomeseringtone.activity.Activities;

import android.content.Intent;
import android.util.Log;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import live.video.call.chat.videomeseringtone.activity.ShareActivity;

class FfmpegCommandListener extends ExecuteBinaryResponseHandler {
    final AudioTrackActivity activity;
    final String[] commandArgs;

    FfmpegCommandListener(AudioTrackActivity activity, String[] commandArgs) {
        this.activity = activity;
        this.commandArgs = commandArgs;
    }

    public void onStart() {
        Log.d(this.activity.logTag, "Started command : ffmpeg " + this.commandArgs);
        this.activity.progressDialog.setMessage("Processing...");
        this.activity.progressDialog.show();
    }

    public void onProgress(String progress) {
        Log.d(this.activity.logTag, "Started command : ffmpeg " + this.commandArgs);
        this.activity.progressDialog.setMessage("Processing...");
        Log.d(this.activity.logTag, "progress robin: " + progress);
    }

    public void onSuccess(String message) {
        // outputPath is read from the activity only when the command succeeds, so it must already
        // name the command's output file when the command is started. TYPE is sent as the string
        // "1".
        Intent i = new Intent(this.activity, ShareActivity.class);
        i.putExtra("PATH", this.activity.outputPath);
        i.putExtra("TYPE", "1");
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(i);
    }

    public void onFinish() {
        Log.d(this.activity.logTag, "Finished command : ffmpeg " + this.commandArgs);
        this.activity.progressDialog.dismiss();
    }

    public void onFailure(String message) {
        Log.d(this.activity.logTag, "FAILED with output : " + message);
    }
}
