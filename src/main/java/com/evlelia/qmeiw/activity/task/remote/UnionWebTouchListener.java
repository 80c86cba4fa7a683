/*
 * Touch handler for the task WebView that reacts only to ACTION_DOWN and always returns false, so
 * the WebView still gets the event. On an ad page (page type 1) a press may extend billing: when
 * the task is unfinished and the billing view is visible, not finished, not running and not a
 * search page, the stored timer value is raised by one, capped at 3, and the billing timer is
 * started with it. On any other page type it compares the WebView's URL with the stored current
 * URL and re-runs page-type detection when they differ.
 */
package com.evlelia.qmeiw.activity.task.remote;

import android.view.MotionEvent;
import android.view.View;

final class UnionWebTouchListener implements View.OnTouchListener {

    final UnionWebListActivity activity;

    UnionWebTouchListener(UnionWebListActivity activity) {
        this.activity = activity;
    }

    /**
     * 1、如果是广告页，按下时在未计费的状态下累加计费时长
     * 2、如果是非广告页，按下时检测网页是否是相同链接，不同则重新检测
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (UnionWebListActivity.getPageType(activity) == 1) {
                // Every flag except visibility is printed negated, so for example the task flag
                // shows true while the task is still unfinished.
                UnionWebListActivity.logFor(
                        activity,
                        activity,
                        UnionWebListActivity.getLogTag(activity),
                        "setOnTouchListener::是否完成了任务：[" + (!UnionWebListActivity.isTaskFinished(activity)) + "]," +
                                "是否显示view：[" + (UnionWebListActivity.getJfView(activity).getVisibility() == View.VISIBLE) + "]," +
                                "是否完成了单次任务：[" + (!UnionWebListActivity.getJfView(activity).getJfFinishFlag()) + "]," +
                                "是否正在计费：[" + (!UnionWebListActivity.getJfView(activity).isJfIng()) + "]," +
                                "是否是搜索：[" + (!UnionWebListActivity.getJfView(activity).isSearchPage()) + "]"

                );
                // Once the task is finished, touches never start billing, whatever the view state.
                if (!UnionWebListActivity.isTaskFinished(activity)) {
                    // All four view checks must pass; a press while billing is already running or
                    // done leaves the timer value untouched.
                    if (UnionWebListActivity.getJfView(activity).getVisibility() == View.VISIBLE &&
                            !UnionWebListActivity.getJfView(activity).getJfFinishFlag() &&
                            !UnionWebListActivity.getJfView(activity).isJfIng() &&
                            !UnionWebListActivity.getJfView(activity).isSearchPage()
                    ) {
                        UnionWebListActivity.logFor(
                                activity,
                                activity,
                                UnionWebListActivity.getLogTag(activity),
                                "setOnTouchListener没有在计费，需要累加::计费状态::" + UnionWebListActivity.getJfView(activity).getJfFinishFlag());

                        // Worked example: stored values 0, 1, 2 and 3 become 1, 2, 3 and 3, so
                        // repeated presses never push the value past 3.
                        UnionWebListActivity.setCurTimerValue(activity, UnionWebListActivity.getCurTimerValue(activity) + 1);
                        if (UnionWebListActivity.getCurTimerValue(this.activity) > 3) {
                            UnionWebListActivity.setCurTimerValue(this.activity, 3);
                        }
                        UnionWebListActivity.startJfTimerFor(this.activity, UnionWebListActivity.getCurTimerValue(this.activity));
                    } else {
                        UnionWebListActivity.logFor(
                                activity,
                                activity,
                                UnionWebListActivity.getLogTag(activity),
                                "setOnTouchListener正在计费，不需要累加::状态::" +
                                        "[是否完成:" + UnionWebListActivity.getJfView(activity).getJfFinishFlag() + "]" +
                                        "[是否正在计费" + UnionWebListActivity.getJfView(activity).isJfIng() + "]");
                    }

                } else {
                    UnionWebListActivity.logFor(
                            activity,
                            activity,
                            UnionWebListActivity.getLogTag(activity),
                            "已经完成了该任务，不需要..");
                }

            } else {
                // The URL read from the WebView is checked against the stored current URL. When
                // the check fails, checkPageTypeFor runs with the new URL.
                String url = UnionWebListActivity.getWebView(activity).getUrl();
                // areEqual treats two nulls as equal, so a null WebView URL with no stored URL is
                // treated as the same link.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(url, UnionWebListActivity.getCurrentUrl(activity))) {
                    UnionWebListActivity.logFor(
                            activity,
                            activity,
                            UnionWebListActivity.getLogTag(activity),
                            "不是相同的链接==去检测");
                    UnionWebListActivity.checkPageTypeFor(activity, url);
                } else {
                    UnionWebListActivity.logFor(
                            activity,
                            activity,
                            UnionWebListActivity.getLogTag(activity),
                            "相同的链接==不管");
                }

                // This line is logged on every non-ad press, after either branch above.
                UnionWebListActivity.logFor(
                        activity,
                        activity,
                        UnionWebListActivity.getLogTag(activity),
                        "不是广告计费，不需要..");
            }
        }
        return false;
    }
}
