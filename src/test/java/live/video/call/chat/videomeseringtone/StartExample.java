package live.video.call.chat.videomeseringtone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import device.Device;

/**
 * Starts the app as a device would and prints each screen (left out of the test run; the README
 * says how to run it, with the app-link server stand-in started first). It does the host's part
 * only: the device stand-in, the launcher activity from the manifest, the looper, the sticky
 * connectivity broadcast, a video played to its end, and each activity that the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Device.install(app);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Stops after 10 screens, so screens that keep starting one another cannot loop forever.
        for (int screen = 0; intent != null && screen < 10; screen++) {
            // asSubclass throws ClassCastException if the launched class is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // The broadcast is sent after setup so that receivers registered during create hear
            // it.
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            runLooper();
            System.out.println("== " + type.getSimpleName());
            print(activity.getWindow().getDecorView(), "  ");
            // Splash screens move on when their video ends, so every video is ended by hand.
            endVideos(activity.getWindow().getDecorView());
            runLooper();
            // Starts are read from the application's shadow, so an activity started from any
            // context is seen.
            intent = shadowOf(app).getNextStartedActivity();
            // Intents with no component go to the system. They are printed and skipped, and the
            // loop ends when none remain.
            while (intent != null && intent.getComponent() == null) {
                System.out.println("  -> asks the system: " + intent.getAction());
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
    }

    /** Lets the main looper run while the app's background fetches answer. */
    private static void runLooper() throws InterruptedException {
        // Twenty rounds of 100 ms give background fetches about 2 s to answer.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    private static void endVideos(View view) {
        if (view instanceof VideoView) {
            shadowOf((VideoView) view).getOnCompletionListener().onCompletion(null);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                endVideos(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void print(View view, String indent) {
        // Views that are not visible, and everything under them, are left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            System.out.println(indent + "[list of " + ((RecyclerView) view).getAdapter().getItemCount() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
