package com.app.hubert.guide.listener;

import com.app.hubert.guide.core.Controller;

/**
 * Told when the guide overlay appears and when it goes away.
 */
public interface OnGuideChangedListener {
    void onShowed(Controller controller);

    void onRemoved(Controller controller);
}
