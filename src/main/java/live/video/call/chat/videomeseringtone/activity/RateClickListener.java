/*
 * Handles the rate button: it closes the dialog, records that the user rated so RateDialogTask
 * stops offering it, and opens this app's store listing.
 */
package live.video.call.chat.videomeseringtone.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class RateClickListener implements View.OnClickListener {
    final ShareActivity activity;
    final Dialog dialog;

    RateClickListener(ShareActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        util.AppConfig.putStoredBoolean(activity, "Rate_Dialog", true);
        // Uses the store's market scheme with this app's own package name; if no installed app
        // handles that scheme, the user gets a toast instead of a crash.
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity.getApplicationContext(), "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }
}
