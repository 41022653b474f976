package live.video.call.chat.videomeseringtone.activity.Activities;

/**
 * Copies AudioTrimmerActivity's start and end positions into their text fields, formatted by
 * formatTime, then posts activity.timerRunnable again after 100 ms.
 */
class ProgressUpdateRunnable implements Runnable 
{

    final AudioTrimmerActivity activity;

    @Override
    public void run() {
        // A field is skipped while it has focus, so text the user is editing is not overwritten;
        // the lastDisplayed values avoid resetting unchanged text.
        if(activity.startPos != activity.lastDisplayedStartPos && !activity.startText.hasFocus()) {
            activity.startText.setText(activity.formatTime(activity.startPos));
            activity.lastDisplayedStartPos = activity.startPos;
        }
        if(activity.endPos != activity.lastDisplayedEndPos && !activity.endText.hasFocus()) {
            activity.endText.setText(activity.formatTime(activity.endPos));
            activity.lastDisplayedEndPos = activity.endPos;
        }
        activity.handler.postDelayed(activity.timerRunnable, 100L);
    }

    ProgressUpdateRunnable(AudioTrimmerActivity audiotrimmeractivity) {
        activity = audiotrimmeractivity;
    }
}
