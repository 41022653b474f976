/*
 * Marks the activity's end marker as visible and restores it to full opacity, an alpha of 1.0.
 */
package live.video.call.chat.videomeseringtone.activity.Activities;

class EnableEndRunnable implements Runnable {

    final AudioTrimmerActivity activity;

    @Override
    public void run() {
        activity.endMarkerVisible = true;
        activity.endMarker.setAlpha(1.0F);
    }

    EnableEndRunnable(AudioTrimmerActivity audiotrimmeractivity) {
        activity = audiotrimmeractivity;
    }
}
