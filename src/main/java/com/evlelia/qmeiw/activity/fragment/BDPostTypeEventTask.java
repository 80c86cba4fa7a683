/*
 * Posts a TypeSelectedEvent on the default EventBus, carrying the child id and child title at one
 * position. Both are read from the fragment only when the task runs, so both lists must still
 * cover that position then.
 */
package com.evlelia.qmeiw.activity.fragment;

import com.evlelia.qmeiw.model.TypeSelectedEvent;

import org.greenrobot.eventbus.EventBus;

final class BDPostTypeEventTask implements Runnable {
    final BDTypeItemClickListener listener;
    final int position;

    BDPostTypeEventTask(BDTypeItemClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void run() {
        EventBus.getDefault().post(new TypeSelectedEvent(BDFragment.getChildIds(this.listener.fragment).get(this.position), BDFragment.getChildTitles(this.listener.fragment).get(this.position)));
    }
}
