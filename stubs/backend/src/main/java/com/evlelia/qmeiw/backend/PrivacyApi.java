// Part of the backend stand-in (the app's backend is not available; see Backend.java).
package com.evlelia.qmeiw.backend;

/**
 * PRIVACY_AGT: whether the app shows its privacy agreement ("1") or not (the "privacy" setting).
 */
final class PrivacyApi {
    private PrivacyApi() {
    }

    static void register(Backend backend) {
        backend.api("PRIVACY_AGT", request -> Backend.ok(backend.store().setting("privacy")));
    }
}
