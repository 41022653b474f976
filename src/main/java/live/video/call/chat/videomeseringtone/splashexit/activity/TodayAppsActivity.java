/*
 * Shows the app-list feed as a three-column grid; SplashAppsAdapter draws each entry and handles
 * its tap.
 */
package live.video.call.chat.videomeseringtone.splashexit.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.SplashAppsAdapter;
import entry.AppListHolder;
import live.video.call.chat.videomeseringtone.R;

/**
 * Lists the apps of the app-list feed; a tap opens the app's store page.
 */
public class TodayAppsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_apps);
        RecyclerView recyclerView = findViewById(R.id.rv_today_apps);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter gets AppListHolder.entries as it stands when the screen is created; if the
        // list is empty, the grid is empty.
        recyclerView.setAdapter(new SplashAppsAdapter(this, AppListHolder.entries));
    }
}
