package com.evlelia.qmeiw.adapter;

import android.view.View;

import com.evlelia.qmeiw.callback.RecyclerItemListener;

/**
 * Forwards a click on a card-style (M_TL_PR) row of ArticleListAdapter, with the row position
 * captured at bind time. The listener is looked up on every click, so one set after binding still
 * applies; if no listener is set, the click is ignored. ArticleListAdapter itself binds its rows
 * with lambdas of this shape, so nothing creates this class at present.
 */
final class ArticleCardClickListener implements View.OnClickListener {
   final ArticleListAdapter adapter;
   final int position;
   
   @Override
   public final void onClick(View view) {
      RecyclerItemListener listener = ArticleListAdapter.getListener(this.adapter);
      if(listener != null) {
         listener.onRecyclerViewClick(view, this.position);
      }
   }
   
   ArticleCardClickListener( ArticleListAdapter adapter,  int position) {
      this.adapter = adapter;
      this.position = position;
   }
}
