package live.video.call.chat.videomeseringtone.splashexit.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import live.video.call.chat.videomeseringtone.R;

/**
 * Third splash: its start button opens the home screen; back returns result 101, which has the
 * second splash open the exit screen.
 */
public class ThirdSplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_splash);
        // The start button only opens the home screen and leaves this splash open beneath it, so
        // back from home comes back here.
        findViewById(R.id.btn_start).setOnClickListener(new ThirdSplashStartClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // Set before finish so the caller receives 101 and not the default cancelled result.
        setResult(101);
        finish();
    }
}
