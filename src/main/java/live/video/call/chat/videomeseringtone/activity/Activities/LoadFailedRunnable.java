package live.video.call.chat.videomeseringtone.activity.Activities;

/**
 * Shows why the file could not be loaded; the alert closes the trimmer.
 */
class LoadFailedRunnable implements Runnable {

    final AudioLoadThread loadThread;
    final String message;

    @Override
    public void run() {
        // The new Exception carries no cause; the message argument is what describes the failure.
        loadThread.activity.showErrorAlert(new Exception(), message);
    }

    LoadFailedRunnable(AudioLoadThread loadThread, String message) {
        this.loadThread = loadThread;
        this.message = message;
    }
}
