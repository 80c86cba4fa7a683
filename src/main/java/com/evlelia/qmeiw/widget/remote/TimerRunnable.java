/*
 * Advances CustomJfLayout's elapsed seconds by one per run, pushes the value to its ring and
 * re-posts itself one second later until a stop condition holds.
 */
package com.evlelia.qmeiw.widget.remote;

class TimerRunnable implements Runnable {

    CustomJfLayout jfLayout = null;

    TimerRunnable(CustomJfLayout jf) {
        jfLayout = jf;
    }

    @Override
    public void run() {

        // Returning here without re-posting ends the tick chain.
        if (jfLayout.isSearchPage || jfLayout.isFinishJf || !jfLayout.isJfIng) {
            return;
        }

        // One-off mode stops at its target; billing counts as finished only if the target exceeds
        // the maximum.
        if (jfLayout.mJfTimerType == 1 && jfLayout.mCurTimerValue == jfLayout.mJfOnceTime) {
            if (jfLayout.mJfOnceTime > jfLayout.mMaxTimerValue) {
                jfLayout.isFinishJf = true;
            } else {
                jfLayout.isFinishJf = false;
            }
            jfLayout.isJfIng = false;
            jfLayout.onStopTimerHandler();
            return;
        }

        jfLayout.mCurTimerValue++;
        // Past the maximum, e.g. tick 7 with maximum 6, billing finishes without updating the ring
        // or re-posting.
        if (jfLayout.mCurTimerValue <= jfLayout.mMaxTimerValue) {
            jfLayout.mJfTimerView.setCurProgressValue(jfLayout.mCurTimerValue);
            jfLayout.mTimerHandler.postDelayed(jfLayout.mTimerRunnable, 1000);
        } else {
            jfLayout.isFinishJf = true;
            jfLayout.isJfIng = false;
        }
    }
}
