package live.video.call.chat.videomeseringtone.splashexit.activity;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;

import live.video.call.chat.videomeseringtone.R;

/**
 * Hides the dialog's ad container when no ad loads, so the dialog shows only its thanks; shows it
 * again when an ad loads.
 */
class ExitNativeAdListener extends AdListener {
    final ExitActivity activity;
    final Dialog dialog;

    ExitNativeAdListener(ExitActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Looked up in the dialog, not the activity, since the container lives in the dialog's own
        // view tree.
        dialog.findViewById(R.id.ad_view_exit_main).setVisibility(View.GONE);
        Log.i("dsityadmobnative", "onAdFailedToLoad: " + errorCode);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // Needed after an earlier failure hid the container.
        dialog.findViewById(R.id.ad_view_exit_main).setVisibility(View.VISIBLE);
    }
}
