package live.video.call.chat.videomeseringtone.activity.Activities;

import android.text.Editable;
import android.text.TextWatcher;

/** Moves the start or end position to the number typed in the field that has focus. */
class AudioTrimmerTextWatcher implements TextWatcher {
    final AudioTrimmerActivity activity;

    AudioTrimmerTextWatcher(AudioTrimmerActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    // Only the field being typed in moves its position; the timer fills the other.
    public void afterTextChanged(Editable s) {
        try {
            // A field without focus is skipped even if its text changed, so text set from code
            // moves nothing.
            if (activity.startText.hasFocus()) {
                activity.startPos = Double.parseDouble(activity.startText.getText().toString());
            }
            if (activity.endText.hasFocus()) {
                activity.endPos = Double.parseDouble(activity.endText.getText().toString());
            }
            // Reached only when the parse succeeded, so the markers never see a half-typed value.
            activity.updateMarkers();
        } catch (NumberFormatException e) {
            // Half-typed numbers such as "." leave the positions as they were.
        }
    }
}
