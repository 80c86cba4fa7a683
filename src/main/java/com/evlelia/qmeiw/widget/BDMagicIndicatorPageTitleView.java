/*
 * Pager title cell for MagicIndicator's common navigator: it inflates a layout holding a text
 * title and a trailing image, centers it, and reports the bounds of that content so an indicator
 * can be drawn around it. The navigator calls onSelected and onDeselected for settled state, and
 * onEnter and onLeave during swipes. Each of these only recolors the title, blending between the
 * two colors stored by the setters. Both colors are 0 until setTitleSelectColor and
 * setTitleNormalColor are called, so they must be set before the view is shown.
 */
package com.evlelia.qmeiw.widget;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlelia.qmeiw.R;
import com.evlelia.share.utils.LogUtils;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class BDMagicIndicatorPageTitleView extends LinearLayout implements IMeasurablePagerTitleView {
  private static final String TAG = "YYYBBB";
  private View titleRootView;
  private LinearLayout mTitleLayout;
  private TextView mTitleView;
  private ImageView mTitleMoreImageView;
  protected int titleSelectColor;
  protected int titleNormalColor ;

  public BDMagicIndicatorPageTitleView(Context context) {
    this(context,null);
  }

  public BDMagicIndicatorPageTitleView(Context context,@Nullable AttributeSet attrs) {
    this(context, attrs,0);
  }

  public BDMagicIndicatorPageTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void initView(Context context) {
    // Inflated with no parent and then added as the only child, so the root's XML layout params
    // are dropped and it gets this LinearLayout's default params instead.
    titleRootView = View.inflate( context,R.layout.layout_magicindicator_bdtitle_view,null);
    mTitleLayout = titleRootView.findViewById(R.id.titleLayout);
    mTitleView =titleRootView.findViewById(R.id.titleView);
    mTitleMoreImageView = titleRootView.findViewById(R.id.titleMoreImageView);
    setGravity(Gravity.CENTER);
    addView(titleRootView);
    initData(context);
  }

  private void initData(Context context) {
    mTitleView.setGravity(Gravity.CENTER);
    // 10dp of horizontal padding on each side widens the cell. The content bounds below use
    // mTitleLayout's width, so this padding never counts as content.
    int padding = UIUtil.dip2px(context, 10.0);
    setPadding(padding, 0, padding, 0);
    mTitleView.setSingleLine();
  }

  /**
   * GONE rather than INVISIBLE, so the hidden image stops taking space in the layout.
   */
  public  void isNeedShowMoreImage(boolean isNeedShow){
      if (isNeedShow){
        mTitleMoreImageView.setVisibility(VISIBLE);
      }else{
        mTitleMoreImageView.setVisibility(GONE);
      }
  }

  public void setTitleSelectColor(int titleSelectColor) {
    this.titleSelectColor = titleSelectColor;
  }

  public void setTitleNormalColor(int titleNormalColor) {
    this.titleNormalColor = titleNormalColor;
  }

  /**
   * A null text is ignored and the previous title stays.
   */
  public void setTitleViewText(String text){
    if (text!=null){
      mTitleView.setText(text);
    }
  }

  /**
   * Size is in sp, as TextView.setTextSize(float) takes it; it also changes the font metrics that
   * getContentTop and getContentBottom read.
   */
  public void setTextViewFontSize(float size){
    mTitleView.setTextSize(size);
  }

  public ImageView getmTitleMoreImageView() {
    return mTitleMoreImageView;
  }

  public TextView getmTitleView() {
    return mTitleView;
  }

  @Override
  public int getContentLeft() {
    LogUtils.debug(TAG,"getContentLeft - "+(getLeft() + getWidth() / 2 - mTitleLayout.getWidth() / 2));
    LogUtils.debug(TAG,"getContentLeft - "+"getLeft() = "+getLeft());
    LogUtils.debug(TAG,"getContentLeft - "+"getWidth() = "+getWidth());
    LogUtils.debug(TAG,"getContentLeft - "+"mTitleLayout.getWidth() = "+mTitleLayout.getWidth());

    // Centers mTitleLayout's width within this cell in parent coordinates. For example, left 100,
    // width 200 and a title layout of 80 give 100 + 100 - 40 = 160; integer division drops halves.
    return getLeft() + getWidth() / 2 - mTitleLayout.getWidth() / 2;
  }

  @Override
  public int getContentTop() {
    // Vertical bounds use the font's full top-to-bottom extent rather than the laid-out text,
    // centered in this view's height and measured from its own top, not offset by getTop().
    Paint.FontMetrics metrics = mTitleView.getPaint().getFontMetrics();
    float textHeight = metrics.bottom - metrics.top;
    LogUtils.debug(TAG,"getContentTop - "+(int) (getHeight() / 2 - textHeight / 2));
    return (int) (getHeight() / 2 - textHeight / 2);
  }

  @Override
  public int getContentRight() {
    LogUtils.debug(TAG,"getContentRight - "+(getLeft() + getWidth() / 2 + mTitleLayout.getWidth() / 2));
    LogUtils.debug(TAG,"getContentRight - "+"getLeft = "+getLeft());
    LogUtils.debug(TAG,"getContentRight - "+"getWidth = "+getWidth());
    LogUtils.debug(TAG,"getContentRight - "+"mTitleLayout.getWidth() = "+mTitleLayout.getWidth());

    // Mirror of getContentLeft: with the same numbers this gives 100 + 100 + 40 = 240.
    return getLeft() + getWidth() / 2 + mTitleLayout.getWidth() / 2;
  }

  @Override
  public int getContentBottom() {
    Paint.FontMetrics metrics = mTitleView.getPaint().getFontMetrics();
    float textHeight = metrics.bottom - metrics.top;
    LogUtils.debug(TAG,"getContentBottom - "+(int) (getHeight() / 2 + textHeight / 2));
    // Height 60 and a text height of 20 give 30 + 10 = 40 here, while getContentTop gives 20.
    return (int) (getHeight() / 2 + textHeight/2);
  }

  @Override
  public void onSelected(int index, int totalCount) {
    LogUtils.debug(TAG,"onSelected");
    mTitleView.setTextColor(titleSelectColor);
  }

  @Override
  public void onDeselected(int index, int totalCount) {
    LogUtils.debug(TAG,"onDeselected");
    mTitleView.setTextColor(titleNormalColor);
  }

  @Override
  public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    LogUtils.debug(TAG,"onLeave - "+leavePercent);
    // leavePercent 0 keeps the selected color and 1 reaches the normal color; values in between
    // are interpolated per ARGB channel.
    int color = ArgbEvaluatorHolder.eval(leavePercent, titleSelectColor, titleNormalColor);
    mTitleView.setTextColor(color);
  }

  @Override
  public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    LogUtils.debug(TAG,"onEnter - "+enterPercent);
    // The reverse blend: enterPercent 0 gives the normal color and 1 gives the selected one.
    int color = ArgbEvaluatorHolder.eval(enterPercent,  titleNormalColor, titleSelectColor);
    mTitleView.setTextColor(color);
  }
}
