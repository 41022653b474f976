package app.media.picker;

import android.view.View;

/**
 * Sets the path at position as the default ringtone; type 1 selects the ringtone slot.
 */
class RingtoneSetListener implements  View.OnClickListener {

    final RingtoneAdapter adapter;
    final int             position;

    RingtoneSetListener(RingtoneAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The last three arguments are not read by setAsRingtone.
        adapter.setAsRingtone(String.valueOf(adapter.paths.get(position)), 1, null, null, "abc");
    }
}
