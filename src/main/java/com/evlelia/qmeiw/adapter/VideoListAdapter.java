package com.evlelia.qmeiw.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.adapter.holder.DetailCardHolder;
import com.evlelia.qmeiw.callback.RecyclerItemListener;
import com.evlelia.qmeiw.net.response.ArticleListResponseEntity;

import java.util.List;

/**
 * Shows video cards from a mixed list. Only DatasBean entries get the article view type, and a
 * null list counts as empty.
 */
public final class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   private Context context;
   private List<Object> list;
   private LayoutInflater inflater;
   private final String TAG = "VideoListAdapter";
   private RecyclerItemListener listener;
   private int articleViewType;
   
   public VideoListAdapter(Context context, List<Object> list) {
      this.context = context;
      this.list = list;
      inflater = LayoutInflater.from(context);
   }
   
   public final void setListener(RecyclerItemListener listener) {
      this.listener = listener;
   }
   
   @Override
   public int getItemCount() {
      return this.list != null ? this.list.size() : 0;
   }
   
   @Override
   public int getItemViewType(int position) {
      Object item;
      if(this.list != null) {
         item = this.list.get(position);
      } else {
         item = null;
      }
      
      int viewType;
      if(item instanceof ArticleListResponseEntity.DatasBean) {
         viewType = articleViewType;
      } else {
         viewType = super.getItemViewType(position);
      }
      
      return viewType;
   }
   
   /**
    * Both branches inflate item_detail_card into a DetailCardHolder, so every view type gets a
    * card.
    */
   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      if(viewType == articleViewType) {
         View itemView;
         if(this.inflater != null) {
            itemView = this.inflater.inflate(R.layout.item_detail_card, parent, false);
         } else {
            itemView = null;
         }
         
         return new DetailCardHolder(itemView);
      } else {
         View itemView = null;
         if(this.inflater != null) {
            itemView =  this.inflater.inflate( R.layout.item_detail_card, parent, false);
         }
         
         return new DetailCardHolder(itemView);
      }
   }
   
   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // Only rows of the article view type are bound.
      if( getItemViewType( position) == articleViewType) {
         try {
            this.bindVideoHolder(holder, position);
         } catch (Exception e) {
            ;
         }
      }
      
   }
   
   /**
    * Each missing field gets a default: empty text, "其他" for the type name, and "0" for the play
    * count.
    */
   private  final void bindVideoHolder(RecyclerView.ViewHolder holder, int position) {
      Object item;
      if(this.list != null) {
         item = this.list.get(position);
      } else {
         item = null;
      }
      
      ArticleListResponseEntity.DatasBean mBean = item instanceof ArticleListResponseEntity.DatasBean
            ? (ArticleListResponseEntity.DatasBean) item : null;
      String mTitle;
      if(mBean == null || (mTitle = mBean.getArt_title()) == null) {
         mTitle = "";
      }
      String duration;
      if(mBean == null || (duration = mBean.getDuration()) == null) {
         duration = "";
      }
      String typeName;
      if(mBean == null || (typeName = mBean.getArt_typename()) == null) {
         typeName = "其他";
      }
      String visits;
      String playCount;
      // A null visit count shows as 0.
      if(mBean == null || (visits = mBean.getVistts()) == null || (playCount = visits.toString()) == null) {
         playCount = "0";
      }
      // A missing bean counts as not bold.
      int bold = mBean != null ? mBean.getBold() : 0;
      String readDesc;
      if(mBean == null || (readDesc = mBean.getRead_desc()) == null) {
         readDesc = "";
      }
      String readPrice;
      if(mBean == null || (readPrice = mBean.getRead_price()) == null) {
         readPrice = "";
      }
      String readUnit;
      if(mBean == null || (readUnit = mBean.getRead_unit()) == null) {
         readUnit = "";
      }
      
      if(holder instanceof DetailCardHolder) {
         DetailCardHolder cardHolder = (DetailCardHolder)holder;
         // The holder slots carry other fields here: subtitle shows the duration, price shows the
         // type name, and oldPrice shows the play count.
         TextView titleView = cardHolder.getTitle();
         if(titleView != null) {
            titleView.setText(mTitle);
         }
         TextView durationView = cardHolder.getSubtitle();
         if(durationView != null) {
            durationView.setText(duration);
         }
         TextView typeView = cardHolder.getPrice();
         if(typeView != null) {
            typeView.setText(typeName);
         }
         TextView playCountView = cardHolder.getOldPrice();
         if(playCountView != null) {
            playCountView.setText(playCount + "次播放");
         }
         // The tag appears only when description, price and unit are all non-empty. Otherwise it
         // is cleared, so a recycled row drops its old tag.
         if(!readDesc.equals("") && !readPrice.equals("") && !readUnit.equals("")) {
            String html;
            // When bold is 1, the price is also wrapped in bold tags. Description and unit share
            // one color, and the price uses another.
            if(bold == 1) {
               html = "<font color='#EC472D'>" + readDesc + "</font><b><font color='#FF0000'>" + readPrice + "</font></b><font color='#EC472D'>" + readUnit + "</font>";
            } else {
               html = "<font color='#EC472D'>" + readDesc + "</font><font color='#FF0000'>" + readPrice + "</font><font color='#EC472D'>" + readUnit + "</font>";
            }
            
            TextView tagView = cardHolder.getTag();
            if(tagView != null) {
               tagView.setText(Html.fromHtml(html));
            }
         } else {
            TextView tagView = cardHolder.getTag();
            if(tagView != null) {
               tagView.setText("");
            }
         }
         
         // Only the first picture is loaded, and only when the array has at least one entry.
         if((mBean != null ? mBean.getArt_pic() : null) != null) {
            String[] artPic = mBean.getArt_pic();
            if(artPic.length > 0) {
               Glide.with(this.context).asBitmap().load("" + mBean.getArt_pic()[0]).into(cardHolder.getImage());
            }
         }
         
         LinearLayout container = cardHolder.getContainer();
         if(container != null) {
            // The position is fixed at bind time, while the listener is looked up at click time.
            container.setOnClickListener(new VideoClickListener(this, position));
         }
      }
      
   }

   /**
    * Static accessor that VideoClickListener reads on every click.
    */
   public static final RecyclerItemListener getListener(VideoListAdapter adapter) {
      return adapter.listener;
   }
}
