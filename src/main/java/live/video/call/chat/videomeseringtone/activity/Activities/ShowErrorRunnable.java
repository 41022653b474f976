package live.video.call.chat.videomeseringtone.activity.Activities;

class ShowErrorRunnable implements Runnable {

    final AudioLoadThread loadThread;
    final Exception exception;

    @Override
    public void run() {
        // Posted from the loader thread so the alert is built on the UI thread.
        AudioTrimmerActivity activity = loadThread.activity;
        activity.showErrorAlert(exception, activity.getResources().getText(2131624037));
    }

    ShowErrorRunnable(AudioLoadThread loadThread, Exception exception) {
        this.loadThread = loadThread;
        this.exception = exception;
    }
}
