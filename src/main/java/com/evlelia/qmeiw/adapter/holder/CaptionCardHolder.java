/*
 * Caches seven views of a comment-style row so an adapter can bind them through getters without
 * repeated lookups. The constructor looks each view up once by id. The fields are written nowhere
 * else, so each getter returns the same view for the whole life of the holder.
 */
package com.evlelia.qmeiw.adapter.holder;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlelia.qmeiw.R;

public final class CaptionCardHolder extends RecyclerView.ViewHolder {
  public final LinearLayout getContainer() {
      return container;
  }

  public final ImageView getImage() {
      return image;
  }

  public final TextView getNickname() {
      return nickname;
  }

  public final TextView getContent() {
      return content;
  }

  public final TextView getTime() {
      return time;
  }

  public final ImageView getLikeIcon() {
      return likeIcon;
  }

  public final TextView getLikeCount() {
      return likeCount;
  }

  /**
   * Every id below must be in the inflated layout. A missing one leaves
   * its field null, and a view of the wrong kind throws ClassCastException here.
   */
  public CaptionCardHolder(@Nullable View itemView) {
    super(itemView);
    container = itemView !=null ? itemView.findViewById(R.id.comment_two_item_container) : null;
    image = itemView !=null ? itemView.findViewById(R.id.comment_two_item_header) : null;
    nickname = itemView !=null ? itemView.findViewById(R.id.comment_two_item_nick) : null;
    // content and time come from the ids caption and extra rather than comment_two_item ids, so
    // the layout must use exactly those names for these fields.
    content = itemView !=null ? itemView.findViewById(R.id.caption) : null;
    time = itemView !=null ? itemView.findViewById(R.id.extra) : null;
    likeIcon = itemView !=null ? itemView.findViewById(R.id.comment_two_item_state_img) : null;
    likeCount = itemView !=null ? itemView.findViewById(R.id.comment_two_item_state) : null;
  }

  /**
   * Not declared final, but assigned only in the constructor and read only through the getters.
   */
  private LinearLayout container;
  private ImageView image;
  private TextView nickname;
  private TextView content;
  private TextView time;
  private ImageView likeIcon;
  private TextView likeCount;
}
