/*
 * Shows a list of audio items with their titles and lengths. When a row is tapped, it looks up the
 * item's media-store row in a background task and opens AudioTrimmerActivity with the file path
 * and duration. Binding fills each holder from the item at that position and gives the row a click
 * listener that carries that item. The listener shows a blocking progress dialog, stores it on the
 * adapter, then runs AudioTrimTask, which dismisses that dialog when it ends. So the dialog must
 * be set before the task finishes, and the context must be an AudioListActivity.
 */
package app.media.picker;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import live.video.call.chat.videomeseringtone.R;
import live.video.call.chat.videomeseringtone.activity.Activities.AudioListActivity;
import live.video.call.chat.videomeseringtone.activity.Activities.AudioTrimmerActivity;
import model.VideoItem;
import util.FileUtils;

public class AudioListAdapter extends RecyclerView.Adapter<AudioListAdapter.AudioViewHolder> {
    /**
     * Set by AudioTrimClickListener before each task starts and dismissed in
     * AudioTrimTask.onPostExecute; it is null until the first tap.
     */
    ProgressDialog progressDialog;
    /**
     * Used for queries, players, toasts and starting activities; onPostExecute casts it to
     * AudioListActivity, so it must be one.
     */
    Context        context;
    /**
     * The list the adapter reads by position; changes to it show only after the adapter is
     * notified.
     */
    private List<VideoItem> items;

    public AudioListAdapter(List<VideoItem> list, Context context) {
        // The given list itself is kept, not a copy, so later edits to it change what the adapter
        // reads.
        this.items = list;
        this.context = context;
    }

    /**
     * MediaPlayer.create returns null when the uri cannot be opened, which throws here; the player
     * is released once read.
     */
    private int getAudioDuration(Uri uri) {
        MediaPlayer player = MediaPlayer.create(this.context, uri);
        // The length is in milliseconds, as MediaPlayer reports it.
        int duration = player.getDuration();
        player.release();
        return duration;
    }

    /**
     * Matches _data exactly against the raw path. With no match it returns null.
     */
    private Uri getAudioUri(String path) {
        // The external audio table; the matching row id is appended to this uri below to form the
        // item's uri.
        Uri contentUri = MediaStore.Audio.Media.getContentUri("external");
        String[] projection = {"_id"};
        Cursor cursor = this.context.getContentResolver().query(contentUri, projection, "_data = ?", new String[]{path}, null);
        // -1 marks that no row matched; if several rows share the path, only the first is used.
        long id = cursor.moveToFirst() ? cursor.getLong(cursor.getColumnIndex(projection[0])) : -1;
        cursor.close();
        // For a row id of 42, this yields the table uri followed by "/42".
        return id == -1 ? null : Uri.parse(contentUri.toString() + "/" + id);
    }

    /**
     * Fades the view from transparent to opaque over 1000 ms; it runs on every bind, so a recycled
     * row fades in again.
     */
    private void fadeIn(View view) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(1000);
        view.startAnimation(alphaAnimation);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(AudioViewHolder holder, int i) {
        VideoItem item = getItem(i);
        // The path, context and position are copied onto the holder so that it describes the row
        // it now shows.
        holder.path = item.getPath();
        holder.context = this.context;
        holder.position = i;
        // Minutes and seconds are shown, with hours from an hour on; 90 000 ms gives "01:30".
        long millis = item.getDuration();
        int hours = (int) TimeUnit.MILLISECONDS.toHours(millis) % 24;
        int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
        int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(millis) % 60;
        holder.titleView.setText(item.getTitle());
        // hours > 0 picks the three-part form, so 3 725 000 ms shows "01:02:05", while 59 000 ms
        // shows "00:59".
        holder.durationView.setText(hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds) : String.format("%02d:%02d", minutes, seconds));
        // A new listener per bind captures this item, so a recycled row opens the item it
        // currently shows.
        holder.container.setOnClickListener(new AudioTrimClickListener(this, item));
        fadeIn(holder.thumbnail);
    }

    @Override
    public int getItemViewType(int i) {
        // Every row has the same view type, so any holder can be reused for any position.
        return 1;
    }

    @Override
    public AudioViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.album_items, viewGroup, false);
        AudioViewHolder holder = new AudioViewHolder(inflate);
        // The tag lets code that holds only the row view get back its holder.
        inflate.setTag(holder);
        return holder;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    protected VideoItem getItem(int i) {
        VideoItem videoItem = this.items.get(i);
        return videoItem;
    }

    /**
     * Holds the row's views, looked up once when the row is inflated, plus the path, context and
     * position written by onBindViewHolder.
     */
    public class AudioViewHolder extends RecyclerView.ViewHolder {
        Context        context;
        int            position;
        String         path;
        LinearLayout   container;
        ImageView      thumbnail;
        TextView       titleView;
        TextView       durationView;

        public AudioViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.n_container);
            thumbnail = view.findViewById(R.id.n_open);
            titleView = view.findViewById(R.id.tvTitle);
            // Selecting the title lets it scroll when the layout makes it a marquee.
            titleView.setSelected(true);
            durationView = view.findViewById(R.id.tvDuration);
        }
    }

    /**
     * Runs the lookup off the main thread, then shows any failure and dismisses the dialog on the
     * main thread.
     */
    class AudioTrimTask extends AsyncTask<Void, String, Void> {
        /**
         * The raw file path, matched exactly against the media store's _data column.
         */
        String path;

        public AudioTrimTask(String path) {
            this.path = path;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Uri audioUri = AudioListAdapter.this.getAudioUri(this.path);
                // Null when no media row has the path.
                if (audioUri != null) {
                    Intent intent = new Intent(AudioListAdapter.this.context, AudioTrimmerActivity.class);
                    // The trimmer gets the path that FileUtils derives from the content uri, not
                    // the raw path the row holds.
                    intent.putExtra("EXTRA_AUDIO_PATH", FileUtils.getPath(AudioListAdapter.this.context, audioUri));
                    // The length in milliseconds, read by opening the content uri in a
                    // MediaPlayer.
                    intent.putExtra("AUDIO_TOTAL_DURATION", AudioListAdapter.this.getAudioDuration(audioUri));
                    AudioListAdapter.this.context.startActivity(intent);
                } else {
                    // The message is shown on the main thread, by onProgressUpdate.
                    publishProgress("Cannot retrieve selected audio");
                }
            } catch (Exception e) {
                // Any failure, such as a null cursor or a null player, ends with the same message
                // as a missing row.
                e.printStackTrace();
                publishProgress("Cannot retrieve selected audio");
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            super.onProgressUpdate(progress);
            // Only one message is published per run, so the first argument is the whole of it.
            Toast.makeText(AudioListAdapter.this.context, progress[0], Toast.LENGTH_SHORT).show();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs whether or not the trimmer started; progressDialog must have been set by the
            // click listener, or this throws.
            AudioListAdapter.this.progressDialog.dismiss();
            ((AudioListActivity) AudioListAdapter.this.context).showAdmobInterstitial();
        }
    }
}
