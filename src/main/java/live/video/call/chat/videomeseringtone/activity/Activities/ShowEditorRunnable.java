/*
 * Calls showEditor on the loading activity once AudioLoadThread has finished loading successfully.
 */
package live.video.call.chat.videomeseringtone.activity.Activities;

class ShowEditorRunnable implements Runnable {

    final AudioLoadThread loadThread;

    @Override
    public void run() {
        loadThread.activity.showEditor();
    }

    ShowEditorRunnable(AudioLoadThread loadThread) {
        this.loadThread = loadThread;
    }
}
