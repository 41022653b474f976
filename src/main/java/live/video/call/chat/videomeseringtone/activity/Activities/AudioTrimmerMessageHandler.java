/*
 * Receives a message whose obj must be a CharSequence title and whose arg1 is the file kind. It
 * stores the kind on the activity first and then calls saveAudio with the title.
 */
package live.video.call.chat.videomeseringtone.activity.Activities;

import android.os.Handler;
import android.os.Message;

class AudioTrimmerMessageHandler extends Handler {
    final AudioTrimmerActivity activity;

    AudioTrimmerMessageHandler(AudioTrimmerActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message response) {
        CharSequence message = (CharSequence) response.obj;
        this.activity.fileKind = response.arg1;
        this.activity.saveAudio(message);
    }
}
