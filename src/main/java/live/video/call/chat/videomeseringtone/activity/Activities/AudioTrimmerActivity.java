/*
 * Loads the MP3 named by EXTRA_AUDIO_PATH on an AudioLoadThread behind a horizontal progress
 * dialog. handleTrimmerReady then selects the whole length and enables the start and end fields
 * and the save button. Both fields share one text watcher, and the markers are placed in
 * proportion along their bar. Saving posts a message to the handler; saveAudio turns the seconds
 * into frames and writes them on an AudioTrimmerSaveThread, and makeOutputPath picks a free file
 * name.
 */
package live.video.call.chat.videomeseringtone.activity.Activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.Locale;

import audio.AudioLoader;
import live.video.call.chat.videomeseringtone.R;
import live.video.call.chat.videomeseringtone.activity.audioTrimmer.AudioTrimmer;

/**
 * Cuts the MP3 file passed in EXTRA_AUDIO_PATH: the start and end are set in seconds, and the cut
 * is written under "Video Me Se Ringtone/Audio Cutter" and opened in the share screen.
 */
public class AudioTrimmerActivity extends AppCompatActivity {

    AudioLoader soundFile;
    File sourceFile;
    ProgressDialog progressDialog;
    Handler handler;
    AudioTrimmer audioTrimmer;
    TextView infoText;
    String infoContent;
    TextView errorView;
    String errorText;
    /**
     * Set before the load thread starts and cleared in onDestroy.
     */
    boolean loadingActive;
    boolean finishRequested;
    String outputPath;
    int fileKind;
    View saveButton;
    View startMarker;
    View endMarker;
    boolean startMarkerVisible;
    boolean endMarkerVisible;
    EditText startText;
    EditText endText;
    double startPos;
    double endPos;
    /**
     * -1 marks that nothing has been shown yet, since any real position is at least 0.
     */
    double lastDisplayedStartPos = -1;
    double lastDisplayedEndPos = -1;
    Runnable timerRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_trimmer);
        handler = new AudioTrimmerMessageHandler(this);
        timerRunnable = new ProgressUpdateRunnable(this);
        // Info and error text share one view, so an error replaces the info line.
        infoText = errorView = findViewById(R.id.trimmerInfo);
        startMarker = findViewById(R.id.startMarker);
        endMarker = findViewById(R.id.endMarker);
        startText = findViewById(R.id.startText);
        endText = findViewById(R.id.endText);
        saveButton = findViewById(R.id.saveButton);
        saveButton.setOnClickListener(new AudioTrimmerSaveClickListener(this));
        TextWatcher watcher = new AudioTrimmerTextWatcher(this);
        startText.addTextChangedListener(watcher);
        endText.addTextChangedListener(watcher);

        // The extra is required: getStringExtra returns null when it is missing, and new
        // File(null) throws NullPointerException.
        sourceFile = new File(getIntent().getStringExtra("EXTRA_AUDIO_PATH"));
        loadingActive = true;
        finishRequested = false;
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("Loading...");
        progressDialog.setOnCancelListener(new AudioTrimmerLoadCancelListener(this));
        progressDialog.show();
        // AudioLoader.load calls reportProgress once per frame and stops reading when it returns
        // false; it returns null for a name that does not end in .mp3.
        new AudioLoadThread(this, new AudioTrimmerLoadProgressListener(this)).start();
    }

    @Override
    protected void onDestroy() {
        loadingActive = false;
        // Drops the pending timer runnable so it does not run after the activity is gone.
        handler.removeCallbacks(timerRunnable);
        super.onDestroy();
    }

    void showEditor() {
        audioTrimmer.setListener(new TrimmerReadyListener(this));
    }

    void handleTrimmerReady() {
        // The selection starts as the whole file, from 0 to its full length.
        startPos = 0;
        endPos = audioTrimmer.getLengthSeconds();
        infoContent = sourceFile.getName() + "  " + formatTime(endPos) + " s";
        infoText.setText(infoContent);
        startText.setEnabled(true);
        endText.setEnabled(true);
        saveButton.setEnabled(true);
        updateMarkers();
        handler.post(timerRunnable);
    }

    /**
     * Places the markers along their bar at the start and end, and shows them once there.
     */
    void updateMarkers() {
        // Each marker is placed at its fraction of the total length times the bar width; for
        // example a 200 px bar, a 10 s length and a 2.5 s start give 50 px.
        int width = ((View) startMarker.getParent()).getWidth();
        double length = audioTrimmer.getLengthSeconds();
        startMarker.setTranslationX((float) (width * startPos / length));
        // Shifted left by its own width, so the marker's right edge sits on the end position.
        endMarker.setTranslationX((float) (width * endPos / length) - endMarker.getWidth());
        if (!startMarkerVisible) {
            handler.post(new EnableStartRunnable(this));
        }
        if (!endMarkerVisible) {
            handler.post(new EnableEndRunnable(this));
        }
    }

    String formatTime(double seconds) {
        // Locale.US keeps a dot as the decimal separator, so 12.3456 gives "12.35".
        return String.format(Locale.US, "%.2f", seconds);
    }

    /**
     * Saves under the source file's name; the message handler sets the kind and calls saveAudio.
     */
    public void onSaveClick(View view) {
        String name = sourceFile.getName();
        // Sends what 0, arg1 the current fileKind, and obj the name without its extension;
        // "song.mp3" gives "song".
        Message.obtain(handler, 0, fileKind, 0, name.substring(0, name.lastIndexOf('.'))).sendToTarget();
    }

    void saveAudio(CharSequence title) {
        int startFrame = audioTrimmer.secondsToFrames(startPos);
        int endFrame = audioTrimmer.secondsToFrames(endPos);
        // Replaces the loading dialog held in the same field.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Saving...");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();
        new AudioTrimmerSaveThread(this, title, startFrame, endFrame, fileKind).start();
    }

    /**
     * A path in the Audio Cutter folder named from the title's letters and digits, numbered when
     * taken; null when the first hundred names are all taken.
     */
    String makeOutputPath(CharSequence title, String extension) {
        File dir = new File(Environment.getExternalStorageDirectory() + "/Video Me Se Ringtone/Audio Cutter");
        dir.mkdirs();
        StringBuilder name = new StringBuilder();
        for (int i = 0; i < title.length(); i++) {
            // Only letters and digits are kept, so "My Song-1" becomes "MySong1".
            if (Character.isLetterOrDigit(title.charAt(i))) {
                name.append(title.charAt(i));
            }
        }
        for (int i = 0; i < 100; i++) {
            // Tries the bare name first, then suffixes 1 to 99, with the extension appended as
            // given, e.g. MySong.mp3, MySong1.mp3 up to MySong99.mp3.
            File file = new File(dir, name + (i > 0 ? String.valueOf(i) : "") + extension);
            if (!file.exists()) {
                return file.getPath();
            }
        }
        return null;
    }

    void onAudioSaved(CharSequence title, String path, int kind) {
        Toast.makeText(this, title + " saved", Toast.LENGTH_SHORT).show();
    }

    void showErrorAlert(Exception e, int messageResourceId) {
        // Looks up the resource text and delegates to the CharSequence version.
        showErrorAlert(e, getResources().getText(messageResourceId));
    }

    /**
     * Shows the message; closing the alert closes the trimmer.
     */
    void showErrorAlert(Exception e, CharSequence message) {
        // The exception is logged with the message before the alert appears.
        Log.e("AudioTrimmer", "Error: " + message, e);
        // Because the alert is not cancelable, OK is the only way out, and it goes through
        // AudioTrimmerExitListener.
        new AlertDialog.Builder(this)
                .setTitle("Error")
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new AudioTrimmerExitListener(this))
                .setCancelable(false)
                .show();
    }
}
