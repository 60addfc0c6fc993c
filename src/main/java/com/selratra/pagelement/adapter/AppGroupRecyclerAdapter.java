/*
 * Shows a list of App entries as icon-and-name cells, picking the cell layout once from the
 * template number read from Elements in the constructor. A full bind loads the icon with Glide and
 * sets the name. In edit mode it shows the add icon and disables the cell, then hides the icon
 * again for entries with no app id or whose id is in installedApps. Taps on the cell go to
 * actionListener with the whole list and the bound position, while taps on the add icon go to
 * clickListener with the current adapter position. A partial rebind with a Boolean payload only
 * toggles the add icon.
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
import com.selratra.pagelement.model.page.Elements;
import com.bumptech.glide.Glide;

import java.util.List;

public class AppGroupRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<App> appList;
    String groupTitle;
    /**
     * Read only in edit mode, where hideInstalledIcon calls size() on it, so setInstalledApps must
     * be called before any row is bound with editMode on.
     */
    List<App> installedApps;

    /**
     * Fixed for the adapter's life, so every row shares one layout and onCreateViewHolder ignores
     * viewType.
     */
    private int template;

    /**
     * Read only while binding, so rows already on screen change only after they are rebound.
     */
    Boolean editMode = false;

    private OnViewClickListener clickListener;
    private OnAppClickListener actionListener;



    /**
     * installedApps stays null here and must be supplied later through setInstalledApps before
     * edit mode is used.
     */
    public AppGroupRecyclerAdapter(Elements elements, String groupTitle, List<App> appList,Context context) {
        this.context = context;
        this.template = elements.getTemplate();
        this.groupTitle = groupTitle;
        this.appList = appList;
    }

    public void setEditMode(boolean mode) {
        this.editMode = mode;
    }

    public List<App> getAppList() {
        return appList;
    }

    public void setAppList(List<App> _list) {
        // Only swaps the reference; getItemCount reads the new list at once, but nothing is
        // notified here, so the caller must notify the adapter.
        this.appList = _list;
    }

    public void setInstalledApps(List<App> installedApps) {
        this.installedApps = installedApps;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only template 1 builds a ViewHolder1. Templates 0, 2 and 4 and any other value such as 3
        // build a ViewHolder. The item4 layout must therefore carry the same view ids that
        // ViewHolder looks up, including add_icon, whose listener is set unconditionally.
        switch (template) {
            case 0: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.component_appgroup_item, parent, false);
                return new ViewHolder(view);
            }
            case 1: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.component_appgroup_item1, parent, false);
                return new ViewHolder1(view);
            }
            case 2: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.component_appgroup_item, parent, false);
                return new ViewHolder(view);
            }
            case 4: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.component_appgroup_item4, parent, false);
                return new ViewHolder(view);
            }
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.component_appgroup_item, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatches on the holder class to the matching bindAppItem overload, because both holder
        // types reach this method through the same base type.
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            bindAppItem(holder, position);
        } else if (viewHolder instanceof ViewHolder1) {
            ViewHolder1 holder = (ViewHolder1) viewHolder;
            bindAppItem(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind. Otherwise only the first payload is used,
        // cast to boolean: notifyItemChanged(3, false) hides row 3's add icon without reloading
        // its icon or name, and a non-Boolean payload throws ClassCastException.
        if (payloads.isEmpty()) {
            onBindViewHolder(viewHolder, position);
        } else {
            if (viewHolder instanceof ViewHolder) {
                ViewHolder holder = (ViewHolder) viewHolder;
                holder.addIcon.setVisibility((boolean) payloads.get(0) ? View.VISIBLE : View.GONE);
            } else if (viewHolder instanceof ViewHolder1) {
                ViewHolder1 holder = (ViewHolder1) viewHolder;
                holder.addIcon.setVisibility((boolean) payloads.get(0) ? View.VISIBLE : View.GONE);
            }
        }

    }

    void bindAppItem(ViewHolder holder, int position) {
        // The add icon is shown first and hideInstalledIcon may then hide it, so the two steps
        // must stay in this order.
        if (editMode) {
            holder.addIcon.setVisibility(View.VISIBLE);
            // A disabled cell does not fire its click listener, so in edit mode only the add icon
            // reacts to taps.
            holder.container.setEnabled(false);
            hideInstalledIcon(holder, position);
        } else {
            holder.addIcon.setVisibility(View.GONE);
            holder.container.setEnabled(true);

        }
        String imageUrl = appList.get(position).getIcon();
        String name = appList.get(position).getName();
        if (imageUrl != null && !imageUrl.isEmpty()) {
            // An entry whose name equals the localized title_more string gets the bundled
            // ic_channel_more image instead of its URL. The check runs only when the URL is
            // non-empty, so such an entry without a URL shows the placeholder.
            if (context.getString(R.string.title_more).equals(name)) {
                Glide.with(context).load(R.mipmap.ic_channel_more).placeholder(R.mipmap.ic_placehold_servcies).into(holder.icon);
            } else {
                Glide.with(context).load(imageUrl).placeholder(R.mipmap.ic_placehold_servcies).into(holder.icon);
            }
        } else {
            // Cancelling any pending Glide request keeps an earlier load for this recycled view
            // from replacing the placeholder.
            Glide.clear(holder.icon);
            holder.icon.setImageResource(R.mipmap.ic_placehold_servcies);
        }
        // A null or empty icon or name clears what a recycled row showed.
        if (name != null && !name.isEmpty()) {
            holder.name.setText(name);
        } else {
            holder.name.setText("");
        }
        // The listener is replaced on every bind and captures the position at bind time.
        // actionListener is called without a null check, so it must be set before a cell is
        // tapped.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                actionListener.onAppClick(appList, position);

            }
        });
    }


    /**
     * Same steps as the ViewHolder overload, applied to the fields of the template-1 cell.
     */
    void bindAppItem(ViewHolder1 holder, int position) {
        if (editMode) {
            holder.addIcon.setVisibility(View.VISIBLE);
            holder.container.setEnabled(false);
            hideInstalledIcon(holder, position);
        } else {
            holder.addIcon.setVisibility(View.GONE);
            holder.container.setEnabled(true);

        }
        String imageUrl = appList.get(position).getIcon();
        String name = appList.get(position).getName();
        if (imageUrl != null && !imageUrl.isEmpty()) {
            if (context.getString(R.string.title_more).equals(name)) {
                Glide.with(context).load(R.mipmap.ic_channel_more).placeholder(R.mipmap.ic_placehold_servcies).into(holder.icon);
            } else {
                Glide.with(context).load(imageUrl).placeholder(R.mipmap.ic_placehold_servcies).into(holder.icon);
            }
        } else {
            Glide.clear(holder.icon);
            holder.icon.setImageResource(R.mipmap.ic_placehold_servcies);
        }
        if (name != null && !name.isEmpty()) {
            holder.name.setText(name);
        } else {
            holder.name.setText("");
        }
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                actionListener.onAppClick(appList, position);
            }
        });
    }

    /**
     * Called only in edit mode, after the add icon was made visible. Each installed app's id is
     * compared with this row's id, calling equals on the installed id. With installed ids [a, b],
     * a row with id b loses its icon and a row with id c keeps it.
     */
    void hideInstalledIcon(ViewHolder holder, int position) {
        if (appList.get(position).getAppId() == null) { // the "more" cell is no app to add
            holder.addIcon.setVisibility(View.GONE);
        }
        if (appList != null && appList.size() > 0 && installedApps.size() > 0) {
            for (App app : installedApps) {
                if (app.getAppId().equals(appList.get(position).getAppId())) {
                    holder.addIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    void hideInstalledIcon(ViewHolder1 holder, int position) {
        if (appList.get(position).getAppId() == null) { // the "more" cell is no app to add
            holder.addIcon.setVisibility(View.GONE);
        }
        if (appList != null && appList.size() > 0 && installedApps.size() > 0) {
            for (App app : installedApps) {
                if (app.getAppId().equals(appList.get(position).getAppId())) {
                    holder.addIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return appList.size();
    }

    public void setActionListener(OnAppClickListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * The add icon click reports getAdapterPosition, which is read at tap time, unlike the cell
     * listener's captured bind position.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView icon;
        TextView name;
        LinearLayout container;
        ImageView addIcon;

        ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.appgroup_item_icon);
            name = view.findViewById(R.id.appgroup_item_name);
            container = view.findViewById(R.id.appgroup_linear);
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

    /**
     * Looks up item1-specific ids for icon, name and container but shares the add_icon id with
     * ViewHolder.
     */
    public class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView icon;
        TextView name;
        ImageView addIcon;
        LinearLayout container;

        ViewHolder1(View view) {
            super(view);
            icon = view.findViewById(R.id.appgroup_item1_icon);
            name = view.findViewById(R.id.appgroup_item1_name);
            addIcon = view.findViewById(R.id.add_icon);
            container = view.findViewById(R.id.appgroup_linear1);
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
}
