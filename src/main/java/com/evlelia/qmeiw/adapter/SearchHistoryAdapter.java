/*
 * Lists search-history strings in rows inflated from item_string_layout, each row holding the text
 * and an icon. Bind sets the text and gives the row container a StringItemClickListener and the
 * icon a StringItemActionClickListener, both carrying the bound position. Both report through the
 * same listener method, so the receiver must tell them apart by the view it is passed. The
 * listener field is read at click time, and clicks are ignored while it is null.
 */
package com.evlelia.qmeiw.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.adapter.holder.StringItemHolder;
import com.evlelia.qmeiw.callback.RecyclerItemListener;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<String> list;
    private LayoutInflater inflater;
    RecyclerItemListener listener = null;

    @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindHolder((StringItemHolder) viewHolder, position);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setListener(RecyclerItemListener listener) {
        this.listener = listener;
    }


    /**
     * The caller's list is kept by reference, and getItemCount treats a null list as empty.
     */
    public SearchHistoryAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    public StringItemHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_string_layout, parent, false);
        return new StringItemHolder(view);
    }

    public void bindHolder(StringItemHolder holder, final int position) {
        holder.text.setText(list.get(position));
        holder.container.setOnClickListener(new StringItemClickListener(this, position));
        holder.icon.setOnClickListener(new StringItemActionClickListener(this, position));
    }

    @Override public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
