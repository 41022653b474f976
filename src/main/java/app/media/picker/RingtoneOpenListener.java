package app.media.picker;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.view.View;

import java.io.File;
import java.lang.reflect.Method;

class RingtoneOpenListener implements  View.OnClickListener {

    final RingtoneAdapter adapter;
    final int             position;

    RingtoneOpenListener(RingtoneAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (Build.VERSION.SDK_INT >= 24) {
            // Lets a file:// uri be handed to another app on API 24+
            try {
                Method method = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                method.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        File file = new File("live.video.call.chat.videomeseringtone");
        Uri uri = Uri.fromFile(new File(String.valueOf(adapter.paths.get(position))));
        intent.setDataAndType(uri, "audio/*");
        adapter.context.startActivity(intent);
    }
}
