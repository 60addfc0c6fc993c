/*
 * Lists App entries with icon and name in a RecyclerView and opens the one tapped. The flag set
 * through setEditMode decides, on each full bind, whether the add icon shows and whether the row
 * container takes taps. Partial binds with a Boolean payload toggle only the add icon. A tap on
 * the container records the App with AppTracker, then starts Commonctivity or WebActivity by url
 * prefix. A tap on the add icon goes to the OnItemClickListener with the adapter position.
 * setEditMode only stores the flag, so rows on screen change only after a rebind.
 */
package com.zalneno.gzoncloud.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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
import com.zalneno.gzoncloud.view.activity.listener.AppListener;
import com.zalneno.gzoncloud.view.activity.listener.OnItemClickListener;
import com.zalneno.gzoncloud.view.util.AppTracker;
import com.zalneno.gzoncloud.view.activity.template.Commonctivity;
import com.zalneno.gzoncloud.view.activity.template.WebActivity;

import java.util.List;

import static com.zalneno.gzoncloud.view.util.Constants.EXTRA_ACCOUNT;
import static com.zalneno.gzoncloud.view.util.Constants.EXTRA_APP_ID;
import static com.zalneno.gzoncloud.view.util.Constants.EXTRA_NAME;
import static com.zalneno.gzoncloud.view.util.Constants.EXTRA_URL;
import static com.zalneno.gzoncloud.view.util.Constants.PAGE_PREFIX;
import static com.zalneno.gzoncloud.view.util.Constants.WEB_PREFIX;

public class MyAppEditRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<App> apps;
    private OnItemClickListener itemClickListener;
    /**
     * Starts false, so rows open apps until edit mode is switched on.
     */
    Boolean editMode = false;
    private Context context;
    private AppListener appListener;

    public MyAppEditRecyclerAdapter(Context context, List<App> apps) {
        this.context = context;
        this.apps = apps;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.appedit_allapp_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // In edit mode the container is disabled, so its click listener from bindHolder does not
        // fire and only the add icon responds.
        if(editMode){
            holder.addIcon.setVisibility(View.VISIBLE);
            holder.appeditAllLinear.setEnabled(false);
        }else{
            holder.appeditAllLinear.setEnabled(true);
            holder.addIcon.setVisibility(View.GONE);
        }

        bindHolder( holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List<Object> payloads) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // An empty payload list means a full rebind, so the edit-mode state is applied through the
        // two-argument overload.
        if(payloads.isEmpty()){
            onBindViewHolder(viewHolder,position);
        }else{
            // the payload tells whether the add icon is shown
            Boolean isAddView = (Boolean)payloads.get(0);
            if(isAddView){
                holder.addIcon.setVisibility(View.VISIBLE);
            }else{
                holder.addIcon.setVisibility(View.GONE);
            }
        }
        // Runs after both branches, so icon, name and click handler are refreshed on payload
        // updates too.
        bindHolder(holder,position);

    }

    void bindHolder(ViewHolder holder,int position){
        String icon = apps.get(position).getIcon();
        String name = apps.get(position).getName();
     // A null or empty icon or name leaves that view showing whatever it already held.
     if (icon != null && !icon.isEmpty())  Glide.with(context).load(icon).into(holder.appeditAllItemIcon);
        if (name != null && !name.isEmpty())  holder.appeditAllItemName.setText(name);

        // The lambda captures this bind's position; openApp reads the list at that index when
        // tapped.
        holder.appeditAllLinear.setOnClickListener(view -> openApp(position));

    }


    void openApp(int position) {
        Intent intent = new Intent();
        String url = apps.get(position).getUrl();
        String name = apps.get(position).getName();
        String accountIntergration = apps.get(position).getAccountIntergration();
        String appId = apps.get(position).getAppId();

        // Tracking comes before the prefix checks, so a tap is recorded even when the url matches
        // neither prefix and nothing opens.
        AppTracker.track(apps.get(position));

        if (url.startsWith(PAGE_PREFIX)) {
            // substring(5) drops the first five characters, so a 20-character url yields a
            // 15-character pageId.
            intent.putExtra("pageId", url.substring(5, url.length()));
            intent.setClass(context, Commonctivity.class);
            context.startActivity(intent);
        } else if (url.startsWith(WEB_PREFIX)) {
            // Unlike the image-button adapter, this passes WebActivity the app's name, account
            // integration value and appId along with the url.
            intent.putExtra(EXTRA_URL, url);
            intent.putExtra(EXTRA_NAME, name);
            intent.putExtra(EXTRA_ACCOUNT, accountIntergration);
            intent.putExtra(EXTRA_APP_ID, appId);
            intent.setClass(context, WebActivity.class);
            context.startActivity(intent);
        }

    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.appedit_all_linear)
        LinearLayout appeditAllLinear;
        @BindView(R.id.appedit_all_item_icon)
        ImageView appeditAllItemIcon;
        @BindView(R.id.appedit_all_item_name)
        TextView appeditAllItemName;
        @BindView(R.id.add_icon)
        ImageView addIcon;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Only the add icon forwards to onClick; the container's listener comes from
            // bindHolder.
            addIcon.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

}
