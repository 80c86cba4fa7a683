/*
 * Reports a click on a view along with its item position.
 */
package com.evlelia.qmeiw.callback;

import android.view.View;

public interface RecyclerItemListener{
    void onRecyclerViewClick(View v, int position);
}
