/*
 * Plain WebChromeClient with no overrides, so every callback keeps the platform default behavior.
 */
package com.evlelia.qmeiw.activity.welcome;

import android.webkit.WebChromeClient;

public final class WelcomeWebChromeClient extends WebChromeClient {
    WelcomeWebChromeClient() {
    }
}
