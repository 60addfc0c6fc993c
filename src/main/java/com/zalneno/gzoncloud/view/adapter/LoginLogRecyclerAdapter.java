/*
 * Shows a list of LoginLog entries, one row per entry, with app version, creation time and system
 * version. onCreateViewHolder delegates to inflateViewHolder, and onBindViewHolder casts to the
 * inner ViewHolder and passes it to bindViewHolder. Tapping a row passes the view and its adapter
 * position to the listener set through setOnItemClickListener.
 */
package com.zalneno.gzoncloud.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.data.model.authorize.LoginLog;
import com.zalneno.gzoncloud.view.activity.callback.ItemCheckListener;
import com.zalneno.gzoncloud.view.activity.callback.ItemLongClickListener;

import java.util.List;

public class LoginLogRecyclerAdapter extends RecyclerView.Adapter {
    private ItemLongClickListener itemClickListener;
    /**
     * Package-visible backing list, read directly at bind and count time.
     */
    List<LoginLog> loginLogs;
    private Context context;
    private ItemCheckListener itemCheckListener;

    public LoginLogRecyclerAdapter(Context context, List<LoginLog> loginLogs) {
        this.context = context;
        this.loginLogs = loginLogs;
    }

    public void setOnItemClickListener(ItemLongClickListener itemLongClickListener){
        this.itemClickListener = itemLongClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder gets every holder from inflateViewHolder.
        bindViewHolder((ViewHolder)holder, position);
    }

    public ViewHolder inflateViewHolder(final ViewGroup parent, int viewType) {
        // viewType is ignored: every row uses the item_loginlog_recy layout.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loginlog_recy, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public void bindViewHolder(final ViewHolder holder, int position) {
        // Guards the lookups against an empty list; RecyclerView binds only positions below
        // getItemCount, so a non-empty list keeps position in range.
        if (loginLogs.size() > 0) {
            // The app version is appended to a fixed label ending in v, so a version of 2.1 shows
            // as that label plus v2.1; by Java string concatenation a null version would show as
            // the word null.
            holder.appVersion.setText("版本号--v" + loginLogs.get(position).getAppVersion());
            holder.createtime.setText(loginLogs.get(position).getCreateTime());
            holder.systemversion.setText(loginLogs.get(position).getSystemVersion());
        }


    }


    @Override
    public int getItemCount() {
        return loginLogs.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Filled by ButterKnife.bind in the constructor, even though they are declared after it.
         */
        @BindView(R.id.createtime)
        TextView createtime;
        @BindView(R.id.systemversion)
        TextView systemversion;
        @BindView(R.id.appVersion)
        TextView appVersion;

        @Override
        public void onClick(View v) {
            // Nothing is reported until a listener is set; the position is read at tap time.
            if(itemClickListener != null){
                itemClickListener.onItemLongClick(v, getAdapterPosition());
            }
        }
    }
}
