package com.evlelia.qmeiw.adapter.holder;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlelia.qmeiw.R;

/**
 * Looks up the caption card's child views once; binding then reads them through the getters.
 */
public final class CaptionCardHolder extends RecyclerView.ViewHolder {
  public final LinearLayout getContainer() {
      return container;
  }

  public final ImageView getImage() {
      return image;
  }

  public final TextView getSubtitle() {
      return subtitle;
  }

  public final TextView getCaption() {
      return caption;
  }

  public final TextView getExtra() {
      return extra;
  }

  public final ImageView getIcon() {
      return icon;
  }

  public final TextView getTitle() {
      return title;
  }

  /**
   * The numeric ids and the R.id names must all be in the inflated layout. A missing one leaves
   * its field null, and a view of the wrong kind throws ClassCastException here.
   */
  public CaptionCardHolder(@Nullable View itemView) {
    super(itemView);
    container = itemView !=null ? (LinearLayout)itemView.findViewById(2131230978) : null;
    image = itemView !=null ? (ImageView)itemView.findViewById(2131230980) : null;
    subtitle = itemView !=null ? (TextView)itemView.findViewById(2131230981) : null;
    caption = itemView !=null ? (TextView)itemView.findViewById(R.id.caption) : null;
    extra = itemView !=null ? (TextView)itemView.findViewById(R.id.extra) : null;
    icon = itemView !=null ? (ImageView)itemView.findViewById(2131230983) : null;
    title = itemView !=null ? (TextView)itemView.findViewById(2131230984) : null;
  }

  private LinearLayout container;
  private ImageView image;
  private TextView subtitle;
  private TextView caption;
  private TextView extra;
  private ImageView icon;
  private TextView title;
}
