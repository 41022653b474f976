package live.video.call.chat.videomeseringtone.activity.Activities;

import audio.AudioLoader;

/** Shows the load's progress in the dialog and goes on while loading is still wanted. */
class AudioTrimmerLoadProgressListener implements AudioLoader.ProgressListener {
    final AudioTrimmerActivity activity;

    AudioTrimmerLoadProgressListener(AudioTrimmerActivity activity) {
        this.activity = activity;
    }

    public boolean reportProgress(double fractionComplete) {
        // Scales the fraction (0 to 1) to the dialog's max; e.g. max 100 and 0.42 gives 42.
        activity.progressDialog.setProgress((int) (activity.progressDialog.getMax() * fractionComplete));
        // False here asks the loader to stop.
        return activity.loadingActive;
    }
}
