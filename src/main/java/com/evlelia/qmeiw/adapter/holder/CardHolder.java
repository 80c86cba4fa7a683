/*
 * Holds eight views of a comment row, each found once by id in the constructor and exposed through
 * final getters to whatever adapter binds them. Nothing reassigns the fields afterwards, so every
 * call returns the same views while RecyclerView recycles the holder.
 */
package com.evlelia.qmeiw.adapter.holder;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlelia.qmeiw.R;

public final class CardHolder extends RecyclerView.ViewHolder {
  public final LinearLayout getContainer() {
      return container;
  }

  public final ImageView getImage() {
      return image;
  }

  public final ImageView getLikeIcon() {
      return likeIcon;
  }

  public final TextView getLikeCount() {
      return likeCount;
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

  public final TextView getReplyCount() {
      return replyCount;
  }

  /**
   * Each id must be on a view of its field's exact kind, or construction throws
   * ClassCastException. An id the layout lacks leaves that field null.
   */
  public CardHolder(@Nullable View itemView) {
    super(itemView);
    // The container field reads the comment_item_reply id, while the reply count uses the separate
    // comment_item_reply_num id; swapping the two would fail the LinearLayout and TextView types.
    container = itemView !=null ? itemView.findViewById(R.id.comment_item_reply) : null;
    image = itemView !=null ? itemView.findViewById(R.id.comment_item_header) : null;
    likeIcon = itemView !=null ? itemView.findViewById(R.id.comment_item_state_img) : null;
    likeCount = itemView !=null ? itemView.findViewById(R.id.comment_item_state) : null;
    nickname = itemView !=null ? itemView.findViewById(R.id.comment_item_nick) : null;
    content = itemView !=null ? itemView.findViewById(R.id.comment_item_content) : null;
    time = itemView !=null ? itemView.findViewById(R.id.comment_item_time) : null;
    replyCount = itemView !=null ? itemView.findViewById(R.id.comment_item_reply_num) : null;
  }

  /**
   * Written only by the constructor and read only through the getters.
   */
  private LinearLayout container;
  private ImageView image;
  private ImageView likeIcon;
  private TextView likeCount;
  private TextView nickname;
  private TextView content;
  private TextView time;
  private TextView replyCount;
}
