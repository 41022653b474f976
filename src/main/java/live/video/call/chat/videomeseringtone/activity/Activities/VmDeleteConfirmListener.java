/*
 * Positive-button handler for the delete prompt in VmCreationActivity: it deletes the file at the
 * stored position if present, drops that entry from filePaths and refreshes the adapter.
 */
package live.video.call.chat.videomeseringtone.activity.Activities;

import android.content.DialogInterface;
import android.view.View;

import java.io.File;

class VmDeleteConfirmListener implements DialogInterface.OnClickListener {
    final int position;
    final VmCreationActivity activity;

    VmDeleteConfirmListener(VmCreationActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        File file = new File(String.valueOf(this.activity.filePaths.get(this.position)));
        if (file.exists()) {
            file.delete();
        }
        // Because position is an int, this removes by index: with [x, y] and position 0, the list
        // becomes [y].
        this.activity.filePaths.remove(this.position);
        this.activity.adapter.notifyDataSetChanged();
        // When no entries remain, the empty view takes the list's place.
        if (this.activity.filePaths.size() == 0) {
            this.activity.emptyView.setVisibility(View.VISIBLE);
            this.activity.recyclerView.setVisibility(View.GONE);
        }
    }
}
