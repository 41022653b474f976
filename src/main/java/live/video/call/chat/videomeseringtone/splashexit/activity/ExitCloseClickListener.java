package live.video.call.chat.videomeseringtone.splashexit.activity;

import android.view.View;

import live.video.call.chat.videomeseringtone.R;

/**
 * Hides the panel that back reveals, so the next back press reveals it again.
 */
class ExitCloseClickListener implements View.OnClickListener {
    final ExitActivity activity;

    ExitCloseClickListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // GONE frees the panel's space; the view stays in the layout for the next back press.
        activity.findViewById(R.id.no_app_exit).setVisibility(View.GONE);
    }
}
