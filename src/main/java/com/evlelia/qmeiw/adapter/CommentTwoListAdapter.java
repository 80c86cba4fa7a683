/*
 * Binds second-level comments (CommentTwosArrBean) into CaptionCardHolder rows in the same way
 * CommentListAdapter binds first-level ones: a Glide avatar, the name, the content, the relative
 * time, the like state and the like count, with no reply count. The container, like icon and like
 * count each get a listener class. Each of these reports to the RecyclerItemListener from
 * setListener, read through the static getListener on every click. A null list gives zero rows.
 */
package com.evlelia.qmeiw.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.adapter.holder.CaptionCardHolder;
import com.evlelia.qmeiw.callback.RecyclerItemListener;
import com.evlelia.qmeiw.net.response.ArticalCommentTwoResponse.DatasBean.CommentTwosArrBean;
import com.evlelia.share.utils.LogUtils;
import com.evlelia.share.utils.StringUtils;

import java.util.Date;
import java.util.List;

public final class CommentTwoListAdapter extends RecyclerView.Adapter {

    private final String TAG = "CommentTwoListAdapter";
    private Context context;
    private List<CommentTwosArrBean> list;
    private LayoutInflater inflater;

    private RecyclerItemListener listener;

    public CommentTwoListAdapter(Context context, List<CommentTwosArrBean> list) {
        this.context=context;
        this.list=list;
        this.inflater=LayoutInflater.from(context);
    }

    public final void setListener(RecyclerItemListener listener) {
        this.listener = listener;
    }

    public CaptionCardHolder createItemHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false, because the RecyclerView attaches the row.
        return new CaptionCardHolder(inflater!=null?inflater.inflate(R.layout.view_comment_two_card_item_layout, viewGroup, false):null);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so bindItem is not called for it.
        return list!=null?list.size():0;
    }

    public void bindItem(CaptionCardHolder cardHolder, int position) {
        CommentTwosArrBean articalCommentTwoResponse=null;
        if (list!=null){
            // This runs before the holder null check; position must be below the list size, or
            // list.get throws.
            articalCommentTwoResponse=list.get(position);
        }
        if (cardHolder!=null){
            // Unlike CommentListAdapter, there is no empty-string fallback here: a null entry or
            // URL passes null to load.
            Glide.with(context).asBitmap().load(articalCommentTwoResponse!=null?articalCommentTwoResponse.getUpic():null).into(cardHolder.getImage());
            String uname;
            if (articalCommentTwoResponse == null || (uname = articalCommentTwoResponse.getUname()) == null) {
                uname = "";
            }
            TextView tvName=cardHolder.getNickname();
            if (tvName!=null){
                tvName.setText(uname);
            }
            String content;
            if (articalCommentTwoResponse == null || (content = articalCommentTwoResponse.getContent()) == null) {
                content = "";
            }
            TextView tvContent=cardHolder.getContent();
            if (tvContent!=null){
                tvContent.setText(content);
            }
            // Seconds times 1000 gives Date's milliseconds; for example, 1234 becomes 1234000.
            // Because intime is a long, the product is computed in long range rather than int.
            long intime = articalCommentTwoResponse != null ? articalCommentTwoResponse.getIntime() : 0;
            if (intime!=0){
                Date date;
                try {
                    date=new Date(intime*1000);
                }catch (Exception e){
                    date=new Date();
                }
                String time= StringUtils.formatTimeAgo(date);;
                TextView tvTime=cardHolder.getTime();
                if (tvTime!=null){
                    tvTime.setText(time);
                }
            }else{
                // A zero time or a missing entry shows the fixed "刚刚" text instead of a computed
                // age.
                TextView tvTime=cardHolder.getTime();
                if (tvTime!=null){
                    tvTime.setText("刚刚");
                }
            }
            // Only an isCommentUp equal to 0 selects the dianzan icon and #ABABAB; any other
            // value, or a null entry, selects dianzan_p and #EC472D.
            if (articalCommentTwoResponse!=null&&articalCommentTwoResponse.getIsCommentUp()==0){//未点赞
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
            LogUtils.log(TAG,"点赞数 = "+(articalCommentTwoResponse!=null?articalCommentTwoResponse.getAllup():null));
            // A zero total shows "赞" instead of a number; otherwise the total is shown as its
            // digits, so 7 shows "7".
            if (articalCommentTwoResponse!=null&&articalCommentTwoResponse.getAllup()==0){
                TextView tv=cardHolder.getLikeCount();
                if (tv!=null){
                    tv.setText("赞");
                }
            }else{
                TextView tv=cardHolder.getLikeCount();
                if (tv!=null){
                    tv.setText(String.valueOf(articalCommentTwoResponse!=null?articalCommentTwoResponse.getAllup():null));
                }
            }
            LinearLayout ly=cardHolder.getContainer();
            if (ly!=null){
                // The container, icon and count all report to one listener, and the clicked view
                // passed along is how the receiver tells them apart.
                ly.setOnClickListener(new CommentTwoRowClickListener(this, position));
            }
            ImageView ivLike=cardHolder.getLikeIcon();
            // The position is captured per bind, so a moved row reports its old position until it
            // is rebound.
            if (ivLike!=null){
                ivLike.setOnClickListener(new CommentTwoLikeIconClickListener(this, position));
            }
            TextView tvLikeCount=cardHolder.getLikeCount();
            if (tvLikeCount!=null){
                tvLikeCount.setOnClickListener(new CommentTwoLikeCountClickListener(this, position));
            }
        }

    }


    /**
     * Accessor that the three CommentTwo click listeners call on each click, so setting a listener
     * after binding takes effect without rebinding.
     */
    public static final RecyclerItemListener getListener(CommentTwoListAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int it) {
        // The cast holds because onCreateViewHolder only returns CaptionCardHolder instances.
        bindItem((CaptionCardHolder) vh, it);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup vg, int it) {
        return createItemHolder(vg, it);
    }
}
