/*
 * Refreshes the audio seek bar and the elapsed-time text about once a second by reposting itself
 * on the handler it was given.
 */
package live.video.call.chat.videomeseringtone.activity;

import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.TextView;

class ProgressUpdater implements Runnable {
    final ShareActivity activity;
    final Handler handler;

    ProgressUpdater(ShareActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        MediaPlayer mCurrentPlayer = this.activity.mediaPlayer;
        if (mCurrentPlayer != null) {
            // Progress is in whole seconds, to match the seek bar maximum set from duration /
            // 1000; for example, 65400 ms gives progress 65 and the text 0:1:5.
            int mCurrentPosition = mCurrentPlayer.getCurrentPosition() / 1000;
            this.activity.seekBar.setProgress(mCurrentPosition);
            TextView textView = this.activity.currentTimeView;
            ShareActivity shareActivity = this.activity;
            String formatDuration = ShareActivity.formatDuration(shareActivity.mediaPlayer.getCurrentPosition());
            textView.setText(formatDuration);
        }
        this.handler.postDelayed(this, 1000);
    }
}
