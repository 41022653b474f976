/*
 * Runs one second after onCreate, reloads the activity's rate flag from storage, and shows the
 * rate dialog only while the flag is unset.
 */
package live.video.call.chat.videomeseringtone.activity;

class RateDialogTask implements Runnable {
    final ShareActivity activity;

    RateDialogTask(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.rateDialogShown = util.AppConfig.getStoredBoolean(activity, "Rate_Dialog");
        if (!activity.rateDialogShown) {
            activity.showRateDialog();
        }
    }
}
