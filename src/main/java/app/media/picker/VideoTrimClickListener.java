/*
 * Handles a tap on a video row: it shows a non-cancelable, indeterminate spinner titled "Please
 * Wait...", stores it on the adapter so VideoTrimTask can dismiss it, then starts that task for
 * the tapped item's path.
 */
package app.media.picker;

import android.app.ProgressDialog;
import android.view.View;

import model.VideoItem;

class VideoTrimClickListener implements  View.OnClickListener {

    final VideoListAdapter adapter;
    final VideoItem        item;

    VideoTrimClickListener(VideoListAdapter adapter, VideoItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {

        adapter.progressDialog = new ProgressDialog(adapter.context);
        adapter.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        adapter.progressDialog.setTitle("Please Wait...");
        adapter.progressDialog.setIndeterminate(true);
        adapter.progressDialog.setCancelable(false);
        adapter.progressDialog.show();
        // The dialog is assigned before execute, because the task dismisses adapter.progressDialog
        // when it ends.
        adapter.new VideoTrimTask(item.getPath()).execute();
    }
}
