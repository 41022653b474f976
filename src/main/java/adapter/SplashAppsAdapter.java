/*
 * Shows a list of AppItem entries as rows of icon and name in a RecyclerView. Each bound row gets
 * its own SplashAppsClickListener carrying that item's link. setApps swaps the whole list and
 * redraws every row.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import live.video.call.chat.videomeseringtone.R;
import model.AppItem;

/**
 * Grid of promoted apps: icon and name; a tap opens the app's store page.
 */
public class SplashAppsAdapter extends RecyclerView.Adapter<SplashAppsAdapter.AppViewHolder> {
    private final Context context;
    /**
     * Held by reference, not copied, so getItemCount and binding read the caller's list directly;
     * it must not be null.
     */
    private ArrayList<AppItem> apps;

    public SplashAppsAdapter(Context context, ArrayList<AppItem> apps) {
        this.context = context;
        this.apps = apps;
    }

    public void setApps(ArrayList<AppItem> apps) {
        this.apps = apps;
        // Rebinds every row, because no per-item change is tracked.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to itself.
        return new AppViewHolder(LayoutInflater.from(context).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        AppItem app = apps.get(position);
        holder.nameView.setText(app.name);
        Glide.with(context).load(app.icon).into(holder.iconView);
        // A fresh listener is set on each bind, so a recycled row never keeps the link of the item
        // it showed before.
        holder.itemView.setOnClickListener(new SplashAppsClickListener(context, app.link));
    }

    static class AppViewHolder extends RecyclerView.ViewHolder {
        final ImageView iconView;
        final TextView nameView;

        AppViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.iv_app_icon);
            nameView = view.findViewById(R.id.tv_app_name);
        }
    }
}
