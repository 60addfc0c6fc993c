/*
 * Shows the apps chosen for editing, each row with an icon, a name and a remove icon, using the
 * same row layout as the all-apps list. The ViewListener given to the constructor is passed to
 * each holder when the holder is created. A tap anywhere on a row reports the holder's adapter
 * position and the tapped view to that listener. setApps swaps the backing list but does not
 * notify the RecyclerView, so the caller has to trigger a refresh afterwards.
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
import com.zalneno.gzoncloud.view.activity.callback.ItemTouchHolder;
import com.zalneno.gzoncloud.view.activity.callback.ViewListener;

import java.util.List;

public class AppEditRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<App> apps;
    private ViewListener listener;

    public AppEditRecyclerAdapter(Context context, ViewListener listener, List<App> apps) {
        this.context = context;
        this.apps = apps;
        this.listener = listener;
    }

    /**
     * Only the reference is replaced. Rows already on screen keep their old content until a notify
     * call rebinds them.
     */
    public void setApps(List<App> apps) {
        this.apps = apps;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.appedit_allapp_item, parent, false);
        // The listener is fixed at creation and comes from the constructor, so every holder
        // reports to the same listener.
        return new ViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        String iconUrl = apps.get(position).getIcon();
        String name = apps.get(position).getName();
        // An empty or null icon URL or name leaves whatever a recycled row showed before.
        if (iconUrl != null && !iconUrl.isEmpty()) {
            Glide.with(context).load(iconUrl).into(viewHolder.appeditAllItemIcon);
        }
        if (name != null && !name.isEmpty()) {
            viewHolder.appeditAllItemName.setText(name);
        }
        // The shared layout's add_icon view is turned into a remove icon here and forced visible
        // on every bind.
        viewHolder.addIcon.setImageResource(R.drawable.ic_appedit_remove);
        viewHolder.addIcon.setVisibility(View.VISIBLE);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ItemTouchHolder{
        @BindView(R.id.appedit_all_item_icon)
        ImageView appeditAllItemIcon;
        @BindView(R.id.appedit_all_item_name)
        TextView appeditAllItemName;
        @BindView(R.id.add_icon)
        ImageView addIcon;

        private ViewListener listener;

        ViewHolder(View view, ViewListener listener) {
            super(view);
            this.listener = listener;
            ButterKnife.bind(this, view);
            // The click listener sits on the whole row view, not only on the icon as in the
            // all-apps holder.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onChildClick(getAdapterPosition(), v);
            }
        }

        @Override
        public void onItemSelected() {

        }

        @Override
        public void onItemClear() {

        }
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }
}
