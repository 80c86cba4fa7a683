package com.evlelia.qmeiw.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.adapter.holder.TextHolder;
import com.evlelia.qmeiw.callback.RecyclerItemListener;

import java.util.List;

/**
 * Shows strings as clickable labels. A null list counts as empty.
 */
public class StringListAdapter extends RecyclerView.Adapter<TextHolder> {
    private Context context;
    private List<String> list;
    private LayoutInflater inflater;

    public StringListAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public TextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextHolder(inflater.inflate(R.layout.item_category_label, parent, false));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(TextHolder holder, int position) {
        holder.label.setText(list.get(position));
        // A new listener is created on every bind to hold this position, since a recycled holder
        // may show another row.
        holder.label.setOnClickListener(new LabelClickListener(this, position));
    }

    RecyclerItemListener listener;

    public void setListener(RecyclerItemListener listener) {
        this.listener = listener;
    }
}
