/*
 * Binds video file paths to rows that show a frame thumbnail, the file name and the length. Each
 * bind reads these from the file with a new MediaMetadataRetriever. Tapping the thumbnail opens
 * the file in another app through VideoOpenListener. The two buttons pass the row's position to a
 * VideoActionListener.
 */
package app.media.picker;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import live.video.call.chat.videomeseringtone.R;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
    /**
     * Recreated on each bind and released once the frame and length have been read.
     */
    MediaMetadataRetriever retriever;
    Context                  context;
    /**
     * Set on each bind to the metadata length string in milliseconds, or null when it cannot be
     * read.
     */
    String                duration;
    /**
     * Only VideoOpenListener's log line reads it; the rows follow paths.
     */
    final      File[]                files;
    /**
     * Path strings that set the row count, thumbnails, titles, lengths and the open action.
     */
    ArrayList     paths;
    VideoActionListener listener;

    public VideoAdapter(VideoActionListener listener, ArrayList paths, File[] files, Context context) {
        this.paths = paths;
        this.context = context;
        this.files = files;
        this.listener = listener;
    }

    /**
     * Resolves the name the same way as RingtoneAdapter.getDisplayName: the last path segment from
     * _data or from the uri, or an "unknown" fallback; a uri with no scheme throws on compareTo.
     */
    public static String getDisplayName(Context context, Uri uri) {
        String path = "unknown";
        if (uri.getScheme().compareTo("content") == 0) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow("_data");
                String string = cursor.getString(columnIndex);
                cursor.close();
                String lastPathSegment = Uri.parse(string).getLastPathSegment();
                return lastPathSegment.toString();
            } else {
                cursor.close();
                return path;
            }
        }
        if (uri.getScheme().compareTo("file") == 0) {
            String lastPathSegment = uri.getLastPathSegment();
            return lastPathSegment.toString();
        }
        return path + "_" + uri.getLastPathSegment();
    }


    @Override
    public int getItemCount() {
        return this.paths.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(final VideoViewHolder holder, final int i) {
        // Cleared first so that a failed read does not reuse the previous row's length.
        duration = null;
        try {
            retriever = new MediaMetadataRetriever();
            // On failure duration stays null and the row shows no length.
            retriever.setDataSource(context, Uri.parse("file://" + paths.get(i)));
            duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (RuntimeException ignored) {

        }

        // A null duration counts as 0 ms, so the row shows "00:00".
        long millis = duration == null ? 0 : Long.parseLong(duration);

        // The frame must be read before release; a null bitmap leaves the thumbnail blank.
        Bitmap bmp = retriever.getFrameAtTime();
        holder.thumbnail.setImageBitmap(bmp);
        // Released on every path, after both the length and the frame are read.
        try { retriever.release(); } catch (java.io.IOException ignored) { }

        // hh is shown only for durations of an hour or more, as "hh:mm:ss".
        int hh = (int) TimeUnit.MILLISECONDS.toHours(millis) % 24;
        int mm = (int) TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
        int ss = (int) TimeUnit.MILLISECONDS.toSeconds(millis) % 60;
        holder.titleView.setText(getDisplayName(context, Uri.parse("file://" + paths.get(i))));
        // hours > 0 picks the three-part form, so 3 725 000 ms shows "01:02:05", while 59 000 ms
        // shows "00:59".
        holder.durationView.setText(hh > 0 ? String.format("%02d:%02d:%02d", hh, mm, ss) : String.format("%02d:%02d", mm, ss));

        // Fresh listeners per bind hold i, so each action uses the position the row was last bound
        // at.
        holder.thumbnail.setOnClickListener(new VideoOpenListener(this,i));
        holder.primaryButton.setOnClickListener(new VideoPrimaryClickListener(this,i));
        holder.secondaryButton.setOnClickListener(new VideoSecondaryClickListener(this,i));
    }

    @Override
    public int getItemViewType(int i) {
        // Every row has the same view type, so any holder can be reused for any position.
        return 1;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.videolist_items, viewGroup, false);
        VideoViewHolder holder = new VideoViewHolder(inflate);
        inflate.setTag(holder);
        return holder;
    }


    /**
     * Callback for the two per-row buttons; the int is the position the row was bound at.
     */
    public interface VideoActionListener
    {
        void onPrimaryAction(int i);
        void onSecondaryAction(int i);

    }

    /**
     * itemView is the same view passed to super, so both lookups search the inflated row.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder{
        ImageView primaryButton;
        ImageView secondaryButton;
        ImageView thumbnail;
        TextView durationView;
        TextView titleView;
        public VideoViewHolder(View view) {
            super(view);
            primaryButton = itemView.findViewById(R.id.m_play2);
            thumbnail =  view.findViewById(R.id.r_open);
            secondaryButton = itemView.findViewById(R.id.p_stop);
            titleView = (TextView) view.findViewById(R.id.tvVideoTitle);
            titleView.setSelected(true);
            durationView = (TextView) view.findViewById(R.id.tvVideoDuration);
        }
    }
}
