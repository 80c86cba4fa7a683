package com.app.hubert.guide.highlight;

import android.view.View;

import com.app.hubert.guide.model.GuideComponent;

/**
 * Highlight配置选项类
 */
public class HighlightOptions {
    /**
     * GuideBuilder.addHighlight links this page back to its highlight.
     */
    public GuidePage page;

    public View.OnClickListener clickListener;

    public GuideComponent component;
}
