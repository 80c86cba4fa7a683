/*
 * Shows a list of ShareTarget entries as share cards in a RecyclerView. onCreateViewHolder
 * inflates item_share_target through a LayoutInflater that InflaterProvider builds lazily, and
 * onBindViewHolder fills the card's tag, top image and bottom text from the entry at that
 * position. Each bind attaches a new CardClickListener, which reads the ItemClickListener given to
 * setListener through the static getListener at click time. The list is kept as given, and its
 * size is the row count.
 */
package com.evlelia.qmeiw.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.adapter.holder.ShareViewHolder;
import com.evlelia.qmeiw.callback.ItemClickListener;
import com.evlelia.qmeiw.model.ShareTarget;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class CardListAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final List<ShareTarget> list;
    private ItemClickListener listener;
    private final Lazy inflaterDelegate;

    /**
     * Property metadata for the mInflater delegate; nothing reads it.
     */
    static final KProperty[] delegates = new KProperty[]
            {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CardListAdapter.class), "mInflater",
                    "getMInflater()Landroid/view/LayoutInflater;"))};

    public CardListAdapter(@NonNull Context context, @NonNull List<ShareTarget> mutableList) {
        this.context = context;
        this.list = mutableList;
        // InflaterProvider runs on the first getInflater call, and later calls reuse that
        // inflater.
        this.inflaterDelegate = LazyKt.lazy(new InflaterProvider(context));
    }

    public final void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public ShareViewHolder createItemHolder(ViewGroup viewGroup, int i) {
        View view = getInflater().inflate(R.layout.item_share_target, viewGroup, false);
        return new ShareViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    public void bindItem(ShareViewHolder shareViewHolder, int i) {
        // The tag goes on the same layout that gets the click listener, so the view handed to
        // onItemClick carries this entry's tag.
        shareViewHolder.getShareLayout().setTag(this.list.get(i).getTag());
        shareViewHolder.getShareTopImage().setImageResource(this.list.get(i).getTopImageRes());
        shareViewHolder.getShareText().setText(this.list.get(i).getBottomText());
        // The position is fixed when the row is bound; each rebind of the holder replaces the old
        // listener with a fresh one.
        shareViewHolder.getShareLayout().setOnClickListener(new CardClickListener(this, i));
    }

    private LayoutInflater getInflater() {
        return (LayoutInflater) inflaterDelegate.getValue();
    }

    public static final ItemClickListener getListener(CardListAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int it) {
        // The cast holds because onCreateViewHolder only ever returns a ShareViewHolder.
        bindItem((ShareViewHolder) vh, it);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup vg, int it) {
        return createItemHolder(vg, it);
    }
}
