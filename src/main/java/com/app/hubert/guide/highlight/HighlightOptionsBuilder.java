package com.app.hubert.guide.highlight;

import android.view.View;

public class HighlightOptionsBuilder {
    private HighlightOptions options;

    public HighlightOptionsBuilder() {
        options = new HighlightOptions();
    }

    public HighlightOptionsBuilder setClickListener(View.OnClickListener clickListener) {
        options.clickListener = clickListener;
        return this;
    }

    public HighlightOptionsBuilder setPage(GuidePage page) {
        options.page = page;
        return this;
    }

    /**
     * Returns the same instance on every call, so later setters also change options that were
     * already built.
     */
    public HighlightOptions build() {
        return options;
    }
}
