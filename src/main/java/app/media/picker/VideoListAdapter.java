/*
 * Shows a list of video items with a Glide thumbnail, a title and a length. When a row is tapped,
 * it looks up the item's media-store video row in a background task and opens VideoTrimmerActivity
 * with the resolved file path and duration. VideoTrimClickListener creates a progress dialog,
 * stores it on the adapter and runs VideoTrimTask. The task dismisses that dialog when it ends, so
 * the dialog must be set before then. The context must be a VideoListActivity, because the task
 * casts it after it finishes.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;
import java.util.concurrent.TimeUnit;

import live.video.call.chat.videomeseringtone.R;
import live.video.call.chat.videomeseringtone.activity.Activities.VideoListActivity;
import live.video.call.chat.videomeseringtone.activity.Activities.VideoTrimmerActivity;
import model.VideoItem;
import util.FileUtils;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoListViewHolder> {
    /**
     * Set by VideoTrimClickListener before each task starts and dismissed in
     * VideoTrimTask.onPostExecute; it is null until the first tap.
     */
    ProgressDialog progressDialog;
    /**
     * Used for queries, players, Glide, toasts and starting activities; onPostExecute casts it to
     * VideoListActivity.
     */
    Context        context;
    /**
     * The list the adapter reads by position; changes to it show only after the adapter is
     * notified.
     */
    private List<VideoItem> items;

    public VideoListAdapter(List<VideoItem> list, Context context) {
        // The given list itself is kept, not a copy, so later edits to it change what the adapter
        // reads.
        this.items = list;
        this.context = context;
    }

    /**
     * A null player from MediaPlayer.create throws here; the player is released once read.
     */
    private int getVideoDuration(Uri uri) {
        MediaPlayer player = MediaPlayer.create(this.context, uri);
        // The length is in milliseconds, as MediaPlayer reports it.
        int duration = player.getDuration();
        player.release();
        return duration;
    }

    /**
     * Matches the exact path; with no match it returns null.
     */
    private Uri getVideoUri(String path) {
        // The external video table; the matching row id is appended to this uri below.
        Uri contentUri = MediaStore.Video.Media.getContentUri("external");
        String[] projection = {"_id"};
        Cursor cursor = this.context.getContentResolver().query(contentUri, projection, "_data = ?", new String[]{path}, null);
        // -1 marks that no row matched; if several rows share the path, only the first is used.
        long id = cursor.moveToFirst() ? cursor.getLong(cursor.getColumnIndex(projection[0])) : -1;
        cursor.close();
        // For a row id of 42, this yields the table uri followed by "/42".
        return id == -1 ? null : Uri.parse(contentUri.toString() + "/" + id);
    }

    /**
     * Fades the view in over 1000 ms on every bind, including for recycled rows.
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
    public void onBindViewHolder(VideoListViewHolder holder, int i) {
        VideoItem item = getItem(i);
        holder.thumbnail.setImageResource(R.drawable.ic_videocam);
        holder.path = item.getPath();


        holder.context = this.context;
        holder.position = i;
        // Glide loads an image from the item's path and center-crops it, showing the music-note
        // placeholder until the image arrives.
        Glide.with(this.context).load(item.getPath()).apply(new RequestOptions().centerCrop().placeholder(R.drawable.ic_music_note_25dp)).into(holder.thumbnail);
        // Shown as "mm:ss", or "hh:mm:ss" from an hour on; e.g. 3 661 000 ms displays "01:01:01".
        long millis = item.getDuration();
        int hours = (int) TimeUnit.MILLISECONDS.toHours(millis) % 24;
        int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
        int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(millis) % 60;
        holder.titleView.setText(item.getTitle());
        // hours > 0 picks the three-part form; 59 000 ms shows "00:59".
        holder.durationView.setText(hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds) : String.format("%02d:%02d", minutes, seconds));
        // A new listener per bind captures this item, so a recycled row opens the item it
        // currently shows.
        holder.container.setOnClickListener(new VideoTrimClickListener(this, item));
        fadeIn(holder.thumbnail);
    }

    @Override
    public int getItemViewType(int i) {
        // Every row has the same view type, so any holder can be reused for any position.
        return 1;
    }

    @Override
    public VideoListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.videolist_item, viewGroup, false);
        VideoListViewHolder holder = new VideoListViewHolder(inflate);
        // The tag lets code that holds only the row view get back its holder.
        inflate.setTag(holder);
        return holder;
    }

    protected VideoItem getItem(int i) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return this.items.get(i);
    }

    /**
     * Holds the row's views, looked up once when the row is inflated, plus the path, context and
     * position written by onBindViewHolder.
     */
    public class VideoListViewHolder extends RecyclerView.ViewHolder {
        Context        context;
        int            position;
        String         path;
        ImageView      thumbnail;
        RelativeLayout container;
        TextView       titleView;
        TextView       durationView;

        public VideoListViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.r_open);
            container = view.findViewById(R.id.cmContainer);
            titleView = (TextView) view.findViewById(R.id.tvVideoTitle);
            // Selecting the title lets it scroll when the layout makes it a marquee.
            titleView.setSelected(true);
            durationView = (TextView) view.findViewById(R.id.tvVideoDuration);
        }
    }

    /**
     * Resolves the item off the main thread and starts VideoTrimmerActivity, or tells the user it
     * cannot, then dismisses the dialog.
     */
    class VideoTrimTask extends AsyncTask<Void, String, Void> {
        /**
         * The raw file path, matched exactly against the video table's _data column.
         */
        String path;

        public VideoTrimTask(String path) {
            this.path = path;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Null when no video row has this path, which leads to the message below.
                Uri videoUri = VideoListAdapter.this.getVideoUri(this.path);
                if (videoUri != null) {
                    Intent intent = new Intent(VideoListAdapter.this.context, VideoTrimmerActivity.class);
                    // The trimmer gets the path that FileUtils derives from the content uri, not
                    // the raw path the row holds.
                    intent.putExtra("EXTRA_VIDEO_PATH", FileUtils.getPath(VideoListAdapter.this.context, videoUri));
                    // The length in milliseconds, read by opening the content uri in a
                    // MediaPlayer.
                    intent.putExtra("VIDEO_TOTAL_DURATION", VideoListAdapter.this.getVideoDuration(videoUri));
                    VideoListAdapter.this.context.startActivity(intent);

                } else {
                    publishProgress("Cannot retrieve selected video");
                }
            } catch (Exception e) {
                // Any failure, such as a null cursor or a null player, ends with the same message
                // as a missing row.
                e.printStackTrace();
                publishProgress("Cannot retrieve selected video");
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            super.onProgressUpdate(progress);
            // Only one message is published per run, so the first argument is the whole of it.
            Toast.makeText(VideoListAdapter.this.context, progress[0], Toast.LENGTH_SHORT).show();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs whether or not the trimmer started; progressDialog must have been set by the
            // click listener, or this throws.
            VideoListAdapter.this.progressDialog.dismiss();
            ((VideoListActivity) VideoListAdapter.this.context).showAdMobInterstitial();
        }
    }
}
