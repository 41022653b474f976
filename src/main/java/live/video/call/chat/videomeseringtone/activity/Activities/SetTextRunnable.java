/*
 * Copies the activity's infoContent into infoText; AudioLoadThread runs it with runOnUiThread
 * after a load exception.
 */
package live.video.call.chat.videomeseringtone.activity.Activities;

class SetTextRunnable implements Runnable {

    final AudioLoadThread loadThread;

    @Override
    public void run() {
        loadThread.activity.infoText.setText(loadThread.activity.infoContent);
    }

    SetTextRunnable(AudioLoadThread loadThread) {
        this.loadThread = loadThread;
    }
}
