package com.evlelia.qmeiw.backend;

/**
 * Share data and share images.
 */
final class ShareApi {
    private ShareApi() {
    }

    static void register(Backend backend) {
    }
}
