/*
 * Marks the activity's start marker as visible and restores it to full opacity, an alpha of 1.0.
 */
package live.video.call.chat.videomeseringtone.activity.Activities;

class EnableStartRunnable implements Runnable {

    final AudioTrimmerActivity activity;

    @Override
    public void run() {
        activity.startMarkerVisible = true;
        activity.startMarker.setAlpha(1.0F);
    }

    EnableStartRunnable(AudioTrimmerActivity audiotrimmeractivity) {
        activity = audiotrimmeractivity;
    }
}
