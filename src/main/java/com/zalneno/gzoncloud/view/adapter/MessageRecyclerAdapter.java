/*
 * Lists Message entries in a RecyclerView, each row showing title, description and creation time.
 * onCreateViewHolder delegates to inflateViewHolder, onBindViewHolder casts and calls
 * bindViewHolder, and row taps report the view and adapter position to the listener set through
 * setOnItemClickListener. The adapter also holds a per-position checked map and a selection-mode
 * flag that setSelectionMode updates.
 */
package com.zalneno.gzoncloud.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.data.model.message.Message;
import com.zalneno.gzoncloud.view.activity.callback.ItemCheckListener;
import com.zalneno.gzoncloud.view.activity.callback.ItemLongClickListener;

import java.util.List;

public class MessageRecyclerAdapter extends RecyclerView.Adapter {
    private ItemLongClickListener itemClickListener;
    /**
     * Package-visible backing list, read at each bind and count.
     */
    List<Message> messages;
    private Context context;
    /**
     * Maps adapter positions to checked flags; it starts empty, and SparseBooleanArray reports
     * false for any position not stored.
     */
    private SparseBooleanArray checkedStates;
    private ItemCheckListener itemCheckListener;
    /**
     * Boxed flag, false until setSelectionMode is called; passing null stores null.
     */
    private Boolean selectionMode = false;

    public MessageRecyclerAdapter(Context context, List<Message> messages) {
        this.context = context;
        this.messages = messages;
        // Created here so checkedStates is non-null from construction on.
        checkedStates = new SparseBooleanArray();
    }

    public void setOnItemClickListener(ItemLongClickListener itemLongClickListener){
        this.itemClickListener = itemLongClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder)holder, position);
    }

    public ViewHolder inflateViewHolder(final ViewGroup parent, int viewType) {
        // Every row shares the item_message_recy layout, whatever the viewType.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_recy, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public void bindViewHolder(final ViewHolder holder, int position) {
        // Guards the lookup against an empty list; for a non-empty list RecyclerView binds only
        // positions below getItemCount.
        if (messages.size() > 0) {
            // The message is fetched once and its three fields are written from that single
            // object.
            Message message = messages.get(position);
            holder.msg_title.setText(message.getTitle());
            holder.msg_content.setText(message.getDescription());
            holder.createtime.setText(message.getCreateTime());
        }


    }


    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Only stores the flag; the RecyclerView is not notified here.
     */
    public void setSelectionMode(Boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            // bind runs after super, so itemView is set, and fills the four fields declared below.
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.msg_title)
        TextView msg_title;
        @BindView(R.id.msg_content)
        TextView msg_content;
        @BindView(R.id.createtime)
        TextView createtime;
        @BindView(R.id.bg)
        LinearLayout bg;

        @Override
        public void onClick(View v) {
            // The listener gets the position at tap time, which can differ from the bound position
            // if the list changed since.
            if(itemClickListener != null){
                itemClickListener.onItemLongClick(v, getAdapterPosition());
            }
        }

    }
}
