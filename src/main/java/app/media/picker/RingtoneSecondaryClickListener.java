/*
 * Forwards a tap to the RingtoneAdapter's listener as a secondary action, for the position fixed
 * when this listener was built.
 */
package app.media.picker;

import android.view.View;

class RingtoneSecondaryClickListener implements  View.OnClickListener {

    final RingtoneAdapter adapter;
    final int             position;

    RingtoneSecondaryClickListener(RingtoneAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onSecondaryAction(position);
    }
}
