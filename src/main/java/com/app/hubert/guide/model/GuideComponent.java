package com.app.hubert.guide.model;

/**
 * The component a HighlightOptions may carry; nothing sets one.
 */
public class GuideComponent {
}
