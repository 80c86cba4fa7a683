/*
 * Draws a circular timer: a background bitmap stretched over the view, a seconds label, and either
 * a center icon or a progress arc. setCurProgressValue clamps each value, reports it to the
 * listener, animates the arc over one second and toggles the icon. onDraw paints from the
 * resulting fields.
 */
package com.evlelia.qmeiw.widget.remote;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.evlelia.qmeiw.R;

public class CustomJifeiView extends View {
    private final String TAG = "CustomJifeiView";

    private Paint mRoundBgPaint = null;
    private Paint mArcBgPaint = null;
    private Paint mArcPaint = null;
    private Paint mCentetTextPaint = null;

    private Bitmap mBitmapBG = null;
    private Bitmap mCenterBitmap = null;

    private Context context = null;

    /**
     * Arc sweep in degrees, written by the animator as animated value * 360 / maximum.
     */
    float angle = 0.0f;
    int mMaxProgressValue = 15;     //最大进度
    private int mCurProgressValue = 0;     //当前进度
    private String mCurProgressStr = "0s";//中间显示的字符串

    /**
     * Chooses the icon over the arc; the first positive value clears it and reaching the maximum
     * sets it again 1100 ms later.
     */
    boolean needCenterBitmap = true;

    private IOnTimerOverListener iOnTimerOverListener = null;

    public CustomJifeiView(Context context) {
        super(context);

        this.context = context;

        // 初始化
        init();
    }

    public CustomJifeiView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        // 初始化
        init();
    }

    public CustomJifeiView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        // 初始化
        init();
    }

    public void setIOnTimerOverListener(IOnTimerOverListener iOnTimerOverListener) {
        this.iOnTimerOverListener = iOnTimerOverListener;
    }

    /**
     * 初始化
     */
    private void init() {

        // Decoded once here and drawn on every frame.
        mBitmapBG = BitmapFactory.decodeResource(context.getResources(), R.drawable.jifei_round_bg);
        mCenterBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.jifei_center_icon);

        mRoundBgPaint = new Paint();
        mRoundBgPaint.setColor(Color.parseColor("#FFFFFF"));
        mRoundBgPaint.setAntiAlias(true);
        mRoundBgPaint.setStyle(Paint.Style.FILL);

        mArcBgPaint = new Paint();
        mArcBgPaint.setColor(Color.parseColor("#FFD4A8"));
        mArcBgPaint.setStrokeWidth(dp2px(3));
        mArcBgPaint.setStyle(Paint.Style.STROKE);
        mArcBgPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcBgPaint.setAntiAlias(true);

        mArcPaint = new Paint();
        mArcPaint.setColor(Color.parseColor("#FD9615"));
        mArcPaint.setStrokeWidth(dp2px(3));
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setAntiAlias(true);

        mCentetTextPaint = new Paint();
        mCentetTextPaint.setColor(Color.parseColor("#FD9615"));
        mCentetTextPaint.setTextAlign(Paint.Align.CENTER);
        mCentetTextPaint.setTextSize(60);
        mCentetTextPaint.setFakeBoldText(true);
        mCentetTextPaint.setStyle(Paint.Style.STROKE);
        mCentetTextPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制背景圆
        drawRoundBg(canvas);

        // 画中间的字符
        drawCenterText(canvas);

        // The label is drawn on every frame, while the icon and the arc are alternatives.
        if (needCenterBitmap) {
            //画中间图片
            drawRoundCenter(canvas);
        } else {
            // A -1 value or maximum marks progress as unset and hides the arc; drawn arcs sit 10
            // dp inside the bounds, with a full light ring under a sweep that starts at -90
            // degrees, the top.
            if (mMaxProgressValue != -1 && mCurProgressValue != -1) {
                //画进度条
                drawProgress(canvas);
            }
        }
    }

    /**
     * 绘制背景圆
     *
     * @param canvas
     */
    private void drawRoundBg(Canvas canvas) {
        // A null source rectangle draws the whole bitmap stretched to the measured size.
        RectF rectF = new RectF(0, 0, (float) this.getMeasuredWidth(), (float) this.getMeasuredHeight());
        canvas.drawBitmap(mBitmapBG, null, rectF, mRoundBgPaint);
    }

    /**
     * 绘制中间
     *
     * @param canvas
     */
    private void drawRoundCenter(Canvas canvas) {
        RectF rectF = new RectF(0, 0, (float) this.getMeasuredWidth(), (float) this.getMeasuredHeight());
        canvas.drawBitmap(mCenterBitmap, null, rectF, mRoundBgPaint);
    }

    /**
     * 绘制进度
     *
     * @param canvas
     */
    private void drawProgress(Canvas canvas) {
        //圆环的内边距
        float paddingSize = dp2px(10);
        //进度条圆环所在区域
        RectF rectF = new RectF(paddingSize, paddingSize, getMeasuredWidth() - paddingSize, getMeasuredHeight() - paddingSize);
        //绘制背景圆弧 空心圆
        canvas.drawArc(rectF, -90, 360, false, mArcBgPaint);
        //画当前进度
        canvas.drawArc(rectF, -90, angle, false, mArcPaint);
    }

    /**
     * 绘制中间的文本
     *
     * @param canvas
     */
    private void drawCenterText(Canvas canvas) {
        // Integer division puts the baseline near three fifths of the height, e.g. height 105
        // gives 105 / 5 * 3 = 63.
        canvas.drawText(mCurProgressStr, getWidth() / 2, getHeight() / 5 * 3, mCentetTextPaint);
    }

    /**
     * px变换成dp
     *
     * @param pxval
     * @return
     */
    private float px2dp(float pxval) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return pxval / density;
    }

    /**
     * dp变换成px
     *
     * @param dipValue
     * @return
     */
    public int dp2px(float dipValue) {
        // Uses the system density rather than the context's and adds 0.5 to round, e.g. 3 dp at
        // density 2.75 gives 8.75, cast to 8.
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public int getCurProgressValue() {
        return mCurProgressValue;
    }

    /**
     * Each call fires the listener synchronously, even for an unchanged value, and starts a fresh
     * one-second animation from the stored value, so each second's call sweeps from the last value
     * to the new one.
     */
    public void setCurProgressValue(final int mCurProgressValue) {
        if (mMaxProgressValue != -1 && mCurProgressValue != -1) {
            // Read before the field is overwritten, so the animation starts from the old value.
            final int curProgressValue = this.mCurProgressValue;

            //不能为负
            final int tmpValue = mCurProgressValue < 0 ? 0 : mCurProgressValue;
            // Clamped to 0..maximum: with maximum 6, 9 becomes 6 and -3 becomes 0.
            final int result = tmpValue > mMaxProgressValue ? mMaxProgressValue : tmpValue;

            if (result > 0) {
                needCenterBitmap = false;
            }

            // The icon comes back 1100 ms later, after the 1000 ms arc animation ends; this
            // Handler posts to the main looper whichever thread calls.
            if (result == mMaxProgressValue) {
                new Handler(Looper.getMainLooper())
                        .postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                needCenterBitmap = true;
                                invalidate();
                            }
                        }, 1100);
            }

            this.mCurProgressValue = result;

            if (iOnTimerOverListener != null) {
                iOnTimerOverListener.onTimerOver(result, result == mMaxProgressValue);
            }

            ValueAnimator valueAnimator = ValueAnimator.ofFloat(curProgressValue, result);
            valueAnimator.setDuration(1000);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    //每次更新数值触发，计算出比例，应用到drawArc即可
                    float value = (float) animation.getAnimatedValue();
                    // With maximum 6 and animated value 2, the sweep is 120 degrees.
                    angle = value * 360 / mMaxProgressValue;
                    postInvalidate();
                }
            });
            valueAnimator.start();

            // Updated after the animator starts, so the new label shows on a later redraw that the
            // animator requests.
            mCurProgressStr = this.mCurProgressValue + "s";
        }
    }

    public int getMaxProgressValue() {
        return mMaxProgressValue;
    }

    /**
     * Only stores the maximum; the angle and the current value are not recomputed until the next
     * setCurProgressValue.
     */
    public void setMaxProgressValue(int mMaxProgressValue) {
        this.mMaxProgressValue = mMaxProgressValue;
    }

    public interface IOnTimerOverListener {
        /**
         * curTime is the clamped value, and timerOver is true only when it equals the maximum.
         */
        void onTimerOver(int curTime, boolean timerOver);
    }
}
