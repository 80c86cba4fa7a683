/*
 * Binds a list of BottomBean menu entries to rows inflated from item_bottom_menu. RecyclerView's
 * create and bind callbacks forward to createHolder and bindHolder, and bindHolder fills a
 * MenuItemHolder from the entry at that position. It also attaches a new BottomMenuClickListener
 * that carries the bound position. That listener reads the package-private listener field when
 * tapped, so setListener may be called before or after rows are bound.
 */
package com.evlelia.qmeiw.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.adapter.holder.MenuItemHolder;
import com.evlelia.qmeiw.callback.RecyclerItemListener;
import com.evlelia.qmeiw.net.response.MineInfoResponseEntity.DatasBean.MenuBean.BottomBean;

import java.util.List;

public class BottomMenuAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<BottomBean> list;
    private LayoutInflater mInflater;
    /**
     * Package-private so BottomMenuClickListener can read it at click time; while it is null, row
     * taps do nothing.
     */
    RecyclerItemListener listener = null;

    @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever returns the MenuItemHolder made by
        // createHolder.
        bindHolder((MenuItemHolder) viewHolder, position);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BottomMenuAdapter(Context context, List<BottomBean> list) {
        this.context = context;
        this.list = list;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setListener(RecyclerItemListener listener) {
        this.listener = listener;
    }

    public MenuItemHolder createHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_bottom_menu, parent, false);
        return new MenuItemHolder(view);
    }

    public void bindHolder(final MenuItemHolder holder, final int position) {
        BottomBean item = list.get(position);
        String title = item.getTitle().getValue();
        String color = item.getContent().getColor();
        // Concatenating with "" turns a null value into the text "null", so only a truly empty
        // value leaves the content empty.
        String text = "" + item.getContent().getValue();
        if (!"".equals(text)) {
            // The color goes into the font tag exactly as given; for example color "#ff0000" and
            // value "5" build <font color='#ff0000'>5</font>, which Html.fromHtml shows as a red
            // 5.
            text = "<font color='" + color + "'>" + text + "</font>";
            holder.content.setText(Html.fromHtml("" + text));
        } else {
            // a reused holder still shows the row it was bound to before.
            holder.content.setText("");
        }
        // Only the exact string "1" shows the dot; null, "0" or any other value hides it with
        // GONE, which also removes its space from the layout.
        if ("1".equals(item.getRedDotSign())) {
            holder.redDot.setVisibility(View.VISIBLE);
        } else {
            holder.redDot.setVisibility(View.GONE);
        }
        holder.title.setText("" + title);
        // Prefixing "" turns a null URL into the string "null", so Glide is never handed null
        // here.
        Glide.with(context).asBitmap().load("" + item.getPicUrl()).into(holder.icon);
        // Each bind makes a new listener with this position, replacing whatever listener the
        // reused container held before.
        holder.container.setOnClickListener(new BottomMenuClickListener(this, position));
    }

    @Override public int getItemCount() {
        // A null list counts as empty, so RecyclerView asks for no rows.
        return list == null ? 0 : list.size();
    }
}
