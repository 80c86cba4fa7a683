/*
 * Hands a dialog and its text result back to the caller.
 */
package com.evlelia.qmeiw.callback;

import android.app.Dialog;

public interface DialogCallback {
    void onResult( Dialog dialog , String txt);
}
