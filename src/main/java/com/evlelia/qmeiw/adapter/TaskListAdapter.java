package com.evlelia.qmeiw.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.adapter.holder.TaskViewHolder;
import com.evlelia.qmeiw.callback.RecyclerItemListener;
import com.evlelia.qmeiw.net.response.UserFuliTaskListResponse;

import java.util.List;

/**
 * Lists tasks with their progress and reward. A null list counts as empty, and clicks on the top
 * area go to the listener.
 */
public final class TaskListAdapter extends RecyclerView.Adapter<TaskViewHolder> {
   private RecyclerItemListener listener;
   private Context context;
   private List<UserFuliTaskListResponse.TaskListBean> list;
   private LayoutInflater inflater;
   
   public TaskListAdapter(Context context, List<UserFuliTaskListResponse.TaskListBean> list) {
      super();
      this.context = context;
      this.list = list;
      this.inflater = LayoutInflater.from(context);
   }
   
   @Override
   public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = this.inflater.inflate(R.layout.item_task_list, parent, false);
      return new TaskViewHolder(view);
   }
   
   @Override
   public int getItemCount() {
      return this.list != null ? this.list.size() : 0;
   }
   
   @Override
   public void onBindViewHolder(TaskViewHolder holder, int position) {
      UserFuliTaskListResponse.TaskListBean bean = this.list.get(position);
      // A null bean skips binding entirely.
      if(bean != null) {
         // Concatenation turns a null name into "null".
         String title = bean.getName() + "";
         int money = bean.getReward();
         int type = bean.getRewardtype();
         int total = bean.getSuccessnum();
         int progress = bean.getTurnindex();
         String status;
         // Progress equal to total marks the reward as claimed. Otherwise the status shows the
         // reward, with type 0 and any other type using different units. For example, reward 50
         // with type 0 gives "50金币".
         if(progress==total) {
            status = "已领取";
         } else {
            if(type == 0) {
               status = money + "金币";
            } else {
               status = money + "零钱";
            }
         }
         
         // The status text itself marks the claimed state, so changing its wording means changing
         // this test too.
         if(status.equals("已领取")) {
            if(holder != null) {
               TextView subtitleView = holder.getSubtitleView();
               if(subtitleView != null) {
                  subtitleView.setTextColor(Color.parseColor("#999999"));
               }
            }
            
            if(holder != null) {
               LinearLayout bottomLayout = holder.getLayoutBottom();
               if(bottomLayout != null) {
                  bottomLayout.setBackground(this.context.getResources().getDrawable(R.drawable.task_bottom_unclick));
               }
            }
            
            if(holder != null) {
               ImageView imageView = holder.getImageView();
               if(imageView != null) {
                  imageView.setVisibility(View.GONE);
               }
            }
         } else {
            // Both branches set the same three properties, since a recycled holder may still show
            // the other state.
            if(holder != null) {
               TextView subtitleView = holder.getSubtitleView();
               if(subtitleView != null) {
                  subtitleView.setTextColor(Color.parseColor("#FE6F61"));
               }
            }
            
            if(holder != null) {
               LinearLayout bottomLayout = holder.getLayoutBottom();
               if(bottomLayout != null) {
                  bottomLayout.setBackground(this.context.getResources().getDrawable(R.drawable.task_bottom_click));
               }
            }
            
            if(holder != null) {
               ImageView imageView = holder.getImageView();
               if(imageView != null) {
                  imageView.setVisibility(View.VISIBLE);
               }
            }
         }
         
         if(holder != null) {
            TextView titleView = holder.getTitleView();
            if(titleView != null) {
               titleView.setText(title);
            }
         }
         
         if(holder != null) {
            TextView subtitleView = holder.getSubtitleView();
            if(subtitleView != null) {
               subtitleView.setText(status);
            }
         }
         
         if(holder != null) {
            TextView timeView = holder.getTimeView();
            if(timeView != null) {
               // Shown as progress over total, for example 3/5.
               timeView.setText(progress + "/" + total);
            }
         }
         
         if(holder != null) {
            LinearLayout topLayout = holder.getLayoutTop();
            if(topLayout != null) {
               // The position is fixed at bind time.
               topLayout.setOnClickListener(new TaskClickListener(this, position));
            }
         }
      }
      
   }
   
   /**
    * Static accessor that TaskClickListener reads at click time.
    */
   public static final RecyclerItemListener getListener(TaskListAdapter adapter) {
      return adapter.listener;
   }
   
   public final void setListener(RecyclerItemListener listener) {
      this.listener = listener;
   }
   
}
