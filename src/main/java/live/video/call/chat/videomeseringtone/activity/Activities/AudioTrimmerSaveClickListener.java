/*
 * Click handler that calls the trimmer's onSaveClick with the activity's saveButton field, not
 * with the view passed in.
 */
package live.video.call.chat.videomeseringtone.activity.Activities;

import android.view.View;

class AudioTrimmerSaveClickListener implements View.OnClickListener {
    final AudioTrimmerActivity activity;

    AudioTrimmerSaveClickListener(AudioTrimmerActivity activity) {
        this.activity = activity;
    }

    public void onClick(View sender) {
        this.activity.onSaveClick(this.activity.saveButton);
    }
}
