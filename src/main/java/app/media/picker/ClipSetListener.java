/*
 * On a tap, sets the file at this position in the adapter's files array as the default ringtone,
 * through setAsRingtone with type 1.
 */
package app.media.picker;

import android.view.View;

class ClipSetListener implements  View.OnClickListener {

    final RingtoneAdapter adapter;
    final int             position;

    ClipSetListener(RingtoneAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.setAsRingtone(String.valueOf(adapter.files[position]), 1, null, null, "abc");
    }
}
