package com.evlelia.qmeiw.activity.fragment;

import com.evlelia.qmeiw.model.TypeSelectedEvent;

import org.greenrobot.eventbus.EventBus;

final class BDPostTypeEventTask implements Runnable {
    final BDTypeItemClickListener outer;
    final int position;

    BDPostTypeEventTask(BDTypeItemClickListener bDTypeItemClickListener, int i) {
        this.outer = bDTypeItemClickListener;
        this.position = i;
    }

    @Override
    public final void run() {
        // childIds and childTitles must be parallel lists, because the same position picks the id
        // and the title.
        EventBus.getDefault().post(new TypeSelectedEvent((String) BDFragment.getChildIds(this.outer.fragment).get(this.position), (String) BDFragment.getChildTitles(this.outer.fragment).get(this.position)));
    }
}
