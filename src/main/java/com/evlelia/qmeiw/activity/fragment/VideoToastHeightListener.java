/*
 * Animates the height of the fragment's engine toast view. On each animation frame, the Integer
 * value becomes the view's layout height and a new layout pass is requested. The fragment's view
 * must exist while the animation runs.
 */
package com.evlelia.qmeiw.activity.fragment;

import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlelia.qmeiw.R;

final class VideoToastHeightListener implements ValueAnimator.AnimatorUpdateListener {
    final VideoFragmentContent fragment;

    VideoToastHeightListener(VideoFragmentContent fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int height;
        Object animatedValue = valueAnimator != null ? valueAnimator.getAnimatedValue() : null;
        // A missing animator or a non-Integer value, such as a Float from ofFloat, gives height 0.
        Number number = (Integer) (!(animatedValue instanceof Integer) ? null : animatedValue);
        if (number != null) {
            height = number.intValue();
        } else {
            height = 0;
        }
        TextView textView = this.fragment.getView().findViewById(R.id.video_content_engine_toast);
        if (textView != null) {
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = height;
            }
        }
        textView = this.fragment.getView().findViewById(R.id.video_content_engine_toast);
        if (textView != null) {
            // Changing layoutParams.height in place does not resize the view until layout runs
            // again.
            textView.requestLayout();
        }
    }
}
