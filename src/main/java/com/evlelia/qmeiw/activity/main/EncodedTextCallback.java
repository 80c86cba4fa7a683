/*
 * Encodes text delivered through TextCallback with the default CodecUtils encoder and passes it to
 * MainActivity.uploadMobileInfo; a dismissal uploads an empty string instead.
 */
package com.evlelia.qmeiw.activity.main;

import com.evlelia.qmeiw.callback.TextCallback;
import com.evlelia.share.utils.CodecUtils;

public final class EncodedTextCallback implements TextCallback {

    final MainActivity activity;

    EncodedTextCallback(MainActivity mainActivity) {
        super();
        this.activity = mainActivity;
    }

    @Override
    public void onText(String str) {
        // String.valueOf turns a null argument into the text "null" before encoding.
        String encodedStr = CodecUtils.getEncoder(CodecUtils.DEFAULT_ENCODER).encode(String.valueOf(str));
        MainActivity.uploadMobileInfo(this.activity, String.valueOf(encodedStr));
    }

    @Override
    public void onDismiss() {
        MainActivity.uploadMobileInfo(this.activity, "");
    }
}
