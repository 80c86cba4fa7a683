/*
 * Wraps a progress ring and a hint text into one billing widget and drives the ring from a
 * TimerRunnable posted on a Handler, one second per tick. setMaxTimerValue fixes the maximum and
 * the seconds per round. A start call then arms the timer and onStopTimerHandler cancels it. The
 * runnable reads and writes this class's package-private fields directly, so both share one state.
 */
package com.evlelia.qmeiw.widget.remote;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlelia.qmeiw.R;

/**
 * 自定义 计费模块 的 布局
 */
public class CustomJfLayout extends RelativeLayout {

    CustomJifeiView mJfTimerView;       //计费图层View
    /**
     * Seconds per billing round; set by setMaxTimerValue and multiplied by a round count in
     * one-off mode.
     */
    private int mJfTimerInterval = 5;  //计费定时器时间间隔，单位：秒

    private TextView mToastTextView;
    private String mShowToastText = "";

    int mCurTimerValue = 0;
    int mMaxTimerValue = 100;

    private CustomJifeiView.IOnTimerOverListener mOnTimerOverListener = null;

    boolean isSearchPage = false;       //是不是在搜索页，在搜索页不计费
    boolean isJfIng = false;            //是否正在计费中
    boolean isFinishJf = false;         //是否已经结束计费

    int mJfTimerType = 0;               //计费类型，1 为一次性计费
    int mJfOnceTime = 0;                //一次性计费所需计时的时长

    Handler mTimerHandler = null;
    Runnable mTimerRunnable = null;

    public CustomJfLayout(Context context) {
        super(context);

        init(context);
    }

    public CustomJfLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public CustomJfLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {

        // The Handler uses the looper of the thread building the view, so ticks run on that
        // thread.
        mTimerHandler = new Handler();
        mTimerRunnable = new TimerRunnable(this);

        View jiFeiView = View.inflate(context, R.layout.jf_jifei_layout, null);

        mToastTextView = (TextView) jiFeiView.findViewById(R.id.tv_jf_toast);
        mJfTimerView = (CustomJifeiView) jiFeiView.findViewById(R.id.jifei_timer_view);

        mToastTextView.setText(mShowToastText);
        mJfTimerView.setCurProgressValue(mCurTimerValue);
        mJfTimerView.setMaxProgressValue(mMaxTimerValue);

        addView(jiFeiView);
    }

    /**
     * 开始计时
     */
    public void onStartTimerHandler(int jfOnceTime) {
        onStartDelayedTimerHandler(0, jfOnceTime);
    }

    /**
     * 延时后开始计时
     */
    public void onStartDelayedTimerHandler(long delayMillis, int jfOnceTime) {

        // Any of these flags blocks a start, so repeated calls never stack ticks.
        if (isSearchPage || isFinishJf || isJfIng) {
            return;
        }

        if (mJfTimerType == 1) {
            // E.g. 2 rounds at 5 s per round targets 10 s; the interval comes from the last
            // setMaxTimerValue, so call that first.
            mJfOnceTime = mJfTimerInterval * jfOnceTime;
            Log.i("YUBB", "onStartDelayedTimerHandler: 计费次数：" + jfOnceTime + ",mJfOnceTime = " + mJfOnceTime);
        }

        isJfIng = true;
        // Removing first keeps at most one tick queued; the first fires after delayMillis and
        // later ones every 1000 ms.
        mTimerHandler.removeCallbacks(mTimerRunnable);
        mTimerHandler.postDelayed(mTimerRunnable, delayMillis);
    }

    /**
     * 停止计时
     */
    public void onStopTimerHandler() {
        // The elapsed count is kept, so a later start resumes from it.
        mTimerHandler.removeCallbacks(mTimerRunnable);
        isJfIng = false;
    }

    /**
     * 设置计费提示
     *
     * @param showToastText
     */
    public void setShowToastText(String showToastText) {
        mShowToastText = showToastText;
        mToastTextView.setText("" + showToastText);
    }

    /**
     * 设置计费总时间
     * @param maxTimerValue
     */
    public void setMaxTimerValue(int maxTimerValue) {
        // getOnceTimeProgress also rewrites mMaxTimerValue, which the log and the ring then use.
        mJfTimerInterval = getOnceTimeProgress(maxTimerValue);

        Log.i("YUBB", "后台最大时间::" + maxTimerValue +
                ",计算最大时间: " + mMaxTimerValue +
                ",需要转的次数=" + (mMaxTimerValue / mJfTimerInterval) +
                ",转一次走" + mJfTimerInterval + "秒");

        mJfTimerView.setMaxProgressValue(mMaxTimerValue);
    }

    /**
     * Adjusts the maximum so it splits into three or two equal rounds, stores it in mMaxTimerValue
     * and returns the round length. Inputs under 5 become 5, which is odd and not a multiple of 3,
     * so it becomes 6: three rounds of 2. 10 gives two rounds of 5, and 7 becomes 8 with two
     * rounds of 4. An odd value plus one is even, so the recursion runs at most once, and the
     * round length is at least 2.
     */
    public int getOnceTimeProgress(int maxTimerValue) {
        int ret = 0;

        if (maxTimerValue < 5) {
            maxTimerValue = 5;
        }
        if (maxTimerValue % 3 == 0) {
            mMaxTimerValue = maxTimerValue;
            ret = mMaxTimerValue / 3;
        } else if (maxTimerValue % 2 == 0) {
            mMaxTimerValue = maxTimerValue;
            ret = mMaxTimerValue / 2;
        } else {
            mMaxTimerValue = (maxTimerValue + 1);
            return getOnceTimeProgress(mMaxTimerValue);
        }

        return ret;
    }

    /**
     * 设置当前计时值
     *
     * @param curTimerValue
     */
    public void setCurTimerValue(int curTimerValue) {
        // Stored unclamped here, while the ring clamps it to its own range and notifies its
        // listener.
        mCurTimerValue = curTimerValue;

        mJfTimerView.setCurProgressValue(mCurTimerValue);
    }

    /**
     * 计时器结束回调接口
     *
     * @param onTimerOverListener
     */
    public void setOnTimerOverListener(CustomJifeiView.IOnTimerOverListener onTimerOverListener) {
        mOnTimerOverListener = onTimerOverListener;

        // A null listener is stored but not forwarded, so the ring keeps the one set before.
        if (mJfTimerView != null && mOnTimerOverListener != null) {
            mJfTimerView.setIOnTimerOverListener(mOnTimerOverListener);
        }
    }

    public void setSearchPage(boolean flag) {
        isSearchPage = flag;
    }

    public boolean isSearchPage() {
        return isSearchPage;
    }

    public void setJfTimerType(int JfTimerType) {
        mJfTimerType = JfTimerType;
    }

    public void setFinishJfStatus(boolean flag) {
        isFinishJf = flag;
    }

    public boolean getJfFinishFlag() {
        return isFinishJf;
    }

    public boolean isJfIng() {
        return isJfIng;
    }
}
