/*
 * Handles a tap on an audio row: it shows a non-cancelable "Please wait..." dialog, stores it on
 * the adapter so the task can dismiss it, then starts an AudioTrimTask for the tapped item's path.
 */
package app.media.picker;

import android.app.ProgressDialog;
import android.view.View;

import model.VideoItem;

class AudioTrimClickListener implements  View.OnClickListener {

    final AudioListAdapter adapter;
    final VideoItem        item;

    AudioTrimClickListener(AudioListAdapter adapter, VideoItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.progressDialog = new ProgressDialog(adapter.context);
        adapter.progressDialog.setMessage("Please wait...");
        adapter.progressDialog.setCancelable(false);
        adapter.progressDialog.show();
        adapter.new AudioTrimTask(item.getPath()).execute();
    }
}
