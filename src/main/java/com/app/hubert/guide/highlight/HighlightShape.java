package com.app.hubert.guide.highlight;

/**
 * Outline kinds that a Highlight reports through getShape.
 */
public enum HighlightShape {
    CIRCLE,

    RECTANGLE,

    OVAL,

    ROUND_RECTANGLE
}
