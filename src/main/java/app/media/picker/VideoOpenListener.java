/*
 * Opens the video at the tapped position in a player the user picks. The path becomes a content
 * uri from the app's FileProvider authority, the VIEW intent grants read access to that uri, and a
 * chooser titled "Choose To Play" is started. The path must lie in a directory that the provider
 * shares, or getUriForFile throws IllegalArgumentException.
 */
package app.media.picker;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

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
        intent.setDataAndType(FileProvider.getUriForFile(adapter.context, "live.video.call.chat.videomeseringtone.provider", new File(String.valueOf(adapter.paths.get(position)))), "video/*");
        Intent chooser = Intent.createChooser(intent,"Choose To Play");
        adapter.context.startActivity(chooser);
    }
}
