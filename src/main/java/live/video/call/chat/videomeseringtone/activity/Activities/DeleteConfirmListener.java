/*
 * Handles the YES button of VcCreationActivity's delete prompt: removes the creation at the
 * position captured when the dialog was built, from disk and from the shared list, then refreshes
 * the adapter.
 */
package live.video.call.chat.videomeseringtone.activity.Activities;

import android.content.DialogInterface;
import android.view.View;

import java.io.File;

class DeleteConfirmListener implements DialogInterface.OnClickListener
{

    final VcCreationActivity activity;
    final int position;

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        File file = new File(String.valueOf(activity.creations.get(position)));
        if(file.exists())
            file.delete();
        // The entry is dropped even if the file was missing or delete returned false.
        activity.creations.remove(position);
        activity.adapter.notifyDataSetChanged();
        if(activity.creations.size() == 0)
        {
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.recyclerView.setVisibility(View.GONE);
        }
    }

    DeleteConfirmListener(VcCreationActivity activity, int position)
    {
        this.activity = activity;
        this.position = position;
    }
}
