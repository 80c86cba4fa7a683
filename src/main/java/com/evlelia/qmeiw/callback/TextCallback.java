/*
 * Delivers a piece of text, and separately signals a dismissal.
 */
package com.evlelia.qmeiw.callback;

public interface TextCallback {
    void onText(String txt);
    void onDismiss();
}
