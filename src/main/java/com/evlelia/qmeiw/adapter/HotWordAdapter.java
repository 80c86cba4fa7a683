/*
 * Shows a list of HotwordBean entries as text rows inflated from item_hot_word_layout.
 * RecyclerView's create and bind callbacks forward to createHolder and bindHolder. Each bind sets
 * the word text and a new HotWordClickListener that holds that position. The listener field is
 * package-private so the click listener reads it when tapped; setListener can therefore come
 * before or after binding, and a null listener ignores taps.
 */
package com.evlelia.qmeiw.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.adapter.holder.HotWordHolder;
import com.evlelia.qmeiw.callback.RecyclerItemListener;
import com.evlelia.qmeiw.net.response.SearchHotResponseEntity.DatasBean.HotwordBean;

import java.util.List;

public class HotWordAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<HotwordBean> list;
    private LayoutInflater inflater;
    RecyclerItemListener listener;

    @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because createHolder makes every holder this adapter returns.
        bindHolder((HotWordHolder) viewHolder, position);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setListener(RecyclerItemListener listener) {
        this.listener = listener;
    }


    /**
     * Keeps the caller's list itself, not a copy, so changes to it appear only after the caller
     * notifies this adapter.
     */
    public HotWordAdapter(Context context, List<HotwordBean> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    public HotWordHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_hot_word_layout, parent, false);
        return new HotWordHolder(view);
    }

    public void bindHolder(HotWordHolder holder, final int position) {
        holder.hotWord.setText(list.get(position).getHot_word());
        holder.hotWord.setOnClickListener(new HotWordClickListener(this, position));
    }

    @Override public int getItemCount() {
        // A null list is treated as empty.
        return list == null ? 0 : list.size();
    }
}
