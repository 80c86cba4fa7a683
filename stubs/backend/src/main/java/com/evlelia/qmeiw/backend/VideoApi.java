package com.evlelia.qmeiw.backend;

/**
 * Video lists and the ranking (VIDEO_LIST, ART_TYPE_TOP).
 */
final class VideoApi {
    private VideoApi() {
    }

    static void register(Backend backend) {
    }
}
