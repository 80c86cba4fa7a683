package com.evlelia.qmeiw.backend;

/**
 * APK downloads.
 */
final class DownloadApi {
    private DownloadApi() {
    }

    static void register(Backend backend) {
    }
}
