/*
 * Forwards a tap to the VideoAdapter's listener as a primary action, for the position fixed when
 * this listener was built.
 */
package app.media.picker;

import android.view.View;

class VideoPrimaryClickListener implements  View.OnClickListener {

    final VideoAdapter adapter;
    final int          position;

    VideoPrimaryClickListener(VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onPrimaryAction(position);
    }
}
