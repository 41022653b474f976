/*
 * Binds a list of audio file paths to rows that show each file's name and length. Each row has
 * four actions: open the file in another app, a primary and a secondary action passed to a
 * RingtoneActionListener, and set the file as the default ringtone. Each bind reads the length
 * from the file with a new MediaMetadataRetriever, stored in a field. setAsRingtone writes or
 * updates the file's media-store row with the flag for the chosen type. It then points the system
 * default for that type at the row.
 */
package app.media.picker;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import live.video.call.chat.videomeseringtone.R;

/**
 * Lists audio files from paths; the open and set actions use the path at the row's position.
 */
public class RingtoneAdapter extends RecyclerView.Adapter<RingtoneAdapter.RingtoneViewHolder> {
    /**
     * Recreated on each bind and released before the bind returns; the field holds the latest one.
     */
    MediaMetadataRetriever retriever;
    Context                  context;
    /**
     * Set on each bind to the metadata length string in milliseconds, or null when it cannot be
     * read.
     */
    String                duration;
    /**
     * Indexed by row position in ClipSetListener; the row count does not come from it.
     */
    final      File[]                files;
    /**
     * Path strings that set the row count, titles, lengths and the open and set actions.
     */
    ArrayList     paths;
    /**
     * Receives the primary and secondary taps with the row's position.
     */
    RingtoneActionListener listener;

    public RingtoneAdapter(RingtoneActionListener listener, ArrayList paths, File[] files, Context context) {
        this.paths = paths;
        this.context = context;
        this.files = files;
        this.listener = listener;
    }

    public static String getDisplayName(Context context, Uri uri) {
        String fallback = "unknown";
        String dataPath;
        if (uri.getScheme().compareTo("content") == 0) {
            // A null cursor from the resolver throws on moveToFirst.
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor.moveToFirst()) {
                // Throws IllegalArgumentException if the provider's result has no _data column.
                int columnIndex = cursor.getColumnIndexOrThrow("_data");
                dataPath = cursor.getString(columnIndex);
                cursor.close();
                String lastPathSegment = Uri.parse(dataPath).getLastPathSegment();
                return lastPathSegment.toString();
            } else {
                cursor.close();
                return fallback;
            }
        }
        if (uri.getScheme().compareTo("file") == 0) {
            String lastPathSegment = uri.getLastPathSegment();
            return lastPathSegment.toString();
        }
        return "unknown_" + uri.getLastPathSegment();
    }

    // type follows RingtoneManager: 1 ringtone, 2 notification, 4 alarm
    final void setAsRingtone(String path, int type, String extraName, String extraValue, String tag) {
        File file = new File(path);
        ContentValues contentValues = new ContentValues();
        // The same absolute path is stored here and used below to find an existing row.
        contentValues.put("_data", file.getAbsolutePath());
        contentValues.put("title", file.getName());
        contentValues.put("mime_type", "audio/*");
        // Each known type sets its own flag and shows a toast. Any other type still marks the row
        // as a ringtone, without a toast, and is passed unchanged to setActualDefaultRingtoneUri.
        if (type == 1) {
            contentValues.put("is_ringtone", Boolean.valueOf(true));
            Toast.makeText(this.context, "Ringtone Set Successful", Toast.LENGTH_SHORT).show();
        } else if (type == 2) {
            contentValues.put("is_notification", Boolean.valueOf(true));
            Toast.makeText(this.context, "Notification Set Successful", Toast.LENGTH_SHORT).show();
        } else if (type == 4) {
            contentValues.put("is_alarm", Boolean.valueOf(true));
            Toast.makeText(this.context, "Alarm Set Successful", Toast.LENGTH_SHORT).show();
        } else {
            contentValues.put("is_ringtone", Boolean.valueOf(true));
        }
        Uri.parse(path);
        // Picks the audio table that matches where the path lives.
        Uri contentUriForPath = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
        // Updates any earlier row for the same path, so no duplicate entry is left; deleting that
        // row would make the media store delete the file as well.
        Cursor cursor = this.context.getContentResolver().query(contentUriForPath, new String[]{"_id"}, "_data=?", new String[]{file.getAbsolutePath()}, null);
        // The first matching row's id is appended to the table uri; with no match, insert stays
        // null and a new row is inserted below.
        Uri insert = cursor.moveToFirst() ? ContentUris.withAppendedId(contentUriForPath, cursor.getLong(0)) : null;
        cursor.close();
        if (insert != null) {
            this.context.getContentResolver().update(insert, contentValues, null, null);
        } else {
            insert = this.context.getContentResolver().insert(contentUriForPath, contentValues);
        }
        // insert can be null; the default for this type is then left as it was.
        if (insert != null) {
            // type picks which default changes, and the row's content uri is stored, not the file
            // path.
            RingtoneManager.setActualDefaultRingtoneUri(this.context, type, insert);
        }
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
    public void onBindViewHolder(final RingtoneViewHolder ringtoneViewHolder, final int i) {
        // Cleared first so that a failed read does not reuse the previous row's length.
        duration = null;
        try {
            retriever = new MediaMetadataRetriever();
            // If this throws, duration stays null and the row shows no length.
            retriever.setDataSource(context, Uri.parse("file://" + paths.get(i)));
            // The value is the length in milliseconds as text, or null if the file has none.
            duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (RuntimeException ignored) {

        }

        // A null duration counts as 0 ms, so the row shows "00:00"; text that is not a number
        // would throw NumberFormatException here.
        long millis = duration == null ? 0 : Long.parseLong(duration);
        // The release runs after the catch, so it happens even when setDataSource failed.
        try { retriever.release(); } catch (java.io.IOException ignored) { }

        // hh is shown only from an hour on, e.g. 3 725 000 ms shows "01:02:05".
        int hh = (int) TimeUnit.MILLISECONDS.toHours(millis) % 24;
        int mm = (int) TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
        int ss = (int) TimeUnit.MILLISECONDS.toSeconds(millis) % 60;
        ringtoneViewHolder.titleView.setText( getDisplayName(context,Uri.parse("file://" + paths.get(i))));
        ringtoneViewHolder.durationView.setText(hh > 0 ? String.format("%02d:%02d:%02d", hh, mm, ss) : String.format("%02d:%02d", mm, ss));
        // Each bind builds fresh listeners that hold i, so every action uses the position the row
        // was last bound at.
        ringtoneViewHolder.openButton.setOnClickListener(new RingtoneOpenListener(this,i));
        ringtoneViewHolder.primaryButton.setOnClickListener(new RingtonePrimaryClickListener(this,i));
        ringtoneViewHolder.secondaryButton.setOnClickListener(new RingtoneSecondaryClickListener(this,i));
        ringtoneViewHolder.setButton.setOnClickListener(new RingtoneSetListener(this,i));
    }

    @Override
    public int getItemViewType(int i) {
        // Every row has the same view type, so any holder can be reused for any position.
        return 1;
    }

    @Override
    public RingtoneViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mytone_items, viewGroup, false);
        RingtoneViewHolder holder = new RingtoneViewHolder(inflate);
        inflate.setTag(holder);
        return holder;
    }

    /**
     * Callback for the two per-row buttons; the int is the position the row was bound at.
     */
    public interface RingtoneActionListener
    {
        void onPrimaryAction(int i);
        void onSecondaryAction(int i);
    }

    /**
     * Views are looked up once per inflated row; itemView is the same view passed to super, so
     * both lookups search that view.
     */
    public class RingtoneViewHolder extends RecyclerView.ViewHolder{
        ImageView openButton;
        TextView durationView;
        ImageView primaryButton;
        ImageView secondaryButton;
        ImageView setButton;
        TextView titleView;
        LinearLayout        container;
        public RingtoneViewHolder(View view) {
            super(view);
            openButton = view.findViewById(R.id.n_open);
            primaryButton = itemView.findViewById(R.id.m_play2);
            container =  view.findViewById(R.id.n_container);
            secondaryButton = itemView.findViewById(R.id.p_stop);
            setButton = itemView.findViewById(R.id.m_pause);
            titleView = view.findViewById(R.id.tvTitle);
            // Selecting the title lets it scroll when the layout makes it a marquee.
            titleView.setSelected(true);
            durationView =  view.findViewById(R.id.tvDuration);
        }
    }
}
