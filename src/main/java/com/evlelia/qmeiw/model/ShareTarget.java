package com.evlelia.qmeiw.model;

import java.io.Serializable;

/**
 * One share card: the tag the click reports, a drawable id and the label under it.
 */
public class ShareTarget implements Serializable {
    private String tag;
    private int topImageRes;
    private String bottomText;

    public ShareTarget(String tag, int topImageRes, String bottomText) {
        this.tag = tag;
        this.topImageRes = topImageRes;
        this.bottomText = bottomText;
    }

    public String getTag() {
        return tag;
    }

    public int getTopImageRes() {
        return topImageRes;
    }

    public String getBottomText() {
        return bottomText;
    }
}
