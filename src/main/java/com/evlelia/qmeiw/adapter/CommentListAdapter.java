/*
 * Binds first-level article comments (CommentOnesArrBean) into CardHolder rows: an avatar loaded
 * as a bitmap through Glide, the name, the content, the relative post time, the like icon and
 * colour, the like count and the reply count. A null list gives zero rows, and a missing field
 * falls back to an empty string or a fixed label instead of failing. Each bind attaches three
 * click listener classes. All of them report through the RecyclerItemListener set with
 * setListener, which they read through the static getListener at click time.
 */
package com.evlelia.qmeiw.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.adapter.holder.CardHolder;
import com.evlelia.qmeiw.callback.RecyclerItemListener;
import com.evlelia.qmeiw.net.response.ArticalCommentOneResponse.DatasBean.CommentOnesArrBean;
import com.evlelia.share.utils.LogUtils;
import com.evlelia.share.utils.StringUtils;

import java.util.Date;
import java.util.List;

public final class CommentListAdapter extends RecyclerView.Adapter {

    private final String TAG = "CommentListAdapter";
    private Context context;
    private List<CommentOnesArrBean> list;
    private LayoutInflater inflater;

    private RecyclerItemListener listener;

    public CommentListAdapter(Context context, List<CommentOnesArrBean> list) {
        this.context=context;
        this.list=list;
        this.inflater=LayoutInflater.from(context);
        // Logs the size, or null when no list was given.
        LogUtils.log(TAG,"CommentListAdapter-size = "+(list!=null?list.size():null));
    }

    public final void setListener(RecyclerItemListener listener) {
        this.listener = listener;
    }

    public CardHolder createItemHolder(ViewGroup viewGroup, int i) {
        // Inflated without attaching to the parent, because the RecyclerView adds the row itself.
        return new CardHolder(inflater!=null?inflater.inflate(R.layout.view_comment_card_item_layout, viewGroup, false):null);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so bindItem is not reached for it.
        return list!=null?list.size():0;
    }

    public void bindItem(CardHolder cardHolder, int position) {
        if (cardHolder!=null){
            CommentOnesArrBean articalCommentOneResponse=null;
            if (list!=null){
                // position must be below the list size, or list.get throws.
                articalCommentOneResponse=list.get(position);
            }
            LogUtils.log(TAG,"用户头像url = "+cardHolder.getImage());
            RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap();
            String upic;
            // A missing entry or avatar URL becomes an empty string, so load always gets a
            // non-null value.
            if (articalCommentOneResponse == null || (upic = articalCommentOneResponse.getUpic()) == null) {
                upic = "";
            }
            builder.load(upic).into(cardHolder.getImage());
            String uname;
            if (articalCommentOneResponse == null || (uname = articalCommentOneResponse.getUname()) == null) {
                uname = "";
            }
            TextView tvName=cardHolder.getNickname();
            if (tvName!=null){
                tvName.setText(uname);
            }
            String content;
            if (articalCommentOneResponse == null || (content = articalCommentOneResponse.getContent()) == null) {
                content = "";
            }
            TextView tvContent=cardHolder.getContent();
            if (tvContent!=null){
                tvContent.setText(content);
            }
            // intime is in seconds and is multiplied by 1000 for Date's milliseconds; for example,
            // 1234 becomes 1234000. Because intime is a long, the product is computed in long
            // range rather than int.
            long intime = articalCommentOneResponse != null ? articalCommentOneResponse.getIntime() : 0;
            if (intime!=0){
                Date date;
                try {
                    date=new Date(intime*1000);
                }catch (Exception e){
                    date=new Date();
                }
                String time=StringUtils.formatTimeAgo(date);;
                TextView tvTime=cardHolder.getTime();
                if (tvTime!=null){
                    tvTime.setText(time);
                }
            }else{
                // A zero or absent time shows the fixed text "刚刚" instead of a formatted age.
                TextView tvTime=cardHolder.getTime();
                if (tvTime!=null){
                    tvTime.setText("刚刚");
                }
            }
            // Only an isCommentUp of exactly 0 gets the dianzan icon and the #ABABAB count colour;
            // any other value, and also a null entry, takes the dianzan_p and #EC472D branch.
            if (articalCommentOneResponse!=null&&articalCommentOneResponse.getIsCommentUp()==0){//未点赞
                ImageView ivB=cardHolder.getLikeIcon();
                if (ivB!=null){
                    ivB.setImageResource(R.drawable.dianzan);
                }
                TextView tv=cardHolder.getLikeCount();
                if (tv!=null){
                    tv.setTextColor(Color.parseColor("#ABABAB"));
                }
            }else{//已点赞
                ImageView ivB=cardHolder.getLikeIcon();
                if (ivB!=null){
                    ivB.setImageResource(R.drawable.dianzan_p);
                }
                TextView tv=cardHolder.getLikeCount();
                if (tv!=null){
                    tv.setTextColor(Color.parseColor("#EC472D"));
                }
            }
            LogUtils.log(TAG,"点赞数 = "+(articalCommentOneResponse!=null?articalCommentOneResponse.getAllup():null));
            // A zero like total shows the label "赞" in place of a number; any other total is shown
            // as its digits, so 12 gives "12".
            if (articalCommentOneResponse!=null&&articalCommentOneResponse.getAllup()==0){
                TextView tv=cardHolder.getLikeCount();
                if (tv!=null){
                    tv.setText("赞");
                }
            }else{
                TextView tv=cardHolder.getLikeCount();
                if (tv!=null){
                    tv.setText(String.valueOf(articalCommentOneResponse!=null?articalCommentOneResponse.getAllup():null));
                }
            }
            // A zero reply total shows "回复" alone; otherwise the total is put in front of it, so 3
            // becomes "3回复".
            if (articalCommentOneResponse!=null&&articalCommentOneResponse.getAllcomment()==0){
                TextView tv=cardHolder.getReplyCount();
                if (tv!=null){
                    tv.setText("回复");
                }
            }else{
                TextView tv=cardHolder.getReplyCount();
                if (tv!=null){
                    tv.setText((articalCommentOneResponse!=null?(articalCommentOneResponse.getAllcomment()):null)+("回复"));
                }
            }
            // Container, like icon and count all report through the same listener. The clicked view
            // passed along is how the receiver tells them apart.
            LinearLayout ly=cardHolder.getContainer();
            if (ly!=null){
                // Each listener keeps the position from this bind, so a row must be rebound before
                // its clicks report a new position.
                ly.setOnClickListener(new CommentRowClickListener(this, position));
            }
            ImageView ivLike=cardHolder.getLikeIcon();
            if (ivLike!=null){
                ivLike.setOnClickListener(new CommentLikeIconClickListener(this, position));
            }
            TextView tvLikeCount=cardHolder.getLikeCount();
            if (tvLikeCount!=null){
                tvLikeCount.setOnClickListener(new CommentLikeCountClickListener(this, position));
            }
        }

    }

    /**
     * Static accessor that the three comment click listeners use; because it is read on each
     * click, a listener set after binding still receives clicks.
     */
    public static final RecyclerItemListener getListener(CommentListAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int it) {
        // The cast holds because onCreateViewHolder only returns CardHolder instances.
        bindItem((CardHolder) vh, it);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup vg, int it) {
        return createItemHolder(vg, it);
    }
}
