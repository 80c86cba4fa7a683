/*
 * Drives the height of the fragment's zq_content_engine_toast view from a ValueAnimator. On each
 * frame, the Integer value becomes the view's layout height, and then a new layout pass applies
 * it. The fragment view must exist during the animation.
 */
package com.evlelia.qmeiw.activity.fragment;

import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlelia.qmeiw.R;

final class ZQToastHeightListener implements ValueAnimator.AnimatorUpdateListener {
    final ZQFragmentContent fragment;

    ZQToastHeightListener(ZQFragmentContent fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int height;
        Object animatedValue = valueAnimator != null ? valueAnimator.getAnimatedValue() : null;
        // A missing animator or a non-Integer value, such as a Float, sets height 0, while a value
        // of 48 sets 48.
        Number number = (Integer) (!(animatedValue instanceof Integer) ? null : animatedValue);
        if (number != null) {
            height = number.intValue();
        } else {
            height = 0;
        }
        TextView textView = this.fragment.getView().findViewById(R.id.zq_content_engine_toast);
        if (textView != null) {
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = height;
            }
        }
        textView = this.fragment.getView().findViewById(R.id.zq_content_engine_toast);
        if (textView != null) {
            textView.requestLayout();
        }
    }
}
