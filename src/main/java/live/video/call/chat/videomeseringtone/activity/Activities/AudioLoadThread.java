/*
 * Loads the activity's source audio file on its own thread and reports back to
 * AudioTrimmerActivity through its shared fields and posted runnables. On success the loaded sound
 * is stored in activity.soundFile, wrapped in a new AudioTrimmer, and ShowEditorRunnable is posted
 * if loading is still active; a null result or an exception dismisses the progress dialog and
 * posts an error.
 */
package live.video.call.chat.videomeseringtone.activity.Activities;

import audio.AudioLoader;
import live.video.call.chat.videomeseringtone.R;
import live.video.call.chat.videomeseringtone.activity.audioTrimmer.AudioTrimmer;

class AudioLoadThread extends Thread {

    final AudioTrimmerActivity activity;
    final AudioLoader.ProgressListener listener;

    @Override
    public void run() {
        try {
            activity.soundFile = AudioLoader.load(activity.sourceFile.getAbsolutePath(), listener);
            if(activity.soundFile == null) {
                // Nothing could be loaded; report the file's extension if it has one
                activity.progressDialog.dismiss();
                // Example: "Song.MP3" splits to ["song", "mp3"] and reports "mp3"; "readme" or
                // "a." give one element, since trailing empty strings are dropped, so no_extension
                // is used.
                String as[] = activity.sourceFile.getName().toLowerCase().split("\\.");
                String s;
                if(as.length < 2)
                    s = activity.getResources().getString(R.string.no_extension);
                else
                    s = activity.getResources().getString(R.string.bad_extension) + " " + as[as.length - 1];
                LoadFailedRunnable h;
                h = new LoadFailedRunnable(this, s);
                activity.handler.post(h);
                return;
            }
            activity.audioTrimmer = new AudioTrimmer(activity.soundFile);
        } catch(Exception e) {
            activity.progressDialog.dismiss();
            e.printStackTrace();
            // Set before SetTextRunnable is queued, because that runnable reads this field.
            activity.infoContent = e.toString();
            activity.runOnUiThread(new SetTextRunnable(this));
            ShowErrorRunnable showerrorrunnable = new ShowErrorRunnable(this, e);
            activity.handler.post(showerrorrunnable);
            return;
        }
        activity.progressDialog.dismiss();
        // When loadingActive is false the editor is not shown, and the activity finishes only if
        // finishRequested is also set.
        if(!activity.loadingActive) {
            if(activity.finishRequested)
                activity.finish();
            return;
        } else {
            ShowEditorRunnable showeditorrunnable = new ShowEditorRunnable(this);
            activity.handler.post(showeditorrunnable);
            return;
        }
    }

    AudioLoadThread(AudioTrimmerActivity activity, AudioLoader.ProgressListener listener) {
        this.activity = activity;
        this.listener = listener;
    }
}
