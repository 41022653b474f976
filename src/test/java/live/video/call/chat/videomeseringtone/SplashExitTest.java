/*
 * Exercises the splash, today-apps and exit screens against an AppLinkServer that serves the feeds
 * in stubs/host/server/feeds. Before each test, AppConfig is pointed at the new server, and the
 * cached splash and exit app lists and AppListHolder's entries are cleared, so feeds loaded by one
 * test are not seen by the next. Feed fetches answer off the main thread, so waitFor polls with
 * short sleeps while draining the main looper. onlineSecondSplash builds the second splash screen,
 * fires the connectivity broadcast, waits until the list and the cached lists each hold two
 * entries, then drains the intents started on create.
 */
package live.video.call.chat.videomeseringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import entry.AppListHolder;
import live.video.call.chat.videomeseringtone.activity.Activities.MainActivity;
import live.video.call.chat.videomeseringtone.splashexit.activity.ExitActivity;
import live.video.call.chat.videomeseringtone.splashexit.activity.FirstSplashActivity;
import live.video.call.chat.videomeseringtone.splashexit.activity.SecondSplashActivity;
import live.video.call.chat.videomeseringtone.splashexit.activity.ThirdSplashActivity;
import live.video.call.chat.videomeseringtone.splashexit.activity.TodayAppsActivity;
import server.AppLinkServer;
import util.AppConfig;

/** The splash screens, today apps and exit, with feeds from the app-link stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SplashExitTest {

    /**
     * Created anew for each test and stopped after it; its installs list is read to count the
     * install requests the app sends.
     */
    private AppLinkServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Port 0 leaves the port choice to the server; the app reaches it through AppConfig.server
        // at whatever port() reports.
        server = new AppLinkServer(0, Paths.get("stubs/host/server/feeds"));
        AppConfig.server = "http://127.0.0.1:" + server.port();
        // These lists are static and outlive a test; if they were not cleared, entries cached
        // earlier would satisfy the waits before this test's fetch answered.
        AppConfig.splashApps.clear();
        AppConfig.exitApps.clear();
        AppListHolder.entries.clear();
    }

    @After
    public void tearDown() {
        // Stops this test's server so the next test starts its own.
        server.stop();
    }

    /**
     * Polls up to 200 times with 25 ms sleeps, about five seconds, and idles the main looper each
     * time so results posted by fetch threads are delivered; the final assert fails the test if
     * the condition never held.
     */
    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Gives 0 while no adapter is set, so a wait can poll before the feed arrives.
     */
    private static int shown(Activity activity, int recyclerId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(recyclerId)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /**
     * Pops the next started intent, so each call sees a later one, or null once none are left.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** The screens load their feeds on a connectivity broadcast. */
    private void connectivityChanged() {
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling delivers the broadcast to receivers registered on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SecondSplashActivity onlineSecondSplash() throws Exception {
        SecondSplashActivity splash = Robolectric.buildActivity(SecondSplashActivity.class).setup().get();
        connectivityChanged();
        // The served feeds give two apps per list; the adapter, AppListHolder and the exit list
        // must all hold them before the screen is used.
        waitFor(() -> shown(splash, R.id.rv_main_2) == 2 && AppListHolder.entries.size() == 2 && AppConfig.exitApps.size() == 2);
        // drops the write-settings request made on create
        while (shadowOf(splash).getNextStartedActivityForResult() != null || next(splash) != null) {
        }
        return splash;
    }

    @Test
    public void firstSplashSendsInstallOnceCachesFeedAndGoesOnWhenVideoEnds() throws Exception {
        // Creating the first splash sends the install request and caches the splash feed under
        // "splash_json".
        FirstSplashActivity splash = Robolectric.buildActivity(FirstSplashActivity.class).setup().get();
        String name = app.getString(R.string.app_name);
        // Exactly one install and a non-empty cached splash feed must both arrive.
        waitFor(() -> server.installs.size() == 1 && !AppConfig.getStoredString(app, "splash_json").isEmpty());
        assertEquals(name, server.installs.get(0));

        VideoView video = splash.findViewById(R.id.splash_video);
        // The completion listener is called by hand, as the video's end would call it.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals(SecondSplashActivity.class.getName(), target(next(splash)));
        assertTrue(splash.isFinishing());

        // the "gm" flag keeps a later launch from sending the request again
        Robolectric.buildActivity(FirstSplashActivity.class).setup();
        // The sleep and idle give a second request, if one were sent, time to reach the server
        // before the count is checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, server.installs.size());
    }

    @Test
    public void thirdSplashStartOpensHomeAndBackLeadsToExit() throws Exception {
        SecondSplashActivity second = onlineSecondSplash();
        // This click starts ThirdSplashActivity for a result; its intent is reused to build that
        // screen.
        second.findViewById(R.id.rl_third_screen_click).performClick();
        Intent intent = shadowOf(second).getNextStartedActivityForResult().intent;
        ThirdSplashActivity third = Robolectric.buildActivity(ThirdSplashActivity.class, intent).setup().get();

        third.findViewById(R.id.btn_start).performClick();
        assertEquals(MainActivity.class.getName(), target(next(third)));

        third.onBackPressed();
        assertTrue(third.isFinishing());
        // Back finishes the third screen with result code 101, and the second splash answers that
        // code by opening the exit screen.
        assertEquals(101, shadowOf(third).getResultCode());
        // The two activities are built separately, so the result is passed back to the second
        // splash by hand.
        shadowOf(second).receiveResult(intent, 101, null);
        assertEquals(ExitActivity.class.getName(), target(next(second)));
        assertTrue(second.isFinishing());
    }

    @Test
    public void todayAppsListsAppListAndTapOpensStorePage() throws Exception {
        SecondSplashActivity second = onlineSecondSplash();
        second.findViewById(R.id.ll_other_apps).performClick();
        Intent intent = next(second);
        assertEquals(TodayAppsActivity.class.getName(), target(intent));

        TodayAppsActivity today = Robolectric.buildActivity(TodayAppsActivity.class, intent).setup().get();
        RecyclerView list = today.findViewById(R.id.rv_today_apps);
        // The list shows the two entries that the second splash loaded into AppListHolder.
        assertEquals(2, list.getAdapter().getItemCount());
        // Without a measure and layout the RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent store = next(today);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The first entry opens its store page as a market details URI with its package id.
        assertEquals("market://details?id=com.example.five", store.getDataString());
    }

    @Test
    public void exitShowsFeedAndOkInThankYouDialogLeavesTheApp() throws Exception {
        // The exit screen loads its own feed on the broadcast, with no splash screen before it.
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        connectivityChanged();
        waitFor(() -> shown(exit, R.id.exit_recycle_view_app) == 2);

        exit.findViewById(R.id.btn_exit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // the ad stand-in has no fill, so the dialog shows without its ad container
        assertEquals(View.GONE, dialog.findViewById(R.id.ad_view_exit_main).getVisibility());

        // OK finishes the exit screen with RESULT_OK.
        dialog.findViewById(R.id.btn_ok).performClick();
        assertTrue(exit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(exit).getResultCode());
    }

    @Test
    public void offlineExitWithEmptyCachedFeedShowsNoAppsLayout() throws Exception {
        // With no active network the broadcast fetches nothing, so the screen falls back to the
        // cached "exit_json" feed, whose data array is empty.
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        AppConfig.putStoredString(app, "exit_json", "{\"ac_link\":\"\",\"privacy_link\":\"\",\"data\":[]}");

        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // The no-apps layout stays hidden until the broadcast makes the screen read the empty
        // cached feed.
        assertEquals(View.GONE, exit.findViewById(R.id.no_app_exit).getVisibility());
        connectivityChanged();
        assertEquals(View.VISIBLE, exit.findViewById(R.id.no_app_exit).getVisibility());
        assertEquals(0, shown(exit, R.id.exit_recycle_view_app));
    }
}
