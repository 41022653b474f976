/*
 * Runs off the UI thread to save a trimmed range. It asks the activity for an output path, writes
 * the chosen frames of soundFile there, reloads the new file with AudioLoader and then starts
 * ShareActivity. Results reach the UI through the activity's handler and runOnUiThread. The
 * progressDialog, errorText and outputPath fields on the activity are shared with those runnables.
 */
package live.video.call.chat.videomeseringtone.activity.Activities;

import android.content.Intent;
import android.util.Log;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

import audio.AudioLoader;
import live.video.call.chat.videomeseringtone.activity.ShareActivity;

// Writes the selected range to a new file, reloads it and opens the share screen.
class AudioTrimmerSaveThread extends Thread {
    final CharSequence title;
    final int startFrame;
    final int endFrame;
    final int fileKind;
    final AudioTrimmerActivity activity;

    AudioTrimmerSaveThread(AudioTrimmerActivity activity,CharSequence title, int startFrame, int endFrame, int fileKind) {
        this.activity = activity;
        this.title = title;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.fileKind = fileKind;
    }

    public void run() {
        // A null path from makeOutputPath means no usable file name. All the work is done in the
        // else branch, which runs only when a path exists.
        final String outPath = this.activity.makeOutputPath(this.title, ".mp3");

        if (outPath == null) {

            this.activity.handler.post(new AudioTrimmerErrorRunnable(this));

        } else {
            File outFile = new File(outPath);
            try {
                // The third argument is a frame count, not an end index. For example, saving
                // frames 100 to 250 writes 150 frames starting at frame 100.
                this.activity.soundFile.writeFile(outFile, this.startFrame, this.endFrame - this.startFrame);
            } catch (Exception e) {
                // A write that throws deletes any partial file and logs the stack trace, and
                // execution then goes on to the reload step.
                if (outFile.exists()) {
                    outFile.delete();
                }
                StringWriter sw = new StringWriter();
                e.printStackTrace(new PrintWriter(sw));
                Log.e("Ringdroid", "Error: Failed to create " + outPath);
                Log.e("Ringdroid", sw.toString());
            }

            try {
                AudioLoader.load(outPath, new AudioTrimmerProgressListener(this));
            } catch (Exception e) {
                // The dialog is dismissed and errorText is set before the runnable that shows it
                // is queued. The thread then returns, so outputPath stays unchanged and the share
                // screen is not started.
                this.activity.progressDialog.dismiss();
                e.printStackTrace();
                this.activity.errorText = e.toString();
                this.activity.runOnUiThread(new AudioTrimmerShowErrorRunnable(this));
                this.activity.handler.post(new AudioTrimmerFailureRunnable(this, e));
                return;
            }

            this.activity.progressDialog.dismiss();
            // outputPath is set before the success runnable is posted and before the intent is
            // built, because both read the path from this activity field.
            this.activity.outputPath = outPath;

            this.activity.handler.post(new AudioTrimmerSuccessRunnable(this));
            Intent intent = new Intent(activity, ShareActivity.class);
            intent.putExtra("PATH", activity.outputPath);
            intent.putExtra("TYPE", "1");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }
}
