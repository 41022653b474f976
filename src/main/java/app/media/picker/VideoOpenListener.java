package app.media.picker;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

/**
 * Opens the video at the bound position through a chooser, using paths rather than files.
 */
class VideoOpenListener implements  View.OnClickListener {

    final VideoAdapter adapter;
    final int          position;

    VideoOpenListener(VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Log.d("TAG", "onClick: " + "path" +adapter.files[position]);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The path string is parsed as-is; a bare path has no scheme, so receivers may fail to
        // open it.
        intent.setDataAndType(Uri.parse(String.valueOf(adapter.paths.get(position))), "video/*");
        Intent chooser = Intent.createChooser(intent,"Choose To Play");
        adapter.context.startActivity(chooser);
    }
}
