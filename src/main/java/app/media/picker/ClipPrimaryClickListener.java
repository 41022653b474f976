/*
 * Forwards a tap to the RingtoneAdapter's listener as a primary action, for the position fixed
 * when this listener was built.
 */
package app.media.picker;

import android.view.View;

class ClipPrimaryClickListener implements  View.OnClickListener {

    final RingtoneAdapter adapter;
    final int             position;

    ClipPrimaryClickListener(RingtoneAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onPrimaryAction(position);
    }
}
