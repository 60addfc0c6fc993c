/*
 * Shows a list of apps, each row with an icon, a name and an add icon. The add icon is hidden for
 * any app whose id also appears in the installed list. Each holder inflates one row, and
 * onBindViewHolder refills it from the apps list at the given position. Taps on the add icon go to
 * the listener set through setListener, together with the holder's current adapter position. Both
 * lists are held by reference, so changes the caller makes to them show up on the next bind.
 */
package com.zalneno.gzoncloud.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalneno.gzoncloud.R;
import com.selratra.pagelement.model.page.App;
import com.zalneno.gzoncloud.view.activity.callback.ItemClickListener;

import java.util.List;

public class AllAppRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<App> apps;
    private List<App> installedApps;
    private ItemClickListener listener;

    public AllAppRecyclerAdapter(Context context, List<App> apps, List<App> installedApps) {
        this.context = context;
        this.apps = apps;
        this.installedApps = installedApps;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.appedit_allapp_item, parent, false);
        return new ViewHolder(view);
    }

    ViewHolder viewHolder;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        String iconUrl = apps.get(position).getIcon();
        String name = apps.get(position).getName();
        String id = apps.get(position).getAppId();
        // Icon and name are set only when present, so a recycled row with an empty value keeps
        // what the previous app put there.
        if (iconUrl != null && !iconUrl.isEmpty()) {
            Glide.with(context).load(iconUrl).into(viewHolder.appeditAllItemIcon);
        }
        if (name != null && !name.isEmpty()) {
            viewHolder.appeditAllItemName.setText(name);
        }
        // Apps that are already installed get no add icon
        viewHolder.addIcon.setVisibility(View.VISIBLE);
        // Together with the line above, this resets the icon on every bind, because a recycled
        // holder may come from an installed app whose icon was hidden.
        viewHolder.addIcon.setImageResource(R.drawable.ic_app_add);
        // Matching is by app id. With an empty installed list the loop is skipped and the icon
        // stays visible. Several matches simply hide it again.
        if (installedApps.size() > 0) {
            for (App installedApp : installedApps) {
                if (installedApp.getAppId().equals(id)) {
                    viewHolder.addIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.appedit_all_item_icon)
        ImageView appeditAllItemIcon;
        @BindView(R.id.appedit_all_item_name)
        TextView appeditAllItemName;
        @BindView(R.id.add_icon)
        ImageView addIcon;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            addIcon.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, taps on the add icon do nothing. The position comes from
            // getAdapterPosition, which can be NO_POSITION (-1) while an update is pending.
            if (listener != null) {
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
