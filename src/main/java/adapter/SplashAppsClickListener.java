/*
 * Sends an ACTION_VIEW intent for a stored link when a row is tapped, and shows a long toast
 * instead when no installed activity can handle it.
 */
package adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/** Opens the tapped app's store page, or says that no store is installed. */
class SplashAppsClickListener implements View.OnClickListener {
    final Context context;
    final String link;

    SplashAppsClickListener(Context context, String link) {
        this.context = context;
        this.link = link;
    }

    @Override
    public void onClick(View v) {
        try {
            // Only ActivityNotFoundException is caught, so any other failure from startActivity
            // propagates to the caller.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }
}
