package com.evlelia.qmeiw.adapter.holder;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Looks up the card's child views once, so binding can use the getters without searching the view
 * tree again.
 */
public final class CardHolder extends RecyclerView.ViewHolder {
  public final LinearLayout getContainer() {
      return container;
  }

  public final ImageView getImage() {
      return image;
  }

  public final ImageView getBadge() {
      return badge;
  }

  public final TextView getTitle() {
      return title;
  }

  public final TextView getSubtitle() {
      return subtitle;
  }

  public final TextView getPrice() {
      return price;
  }

  public final TextView getOldPrice() {
      return oldPrice;
  }

  public final TextView getTag() {
      return tag;
  }

  /**
   * Each cast needs its id to be on a view of that exact kind, or construction throws
   * ClassCastException. An id the layout lacks leaves that field null.
   */
  public CardHolder(@Nullable View itemView) {
    super(itemView);
    container = itemView !=null ? (LinearLayout)itemView.findViewById(2131230977) : null;
    image = itemView !=null ? (ImageView)itemView.findViewById(2131230988) : null;
    badge = itemView !=null ? (ImageView)itemView.findViewById(2131230990) : null;
    title = itemView !=null ? (TextView)itemView.findViewById(2131230991) : null;
    subtitle = itemView !=null ? (TextView)itemView.findViewById(2131230989) : null;
    price = itemView !=null ? (TextView)itemView.findViewById(2131230986) : null;
    oldPrice = itemView !=null ? (TextView)itemView.findViewById(2131230987) : null;
    tag = itemView !=null ? (TextView)itemView.findViewById(2131230985) : null;
  }

  private LinearLayout container;
  private ImageView image;
  private ImageView badge;
  private TextView title;
  private TextView subtitle;
  private TextView price;
  private TextView oldPrice;
  private TextView tag;
}
