/*
 * Task that hides VideoListActivity's loading overlay; onCreate posts it with a 5000 ms delay as
 * the fallback hide.
 */
package live.video.call.chat.videomeseringtone.activity.Activities;

import android.view.View;

class VideoListHideAdRunnable implements Runnable {
    final VideoListActivity activity;

    VideoListHideAdRunnable(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.loadingLayout.setVisibility(View.GONE);
    }
}
