/*
 * Reloads the screen whose context it was built with on every broadcast it receives, ignoring the
 * context and intent passed in. Only a SecondSplashActivity or an ExitActivity reacts; with any
 * other context the receiver does nothing.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import live.video.call.chat.videomeseringtone.splashexit.activity.ExitActivity;
import live.video.call.chat.videomeseringtone.splashexit.activity.SecondSplashActivity;

/**
 * On a connectivity change, has the screen that registered it load its content again.
 */
public class ConnectivityReceiver extends BroadcastReceiver {
    private final Context context;

    public ConnectivityReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context c, Intent intent) {
        if (context instanceof SecondSplashActivity) {
            ((SecondSplashActivity) context).setupContent();
        } else if (context instanceof ExitActivity) {
            ((ExitActivity) context).loadExitContent();
        }
    }
}
