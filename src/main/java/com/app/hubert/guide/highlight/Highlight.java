package com.app.hubert.guide.highlight;

import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * One target area of the guide. getOptions may return null.
 */
public interface Highlight {
    HighlightShape getShape();

    @Nullable
    HighlightOptions getOptions();

    RectF getBounds(View parent);

    float getRadius();

    int getOffset();
}
