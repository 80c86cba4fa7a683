/*
 * Receives an action with five string values, and a key/value selection.
 */
package com.evlelia.qmeiw.callback;

public interface ActionCallback {
    void onAction(String type, String key , String score , String exp , String gold , String scores);
    void onSelect(String key, String val);
}
