package com.app.hubert.guide.highlight;

/**
 * Where GuidePage puts its view: the gravity inside the overlay and the margins added to it.
 */
public class MarginInfo {
    public int gravity;
    public int leftMargin;
    public int topMargin;
    public int rightMargin;
    public int bottomMargin;

    @Override
    public String toString() {
        return "MarginInfo{gravity=" + gravity + ", leftMargin=" + leftMargin + ", topMargin=" + topMargin
                + ", rightMargin=" + rightMargin + ", bottomMargin=" + bottomMargin + '}';
    }
}
