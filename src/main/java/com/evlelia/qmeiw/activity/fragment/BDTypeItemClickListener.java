/*
 * Reacts to a tap in the child-type list shown in a popup. It closes the popup, logs the chosen
 * child title and shows it in the title text, then posts the selection through BDPostTypeEventTask
 * after 100 ms.
 */
package com.evlelia.qmeiw.activity.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evlelia.qmeiw.callback.RecyclerItemListener;
import com.evlelia.share.utils.LogUtils;

public final class BDTypeItemClickListener implements RecyclerItemListener {
    BDTypeItemClickListener(BDFragment fragment, PopupWindow popup, TextView titleText) {
        this.fragment = fragment;
        this.popup = popup;
        this.titleText = titleText;
    }

    @Override
    public void onRecyclerViewClick(View view, int position) {
        this.popup.dismiss();
        LogUtils.log(BDFragment.getLogTag(this.fragment), "当前点击了 " + BDFragment.getChildTitles(this.fragment).get(position));
        // titleText may be null, and then only the popup closes and the event is posted.
        if (this.titleText != null) {
            this.titleText.setText(BDFragment.getChildTitles(this.fragment).get(position));
        }
        new Handler().postDelayed(new BDPostTypeEventTask(this, position), 100);
    }

    final PopupWindow popup;
    final TextView titleText;
    final BDFragment fragment;
}
