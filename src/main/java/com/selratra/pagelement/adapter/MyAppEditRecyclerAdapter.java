/*
 * Lists App entries for editing with a single cell layout. A full bind sets the add icon and the
 * cell's enabled state from editMode, then loads the icon and name and wires the cell tap to
 * actionListener. A partial rebind with a Boolean payload sets the add icon's visibility, and add
 * icon taps go to clickListener with the adapter position.
 */
package com.selratra.pagelement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selratra.pagelement.R;
import com.selratra.pagelement.listener.OnAppClickListener;
import com.selratra.pagelement.listener.OnViewClickListener;
import com.selratra.pagelement.model.page.App;
import com.bumptech.glide.Glide;

import java.util.List;

public class MyAppEditRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<App> appList;

    Boolean editMode = false;

    private OnViewClickListener clickListener;
    private OnAppClickListener actionListener;

    public MyAppEditRecyclerAdapter(Context context, List<App> appList) {
        this.context = context;
        this.appList = appList;
    }

    public void setEditMode(boolean mode) {
        this.editMode = mode;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.appedit_allapp_item, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast always holds because onCreateViewHolder only creates this ViewHolder type.
        ViewHolder holder = (ViewHolder) viewHolder;
        if (editMode) {
            holder.addIcon.setVisibility(View.VISIBLE);
            holder.container.setEnabled(false);
        } else {
            holder.container.setEnabled(true);
            holder.addIcon.setVisibility(View.GONE);
        }
        bindAppItem(holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List<Object> payloads) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // An empty payload list runs the full bind. A non-empty list casts the first payload to
        // boolean for the add icon. bindAppItem then runs after either branch, so even a payload
        // update reloads the icon and name.
        if (payloads.isEmpty()) {
            onBindViewHolder(viewHolder, position);
        } else {
            holder.addIcon.setVisibility((boolean) payloads.get(0) ? View.VISIBLE : View.GONE);
        }
        bindAppItem(holder, position);
    }

    void bindAppItem(ViewHolder holder, int position) {

        String imageUrl = appList.get(position).getIcon();
        String name = appList.get(position).getName();
        if (imageUrl != null && !imageUrl.isEmpty()) {
            Glide.with(context).load(imageUrl).into(holder.icon);
        } else {
            Glide.clear(holder.icon);
            holder.icon.setImageResource(R.mipmap.ic_placehold_servcies);
        }
        if (name != null && !name.isEmpty()) {
            holder.name.setText(name);
        } else {
            holder.name.setText("");
        }
        // Captures the position at bind time. actionListener is called without a null check, so it
        // must be set before any cell is tapped.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                actionListener.onAppClick(appList, position);

            }
        });
    }


    @Override
    public int getItemCount() {
        return appList.size();
    }

    /**
     * Only the add icon gets a listener here. The container's listener is set per bind in
     * bindAppItem.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout container;
        TextView name;
        ImageView icon;
        ImageView addIcon;

        ViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.appedit_all_linear);
            name = view.findViewById(R.id.appedit_all_item_name);
            icon = view.findViewById(R.id.appedit_all_item_icon);
            addIcon = view.findViewById(R.id.add_icon);
            addIcon.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onViewClick(v, getAdapterPosition());
            }
        }
    }

    public void setClickListener(OnViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setActionListener(OnAppClickListener actionListener) {
        this.actionListener = actionListener;
    }
}
