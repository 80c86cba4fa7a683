package com.evlelia.qmeiw.backend;

/**
 * The main screen: MAIN_CONFIG, UPLOAD_INFO, EXIT_POPUP.
 */
final class MainApi {
    private MainApi() {
    }

    static void register(Backend backend) {
    }
}
