/*
 * Color-transition pager title that also scales during swipes, between mMinScale and a fixed 0.9.
 */
package com.evlelia.qmeiw.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
  private float mMinScale = 0.85f;

  public ScaleTransitionPagerTitleView(Context context) {
    super(context);
  }

  @Override
  public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    super.onEnter(index, totalCount, enterPercent, leftToRight);
    // enterPercent 0 gives mMinScale and 1 gives 0.9; with the default 0.85, an enterPercent of
    // 0.5 gives 0.875.
    setScaleX(mMinScale + (0.9f - mMinScale) * enterPercent);
    setScaleY(mMinScale + (0.9f - mMinScale) * enterPercent);
  }

  @Override
  public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    super.onLeave(index, totalCount, leavePercent, leftToRight);
    // The reverse ramp: leavePercent 0 gives 0.9 and 1 gives mMinScale.
    setScaleX( (mMinScale - 0.9f) *  leavePercent +0.9f);
    setScaleY( (mMinScale - 0.9f) *  leavePercent +0.9f);
  }

  public float getMinScale() {
    return mMinScale;
  }

  public void setMinScale(float minScale) {
    mMinScale = minScale;
  }
}
