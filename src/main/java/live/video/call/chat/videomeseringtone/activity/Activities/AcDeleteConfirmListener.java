/*
 * Positive-button handler for a delete prompt in AcCreationActivity: it removes the entry at the
 * stored position from disk and from the activity's filePaths list, then refreshes the adapter.
 */
package live.video.call.chat.videomeseringtone.activity.Activities;

import android.content.DialogInterface;
import android.view.View;

import java.io.File;

class AcDeleteConfirmListener implements DialogInterface.OnClickListener {
    final int position;
    final AcCreationActivity activity;

    AcDeleteConfirmListener(AcCreationActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        File file = new File(String.valueOf(this.activity.filePaths.get(this.position)));
        if (file.exists()) {
            file.delete();
        }
        // An int argument selects remove by index: with [a, b, c] and position 1, the list becomes
        // [a, c].
        this.activity.filePaths.remove(this.position);
        this.activity.adapter.notifyDataSetChanged();
        // Once the last entry is gone, the empty view replaces the list.
        if (this.activity.filePaths.size() == 0) {
            this.activity.emptyView.setVisibility(View.VISIBLE);
            this.activity.recyclerView.setVisibility(View.GONE);
        }
    }
}
