/*
 * Adapts AudioTrimmer's ready callback to AudioTrimmerActivity by forwarding onTrimmerReady to the
 * activity's handleTrimmerReady method.
 */
package live.video.call.chat.videomeseringtone.activity.Activities;

import live.video.call.chat.videomeseringtone.activity.audioTrimmer.AudioTrimmer;

class TrimmerReadyListener implements AudioTrimmer.TrimmerListener 
{

    final AudioTrimmerActivity activity;

    @Override
    public void onTrimmerReady() {
        activity.handleTrimmerReady();
    }

    TrimmerReadyListener(AudioTrimmerActivity audiotrimmeractivity) {
        activity = audiotrimmeractivity;
    }
}
