/*
 * Shows one group of apps. The row layout is chosen by the template number of the page element:
 * templates 0 and 2 use ViewHolder, template 1 uses ViewHolder1, and each is filled by a
 * near-identical bind method. In normal mode a tap on a row calls openItem, which records the
 * visit and starts a page or web screen depending on the URL prefix. In edit mode rows are
 * disabled and show an add icon, which is hidden for apps already in the selected list, and taps
 * on that icon go to the OnItemAddClickListener. A partial rebind with a Boolean payload only
 * toggles that icon.
 */
package com.zalneno.gzoncloud.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.data.model.page.App;
import com.zalneno.gzoncloud.data.model.page.Elements;
import com.zalneno.gzoncloud.view.activity.callback.OnItemAddClickListener;
import com.zalneno.gzoncloud.view.activity.template.Commonctivity;
import com.zalneno.gzoncloud.view.activity.template.WebActivity;
import com.zalneno.gzoncloud.view.common.Constants;
import com.zalneno.gzoncloud.view.common.VisitRecorder;

import java.util.List;

public class AppGroupRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<App> apps;
    /**
     * Read once in the constructor. Because getItemViewType is not overridden, every row of one
     * adapter gets the same holder type.
     */
    private int template;
    String groupName;
    private OnItemAddClickListener listener;
    /**
     * setEditMode changes this flag, but rows reflect the change only after they are rebound.
     */
    Boolean editMode = false;
    /**
     * Null until setSelectedApps is called. updateAddIcon reads it whenever a row is bound in edit
     * mode, so it must be set before edit mode is turned on.
     */
    List<App> selectedApps;

    public AppGroupRecyclerAdapter(Elements tpldata, String titleName, List<App> apps, Context context) {
        this.context = context;
        this.template = tpldata.getTemplate();
        this.groupName = titleName;
        this.apps = apps;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Returns the live list, not a copy, so callers that change it also change what the adapter
     * shows.
     */
    public List<App> getApps() {
        return apps;
    }

    public void setApps(List<App> apps) {
        this.apps = apps;
    }

    public void setSelectedApps(List<App> selectedApps) {
        this.selectedApps = selectedApps;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        ViewHolder viewHolder = null;
        ViewHolder1 viewHolder1 = null;
        switch (template) {
            case 0:
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.component_appgroup_item, parent, false);
                viewHolder = new ViewHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.component_appgroup_item1, parent, false);
                viewHolder1 = new ViewHolder1(view);
                break;

                default:
                    Log.d("error", "viewholder is null");
                    break;
        }
        // Only one of the two holders is created per call, and this returns whichever one the
        // switch built.
        return viewHolder != null ? viewHolder : viewHolder1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Dispatches on the holder's class, which matches the template that onCreateViewHolder
        // used for it.
        if (holder instanceof ViewHolder) {
            bindViewHolder((ViewHolder) holder, position);
        }else if (holder instanceof ViewHolder1) {
            bindViewHolder1((ViewHolder1) holder, position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind. Otherwise only the add icon changes, and the
        // image, name and click handler stay as they were.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder,position);
        } else {
            // The first payload tells whether the add icon is shown
            if (holder instanceof ViewHolder) {
                ((ViewHolder) holder).addIcon.setVisibility((Boolean) payloads.get(0)?View.VISIBLE:View.GONE);
            } else if (holder instanceof ViewHolder1) {
                ((ViewHolder1) holder).addIcon.setVisibility((Boolean) payloads.get(0)?View.VISIBLE:View.GONE);
            }
        }
    }

    /**
     * In edit mode the icon is first made visible and then hidden by updateAddIcon for apps
     * already selected, so these two steps must stay in this order. Disabling the row keeps its
     * click from opening the app while editing.
     */
    void bindViewHolder(ViewHolder holder, int position) {
        if (editMode) {
            holder.addIcon.setVisibility(View.VISIBLE);
            holder.appgroup_linear.setEnabled(false);
            updateAddIcon(holder, position);
        } else {
            holder.addIcon.setVisibility(View.GONE);
            holder.appgroup_linear.setEnabled(true);
        }
        String logoUrl = apps.get(position).getIcon();
        String name = apps.get(position).getName();
        if (logoUrl != null && !logoUrl.isEmpty()) {
            // The localized "more" title gets a fixed drawable instead of its URL, but only when a
            // URL is present. A missing URL always shows the placeholder, even for "more".
            if (context.getString(R.string.title_more).equals(name)) {
                Glide.with(context)
                        .load(R.mipmap.ic_channel2_more)
                        .placeholder(R.mipmap.ic_placehold_servcies)
                        .into(holder.appgroupItemIcon);
            } else {
                Glide.with(context)
                        .load(logoUrl)
                        .placeholder(R.mipmap.ic_placehold_servcies)
                        .into(holder.appgroupItemIcon);
            }
        } else {
            Glide.with(context)
                    .load(R.mipmap.ic_placehold_servcies)
                    .into(holder.appgroupItemIcon);
        }
        // The name is cleared explicitly so a recycled row does not keep an earlier app's name.
        if (name != null && !name.isEmpty()) {
            holder.appgroupItemName.setText(name);
        } else {
            holder.appgroupItemName.setText("");
        }

        // The lambda captures the position at bind time, so it opens the app that was at this
        // index when the row was last bound.
        holder.appgroup_linear.setOnClickListener(v -> openItem(position));
    }

    /**
     * Same steps as bindViewHolder, applied to the template-1 views, except that the "more" entry
     * uses a different drawable.
     */
    void bindViewHolder1(ViewHolder1 holder, int position) {
        if (editMode) {
            holder.addIcon.setVisibility(View.VISIBLE);
            holder.appgroup_linear1.setEnabled(false);
            updateAddIcon1(holder, position);
        } else {
            holder.addIcon.setVisibility(View.GONE);
            holder.appgroup_linear1.setEnabled(true);
        }
        String logoUrl = apps.get(position).getIcon();
        String name = apps.get(position).getName();
        if (logoUrl != null && !logoUrl.isEmpty()) {
            if (context.getString(R.string.title_more).equals(name)) {
                Glide.with(context)
                        .load(R.mipmap.ic_channel1_more)
                        .placeholder(R.mipmap.ic_placehold_servcies)
                        .into(holder.appgroupItemIcon1);
            } else {
                Glide.with(context)
                        .load(logoUrl)
                        .placeholder(R.mipmap.ic_placehold_servcies)
                        .into(holder.appgroupItemIcon1);
            }
        } else {
            Glide.with(context)
                    .load(R.mipmap.ic_placehold_servcies)
                    .into(holder.appgroupItemIcon1);
        }
        if (name != null && !name.isEmpty()) {
            holder.appgroupItemName1.setText(name);
        } else {
            holder.appgroupItemName1.setText("");
        }

        holder.appgroup_linear1.setOnClickListener(v -> openItem(position));
    }

    /**
     * Every app except the "more" entry is recorded by VisitRecorder before navigating. A URL with
     * the page prefix opens Commonctivity, with everything after the first five characters as the
     * page id. A URL with the web prefix opens WebActivity, with the URL, name, account
     * integration and app id as extras. Any other URL still records the visit but starts nothing.
     */
    void openItem(int position) {
        Intent intent = new Intent();
        String url = apps.get(position).getUrl();
        String name = apps.get(position).getName();
        String accountIntergration = apps.get(position).getAccountIntergration();
        String appId = apps.get(position).getAppId();
        if (!context.getString(R.string.title_more).equals(name)) {
            VisitRecorder.record(apps.get(position));
        }
        if (url.startsWith(Constants.PAGE_URL_PREFIX)) {
            intent.putExtra("pageId", url.substring(5, url.length()));
            intent.setClass(context, Commonctivity.class);
            context.startActivity(intent);
        } else if (url.startsWith(Constants.WEB_URL_PREFIX)) {
            intent.putExtra(Constants.EXTRA_URL, url);
            intent.putExtra(Constants.EXTRA_NAME, name);
            intent.putExtra(Constants.EXTRA_ACCOUNT_INTEGRATION, accountIntergration);
            intent.putExtra(Constants.EXTRA_APP_ID, appId);
            intent.setClass(context, WebActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Hides the add icon when the app at this position shares its id with any selected app. With
     * an empty selected list the icon stays as bindViewHolder set it. Example: selected ids {a, c}
     * and a row whose app id is c, so the loop meets c and hides the icon.
     */
    void updateAddIcon(ViewHolder holder, int position) {
        if (apps != null && apps.size() > 0 && selectedApps.size() > 0) {
            for (App app : selectedApps) {
                if (app.getAppId().equals(apps.get(position).getAppId())) {
                    holder.addIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Same id match as updateAddIcon, applied to the template-1 holder's add icon.
     */
    void updateAddIcon1(ViewHolder1 holder, int position) {
        if (apps != null && apps.size() > 0 && selectedApps.size() > 0) {
            for (App app : selectedApps) {
                if (app.getAppId().equals(apps.get(position).getAppId())) {
                    holder.addIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Row holder for templates 0 and 2. Only the add icon gets its click listener here; the row
     * click is set in bindViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.appgroup_item_icon)
        ImageView appgroupItemIcon;
        @BindView(R.id.appgroup_item_name)
        TextView appgroupItemName;
        @BindView(R.id.appgroup_linear)
        LinearLayout appgroup_linear;
        @BindView(R.id.add_icon)
        ImageView addIcon;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            addIcon.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reports the current adapter position, which can be NO_POSITION (-1) while an update
            // is pending. With no listener set, the tap is ignored.
            if (listener != null) {
                listener.onItemAddClick(v, getAdapterPosition());
            }
        }
    }

    @Override
    public int getItemCount() {
        // The apps list must be non-null while the adapter is attached, since its size is read
        // directly.
        return apps.size();
    }

    /**
     * The listener is read at click time, so one set after holders already exist still receives
     * their taps.
     */
    public void setListener(OnItemAddClickListener listener) {
        this.listener = listener;
    }

    /**
     * Row holder for template 1. It has its own view ids but shares the add_icon id and click
     * handling with ViewHolder.
     */
    public class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.appgroup_item1_icon)
        ImageView appgroupItemIcon1;
        @BindView(R.id.appgroup_item1_name)
        TextView appgroupItemName1;
        @BindView(R.id.appgroup_linear1)
        LinearLayout appgroup_linear1;
        @BindView(R.id.add_icon)
        ImageView addIcon;

        ViewHolder1(View view) {
            super(view);
            ButterKnife.bind(this, view);
            addIcon.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemAddClick(v, getAdapterPosition());
            }
        }
    }
}
